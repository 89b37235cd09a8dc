/*
 * Turns byte arrays into strings by XOR-ing each byte with a 20-byte key and reading the result as
 * UTF-8. The key is loaded once, when the class initializes.
 */
package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class StringDecoder {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    
    private static final byte[] KEY = readKey();
    
    static String decode(byte[] data) {
        // The caller's array is overwritten in place, and byte i uses key byte i modulo 20.
        xorDecode(data);
        return new String(data, UTF8);
    }
    
    // the 20-byte key is read from a fixed offset of a bundled resource
    private static byte[] readKey() {
        byte[] result = new byte[20];
        try {
            InputStream is = StringDecoder.class.getResourceAsStream("");
            try {
                is.skip(82571L);
                is.read(result);
            } finally {
                is.close();
            }
        } catch (Exception ex) {
            // Any exception while reading the key becomes an IllegalAccessError, so the class
            // cannot initialize.
            throw new IllegalAccessError();
        }
        return result;
    }
    
    private static void xorDecode(byte[] data) {
        for (int i = 0; i < data.length; i++)
            data[i] = (byte)(data[i] ^ KEY[i % KEY.length]);
    }
}
