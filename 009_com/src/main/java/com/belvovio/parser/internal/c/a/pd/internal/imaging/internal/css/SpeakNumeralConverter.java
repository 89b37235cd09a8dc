/*
 * Converts speak-numeral values to and from "digits" and "continuous". Parsing normalizes the
 * text, finds its keyword-table index and maps it to a constant. Formatting maps the value's
 * integer code back to a keyword through a separate switch. The overrides cast their generic
 * arguments and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.SpeakNumeral;

class SpeakNumeralConverter extends EnumConverter {
    // Keyword order differs from the enum's value order
    private static final KeywordTable keywords = new KeywordTable("continuous", "digits");

    /**
     * Code 0 formats as "digits" even though "digits" sits at table index 1. Changing either
     * switch therefore needs a matching check against the other.
     */
    public String toText(SpeakNumeral value) {
        switch (value.getValue()) {
            case 0:
                return "digits";
            case 1:
                return "continuous";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, SpeakNumeral[] result) {
        // Example: "digits" gives index 1, so result[0] becomes DIGITS, and "continuous" gives
        // index 0, so it becomes CONTINUOUS. Any other index returns false and leaves result[0]
        // unchanged.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = SpeakNumeral.CONTINUOUS;
                return true;
            case 1:
                result[0] = SpeakNumeral.DIGITS;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((SpeakNumeral) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // The array passed in must have been created as SpeakNumeral[], or the cast throws
        // ClassCastException.
        return tryParse(text, (SpeakNumeral[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return toText((SpeakNumeral) value);
    }
}
