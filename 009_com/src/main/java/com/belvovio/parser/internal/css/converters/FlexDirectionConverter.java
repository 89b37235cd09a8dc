/*
 * Converts flex direction values to and from their four keywords. toText switches on the number
 * from getValue. parse passes the text through StringHelper.toLowerCurrent, finds its index in a
 * static KeywordIndex and stores the matching constant. tryParse forwards the untyped call from
 * the base handler to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FlexDirection;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FlexDirectionConverter
        extends ArrayValueHandler<FlexDirection>
{
    /**
     * Order matters: parse maps indexes 0 to 3 in this order, so moving an entry changes what that
     * keyword parses to.
     */
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "row",
                    "row-reverse",
                    "column",
                    "column-reverse"
            });

    @Override
    public String toText(FlexDirection value)
    {
        switch (value.getValue())
        {
            case 0:
                return "row";
            case 1:
                return "row-reverse";
            case 2:
                return "column";
            case 3:
                return "column-reverse";
            default:
                // Reached for any getValue result outside 0 to 3. A null value fails earlier with
                // a NullPointerException.
                throw new ArgumentException2("value");
        }
    }

    /**
     * Writes only result[0], and only on a match, so a miss leaves the array unchanged. For
     * example, "Column" becomes "column", which is index 2 and gives FlexDirection.COLUMN.
     */
    public boolean parse(String text, FlexDirection[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FlexDirection.ROW;
                return true;
            case 1:
                result[0] = FlexDirection.ROW_REVERSE;
                return true;
            case 2:
                result[0] = FlexDirection.COLUMN;
                return true;
            case 3:
                result[0] = FlexDirection.COLUMN_REVERSE;
                return true;
        }
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        return parse(text, (FlexDirection[]) result);
    }
}
