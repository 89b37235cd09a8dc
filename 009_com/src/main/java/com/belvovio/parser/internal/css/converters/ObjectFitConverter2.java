/*
 * Converts ObjectFit2 values to and from four keywords: fill, hidden, meet and slice. toText
 * switches on the number from getValue. parse looks up the text, after
 * StringHelper.toLowerCurrent, in a static KeywordIndex and stores the constant at that index.
 * tryParse forwards the untyped call to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.ObjectFit2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class ObjectFitConverter2
        extends ArrayValueHandler<ObjectFit2>
{
    /**
     * The table order, from fill through slice, matches case numbers 0 to 3 in both switches.
     */
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "fill",
                    "hidden",
                    "meet",
                    "slice"
            });

    @Override
    public String toText(ObjectFit2 value)
    {
        switch (value.getValue())
        {
            case 0:
                return "fill";
            case 1:
                return "hidden";
            case 2:
                return "meet";
            case 3:
                return "slice";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * For example, "Meet" becomes "meet", which is index 2 and gives ObjectFit2.MEET. Only
     * result[0] is written, and only on a match.
     */
    public boolean parse(String text, ObjectFit2[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = ObjectFit2.FILL;
                return true;
            case 1:
                result[0] = ObjectFit2.HIDDEN;
                return true;
            case 2:
                result[0] = ObjectFit2.MEET;
                return true;
            case 3:
                result[0] = ObjectFit2.SLICE;
                return true;
        }
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        return parse(text, (ObjectFit2[]) result);
    }
}
