/*
 * Declares a flat set of int constants whose static initializer registers the class with EnumBase
 * as a nested class with Integer values; several names share one value.
 */
package com.aspose.slides.internal.system.drawing;

/**
 * Integer constants registered with EnumBase.
 */
public final class FontConstants {
    static {
        // Under Java's rules for constant variables, reading a field such as ATTR_5 does not
        // initialize the class, so this registration runs only when the class is initialized some
        // other way.
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new NestedClassInfo((Class<?>)FontConstants.class, Integer.class));
    }

    public static final int ATTR_0 = 0;
    public static final int ATTR_1 = 1;
    /**
     * Holds 1, like ATTR_1, so the number alone does not tell which name was meant.
     */
    public static final int ATTR_1_B = 1;
    public static final int ATTR_16 = 16;
    /**
     * ATTR_16, ATTR_16_B and ATTR_16_C all hold 16.
     */
    public static final int ATTR_16_B = 16;
    public static final int ATTR_16_C = 16;
    public static final int ATTR_2 = 2;
    /**
     * Four names, ATTR_20 through ATTR_20_D, hold 20.
     */
    public static final int ATTR_20 = 20;
    public static final int ATTR_20_B = 20;
    public static final int ATTR_20_C = 20;
    public static final int ATTR_20_D = 20;
    public static final int ATTR_21 = 21;
    public static final int ATTR_22 = 22;
    public static final int ATTR_23 = 23;
    public static final int ATTR_24 = 24;
    public static final int ATTR_26 = 26;
    public static final int ATTR_27 = 27;
    public static final int ATTR_28 = 28;
    public static final int ATTR_29 = 29;
    public static final int ATTR_3 = 3;
    public static final int ATTR_30 = 30;
    /**
     * Repeats 30 from ATTR_30.
     */
    public static final int ATTR_30_B = 30;
    public static final int ATTR_4 = 4;
    public static final int ATTR_5 = 5;
    public static final int ATTR_6 = 6;
    public static final int ATTR_7 = 7;
    public static final int ATTR_8 = 8;
    public static final int ATTR_9 = 9;
    public static final int ATTR_10 = 10;
    public static final int ATTR_11 = 11;
    public static final int ATTR_12 = 12;
    public static final int ATTR_13 = 13;
    public static final int ATTR_14 = 14;
    public static final int ATTR_15 = 15;
    public static final int ATTR_17 = 17;
    public static final int ATTR_18 = 18;
    public static final int ATTR_19 = 19;
}
