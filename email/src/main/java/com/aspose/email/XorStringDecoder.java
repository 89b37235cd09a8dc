package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Decodes strings stored as XOR-masked UTF-8 bytes. The key is read once from a bundled resource.
 */
class XorStringDecoder {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] key = readKey();

    /**
     * Unmasks the bytes in place with the key and returns them as a UTF-8 string.
     */
    static String decode(byte[] encoded) {
        xorInPlace(encoded);
        return new String(encoded, UTF8);
    }

    /**
     * Reads the 20-byte key at offset 232840 of the resource.
     */
    private static byte[] readKey() {
        byte[] keyBytes = new byte[20];
        try {
            InputStream classStream = XorStringDecoder.class.getResourceAsStream("");
            try {
                classStream.skip(232840L);
                classStream.read(keyBytes);
            } finally {
                classStream.close();
            }
        } catch (Exception error) {
            throw new IllegalAccessError();
        }
        return keyBytes;
    }

    /**
     * Applies the repeating-key XOR in place.
     */
    private static void xorInPlace(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key[i % key.length]);
        }
    }
}
