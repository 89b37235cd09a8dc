/*
 * Converts font variant alternates values to and from eight keywords. toText switches on the
 * number from getValue. parse looks up the whole text, after StringHelper.toLowerCurrent, in a
 * static KeywordIndex and stores the constant at that index. tryParse forwards the untyped call to
 * parse. The keyword table and both switches share one order, from 0 for normal up to 7 for
 * annotation.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FontVariantAlternates;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FontVariantAlternatesConverter
        extends ArrayValueHandler<FontVariantAlternates>
{
    /**
     * Each entry is a bare keyword, and parse yields at most one constant per call.
     */
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "normal",
                    "stylistic",
                    "historical-forms",
                    "styleset",
                    "character-variant",
                    "swash",
                    "ornaments",
                    "annotation"
            });

    @Override
    public String toText(FontVariantAlternates value)
    {
        switch (value.getValue())
        {
            case 0:
                return "normal";
            case 1:
                return "stylistic";
            case 2:
                return "historical-forms";
            case 3:
                return "styleset";
            case 4:
                return "character-variant";
            case 5:
                return "swash";
            case 6:
                return "ornaments";
            case 7:
                return "annotation";
            default:
                // Covers any getValue result outside 0 to 7; it throws rather than returning a
                // default string.
                throw new ArgumentException2("value");
        }
    }

    /**
     * For example, "Swash" becomes "swash", which is index 5 and gives
     * FontVariantAlternates.SWASH. On a miss false is returned and result is left unchanged, so
     * callers must check the return value before reading result[0].
     */
    public boolean parse(String text, FontVariantAlternates[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FontVariantAlternates.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantAlternates.STYLISTIC;
                return true;
            case 2:
                result[0] = FontVariantAlternates.HISTORICAL_FORMS;
                return true;
            case 3:
                result[0] = FontVariantAlternates.STYLESET;
                return true;
            case 4:
                result[0] = FontVariantAlternates.CHARACTER_VARIANT;
                return true;
            case 5:
                result[0] = FontVariantAlternates.SWASH;
                return true;
            case 6:
                result[0] = FontVariantAlternates.ORNAMENTS;
                return true;
            case 7:
                result[0] = FontVariantAlternates.ANNOTATION;
                return true;
        }
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        // A result array of any other runtime type throws ClassCastException here.
        return parse(text, (FontVariantAlternates[]) result);
    }
}
