/*
 * Defines 43 keyword identifiers as int constants numbered 0 to 42, and registers a converter for
 * the class when it is initialized. Names and values 0 to 26 match BasicJavaKeywords, and 27 to 42
 * exist only here. The class has no instances, so callers use the ints directly.
 */
package com.aspose.html.writer;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class JavaKeywords extends EnumBase {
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
    /**
     * This is the first value past the range shared with BasicJavaKeywords, and it has no
     * counterpart there.
     */
    public static final int keywordPublic = 27;
    public static final int keywordReturn = 28;
    public static final int keywordStatic = 29;
    public static final int keywordSwitch = 30;
    public static final int keywordThrows = 31;
    public static final int keywordBoolean = 32;
    public static final int keywordDefault = 33;
    public static final int keywordExtends = 34;
    public static final int keywordFinally = 35;
    public static final int keywordPackage = 36;
    public static final int keywordPrivate = 37;
    public static final int keywordAbstract = 38;
    public static final int keywordContinue = 39;
    public static final int keywordStrictfp = 40;
    public static final int keywordVolatile = 41;
    /**
     * Highest value, so valid identifiers run from 0 to 42.
     */
    public static final int keywordInterface = 42;

    /**
     * Private and empty, so the class cannot be instantiated from outside.
     */
    private JavaKeywords() {

    }

    static {
        // Runs once, at class initialization, and hands this class and Integer.class to register
        // through a JavaKeywordConverter.
        register(new JavaKeywordConverter(JavaKeywords.class, Integer.class));
    }
}
