/*
 * Defines keyword identifiers as int constants numbered without gaps from 0 to 26, and registers a
 * converter for the class when it is initialized. The class has no instances, so callers pass
 * these ints around directly.
 */
package com.aspose.html.writer;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class BasicJavaKeywords extends EnumBase {

    /**
     * JavaKeywords uses the same names with the same values for 0 to 26, so renumbering here would
     * make the two sets disagree.
     */
    public static final int keywordDo = 0;
    public static final int keywordIf = 1;
    public static final int keywordFor = 2;
    public static final int keywordInt = 3;
    public static final int keywordNew = 4;
    public static final int keywordTry = 5;
    public static final int keywordByte = 6;
    public static final int keywordCase = 7;
    public static final int keywordChar = 8;
    public static final int keywordElse = 9;
    public static final int keywordGoto = 10;
    public static final int keywordLong = 11;
    public static final int keywordThis = 12;
    public static final int keywordVoid = 13;
    public static final int keywordBreak = 14;
    public static final int keywordCatch = 15;
    public static final int keywordClass = 16;
    public static final int keywordConst = 17;
    public static final int keywordFinal = 18;
    public static final int keywordFloat = 19;
    public static final int keywordShort = 20;
    public static final int keywordSuper = 21;
    public static final int keywordThrow = 22;
    public static final int keywordWhile = 23;
    public static final int keywordDouble = 24;
    public static final int keywordImport = 25;
    public static final int keywordNative = 26;

    private BasicJavaKeywords() {

    }

    static {
        // Runs once, at class initialization, and hands this class and Integer.class to register.
        register(new BasicJavaKeywordConverter(BasicJavaKeywords.class, Integer.class));
    }

}
