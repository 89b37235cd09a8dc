/*
 * Int constants 0 and 1, registered with EnumUtil; the private constructor prevents instances.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.compat.system.EnumUtil;

final class PixelModeType extends EnumUtil
{
    public static final int FIRST = 0;
    public static final int SECOND = 1;

    static
    {
        register(new StorageKind(PixelModeType.class, Integer.class));
    }

    private PixelModeType()
    {
    }
}
