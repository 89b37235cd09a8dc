/*
 * Converts between BoxPosition values and the keywords "start", "first" and "last". toKeyword
 * switches on the numeric value, and tryParseKeyword switches on the keyword's position in the
 * index; here both run 0 to 2 in the same order. tryParse is the untyped entry that casts its
 * array and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.values.BoxPosition;

class BoxPositionConverter extends ArrayValueHandler<BoxPosition>
{
    private final static KeywordIndex keywords = new KeywordIndex("start", "first", "last");

    @Override
    public String toKeyword(BoxPosition value)
    {
        // Any value outside 0–2 throws ArgumentException2 instead of falling back to a default
        // keyword.
        switch (value.getValue())
        {
            case 0:
                return "start";

            case 1:
                return "first";

            case 2:
                return "last";

            default:
                throw new ArgumentException2("value");

        }
    }

    public boolean tryParseKeyword(String value, BoxPosition[] result)
    {
        // Input passes through StringHelper.toLowerCurrent before lookup. Any index other than
        // 0–2, including a miss, returns false and leaves result[0] as it was.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
        {
            case 0:
                result[0] = BoxPosition.START;
                return true;

            case 1:
                result[0] = BoxPosition.FIRST;
                return true;

            case 2:
                result[0] = BoxPosition.LAST;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String value, Object[] result)
    {
        // The cast throws ClassCastException unless the array's runtime type is BoxPosition[];
        // only slot 0 is ever written.
        return tryParseKeyword(value, (BoxPosition[])result);
    }

}
