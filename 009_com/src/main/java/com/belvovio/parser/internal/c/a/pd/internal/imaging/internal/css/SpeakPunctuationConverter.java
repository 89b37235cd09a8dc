/*
 * Maps speak-punctuation values to and from "code" and "none". tryParse normalizes the text, gets
 * its index in a two-keyword table and stores the matching constant in the caller's one-slot
 * array. toText switches on the value's integer code. The overrides cast generic inputs to
 * SpeakPunctuation types.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.SpeakPunctuation;

class SpeakPunctuationConverter extends EnumConverter {
    /**
     * Index 0 is "code" and index 1 is "none", and both switches below use this same order.
     */
    private static final KeywordTable keywords = new KeywordTable("code", "none");

    public String toText(SpeakPunctuation value) {
        // Code 0 gives "code" and code 1 gives "none". Other codes throw ArgumentException2, and
        // null throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "code";
            case 1:
                return "none";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, SpeakPunctuation[] result) {
        // Example: "none" gives index 1, so result[0] becomes NONE and the method returns true.
        // Unmatched text returns false and leaves result[0] as it was.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = SpeakPunctuation.CODE;
                return true;
            case 1:
                result[0] = SpeakPunctuation.NONE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((SpeakPunctuation) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // A result array that is not a SpeakPunctuation[] at runtime throws ClassCastException.
        return tryParse(text, (SpeakPunctuation[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return toText((SpeakPunctuation) value);
    }
}
