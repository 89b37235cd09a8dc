/*
 * Declares 45 distinct int constants on an EnumBase subclass instead of a Java enum, and registers
 * the class with EnumBase through a ModifierKeys instance built from the class and Integer. The
 * private constructor blocks instances, so callers use the constants only as plain ints.
 */
package com.aspose.slides.metafile.records;

final class ModifierKind extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    /**
     * NONE is 2, not 0, so a zeroed field does not match NONE, and no constant in this class holds
     * 0.
     */
    public static final int NONE = 2;
    /**
     * The constants are listed out of numeric order, from 1 up to 4568, so look them up by value
     * rather than by position.
     */
    public static final int LOCAL_FLAG = 4096;
    public static final int MODIFIER_4103 = 4103;
    public static final int MODIFIER_4104 = 4104;
    public static final int MODIFIER_4097 = 4097;
    public static final int MODIFIER_4114 = 4114;
    public static final int MODIFIER_514 = 514;
    public static final int MODIFIER_4113 = 4113;
    public static final int MODIFIER_25 = 25;
    public static final int MODIFIER_4116 = 4116;
    public static final int MODIFIER_11 = 11;
    public static final int MODIFIER_4098 = 4098;
    public static final int MODIFIER_33 = 33;
    public static final int MODIFIER_512 = 512;
    public static final int MODIFIER_4105 = 4105;
    public static final int MODIFIER_5 = 5;
    public static final int MODIFIER_42 = 42;
    public static final int MODIFIER_513 = 513;
    public static final int MODIFIER_258 = 258;
    public static final int MODIFIER_12 = 12;
    public static final int MODIFIER_13 = 13;
    public static final int MODIFIER_14 = 14;
    public static final int MODIFIER_256 = 256;
    public static final int MODIFIER_2049 = 2049;
    public static final int MODIFIER_1 = 1;
    public static final int MODIFIER_3 = 3;
    public static final int MODIFIER_19 = 19;
    public static final int MODIFIER_37 = 37;
    public static final int MODIFIER_4101 = 4101;
    public static final int MODIFIER_38 = 38;
    public static final int MODIFIER_4102 = 4102;
    public static final int MODIFIER_4115 = 4115;
    public static final int MODIFIER_4112 = 4112;
    public static final int MODIFIER_3073 = 3073;
    public static final int MODIFIER_8 = 8;
    public static final int MODIFIER_4 = 4;
    public static final int MODIFIER_17 = 17;
    public static final int MODIFIER_21 = 21;
    public static final int MODIFIER_22 = 22;
    public static final int MODIFIER_23 = 23;
    public static final int MODIFIER_4568 = 4568;
    public static final int MODIFIER_10 = 10;
    public static final int MODIFIER_4106 = 4106;
    public static final int MODIFIER_4107 = 4107;
    public static final int MODIFIER_15 = 15;

    static {
        // Runs once, when the class is initialized. Reading one of the static final int constants
        // does not trigger it, because the compiler inlines such compile-time constants.
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new com.aspose.slides.drawing.metafile.records.ModifierKeys(ModifierKind.class, Integer.class));
    }

    private ModifierKind() {
    }
}
