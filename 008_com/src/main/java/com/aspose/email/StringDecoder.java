/*
 * Converts byte arrays to strings by XOR-ing each byte with a 20-byte key, then reading the result
 * as UTF-8. The key is read once from a class resource during class initialization, so decode
 * depends on that load succeeding.
 */
package com.aspose.email;

class StringDecoder {

    private static final java.nio.charset.Charset utf8 = java.nio.charset.Charset.forName("UTF-8");
    private static final byte[] key = loadKey();

    static String decode(byte[] src) {
        // The caller's array is changed in place; the key repeats every 20 bytes, so byte 20 is
        // XOR-ed with key byte 0 again.
        xorInPlace(src);
        return new String(src, utf8);
    }

    private static byte[] loadKey() {
        final byte[] buf = new byte[20];
        try {
            java.io.InputStream is = StringDecoder.class.getResourceAsStream("");
            try {
                is.skip(61297L);
                is.read(buf);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            // Any exception from opening, skipping, reading or closing becomes an
            // IllegalAccessError, which fails class initialization.
            throw new IllegalAccessError();
        }
        return buf;
    }

    private static void xorInPlace(byte[] s) {
        for (int i = 0; i < s.length; ++i) {
            s[i] ^= key[i % key.length];
        }
    }
}
