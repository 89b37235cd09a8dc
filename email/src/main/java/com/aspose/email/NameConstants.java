/*
 * Holds four string constants, each taken from StringDecoder.decode when the class loads.
 */
package com.aspose.email;

class NameConstants {
    public static final String KEY_1 = StringDecoder.decode(new byte[] {});

    public static final String KEY_2 = StringDecoder.decode(new byte[] {});

    public static final String KEY_3 = StringDecoder.decode(new byte[] {});

    public static final String KEY_4 = StringDecoder.decode(new byte[] {});
}
