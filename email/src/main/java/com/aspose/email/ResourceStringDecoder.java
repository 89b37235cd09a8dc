/*
 * Turns byte arrays into strings by XOR-ing them with a 20-byte key and decoding the result as
 * UTF-8. The key is read once, when the class loads, from a fixed offset in a class resource.
 */
package com.aspose.email;

import java.io.InputStream;
import java.nio.charset.Charset;

class ResourceStringDecoder {

    private static final Charset utf8Charset = Charset.forName("UTF-8");
    private static final byte[] xorKey = readKeyFromResource();

    static String decode(byte[] data)
    {
        // Works in place, so the caller's array is changed and decoding it a second time would not
        // give the same text.
        xorWithKey(data);
        return new String(data, utf8Charset);
    }

    private static byte[] readKeyFromResource() {
        byte[] key = new byte[20];
        try
        {
            InputStream instream = ResourceStringDecoder.class.getResourceAsStream("");
            try
            {
                instream.skip(318064L);
                instream.read(key);
            }
            finally
            {
                instream.close();
            }
            return key;
        }
        catch (Exception ex)
        {
            // Any failure while reading the key surfaces as IllegalAccessError during class
            // initialization.
            throw new IllegalAccessError();
        }
    }

    private static void xorWithKey(byte[] data) {
        for (int i = 0; i < data.length; i++)
        {
            // The key repeats every 20 bytes: data byte 25 is XOR-ed with key byte 25 % 20 = 5.
            data[i] ^= xorKey[i % xorKey.length];
        }
    }
}
