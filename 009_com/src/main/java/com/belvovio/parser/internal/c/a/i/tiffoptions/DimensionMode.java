/*
 * Enum-like type with no instances. When the class is initialized, its static block registers one
 * ValueEnumInfo holding three named integer constants with EnumHelper.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.runtime.EnumHelper.ValueEnumInfo;

public final class DimensionMode extends EnumHelper
{
    private DimensionMode()
    {
    }
    
    static
    {
        EnumHelper.register(new ConstantsRegistrar());
    }
    
    private static final class ConstantsRegistrar extends ValueEnumInfo
    {
        ConstantsRegistrar()
        {
            super(DimensionMode.class, Integer.class);

            // Constant values follow declaration order (0, 1, 2); they are passed as long literals
            // while the registrar declares Integer as the value type.
            this.addConstant("DefinedByDocument", 0L);
            this.addConstant("DefinedByOptions", 1L);
            this.addConstant("Relative", 2L);
        }
    }
}
