/*
 * Turns byte arrays into text by XOR-ing each byte with a repeating 20-byte key and reading the
 * result as UTF-8. The key is read once, when the class is initialized, from a fixed offset of a
 * resource found next to the class, and every alias method forwards to decode.
 */
package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class StringDecoder {
    private static final Charset charset=Charset.forName("UTF-8");
    private static final byte[] key=loadKey();
    static String decode(byte[] encoded){
        // The XOR runs in place, so the caller's array is changed; passing the same array through
        // twice restores its original bytes.
        applyKey(encoded);
        return new String(encoded,charset);
    }
    // another name for decode
    static String decodeString(byte[] encoded){
        return decode(encoded);
    }
    // more names for decode
    static String charset(byte[] encoded){
        return decode(encoded);
    }
    static String a(byte[] encoded){
        return decode(encoded);
    }
    static String getString(byte[] encoded){
        return decode(encoded);
    }
    // The XOR key is read from a fixed offset of a bundled resource
    private static byte[] loadKey() {
        byte[] buffer=new byte[20];
        try {
            InputStream resourceAsStream= StringDecoder.class.getResourceAsStream("");
            try {
                resourceAsStream.skip(245400L);
                resourceAsStream.read(buffer);
            }finally {
                resourceAsStream.close();
            }
            return  buffer;
        } catch (Exception e) {
            // Any failure to open, skip or read the resource is thrown from class initialization,
            // so every later use of the class fails too.
            throw new IllegalAccessError();
        }
    }
    private static void applyKey( byte[] encoded) {
        for(int i=0;i<encoded.length;i++){
            // Byte i is paired with key[i % 20], so byte 20 reuses key[0] and byte 21 reuses
            // key[1].
            encoded[i]^=key[i%key.length];
        }
    }
}
