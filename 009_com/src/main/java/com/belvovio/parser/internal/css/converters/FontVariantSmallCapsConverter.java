/*
 * Converts font variant small caps values to and from the two keywords normal and small-caps.
 * toText maps value 0 or 1 from getValue to text. parse maps the table index of the text, after
 * StringHelper.toLowerCurrent, to a FontVariantSmallCaps constant, and tryParse forwards to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FontVariantSmallCaps;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FontVariantSmallCapsConverter
        extends ArrayValueHandler<FontVariantSmallCaps>
{
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "normal",
                    "small-caps"
            });

    @Override
    public String toText(FontVariantSmallCaps value)
    {
        switch (value.getValue())
        {
            case 0:
                return "normal";
            case 1:
                return "small-caps";
            default:
                // Any getValue result other than 0 or 1 throws here.
                throw new ArgumentException2("value");
        }
    }

    public boolean parse(String text, FontVariantSmallCaps[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FontVariantSmallCaps.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantSmallCaps.SMALL_CAPS;
                return true;
        }
        // No match returns false and leaves result untouched.
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        // Throws ClassCastException for a result array of any other runtime type.
        return parse(text, (FontVariantSmallCaps[]) result);
    }
}
