/*
 * Byte flag values that are distinct powers of two, so they can be combined with a bitwise OR. The
 * static initializer registers them as a flags enumeration backed by Byte.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
final class SubtableFlags extends EnumBase
{
    private SubtableFlags()
    {
    }

    public static final byte FLAG_1 = 1;
    public static final byte FLAG_2 = 2;
    public static final byte FLAG_4 = 4;
    public static final byte FLAG_8 = 8;
    public static final byte FLAG_16 = 16;
    public static final byte FLAG_32 = 32;

    static
    {
        register(new FlagsTypeRegistration(SubtableFlags.class, Byte.class));
    }
}
