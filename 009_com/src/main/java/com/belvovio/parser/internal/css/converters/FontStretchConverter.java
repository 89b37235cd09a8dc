/*
 * Converts font stretch values to and from nine keywords, from normal through the condensed and
 * expanded widths. toText switches on the number from getValue. parse looks up the text, after
 * StringHelper.toLowerCurrent, in a static KeywordIndex and maps the index to a FontStretch
 * constant. tryParse forwards the untyped base-class call to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FontStretch;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FontStretchConverter
        extends ArrayValueHandler<FontStretch>
{
    /**
     * Entries follow the same order as toText's cases 0 to 8, so index and numeric value line up
     * keyword for keyword. A new keyword needs matching positions in this table and in both
     * switches.
     */
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "normal",
                    "ultra-condensed",
                    "extra-condensed",
                    "condensed",
                    "semi-condensed",
                    "semi-expanded",
                    "expanded",
                    "extra-expanded",
                    "ultra-expanded"
            });

    @Override
    public String toText(FontStretch value)
    {
        switch (value.getValue())
        {
            case 0:
                return "normal";
            case 1:
                return "ultra-condensed";
            case 2:
                return "extra-condensed";
            case 3:
                return "condensed";
            case 4:
                return "semi-condensed";
            case 5:
                return "semi-expanded";
            case 6:
                return "expanded";
            case 7:
                return "extra-expanded";
            case 8:
                return "ultra-expanded";
            default:
                // Covers any getValue result outside 0 to 8.
                throw new ArgumentException2("value");
        }
    }

    /**
     * On a hit only result[0] is set. For example, "Semi-Expanded" becomes "semi-expanded", which
     * is index 5 and gives FontStretch.SEMI_EXPANDED. A miss returns false and leaves result as it
     * was.
     */
    public boolean parse(String text, FontStretch[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FontStretch.NORMAL;
                return true;
            case 1:
                result[0] = FontStretch.ULTRA_CONDENSED;
                return true;
            case 2:
                result[0] = FontStretch.EXTRA_CONDENSED;
                return true;
            case 3:
                result[0] = FontStretch.CONDENSED;
                return true;
            case 4:
                result[0] = FontStretch.SEMI_CONDENSED;
                return true;
            case 5:
                result[0] = FontStretch.SEMI_EXPANDED;
                return true;
            case 6:
                result[0] = FontStretch.EXPANDED;
                return true;
            case 7:
                result[0] = FontStretch.EXTRA_EXPANDED;
                return true;
            case 8:
                result[0] = FontStretch.ULTRA_EXPANDED;
                return true;
        }
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        // Throws ClassCastException if result is not a FontStretch array at runtime.
        return parse(text, (FontStretch[]) result);
    }
}
