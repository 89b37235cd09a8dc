/*
 * Int codes 0 to 21 for twenty-two keyword tokens. The first six keep the values used by
 * BasicKeywordTokens, and the static block registers the set with the enum base.
 */
package com.aspose.slides;

final class KeywordTokens extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    /**
     * The private constructor means no instances exist; only the static int values are used.
     */
    private KeywordTokens() {
    }

    public static final int doKeyword = 0;

    public static final int ifKeyword = 1;

    public static final int forKeyword = 2;

    public static final int intKeyword = 3;

    public static final int newKeyword = 4;

    public static final int tryKeyword = 5;

    public static final int byteKeyword = 6;

    public static final int caseKeyword = 7;

    public static final int charKeyword = 8;

    public static final int elseKeyword = 9;

    public static final int gotoKeyword = 10;

    public static final int longKeyword = 11;

    public static final int thisKeyword = 12;

    public static final int voidKeyword = 13;

    public static final int breakKeyword = 14;

    public static final int catchKeyword = 15;

    public static final int classKeyword = 16;

    public static final int constKeyword = 17;

    public static final int finalKeyword = 18;

    public static final int floatKeyword = 19;

    public static final int shortKeyword = 20;

    public static final int superKeyword = 21;

    // The value names are registered by PatternTypeConstants.
    static {
        // The descriptor adds exactly 22 name and value pairs for 0 to 21, one for each constant
        // declared here.
        register(new PatternTypeConstants(KeywordTokens.class, Integer.class));
    }
}
