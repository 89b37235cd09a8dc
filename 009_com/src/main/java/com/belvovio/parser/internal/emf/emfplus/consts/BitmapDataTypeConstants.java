/*
 * Registers a two-entry value table, pixel as 0 and compressed as 1, with EnumHelper when the
 * class is initialized; the class cannot be instantiated and serves only as the key for that
 * table.
 */
package com.belvovio.parser.internal.emf.emfplus.consts;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies the bitmap data type.
 */
public final class BitmapDataTypeConstants extends EnumHelper
{
    static
    {
        EnumHelper.register(new BitmapDataTypeTable());
    }

    private BitmapDataTypeConstants()
    {
    }

    private static final class BitmapDataTypeTable extends EnumHelper.ValueEnumInfo
    {

        BitmapDataTypeTable()
        {
            super(BitmapDataTypeConstants.class, Integer.class);
            addConstant("BitmapDataTypePixel", 0L);
            addConstant("BitmapDataTypeCompressed", 1L);
        }
    }
}
