/*
 * Turns ASCII85 text into bytes. decode rejects null or empty text and wraps the rest in a
 * CharReader. decodeReader consumes an optional "<~" start marker, lets Ascii85GroupDecoder decode
 * groups up to the end marker, then consumes two more characters as that marker.
 */
package com.belvovio.parser.internal.c.a.i.t.ascii85;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.ascii85markers.Ascii85Markers;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Decodes the ASCII85 data.
 */
public final class Ascii85Decoder {
    public static byte[] decode(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            throw new ArgumentException2("text");
        }

        return decodeReader(new CharReader(text));
    }

    public static byte[] decodeReader(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException2("charReader");
        }

        // tryReadStartMarker returns false only when fewer than two characters can be peeked, so a
        // one-character input yields an empty array. Input without "<~" is still decoded from its
        // first character.
        if (!Ascii85Markers.tryReadStartMarker(charReader)) {
            return new byte[0];
        }

        byte[] bytes = Ascii85GroupDecoder.decodeGroups(charReader);
        // The groups stop at "~>" or when fewer than two characters remain, and readChars(2) then
        // consumes up to two characters whatever they are.
        Ascii85Markers.skipEndMarker(charReader);
        return bytes;
    }
}
