/*
 * Holds eight string constants, CONST_A through CONST_H, each set from StringDecoder.decode during
 * class initialization, so they are not compile-time constants.
 */
package com.aspose.email;

class ContentTypeConstants2
{
    public static final String CONST_A = StringDecoder.decode(new byte[] {});
    public static final String CONST_B = StringDecoder.decode(new byte[] {});
    public static final String CONST_C = StringDecoder.decode(new byte[] {});
    public static final String CONST_D = StringDecoder.decode(new byte[] {});
    public static final String CONST_E = StringDecoder.decode(new byte[] {});
    public static final String CONST_F = StringDecoder.decode(new byte[] {});
    public static final String CONST_G = StringDecoder.decode(new byte[] {});
    public static final String CONST_H = StringDecoder.decode(new byte[] {});
}
