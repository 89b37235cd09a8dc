package com.belvovio.parser.internal.c.a.pd.internal.fontinfo;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;

/**
 * Represents a class that provides methods for converting CSS font weight values to rounded weights.
 */
public class FontWeightRounder
{
    /**
     * Converts specified CSS font weight value to a rounded weight and returns the result.
     */
    public static int toWeight(CssValueBase value)
    {
        // value must be a CssValue, otherwise the cast throws ClassCastException.
        return roundWeight(ValueConverter.castToInt(((CssValue) value).getFloatValue(1), 13));
    }

    /**
     * Returns the rounded numbers.
     */
    public static int roundWeight(int value)
    {
        // Rounds to the nearest hundred, with halves going up: 149 gives 100, 150 gives 200, 450
        // gives 500.
        if (value < 0)
        {
            throw new PathException("value must be between 0 and 1000 inclusively.", "value");
        }

        if (value < 150)
        {
            return 100;
        }

        if (value < 250)
        {
            return 200;
        }

        if (value < 350)
        {
            return 300;
        }

        if (value < 450)
        {
            return 400;
        }

        if (value < 550)
        {
            return 500;
        }

        if (value < 650)
        {
            return 600;
        }

        if (value < 750)
        {
            return 700;
        }

        if (value < 850)
        {
            return 800;
        }

        // Inclusive upper bound: 850 to 1000 give 900, and 1001 throws.
        if (value <= 1000)
        {
            return 900;
        }

        throw new PathException("value must be between 0 and 1000 inclusively.", "value");
    }
}
