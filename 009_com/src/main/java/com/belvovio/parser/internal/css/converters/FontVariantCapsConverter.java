/*
 * Converts font variant caps values to and from seven keywords, from normal to unicase. toText
 * maps the number from getValue to a string. parse maps the index of the text, after
 * StringHelper.toLowerCurrent, in a static KeywordIndex to a FontVariantCaps constant. tryParse
 * forwards the untyped call to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FontVariantCaps;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FontVariantCapsConverter
        extends ArrayValueHandler<FontVariantCaps>
{
    /**
     * Positions 0 to 6 must stay in step with both switches below. Swapping two entries would make
     * parse and toText disagree for those keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "normal",
                    "small-caps",
                    "all-small-caps",
                    "petite-caps",
                    "all-petite-caps",
                    "titling-caps",
                    "unicase"
            });

    @Override
    public String toText(FontVariantCaps value)
    {
        switch (value.getValue())
        {
            case 0:
                return "normal";
            case 1:
                return "small-caps";
            case 2:
                return "all-small-caps";
            case 3:
                return "petite-caps";
            case 4:
                return "all-petite-caps";
            case 5:
                return "titling-caps";
            case 6:
                return "unicase";
            default:
                // Reached for any getValue result outside 0 to 6.
                throw new ArgumentException2("value");
        }
    }

    /**
     * For example, "All-Petite-Caps" becomes "all-petite-caps", which is index 4 and gives
     * FontVariantCaps.ALL_PETITE_CAPS. Only result[0] is written, so a zero-length array fails
     * only on a match.
     */
    public boolean parse(String text, FontVariantCaps[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FontVariantCaps.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantCaps.SMALL_CAPS;
                return true;
            case 2:
                result[0] = FontVariantCaps.ALL_SMALL_CAPS;
                return true;
            case 3:
                result[0] = FontVariantCaps.PETITE_CAPS;
                return true;
            case 4:
                result[0] = FontVariantCaps.ALL_PETITE_CAPS;
                return true;
            case 5:
                result[0] = FontVariantCaps.TITLING_CAPS;
                return true;
            case 6:
                result[0] = FontVariantCaps.UNICASE;
                return true;
        }
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        // Throws ClassCastException unless result is a FontVariantCaps array at runtime.
        return parse(text, (FontVariantCaps[]) result);
    }
}
