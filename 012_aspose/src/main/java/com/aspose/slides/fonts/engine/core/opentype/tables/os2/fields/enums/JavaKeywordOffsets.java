/*
 * Gives keyword names even values that go up in steps of two from 0 to 32 and in wider steps
 * afterwards up to 94. It registers Os2TableFields as the name table for this class.
 */
package com.aspose.slides.fonts.engine.core.opentype.tables.os2.fields.enums;

final class JavaKeywordOffsets extends com.aspose.slides.runtime.lang.EnumUtil {
    public static final int doKeyword = 0;
    public static final int ifKeyword = 2;
    public static final int forKeyword = 4;
    public static final int intKeyword = 6;
    public static final int newKeyword = 8;
    public static final int tryKeyword = 10;
    public static final int byteKeyword = 12;
    public static final int caseKeyword = 14;
    public static final int charKeyword = 16;
    public static final int elseKeyword = 18;
    public static final int gotoKeyword = 20;
    public static final int longKeyword = 22;
    public static final int thisKeyword = 24;
    public static final int voidKeyword = 26;
    public static final int breakKeyword = 28;
    public static final int catchKeyword = 30;
    public static final int classKeyword = 32;
    /**
     * constKeyword has the value 10, the same as tryKeyword, so a lookup by value cannot tell the
     * two apart.
     */
    public static final int constKeyword = 10;
    /**
     * From here most steps are four, as in 42, 46, 50, 54 and 58, rather than two.
     */
    public static final int finalKeyword = 42;
    public static final int floatKeyword = 46;
    public static final int shortKeyword = 50;
    public static final int superKeyword = 54;
    public static final int throwKeyword = 58;
    /**
     * whileKeyword has the value 4, the same as forKeyword.
     */
    public static final int whileKeyword = 4;
    public static final int doubleKeyword = 62;
    public static final int importKeyword = 64;
    public static final int nativeKeyword = 66;
    public static final int publicKeyword = 68;
    public static final int returnKeyword = 70;
    public static final int staticKeyword = 72;
    public static final int switchKeyword = 74;
    public static final int throwsKeyword = 76;
    public static final int booleanKeyword = 78;
    public static final int defaultKeyword = 82;
    public static final int extendsKeyword = 86;
    public static final int finallyKeyword = 88;
    public static final int packageKeyword = 90;
    public static final int privateKeyword = 92;
    public static final int abstractKeyword = 94;

    private JavaKeywordOffsets() {
    }

    static {
        // The registered table uses its own names at these numbers, such as fsType at 8, the value
        // of newKeyword here.
        com.aspose.slides.runtime.lang.EnumUtil.register(new Os2TableFields(JavaKeywordOffsets.class, Integer.class));
    }
}
