/*
 * Bit flags for date/time parsing styles; values combine with bitwise OR, and AllowWhiteSpaces (7)
 * is 1|2|4, the three whitespace flags together.
 */
package com.aspose.slides.p6a2feef8.format.datetime;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
@ApiExperimental
public final class DateTimeStyles extends EnumBase
{
    public static final int None = 0;
    public static final int AllowLeadingWhite = 1;
    public static final int AllowTrailingWhite = 2;
    public static final int AllowInnerWhite = 4;
    public static final int AllowWhiteSpaces = 7;
    public static final int NoCurrentDateDefault = 8;
    public static final int AdjustToUniversal = 16;
    public static final int AssumeLocal = 32;
    public static final int AssumeUniversal = 64;
    public static final int RoundtripKind = 128;

    /**
     * Registers an integer converter for these flag values with EnumBase when the class loads.
     */
    static
    {
        register(new IntegerConverter(DateTimeStyles.class, Integer.class));
    }
}
