/*
 * Turns Ascii85 text, optionally wrapped in "<~" and "~>", into the bytes it encodes. encode
 * checks for the opening marker, hands the reader to Ascii85Decoder.decode for the body, then
 * skips the two closing characters. encodeText first wraps a string in a CharReader.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.ascii85codec;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.readers.CharReader;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.ascii85util.Ascii85Markers;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class Ascii85Encoder {

    public static byte[] encodeText(String text) {
        // Null and empty text are rejected with an exception instead of producing an empty array.
        if (Strings.isNullOrEmpty(text)) {
            throw new ArgumentException("text");
        }
        return Ascii85Encoder.encode(new CharReader(text));
    }

    public static byte[] encode(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        }

        // readStartMarker returns false only when fewer than two characters can be peeked, so such
        // input yields an empty array. Text without "<~" is decoded from its first character.
        if (!Ascii85Markers.readStartMarker(charReader)) {
            return new byte[0];
        }
        byte[] result = Ascii85Decoder.decode(charReader);
        Ascii85Markers.skipEndMarker(charReader);
        return result;
    }
}
