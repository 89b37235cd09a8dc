/*
 * Converts float side values to and from the keywords left, right and none. toText reads the
 * number from getValue. parse maps a keyword's table index to a FloatSide constant, and tryParse
 * forwards the untyped call to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FloatSide;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FloatSideConverter
        extends ArrayValueHandler<FloatSide>
{
    // Keyword order here differs from the value order used by toText.
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "left",
                    "none",
                    "right"
            });

    @Override
    public String toText(FloatSide value)
    {
        switch (value.getValue())
        {
            // For example, value 1 yields "right" here, while "right" sits at index 2 in the
            // keyword table.
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "none";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Case numbers follow the keyword table, not toText. For example, "None" becomes "none", which
     * is index 1 and gives FloatSide.NONE. Only result[0] is written, and only on a match.
     */
    public boolean parse(String text, FloatSide[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FloatSide.LEFT;
                return true;
            case 1:
                result[0] = FloatSide.NONE;
                return true;
            case 2:
                result[0] = FloatSide.RIGHT;
                return true;
        }
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        return parse(text, (FloatSide[]) result);
    }
}
