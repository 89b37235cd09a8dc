/*
 * Registers StringFormatFlags with the Enum registry as a flagged enum, giving each name its bit
 * value. This lets a combined value be printed as names, as StringFormat.toString does through
 * EnumExtensions.
 */
package com.aspose.email.internal.drawing;

/**
 * Specifies layout information for a String object.
 */
public final class StringFormatFlags extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(StringFormatFlags.class, Integer.class) {
            {
                // These are the masks that StringFormat's isXxx methods test; for example, 4096 is
                // 0x1000, which isNoWrap checks.
                addConstant("DirectionRightToLeft", 1L);
                addConstant("DirectionVertical", 2L);
                addConstant("DisplayFormatControl", 32L);
                addConstant("FitBlackBox", 4L);
                addConstant("LineLimit", 8192L);
                addConstant("MeasureTrailingSpaces", 2048L);
                addConstant("NoClip", 16384L);
                addConstant("NoFontFallback", 1024L);
                addConstant("NoWrap", 4096L);
            }
        });
    }
}
