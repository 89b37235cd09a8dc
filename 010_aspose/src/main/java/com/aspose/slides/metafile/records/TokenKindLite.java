/*
 * Declares int constants 0 through 52, plus flagAlt4, on an EnumBase subclass rather than a Java
 * enum. When the class is initialized, it registers with EnumBase through a TokenLiteKeys instance
 * built from the class and Integer. The private constructor prevents instances, so the constants
 * are used only as plain int values.
 */
package com.aspose.slides.metafile.records;

final class TokenKindLite extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    public static final int NONE = 0;
    public static final int ONE = 1;
    public static final int flag2 = 2;
    public static final int flag3 = 3;
    public static final int flag4 = 4;
    public static final int flag5 = 5;
    public static final int flag6 = 6;
    public static final int flag7 = 7;
    public static final int flag8 = 8;
    public static final int flag9 = 9;
    public static final int flag10 = 10;
    public static final int flag11 = 11;
    public static final int flag12 = 12;
    public static final int flag13 = 13;
    public static final int flag14 = 14;
    public static final int flag15 = 15;
    public static final int flag16 = 16;
    public static final int flag17 = 17;
    public static final int flag18 = 18;
    public static final int flag19 = 19;
    public static final int flag20 = 20;
    public static final int flag21 = 21;
    public static final int flag22 = 22;
    public static final int flag23 = 23;
    public static final int flag24 = 24;
    public static final int flag25 = 25;
    public static final int flag26 = 26;
    public static final int flag27 = 27;
    public static final int flag28 = 28;
    public static final int flag29 = 29;
    public static final int flag30 = 30;
    public static final int flag31 = 31;
    public static final int flag32 = 32;
    public static final int flag33 = 33;
    public static final int flag34 = 34;
    public static final int flag35 = 35;
    public static final int flag36 = 36;
    public static final int flag37 = 37;
    public static final int flag38 = 38;
    public static final int flag39 = 39;
    public static final int flag40 = 40;
    public static final int flag41 = 41;
    public static final int flag42 = 42;
    public static final int flag43 = 43;
    public static final int flag44 = 44;
    public static final int flag45 = 45;
    public static final int flag46 = 46;
    public static final int flag47 = 47;
    /**
     * The names change from flag to tokenKind here, but the values keep rising by one, so 48
     * follows flag47 with no gap.
     */
    public static final int tokenKind48 = 48;
    public static final int tokenKind49 = 49;
    public static final int tokenKind50 = 50;
    public static final int tokenKind51 = 51;
    public static final int tokenKind52 = 52;
    /**
     * Holds 4, the same value as flag4, so code that compares ints treats the two as equal, and a
     * value of 4 cannot tell them apart.
     */
    public static final int flagAlt4 = 4;

    static {
        // Runs once, when the JVM initializes the class. Reading a static final int constant alone
        // does not trigger it, because such compile-time constants are inlined.
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new com.aspose.slides.drawing.metafile.records.TokenLiteKeys(TokenKindLite.class, Integer.class));
    }

    private TokenKindLite() {
    }
}
