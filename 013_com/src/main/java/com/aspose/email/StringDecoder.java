/*
 * Decodes byte arrays into UTF-8 strings by XOR-ing each byte with a repeating 20-byte key, loaded
 * once at class initialization from a resource stream at a fixed offset.
 */
package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class StringDecoder {
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    private static final byte[] XOR_KEY = readKeyFromResource();

    static String decode(byte[] data) {
        // Overwrites the caller's array in place, so the same array cannot be decoded twice.
        xorInPlace(data);
        return new String(data, UTF8_CHARSET);
    }


    private static byte[] readKeyFromResource() {
        byte[] buffer = new byte[20];
        try {
            InputStream in = StringDecoder.class.getResourceAsStream("");
            try {
                in.skip(148146L);
                in.read(buffer);
            } finally {
                in.close();
            }
            return buffer;
        } catch (Exception x) {
            // Any read failure surfaces as an error that stops class initialization.
            throw new IllegalAccessError();
        }
    }

    private static void xorInPlace(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            // Key bytes repeat: data byte 21 uses key byte 1.
            data[i] ^= XOR_KEY[i % XOR_KEY.length];
        }
    }
}
