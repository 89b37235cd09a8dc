/*
 * Converts between PageBreak values and the keywords "always", "auto", "avoid", "left" and
 * "right". Printing and parsing use different orderings: toKeyword switches on numeric values,
 * while tryParseKeyword switches on positions in the keyword table. tryParse casts the untyped
 * array and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.values.PageBreak;

class PageBreakConverter extends ArrayValueHandler<PageBreak>
{
    private final static KeywordIndex keywords = new KeywordIndex("always", "auto", "avoid", "left", "right");

    @Override
    public String toKeyword(PageBreak value)
    {
        // Numeric order differs from table order: 0 is "auto" and 1 is "always", though the table
        // lists "always" first. Values outside 0–4 throw ArgumentException2.
        switch (value.getValue())
        {
            case 1:
                return "always";

            case 0:
                return "auto";

            case 2:
                return "avoid";

            case 3:
                return "left";

            case 4:
                return "right";

            default:
                throw new ArgumentException2("value");

        }
    }

    public boolean tryParseKeyword(String value, PageBreak[] result)
    {
        // Cases here are table positions, not values; for example, "auto" sits at index 1 and
        // yields PageBreak.AUTO. A miss returns false with result[0] unchanged.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
        {
            case 0:
                result[0] = PageBreak.ALWAYS;
                return true;

            case 1:
                result[0] = PageBreak.AUTO;
                return true;

            case 2:
                result[0] = PageBreak.AVOID;
                return true;

            case 3:
                result[0] = PageBreak.LEFT;
                return true;

            case 4:
                result[0] = PageBreak.RIGHT;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String value, Object[] result)
    {
        // The runtime array must be a PageBreak[], or the cast throws ClassCastException.
        return tryParseKeyword(value, (PageBreak[])result);
    }

}
