/*
 * Converts between Position values and the keywords "absolute", "fixed", "relative" and "static".
 * The keyword table is alphabetical, while toKeyword follows numeric order starting at "static",
 * so the two switches use different case numbers for the same constant. tryParse is the untyped
 * entry.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.values.Position;

class PositionConverter extends ArrayValueHandler<Position>
{
    private final static KeywordIndex keywords = new KeywordIndex("absolute", "fixed", "relative", "static");

    @Override
    public String toKeyword(Position value)
    {
        // Numeric order is static, relative, absolute, fixed for 0–3; any other value throws
        // ArgumentException2.
        switch (value.getValue())
        {
            case 0:
                return "static";

            case 1:
                return "relative";

            case 2:
                return "absolute";

            case 3:
                return "fixed";

            default:
                throw new ArgumentException2("value");

        }
    }

    public boolean tryParseKeyword(String value, Position[] result)
    {
        // Cases are alphabetical table positions; for example, "fixed" is index 1 and gives
        // Position.FIXED, even though toKeyword prints "fixed" only for value 3. A miss returns
        // false and leaves result[0] alone.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
        {
            case 0:
                result[0] = Position.ABSOLUTE;
                return true;

            case 1:
                result[0] = Position.FIXED;
                return true;

            case 2:
                result[0] = Position.RELATIVE;
                return true;

            case 3:
                result[0] = Position.STATIC;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String value, Object[] result)
    {
        // The cast requires a Position[]; other array types throw ClassCastException.
        return tryParseKeyword(value, (Position[])result);
    }

}
