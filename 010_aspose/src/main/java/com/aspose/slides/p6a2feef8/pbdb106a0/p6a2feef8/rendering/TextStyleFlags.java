/*
 * Int bit constants for text styles that are combined with bitwise OR, for example MODE_BOLD |
 * MODE_ITALIC is 2 | 1 = 3; the class registers itself with EnumBase through a GdiBitmapRecord
 * when initialised.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public final class TextStyleFlags
{
    /**
     * Reading these compile-time constants does not initialise the class, so this runs only when
     * something else triggers initialisation.
     */
    static
    {
        EnumBase.register(new GdiBitmapRecord(TextStyleFlags.class, Integer.class));
    }

    public static final int MODE_ALPHA = 1 << 5;
    public static final int MODE_WIDE = 1 << 16;
    public static final int MODE_BOLD = 1 << 1;
    public static final int MODE_ITALIC = 1 << 0;
    public static final int MODE_UNDERLINE = 1 << 4;
    public static final int MODE_STRIKE = 1 << 2;
    public static final int MODE_SHADOW = 1 << 3;
    public static final int MODE_EXTENDED = 1 << 17;
    public static final int MODE_OUTLINE = 1 << 18;
}
