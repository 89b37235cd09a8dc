/*
 * Int constants 0, 1 and 2, registered with EnumUtil; the private constructor prevents instances.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.compat.system.EnumUtil;

public final class PixelFormatType extends EnumUtil
{
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    static
    {
        register(new CachePolicy(PixelFormatType.class, Integer.class));
    }

    private PixelFormatType()
    {
    }
}
