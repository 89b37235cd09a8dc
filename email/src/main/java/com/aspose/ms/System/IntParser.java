package com.aspose.ms.System;

import com.aspose.email.private_.culture.BoundarySeed;
import com.aspose.email.private_.culture.NumberFormat;

/**
 * Parses 32-bit integers with the number format of a culture.
 */
final class IntParser
{
    private IntParser()
    {
    }

    /**
     * Parses as NumberFormat.NumberHelper.parseLong does; a value outside the int range throws
     * NumberFormatException("Overflow_Int32").
     */
    static int parse(String s, BoundarySeed culture)
    {
        long val = NumberFormat.NumberHelper.parseLong(s, culture);
        if (val < Integer.MIN_VALUE || val > Integer.MAX_VALUE)
            throw new NumberFormatException("Overflow_Int32");
        return (int) val;
    }
}
