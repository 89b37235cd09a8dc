/*
 * Holds four shared string constants, each decoded once when the class is loaded.
 */
package com.aspose.email;

class StringConstants2
{
    public static final String KEY_A = StringDecoder.decode(new byte[] {});

    public static final String KEY_B = StringDecoder.decode(new byte[] {});

    public static final String KEY_C = StringDecoder.decode(new byte[] {});

    public static final String KEY_D = StringDecoder.decode(new byte[] {});
}
