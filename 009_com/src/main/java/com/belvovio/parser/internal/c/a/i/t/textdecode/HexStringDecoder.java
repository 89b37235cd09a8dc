/*
 * Turns a "<"-prefixed hex string into text. A CharReader walks the source, readHexByte takes up
 * to two hex digits per byte and skips every other character, and the collected bytes are decoded
 * with the default encoding into text[0].
 */
package com.belvovio.parser.internal.c.a.i.t.textdecode;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.api.impl.common.buffers.ByteAccumulator;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.api.impl.common.graphics2.CharClasses;
import com.belvovio.parser.internal.c.a.i.t.graphics2.TextUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class HexStringDecoder {
    public static boolean tryDecodeHex(String source, String[] text) {
        if (StringHelper.isNullOrEmpty(source)) {
            throw new ArgumentException2("source");
        }

        // Only the first character is checked, so "<~" sources also pass here.
        if (!StringHelper.startsWithCurrent(source, "<")) {
            text[0] = StringHelper.empty;
            return false;
        }

        CharReader reader = new CharReader(source);
        byte[] bytes = decodeHexBytes(reader);
        text[0] = EncodingProvider.getDefaultEncoding().decode(bytes);

        return true;
    }

    private static byte[] decodeHexBytes(CharReader charReader) {
        byte[] hex = new byte[1];
        ByteAccumulator bytes = new ByteAccumulator();
        // readCharsWhile keeps consuming past non-hex characters, so this loop ends only once no
        // digits remain before end of input.
        while (readHexByte(charReader, hex)) {
            bytes.add(hex[0]);
        }

        return bytes.toArray();
    }

    private static boolean readHexByte(CharReader charReader, byte[] hex) {
        // For "<4A>" the first call drops '<' and keeps "4A". The next call drops '>', reaches the
        // end with nothing kept, and stops the loop.
        String hexString = charReader.readCharsWhile(2, new Functions.Func1<Character, Boolean>() {
            @Override
            public Boolean invoke(Character chr) {
                return CharClasses.isHexDigit(chr);
            }
        });

        if (hexString.length() == 0) {
            hex[0] = 0;
            return false;
        }

        // A lone last digit is padded on the right: "<7>" becomes "70", one byte.
        if (hexString.length() == 1) {
            hexString = StringHelper.concat(hexString, "0");
        }

        // TextUtils converts the two-digit string into the byte stored in hex[0].
        hex[0] = TextUtils.parseHexByte(hexString);
        return true;
    }
}
