/*
 * Declares int constants for 0 through 4 and, when the class loads, registers the class through
 * NumericEnumRegistrar as an enum with Integer values.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class NumericConstants extends EnumBase
{
    private NumericConstants()
    {
    }

    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;

    static
    {
        register(new NumericEnumRegistrar(NumericConstants.class, Integer.class));
    }
}
