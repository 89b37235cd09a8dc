/*
 * Holds four int mode constants, 0 to 3, and registers the class with EnumBase when it is loaded;
 * the private constructor keeps it from being instantiated.
 */
package com.aspose.layout.elements;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class LayoutModes extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_TRAILING = 2;
    public static final int MODE_LEADING = 3;

    static
    {
        EnumBase.register(new ConstantInfo(LayoutModes.class, Integer.class));
    }

    private LayoutModes()
    {
    }
}
