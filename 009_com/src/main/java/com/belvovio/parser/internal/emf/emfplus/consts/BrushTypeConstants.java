/*
 * Registers a value table of five brush kinds with EnumHelper during class initialization. They
 * are numbered 0 to 4 in declaration order, and the private constructor keeps the class a pure key
 * for the table.
 */
package com.belvovio.parser.internal.emf.emfplus.consts;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies the EMF+ brush type.
 */
public final class BrushTypeConstants extends EnumHelper
{
    static
    {
        EnumHelper.register(new BrushTypeTable());
    }

    private BrushTypeConstants()
    {
    }

    private static final class BrushTypeTable extends EnumHelper.ValueEnumInfo
    {

        BrushTypeTable()
        {
            super(BrushTypeConstants.class, Integer.class);
            addConstant("BrushTypeSolidColor", 0L);
            addConstant("BrushTypeHatchFill", 1L);
            addConstant("BrushTypeTextureFill", 2L);
            addConstant("BrushTypePathGradient", 3L);
            addConstant("BrushTypeLinearGradient", 4L);
        }
    }
}
