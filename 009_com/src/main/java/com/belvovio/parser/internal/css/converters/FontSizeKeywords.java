/*
 * Converts in both directions between FontSize values and the eight CSS size keywords, from
 * xx-small to xxx-large. toKeyword maps a numeric value to its keyword. parseKeyword normalizes
 * the text, finds its position in the keyword list and stores the matching constant. tryParse is
 * the untyped entry point that forwards to parseKeyword.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.components.vendor.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.vendor.imaging.impl.styles.FontSize;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

public class FontSizeKeywords extends ArrayValueHandler<FontSize> {

    /**
     * Order matters: the case numbers in parseKeyword line up with the position of each keyword
     * here.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "xx-small",
            "x-small",
            "small",
            "medium",
            "large",
            "x-large",
            "xx-large",
            "xxx-large"
    );

    @Override
    public String toKeyword(FontSize value) {
        // Values 0 to 7 map in the same order as the keyword list; anything else throws
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "xx-small";
            case 1:
                return "x-small";
            case 2:
                return "small";
            case 3:
                return "medium";
            case 4:
                return "large";
            case 5:
                return "x-large";
            case 6:
                return "xx-large";
            case 7:
                return "xxx-large";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * result needs at least one slot. On a match the constant goes into result[0]; on no match
     * false is returned and result is left as it was.
     */
    public boolean parseKeyword(String keywordStr, FontSize[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keywordStr))) {
            case 0:
                result[0] = FontSize.XX_SMALL;
                return true;
            case 1:
                result[0] = FontSize.X_SMALL;
                return true;
            case 2:
                result[0] = FontSize.SMALL;
                return true;
            case 3:
                result[0] = FontSize.MEDIUM;
                return true;
            case 4:
                result[0] = FontSize.LARGE;
                return true;
            case 5:
                result[0] = FontSize.X_LARGE;
                return true;
            case 6:
                result[0] = FontSize.XX_LARGE;
                return true;
            case 7:
                result[0] = FontSize.XXX_LARGE;
                return true;
            default:
                return false;
        }
    }


    @Override
    public boolean tryParse(String keywordStr, Object[] result) {
        // The cast fails with ClassCastException unless the array's runtime type is FontSize[], so
        // an Object[] of the right length is not enough.
        return parseKeyword(keywordStr, (FontSize[]) result);
    }

}
