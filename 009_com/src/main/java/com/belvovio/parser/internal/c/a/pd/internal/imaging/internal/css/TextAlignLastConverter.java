/*
 * Translates text-align-last values to and from "auto", "start", "end" and "none". Parsing
 * normalizes the text, finds its index in the keyword table and switches on that index to choose
 * the constant. Formatting switches on the value's integer code. The overrides cast their generic
 * arguments and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.TextAlignLast;

class TextAlignLastConverter extends EnumConverter {
    /**
     * The four positions here match the codes 0–3 that toText uses, and they are the indexes
     * tryParse relies on.
     */
    private static final KeywordTable keywords = new KeywordTable("auto", "start", "end", "none");

    public String toText(TextAlignLast value) {
        // Codes 0–3 map to keywords. Any other code throws ArgumentException2, and a null value
        // throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "start";
            case 2:
                return "end";
            case 3:
                return "none";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, TextAlignLast[] result) {
        // Example: "end" gives index 2, so result[0] becomes END and the method returns true. An
        // unmatched index returns false and leaves result[0] unchanged. result needs at least one
        // slot.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = TextAlignLast.AUTO;
                return true;
            case 1:
                result[0] = TextAlignLast.START;
                return true;
            case 2:
                result[0] = TextAlignLast.END;
                return true;
            case 3:
                result[0] = TextAlignLast.NONE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((TextAlignLast) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // The array must be a TextAlignLast[] at runtime; a plain Object[] throws
        // ClassCastException here.
        return tryParse(text, (TextAlignLast[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return toText((TextAlignLast) value);
    }
}
