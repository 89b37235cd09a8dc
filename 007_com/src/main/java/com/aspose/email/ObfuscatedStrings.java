/*
 * Holds fixed text as byte arrays XORed with one key byte and turns them back into strings on
 * demand. Each accessor passes one array to decodeString, which XORs every byte and reads the
 * result with the platform default Encoding; combined first joins the header bytes with encodedDot
 * through buildKey. Because XOR with the same key undoes itself, decode and decodeString reverse
 * each other for text that the default Encoding encodes and decodes unchanged: decode makes the
 * stored form, decodeString restores the text. Nothing changes after class initialization.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;

class ObfuscatedStrings {

    private static final byte[] encodedName = new byte[]{
            (byte) 0x5F, (byte) 0x6D, (byte) 0x6E, (byte) 0x71,
            (byte) 0x6D, (byte) 0x7B, (byte) 0x30, (byte) 0x52,
            (byte) 0x77, (byte) 0x7D, (byte) 0x7B, (byte) 0x70,
            (byte) 0x6D, (byte) 0x7B, (byte) 0x30, (byte) 0x5C,
            (byte) 0x72, (byte) 0x7F, (byte) 0x7D, (byte) 0x75,
            (byte) 0x52, (byte) 0x77, (byte) 0x6D, (byte) 0x6A,
            (byte) 0x30, (byte) 0x66, (byte) 0x73, (byte) 0x72
    };

    private static final byte[] encodedPath = new byte[]{
            (byte) 0x5F, (byte) 0x6D, (byte) 0x6E, (byte) 0x71,
            (byte) 0x6D, (byte) 0x7B, (byte) 0x30, (byte) 0x5B,
            (byte) 0x73, (byte) 0x7F, (byte) 0x77, (byte) 0x72,
            (byte) 0x30, (byte) 0x4C, (byte) 0x7B, (byte) 0x6D,
            (byte) 0x71, (byte) 0x6B, (byte) 0x6C, (byte) 0x7D,
            (byte) 0x7B, (byte) 0x6D, (byte) 0x30, (byte) 0x52,
            (byte) 0x77, (byte) 0x7D, (byte) 0x7B, (byte) 0x70,
            (byte) 0x6D, (byte) 0x7B, (byte) 0x30, (byte) 0x6A,
            (byte) 0x66, (byte) 0x6A
    };

    private static final byte[] encodedPathSuffix = new byte[]{
            (byte) 0x5F, (byte) 0x6D, (byte) 0x6E, (byte) 0x71,
            (byte) 0x6D, (byte) 0x7B, (byte) 0x30, (byte) 0x5B,
            (byte) 0x73, (byte) 0x7F, (byte) 0x77, (byte) 0x72,
            (byte) 0x30, (byte) 0x4C, (byte) 0x7B, (byte) 0x6D,
            (byte) 0x71, (byte) 0x6B, (byte) 0x6C, (byte) 0x7D,
            (byte) 0x7B, (byte) 0x6D, (byte) 0x30, (byte) 0x6A,
            (byte) 0x77, (byte) 0x73, (byte) 0x7B, (byte) 0x64,
            (byte) 0x71, (byte) 0x70, (byte) 0x7B, (byte) 0x6D,
            (byte) 0x30, (byte) 0x65, (byte) 0x2E, (byte) 0x63,
            (byte) 0x2E, (byte) 0x2E, (byte) 0x30, (byte) 0x6A,
            (byte) 0x66, (byte) 0x6A
    };

    private static final byte[] encodedType = new byte[]{
            (byte) 0x76, (byte) 0x6A, (byte) 0x6A, (byte) 0x6E,
            (byte) 0x24, (byte) 0x31, (byte) 0x31, (byte) 0x69,
            (byte) 0x69, (byte) 0x69, (byte) 0x30, (byte) 0x7F,
            (byte) 0x6D, (byte) 0x6E, (byte) 0x71, (byte) 0x6D,
            (byte) 0x7B, (byte) 0x30, (byte) 0x7D, (byte) 0x71,
            (byte) 0x73, (byte) 0x31, (byte) 0x7D, (byte) 0x71,
            (byte) 0x6C, (byte) 0x6E, (byte) 0x71, (byte) 0x6C,
            (byte) 0x7F, (byte) 0x6A, (byte) 0x7B, (byte) 0x31,
            (byte) 0x6E, (byte) 0x6B, (byte) 0x6C, (byte) 0x7D,
            (byte) 0x76, (byte) 0x7F, (byte) 0x6D, (byte) 0x7B,
            (byte) 0x31, (byte) 0x7B, (byte) 0x70, (byte) 0x7A,
            (byte) 0x33, (byte) 0x6B, (byte) 0x6D, (byte) 0x7B,
            (byte) 0x6C, (byte) 0x33, (byte) 0x72, (byte) 0x77,
            (byte) 0x7D, (byte) 0x7B, (byte) 0x70, (byte) 0x6D,
            (byte) 0x7B, (byte) 0x33, (byte) 0x7F, (byte) 0x79,
            (byte) 0x6C, (byte) 0x7B, (byte) 0x7B, (byte) 0x73,
            (byte) 0x7B, (byte) 0x70, (byte) 0x6A, (byte) 0x30,
            (byte) 0x7F, (byte) 0x6D, (byte) 0x6E, (byte) 0x66
    };

    private static final byte[] encodedLabel = new byte[]{
            (byte) 0x48, (byte) 0x77, (byte) 0x7B, (byte) 0x69,
            (byte) 0x3E, (byte) 0x5B, (byte) 0x4B, (byte) 0x52,
            (byte) 0x5F, (byte) 0x3E, (byte) 0x51, (byte) 0x70,
            (byte) 0x72, (byte) 0x77, (byte) 0x70, (byte) 0x7B
    };

    /**
     * These 30 bytes form the front of buildKey's output, so changing their count shifts the
     * offset where encodedDot starts.
     */
    private static final byte[] encodedHeader = new byte[]{
            (byte) 0x4A, (byte) 0x76, (byte) 0x77, (byte) 0x6D,
            (byte) 0x3E, (byte) 0x77, (byte) 0x6D, (byte) 0x3E,
            (byte) 0x7F, (byte) 0x70, (byte) 0x3E, (byte) 0x7B,
            (byte) 0x68, (byte) 0x7F, (byte) 0x72, (byte) 0x6B,
            (byte) 0x7F, (byte) 0x6A, (byte) 0x77, (byte) 0x71,
            (byte) 0x70, (byte) 0x3E, (byte) 0x7D, (byte) 0x71,
            (byte) 0x6E, (byte) 0x67, (byte) 0x3E, (byte) 0x71,
            (byte) 0x78, (byte) 0x3E
    };

    /**
     * Built during class initialization by running decode on plain text, so it is kept in the same
     * XORed form as the literal arrays and decodes back to EncodedTokens.composite followed by a
     * period.
     */
    private static final byte[] encodedDot = decode(EncodedTokens.composite + ".");

    private static final byte[] encodedFooter = new byte[]{
            (byte) 0x36, (byte) 0x5F, (byte) 0x6D, (byte) 0x6E,
            (byte) 0x71, (byte) 0x6D, (byte) 0x7B, (byte) 0x30,
            (byte) 0x5B, (byte) 0x73, (byte) 0x7F, (byte) 0x77,
            (byte) 0x72, (byte) 0x3E, (byte) 0x5B, (byte) 0x68,
            (byte) 0x7F, (byte) 0x72, (byte) 0x6B, (byte) 0x7F,
            (byte) 0x6A, (byte) 0x77, (byte) 0x71, (byte) 0x70,
            (byte) 0x37
    };

    // Each byte is XORed with 0x1E.
    static String decodeString(byte[] source) {
        // A null array is treated as empty, so the method returns the empty string instead of
        // throwing.
        if (source == null) source = new byte[0];
        // The output has the same length as the input: one byte out for each byte in, with no
        // padding or terminator.
        byte[] out = new byte[source.length];
        for (int i = 0; i < source.length; i++) {
            out[i] = ResponseCodeFormatter.toByte(ResponseCodeFormatter.toInt32(source[i], 6) ^ ResponseCodeFormatter.toInt32((byte) 0x1E, 6), 9);
        }
        // The XORed bytes are read through the default Encoding, so any multi-byte sequences among
        // them are interpreted as that Encoding defines them.
        return Encoding.getDefault().getString(out);
    }

    static byte[] buildKey() {
        // The result is the header bytes at offsets 0 to 29 followed by encodedDot; with a 5-byte
        // encodedDot the array is 35 bytes long and encodedDot starts at offset 30. Both parts are
        // already in stored form, so combined() decodes the joined array in one pass.
        byte[] result = new byte[encodedHeader.length + encodedDot.length];
        ArrayHelper.copy(Array.boxing(encodedHeader), 0, Array.boxing(result), 0, encodedHeader.length);
        ArrayHelper.copy(Array.boxing(encodedDot), 0, Array.boxing(result), encodedHeader.length, encodedDot.length);
        return result;
    }

    /**
     * Turns plain text into the stored form: the text is encoded with the default Encoding and
     * each byte is XORed with 0x1E. A null string is treated as empty and yields a zero-length
     * array.
     */
    static byte[] decode(String source) {
        if (source == null) source = "";
        byte[] bytes = Encoding.getDefault().getBytes(source);
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The same per-byte step as decodeString; applying it twice gives back the original
            // byte, e.g. 0x01 becomes 0x1F and 0x1F becomes 0x01.
            out[i] = ResponseCodeFormatter.toByte(ResponseCodeFormatter.toInt32(bytes[i], 6) ^ ResponseCodeFormatter.toInt32((byte) 0x1E, 6), 9);
        }
        return out;
    }

    static String name() {
        return decodeString(encodedName);
    }

    static String type() {
        return decodeString(encodedType);
    }

    static String label() {
        return decodeString(encodedLabel);
    }

    /**
     * The returned text is the header text immediately followed by the text of encodedDot, with
     * nothing inserted between them.
     */
    static String combined() {
        return decodeString(buildKey());
    }

    static String footer() {
        return decodeString(encodedFooter);
    }
}
