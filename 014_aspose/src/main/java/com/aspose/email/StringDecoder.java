/*
 * Turns byte arrays into strings by XORing each byte, in place, with a 20-byte key and reading the
 * result as UTF-8. The key is loaded once, when the class initializes. The caller's array is
 * changed by the call.
 */
package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class StringDecoder {
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    private static final byte[] keyBytes = readKey();

    static String decodeString(byte[] source) {
        xorWithKey(source);
        return new String(source, utf8Charset);
    }

    // Reads the XOR key from a fixed offset of the class's resource.
    private static byte[] readKey() {
        // The key is always 20 bytes, and xorWithKey cycles over that length.
        byte[] keyBytes = new byte[20];

        try {
            InputStream resourceStream = StringDecoder.class.getResourceAsStream("");
            try {
                //noinspection ResultOfMethodCallIgnored
                resourceStream.skip(304799);
                //noinspection ResultOfMethodCallIgnored
                resourceStream.read(keyBytes);
            } finally {
                resourceStream.close();
            }
        } catch (Exception ignored) {
            // Any failure while reading turns into IllegalAccessError, so the class fails to
            // initialize.
            throw new IllegalAccessError();
        }

        return keyBytes;
    }

    private static void xorWithKey(byte[] source) {
        for (int i = 0; i < source.length; i++) {
            // The modulo repeats the key, so byte 20 uses key byte 0 again.
            source[i] = (byte) (source[i] ^ keyBytes[i % keyBytes.length]);
        }
    }
}
