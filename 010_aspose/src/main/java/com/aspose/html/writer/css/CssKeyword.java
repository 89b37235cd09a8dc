/*
 * Declares integer constants from 0 to 50 as an enumeration: NONE is 0, and each numbered keyword
 * equals its suffix. The static block registers the class with EnumBase through a KeyEnumerator
 * over Integer values. The private constructor keeps the class from being instantiated, so the
 * constants are only ever used as plain ints.
 */
package com.aspose.html.writer.css;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class CssKeyword
        extends EnumBase {
    static {
        // Runs once, when the class is initialized; reading one of these static final ints from
        // other code does not by itself trigger it, because compile-time constants are inlined.
        EnumBase.register(new KeyEnumerator(CssKeyword.class, Integer.class));
    }

    private CssKeyword() {
    }

    /**
     * NONE is the zero value, so an int field that was never assigned reads as NONE.
     */
    public static final int NONE = 0;
    /**
     * The suffix always equals the value, so KEYWORD_n is just the int n, from 1 through 50.
     */
    public static final int KEYWORD_1 = 1;
    public static final int KEYWORD_2 = 2;
    public static final int KEYWORD_3 = 3;
    public static final int KEYWORD_4 = 4;
    public static final int KEYWORD_5 = 5;
    public static final int KEYWORD_6 = 6;
    public static final int KEYWORD_7 = 7;
    public static final int KEYWORD_8 = 8;
    public static final int KEYWORD_9 = 9;
    public static final int KEYWORD_10 = 10;
    public static final int KEYWORD_11 = 11;
    public static final int KEYWORD_12 = 12;
    public static final int KEYWORD_13 = 13;
    public static final int KEYWORD_14 = 14;
    public static final int KEYWORD_15 = 15;
    public static final int KEYWORD_16 = 16;
    public static final int KEYWORD_17 = 17;
    public static final int KEYWORD_18 = 18;
    public static final int KEYWORD_19 = 19;
    public static final int KEYWORD_20 = 20;
    public static final int KEYWORD_21 = 21;
    public static final int KEYWORD_22 = 22;
    public static final int KEYWORD_23 = 23;
    public static final int KEYWORD_24 = 24;
    public static final int KEYWORD_25 = 25;
    public static final int KEYWORD_26 = 26;
    public static final int KEYWORD_27 = 27;
    public static final int KEYWORD_28 = 28;
    public static final int KEYWORD_29 = 29;
    public static final int KEYWORD_30 = 30;
    public static final int KEYWORD_31 = 31;
    public static final int KEYWORD_32 = 32;
    public static final int KEYWORD_33 = 33;
    public static final int KEYWORD_34 = 34;
    public static final int KEYWORD_35 = 35;
    public static final int KEYWORD_36 = 36;
    public static final int KEYWORD_37 = 37;
    public static final int KEYWORD_38 = 38;
    public static final int KEYWORD_39 = 39;
    public static final int KEYWORD_40 = 40;
    public static final int KEYWORD_41 = 41;
    public static final int KEYWORD_42 = 42;
    public static final int KEYWORD_43 = 43;
    public static final int KEYWORD_44 = 44;
    public static final int KEYWORD_45 = 45;
    public static final int KEYWORD_46 = 46;
    public static final int KEYWORD_47 = 47;
    public static final int KEYWORD_48 = 48;
    public static final int KEYWORD_49 = 49;
    public static final int KEYWORD_50 = 50;
}
