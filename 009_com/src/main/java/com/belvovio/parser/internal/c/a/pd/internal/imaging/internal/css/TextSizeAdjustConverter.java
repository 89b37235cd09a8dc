/*
 * Converts TextSizeAdjust values to and from the four keywords in its static table. toKeyword
 * switches on the numeric value, and tryParseKeyword switches on the normalized text's table
 * index, writing the found constant to value[0]. The overridden EnumConverter methods cast and
 * delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.styles.TextSizeAdjust;

class TextSizeAdjustConverter extends EnumConverter {
    /**
     * Table order matches the numeric cases 0 to 3 in toKeyword.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "auto",
            "font-size",
            "text-size",
            "max-size");

    /**
     * Example: 1 gives "font-size"; any number outside 0 to 3 throws ArgumentException2.
     */
    public String toKeyword(TextSizeAdjust value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "font-size";
            case 2:
                return "text-size";
            case 3:
                return "max-size";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Example: "max-size" is index 3, so the method stores TextSizeAdjust.MAX_SIZE and returns
     * true; no match returns false and writes nothing.
     */
    public boolean tryParseKeyword(String text, TextSizeAdjust[] value) {
        switch (keywords.indexOf(Strings.normalize(text)))
        {
            case 0:
                value[0] = TextSizeAdjust.AUTO;
                return true;
            case 1:
                value[0] = TextSizeAdjust.FONT_SIZE;
                return true;
            case 2:
                value[0] = TextSizeAdjust.TEXT_SIZE;
                return true;
            case 3:
                value[0] = TextSizeAdjust.MAX_SIZE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((TextSizeAdjust)value);
    }

    /**
     * The cast fails unless the array was created as TextSizeAdjust[].
     */
    @Override
    public boolean tryParse(String text, Object[] value) {
        return tryParseKeyword(text, (TextSizeAdjust[])value);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((TextSizeAdjust)value);
    }
}
