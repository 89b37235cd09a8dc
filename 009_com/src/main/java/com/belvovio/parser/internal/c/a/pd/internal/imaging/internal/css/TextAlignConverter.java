/*
 * Converts text-align values to and from seven keywords: "auto", "left", "center", "right",
 * "distribute-letter", "distribute-space" and "line-edge". tryParse normalizes the text, gets its
 * keyword-table index and writes the chosen constant into the caller's array. toText maps the
 * integer code back to a keyword. The overrides cast generic arguments to TextAlign types and
 * delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.TextAlign;

class TextAlignConverter extends EnumConverter {
    /**
     * Entry positions 0–6 are the indexes tryParse switches on, in the same order as toText's
     * codes. Reordering entries changes which constant each keyword parses to.
     */
    private static final KeywordTable keywords = new KeywordTable("auto", "left", "center", "right", "distribute-letter", "distribute-space", "line-edge");

    public String toText(TextAlign value) {
        // Example: code 4 formats as "distribute-letter". Codes outside 0–6 throw
        // ArgumentException2, and null throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "left";
            case 2:
                return "center";
            case 3:
                return "right";
            case 4:
                return "distribute-letter";
            case 5:
                return "distribute-space";
            case 6:
                return "line-edge";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, TextAlign[] result) {
        // Example: "line-edge" gives index 6, so result[0] becomes LINE_EDGE and the method
        // returns true. Any other index returns false without writing.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = TextAlign.AUTO;
                return true;
            case 1:
                result[0] = TextAlign.LEFT;
                return true;
            case 2:
                result[0] = TextAlign.CENTER;
                return true;
            case 3:
                result[0] = TextAlign.RIGHT;
                return true;
            case 4:
                result[0] = TextAlign.DISTRIBUTE_LETTER;
                return true;
            case 5:
                result[0] = TextAlign.DISTRIBUTE_SPACE;
                return true;
            case 6:
                result[0] = TextAlign.LINE_EDGE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((TextAlign) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // The caller must pass an array created as TextAlign[], or this cast throws
        // ClassCastException.
        return tryParse(text, (TextAlign[]) result);
    }

    @Override
    public String formatObject(Object value) {
        // An argument that is not a TextAlign throws ClassCastException here.
        return toText((TextAlign) value);
    }
}
