/*
 * Converts flex wrap values to and from the keywords nowrap, wrap and wrap-reverse. toText maps
 * the number from getValue straight to a string. parse maps the table index of the text, after
 * StringHelper.toLowerCurrent, to a FlexWrap constant, and tryParse forwards to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FlexWrap;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FlexWrapConverter
        extends ArrayValueHandler<FlexWrap>
{
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "nowrap",
                    "wrap",
                    "wrap-reverse"
            });

    @Override
    public String toText(FlexWrap value)
    {
        switch (value.getValue())
        {
            case 0:
                return "nowrap";
            case 1:
                return "wrap";
            case 2:
                return "wrap-reverse";
            default:
                // Reached for any getValue result other than 0, 1 or 2.
                throw new ArgumentException2("value");
        }
    }

    public boolean parse(String text, FlexWrap[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FlexWrap.NOWRAP;
                return true;
            case 1:
                result[0] = FlexWrap.WRAP;
                return true;
            case 2:
                result[0] = FlexWrap.WRAP_REVERSE;
                return true;
        }
        // Any lookup result other than 0 to 2 returns false without touching result.
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        // The cast needs a result array whose runtime type is a FlexWrap array; a plain Object[]
        // array throws ClassCastException here.
        return parse(text, (FlexWrap[]) result);
    }
}
