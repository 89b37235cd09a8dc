/*
 * Decodes a "<~"-prefixed ASCII85 string into text. Ascii85Decoder supplies the bytes, and
 * EncodingProvider's default encoding turns them into a string placed in text[0]. The return value
 * says whether decoding was done.
 */
package com.belvovio.parser.internal.c.a.i.t.textdecode;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.ascii85.Ascii85Decoder;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Provides decode functionality for ASCII85-encoded data.
 */
public final class Ascii85StringDecoder {
    public static boolean tryDecodeAscii85(String source, String[] text) {
        if (StringHelper.isNullOrEmpty(source)) {
            throw new ArgumentException2("source");
        }

        // A source without the prefix is left undecoded: text[0] becomes empty and false is
        // returned. A null or empty source has already thrown.
        if (!StringHelper.startsWithCurrent(source, "<~")) {
            text[0] = StringHelper.empty;
            return false;
        }

        byte[] bytes = Ascii85Decoder.decode(source);
        text[0] = EncodingProvider.getDefaultEncoding().decode(bytes);

        return true;
    }
}
