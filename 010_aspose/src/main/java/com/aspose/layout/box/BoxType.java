/*
 * Holds the three integer break classes that BoxMeasurer returns, registered with EnumBase as an
 * Integer-backed enum type.
 */
package com.aspose.layout.box;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class BoxType extends EnumBase
{
    public static final int NO_BREAK     = 0;
    public static final int BREAK        = 1;
    public static final int FORCED_BREAK = 2;
    static
    {
        EnumBase.register(new EnumTypeInfo(BoxType.class, Integer.class));
    }

    private BoxType()
    {
    }
}
