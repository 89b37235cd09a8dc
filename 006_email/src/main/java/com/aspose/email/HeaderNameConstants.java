/*
 * Holds fifteen string constants, CONST_A through CONST_O, each produced by StringDecoder.decode
 * when the class is initialized. Because they are set by a method call rather than a literal, they
 * are not compile-time constants, so they cannot serve as switch case labels and are read from
 * this class at run time.
 */
package com.aspose.email;

class HeaderNameConstants
{
    public static final String CONST_A = StringDecoder.decode(new byte[] {});
    public static final String CONST_B = StringDecoder.decode(new byte[] {});
    public static final String CONST_C = StringDecoder.decode(new byte[] {});
    public static final String CONST_D = StringDecoder.decode(new byte[] {});
    public static final String CONST_E = StringDecoder.decode(new byte[] {});
    public static final String CONST_F = StringDecoder.decode(new byte[] {});
    public static final String CONST_G = StringDecoder.decode(new byte[] {});
    public static final String CONST_H = StringDecoder.decode(new byte[] {});
    public static final String CONST_I = StringDecoder.decode(new byte[] {});
    public static final String CONST_J = StringDecoder.decode(new byte[] {});
    public static final String CONST_K = StringDecoder.decode(new byte[] {});
    public static final String CONST_L = StringDecoder.decode(new byte[] {});
    public static final String CONST_M = StringDecoder.decode(new byte[] {});
    public static final String CONST_N = StringDecoder.decode(new byte[] {});
    public static final String CONST_O = StringDecoder.decode(new byte[] {});
}
