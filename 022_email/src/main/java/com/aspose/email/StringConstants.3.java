package com.aspose.email;

class StringConstants {
    public static final String CONSTANT_A = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_B = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_C = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_D = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_E = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_F = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_G = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_H = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_I = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_J = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_K = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_L = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_M = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_N = StringDecoder.decode(new byte[]{});

    public static final String CONSTANT_O = StringDecoder.decode(new byte[]{});
}
