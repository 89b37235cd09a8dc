/*
 * Maps Kind values to the gradient keywords "mix" and "repeat" and back. Value 0 pairs with "mix"
 * and 1 with "repeat" in both directions. toKeyword throws on other values, and tryParseKeyword
 * returns false on unknown text.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.engine.toolkit.values.Constants.Kind;

class GradientModeConverter extends ArrayValueHandler<Kind>
{
    private final static KeywordIndex keywords = new KeywordIndex("mix", "repeat");

    @Override
    public String toKeyword(Kind value)
    {
        switch (value.getValue())
        {
            case 0:
                return "mix";

            case 1:
                return "repeat";

            default:
                throw new ArgumentException2("value");

        }
    }

    public boolean tryParseKeyword(String value, Kind[] result)
    {
        // Index 0 gives Kind.ZERO and index 1 gives Kind.ONE, matching the numbers toKeyword
        // accepts, so a parsed value converts back to the same keyword.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
        {
            case 0:
                result[0] = Kind.ZERO;
                return true;

            case 1:
                result[0] = Kind.ONE;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String value, Object[] result)
    {
        // Needs a Kind[] at runtime; result[0] is set only when parsing succeeds.
        return tryParseKeyword(value, (Kind[])result);
    }

}
