/*
 * Bit-flag constants for string formatting, all distinct powers of two, so they can be combined
 * with |. FlagsAttribute marks the type as a flag set, and the static block registers it with
 * EnumBase so that combined values can be named, as StringFormat.toString does.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

/**
 * Format flag constants for the {@link StringFormat} class.
 */
@FlagsAttribute
public final class StringFormatFlags
{
    /**
     * NONE is 1, not 0, so it is a real bit that can be tested with &.
     */
    public static final int NONE = 1;
    public static final int DIRECTION_RIGHT_TO_LEFT = 2;
    public static final int DIRECTION_VERTICAL = 32;
    public static final int NO_FONT_FALLBACK = 4;
    public static final int NO_CLIP = 8192;
    public static final int NO_WRAP = 2048;
    public static final int NO_GRID_FIT = 16384;
    public static final int MEASURE_TRAILING_SPACES = 1024;
    public static final int DISPLAY_FORMAT_CONTROL = 4096;

    static
    {
        EnumBase.register(new StringFormatFlagsInfo(StringFormatFlags.class, Integer.class));
    }
}
