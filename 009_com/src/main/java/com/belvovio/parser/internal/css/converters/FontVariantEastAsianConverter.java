/*
 * Converts font variant east asian values to and from ten keywords: normal, the four jis variants,
 * simplified, traditional, full-width, proportional-width and ruby. toText switches on the number
 * from getValue. parse finds the text, after StringHelper.toLowerCurrent, in a static KeywordIndex
 * and stores the constant at that index. tryParse forwards the untyped base-class call to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FontVariantEastAsian;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FontVariantEastAsianConverter
        extends ArrayValueHandler<FontVariantEastAsian>
{
    /**
     * The table order, from 0 for normal to 9 for ruby, matches the case numbers in both switches.
     */
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "normal",
                    "jis78",
                    "jis83",
                    "jis90",
                    "jis04",
                    "simplified",
                    "traditional",
                    "full-width",
                    "proportional-width",
                    "ruby"
            });

    @Override
    public String toText(FontVariantEastAsian value)
    {
        switch (value.getValue())
        {
            case 0:
                return "normal";
            case 1:
                // Each jis keyword has its own value, 1 to 4, so the four are kept as separate
                // values.
                return "jis78";
            case 2:
                return "jis83";
            case 3:
                return "jis90";
            case 4:
                return "jis04";
            case 5:
                return "simplified";
            case 6:
                return "traditional";
            case 7:
                return "full-width";
            case 8:
                return "proportional-width";
            case 9:
                return "ruby";
            default:
                // Any getValue result outside 0 to 9 ends here.
                throw new ArgumentException2("value");
        }
    }

    /**
     * Only a single keyword can match, since the whole text is looked up at once. For example,
     * "JIS04" becomes "jis04", which is index 4 and gives FontVariantEastAsian.JIS04. Only
     * result[0] is written, and only on a hit.
     */
    public boolean parse(String text, FontVariantEastAsian[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FontVariantEastAsian.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantEastAsian.JIS78;
                return true;
            case 2:
                result[0] = FontVariantEastAsian.JIS83;
                return true;
            case 3:
                result[0] = FontVariantEastAsian.JIS90;
                return true;
            case 4:
                result[0] = FontVariantEastAsian.JIS04;
                return true;
            case 5:
                result[0] = FontVariantEastAsian.SIMPLIFIED;
                return true;
            case 6:
                result[0] = FontVariantEastAsian.TRADITIONAL;
                return true;
            case 7:
                result[0] = FontVariantEastAsian.FULL_WIDTH;
                return true;
            case 8:
                result[0] = FontVariantEastAsian.PROPORTIONAL_WIDTH;
                return true;
            case 9:
                result[0] = FontVariantEastAsian.RUBY;
                return true;
        }
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        // A result array of any other runtime type throws ClassCastException.
        return parse(text, (FontVariantEastAsian[]) result);
    }
}
