/*
 * Converts between PageOrientation values and the keywords "auto", "landscape" and "portrait".
 * toKeyword maps the numbers 0–2 to keywords and throws otherwise. tryParseKeyword maps table
 * positions 0–2 to constants and returns false otherwise. tryParse is the untyped wrapper.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.values.PageOrientation;

class PageOrientationConverter extends ArrayValueHandler<PageOrientation>
{
    private final static KeywordIndex keywords = new KeywordIndex("auto", "landscape", "portrait");

    @Override
    public String toKeyword(PageOrientation value)
    {
        // Here numeric order and table order agree, so value 1 prints "landscape", which parses
        // back from index 1 to LANDSCAPE.
        switch (value.getValue())
        {
            case 0:
                return "auto";

            case 1:
                return "landscape";

            case 2:
                return "portrait";

            default:
                throw new ArgumentException2("value");

        }
    }

    public boolean tryParseKeyword(String value, PageOrientation[] result)
    {
        // The input is passed through StringHelper.toLowerCurrent first; on a miss result[0] keeps
        // whatever the caller put there.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
        {
            case 0:
                result[0] = PageOrientation.AUTO;
                return true;

            case 1:
                result[0] = PageOrientation.LANDSCAPE;
                return true;

            case 2:
                result[0] = PageOrientation.PORTRAIT;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String value, Object[] result)
    {
        // The cast requires a PageOrientation[]; any other array type throws ClassCastException.
        return tryParseKeyword(value, (PageOrientation[])result);
    }

}
