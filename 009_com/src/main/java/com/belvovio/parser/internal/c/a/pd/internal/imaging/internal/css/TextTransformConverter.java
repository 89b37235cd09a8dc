/*
 * Maps TextTransform values to keyword text and text back to values. Formatting is a switch on
 * getValue with its own list of strings. Parsing normalizes the text, takes its index in a static
 * KeywordTable and assigns the constant at that position. The two directions are numbered
 * separately, so each must be kept in step by hand. The overrides cast and forward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.styles.TextTransform;

class TextTransformConverter extends EnumConverter {
    /**
     * Parse indexes come from this order: "none" at index 2 stores TextTransform.NONE, while
     * toKeyword returns "None" for numeric value 3.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "capitalize",
            "lowercase",
            "none",
            "uppercase",
            "full-width");

    /**
     * Values 0 to 3 return capitalized words and 4 returns "full-width"; any other value throws
     * ArgumentException2.
     */
    public String toKeyword(TextTransform value) {
        switch (value.getValue()) {
            case 0:
                return "Capitalize";
            case 1:
                return "Uppercase";
            case 2:
                return "Lowercase";
            case 3:
                return "None";
            case 4:
                return "full-width";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Unmatched indexes fall to default and return false without writing value[0].
     */
    public boolean tryParseKeyword(String text, TextTransform[] value) {
        switch (keywords.indexOf(Strings.normalize(text)))
        {
            case 0:
                value[0] = TextTransform.CAPITALIZE;
                return true;
            case 1:
                value[0] = TextTransform.LOWERCASE;
                return true;
            case 2:
                value[0] = TextTransform.NONE;
                return true;
            case 3:
                value[0] = TextTransform.UPPERCASE;
                return true;
            case 4:
                value[0] = TextTransform.FULL_WIDTH;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((TextTransform)value);
    }

    @Override
    public boolean tryParse(String text, Object[] value) {
        return tryParseKeyword(text, (TextTransform[])value);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((TextTransform)value);
    }
}
