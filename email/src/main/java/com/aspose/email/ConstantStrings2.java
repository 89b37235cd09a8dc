/*
 * Holds ten shared string constants, each produced once, when the class is initialized, by passing
 * a byte array to StringDecoder.decode; other classes read them by name.
 */
package com.aspose.email;

class ConstantStrings2 {
    public static final String constantOne = StringDecoder.decode(new byte[]{});

    public static final String constantTwo = StringDecoder.decode(new byte[]{});

    public static final String constantThree = StringDecoder.decode(new byte[]{});

    public static final String constantFour = StringDecoder.decode(new byte[]{});

    public static final String constantFive = StringDecoder.decode(new byte[]{});

    public static final String constantSix = StringDecoder.decode(new byte[]{});

    public static final String constantSeven = StringDecoder.decode(new byte[]{});

    public static final String constantEight = StringDecoder.decode(new byte[]{});

     public static final String KEY_A = StringDecoder.decode(new byte[]{});
    public static final String KEY_B = StringDecoder.decode(new byte[]{});
}
