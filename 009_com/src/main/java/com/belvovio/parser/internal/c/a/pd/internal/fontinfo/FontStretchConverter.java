/*
 * Maps CSS font-stretch keywords to indexes from 1 (ultra condensed) to 9 (ultra expanded) and
 * checks that an integer lies in that range. Both methods throw PathException naming the parameter
 * "value" for input they do not accept.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontinfo;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;

/**
 * Represents a class that provides methods for converting the stretch value of CSS to stretch indexes.
 */
public class FontStretchConverter
{
    /**
     * Returns the stretch index
     */
    public static int toStretchIndex(CssValueBase value)
    {
        // Keywords are compared in order and the first equal one returns; for example semiExpanded
        // gives 6.
        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.ultraCondensed))
        {
            return 1;
        }

        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.extraCondensed))
        {
            return 2;
        }

        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.condensed))
        {
            return 3;
        }

        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.semiCondensed))
        {
            return 4;
        }

        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.normal))
        {
            return 5;
        }

        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.semiExpanded))
        {
            return 6;
        }

        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.expanded))
        {
            return 7;
        }

        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.extraExpanded))
        {
            return 8;
        }

        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.ultraExpanded))
        {
            return 9;
        }

        // Reached for any value that matches none of the nine keywords.
        throw new PathException("Unknown identifier value.", "value");
    }

    /**
     * Validates the specified stretch and returns the result.
     */
    public static int validateStretch(int value)
    {
        // Returns the input unchanged when it is from 1 to 9; for example 5 gives 5, while 0 or 10
        // reaches the default case.
        switch (value)
        {
            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            case 6:
                return 6;

            case 7:
                return 7;

            case 8:
                return 8;

            case 9:
                return 9;

            default:
                throw new PathException("value must be between 1 and 9 inclusively.", "value");
        }
    }
}
