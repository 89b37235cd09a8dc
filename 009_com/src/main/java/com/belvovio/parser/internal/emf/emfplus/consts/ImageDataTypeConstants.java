/*
 * Registers a value table of three image data kinds with EnumHelper during class initialization:
 * unknown as 0, bitmap as 1 and metafile as 2. The class cannot be instantiated and only keys the
 * table.
 */
package com.belvovio.parser.internal.emf.emfplus.consts;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies the image data type.
 */
public final class ImageDataTypeConstants extends EnumHelper
{
    static
    {
        EnumHelper.register(new ImageDataTypeTable());
    }

    private ImageDataTypeConstants()
    {
    }

    private static final class ImageDataTypeTable extends EnumHelper.ValueEnumInfo
    {

        ImageDataTypeTable()
        {
            super(ImageDataTypeConstants.class, Integer.class);
            addConstant("ImageDataTypeUnknown", 0L);
            addConstant("ImageDataTypeBitmap", 1L);
            addConstant("ImageDataTypeMetafile", 2L);
        }
    }
}
