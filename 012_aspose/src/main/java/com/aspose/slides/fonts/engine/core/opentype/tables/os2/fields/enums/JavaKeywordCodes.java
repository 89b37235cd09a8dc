/*
 * Gives ten keyword names the consecutive codes 0 through 9, and passes an EmbeddingFlagType table
 * to EnumUtil on class load.
 */
package com.aspose.slides.fonts.engine.core.opentype.tables.os2.fields.enums;

public final class JavaKeywordCodes extends com.aspose.slides.runtime.lang.EnumUtil {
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

    /**
     * Private, so no instance is ever made and only the constants are used.
     */
    private JavaKeywordCodes() {
    }

    static {
        // Runs once, when the class is first initialised.
        com.aspose.slides.runtime.lang.EnumUtil.register(new EmbeddingFlagType(JavaKeywordCodes.class, Integer.class));
    }
}
