/*
 * Byte-offset constants, registered when the class loads as an enumeration of Integer values. The
 * values are the same positions that ScaledPaint's setters write to, where those setters use
 * literal numbers instead of these names.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ClassDefOffsets extends EnumBase {
    public static final int OFFSET_0 = 0;
    public static final int OFFSET_4 = 4;
    public static final int OFFSET_8 = 8;
    public static final int OFFSET_12 = 12;
    public static final int OFFSET_16 = 16;
    public static final int OFFSET_18 = 18;
    public static final int OFFSET_20 = 20;
    public static final int OFFSET_28 = 28;
    public static final int OFFSET_36 = 36;
    public static final int OFFSET_38 = 38;
    public static final int OFFSET_40 = 40;
    public static final int OFFSET_42 = 42;
    public static final int OFFSET_44 = 44;
    public static final int OFFSET_46 = 46;
    public static final int OFFSET_48 = 48;
    public static final int OFFSET_50 = 50;
    public static final int OFFSET_52 = 52;

    static {
        // Registration runs once, when the class is first loaded, and gives Integer as the value
        // type of the constants.
        register(new ClassDefOffsetsInfo(ClassDefOffsets.class, Integer.class));
    }

    /**
     * Private, so the type is only a holder of constants and never has instances.
     */
    private ClassDefOffsets() {}
}
