/*
 * Parses text to a float by first parsing it as a double through DoubleParser.parseDouble,
 * rejecting values too far above the float maximum, then narrowing.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.parsing;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ConstantValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Document2;

/**
 * Parsing utility routines for single type
 */
public final class SingleParser
{
    private static double singleOverflowLimit = 3.6147112457961776E29;

    public static float parseSingle(String value, Document2 provider)
    {
        // Style is fixed at 231 here; parseSingleWithStyle takes it from the caller instead.
        int numberStyle = 231;
        double d = DoubleParser.parseDouble(value, numberStyle, provider);
        // Positive infinity is exempt, and finite values within singleOverflowLimit above the
        // float maximum are left to the cast.
        if ((d - 3.4028234663852886E38) > singleOverflowLimit && !DoubleMethods.isPositiveInfinity(d))
        {
            throw new ConstantValue();
        }
        return (float)d;
    }

    public static float parseSingleWithStyle(String value, int style, Document2 provider)
    {
        double d = DoubleParser.parseDouble(value, style, provider);
        if ((d - 3.4028234663852886E38) > singleOverflowLimit && !DoubleMethods.isPositiveInfinity(d))
        {
            throw new ConstantValue();
        }
        return (float)d;
    }
}
