/*
 * Converts font variant ligatures values to and from ten keywords: normal, none, and four pairs
 * that each name a ligature kind and its no- opposite. toText switches on the number from
 * getValue. parse finds the text, after StringHelper.toLowerCurrent, in a static KeywordIndex and
 * maps the index to a FontVariantLigatures constant. tryParse forwards the untyped call to parse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.rendering.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.rendering.css.values.FontVariantLigatures;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FontVariantLigaturesConverter
        extends ArrayValueHandler<FontVariantLigatures>
{
    /**
     * From index 2 on, each keyword at an even index is followed by its no- form. These positions
     * are the case numbers in both switches.
     */
    private static final KeywordIndex keywords = new KeywordIndex(new String[]
            {
                    "normal",
                    "none",
                    "common-ligatures",
                    "no-common-ligatures",
                    "discretionary-ligatures",
                    "no-discretionary-ligatures",
                    "historical-ligatures",
                    "no-historical-ligatures",
                    "contextual",
                    "no-contextual"
            });

    @Override
    public String toText(FontVariantLigatures value)
    {
        switch (value.getValue())
        {
            case 0:
                return "normal";
            case 1:
                return "none";
            case 2:
                return "common-ligatures";
            case 3:
                return "no-common-ligatures";
            case 4:
                return "discretionary-ligatures";
            case 5:
                return "no-discretionary-ligatures";
            case 6:
                return "historical-ligatures";
            case 7:
                return "no-historical-ligatures";
            case 8:
                return "contextual";
            case 9:
                return "no-contextual";
            default:
                // Any getValue result outside 0 to 9 ends here. A null value fails earlier with a
                // NullPointerException.
                throw new ArgumentException2("value");
        }
    }

    /**
     * The whole text is looked up as one keyword, so parse stores at most one constant. For
     * example, "No-Contextual" becomes "no-contextual", which is index 9 and gives
     * FontVariantLigatures.NO_CONTEXTUAL. On a miss false is returned and result[0] keeps its old
     * content.
     */
    public boolean parse(String text, FontVariantLigatures[] result)
    {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text)))
        {
            case 0:
                result[0] = FontVariantLigatures.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantLigatures.NONE;
                return true;
            case 2:
                result[0] = FontVariantLigatures.COMMON_LIGATURES;
                return true;
            case 3:
                result[0] = FontVariantLigatures.NO_COMMON_LIGATURES;
                return true;
            case 4:
                result[0] = FontVariantLigatures.DISCRETIONARY_LIGATURES;
                return true;
            case 5:
                result[0] = FontVariantLigatures.NO_DISCRETIONARY_LIGATURES;
                return true;
            case 6:
                result[0] = FontVariantLigatures.HISTORICAL_LIGATURES;
                return true;
            case 7:
                result[0] = FontVariantLigatures.NO_HISTORICAL_LIGATURES;
                return true;
            case 8:
                result[0] = FontVariantLigatures.CONTEXTUAL;
                return true;
            case 9:
                result[0] = FontVariantLigatures.NO_CONTEXTUAL;
                return true;
        }
        return false;
    }

    @Override
    public boolean tryParse(String text, Object[] result)
    {
        // The cast throws ClassCastException if result is not a FontVariantLigatures array at
        // runtime.
        return parse(text, (FontVariantLigatures[]) result);
    }
}
