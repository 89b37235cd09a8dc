/*
 * Converts speech-rate values to and from seven keywords, from "x-slow" to "x-fast" plus "faster"
 * and "slower". Parsing normalizes the input, looks up its index in the static keyword table and
 * switches on that index to pick the constant. Formatting switches on the value's integer code.
 * The overrides cast untyped arguments and delegate to these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.SpeechRate;

class SpeechRateConverter extends EnumConverter {
    /**
     * Table indexes 0–6 line up with toText's codes 0–6. Adding a keyword requires a new case in
     * both switches.
     */
    private static final KeywordTable keywords = new KeywordTable("x-slow", "slow", "medium", "fast", "x-fast", "faster", "slower");

    public String toText(SpeechRate value) {
        // Example: a value whose code is 5 formats as "faster". A code outside 0–6 throws
        // ArgumentException2, and a null value throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "x-slow";
            case 1:
                return "slow";
            case 2:
                return "medium";
            case 3:
                return "fast";
            case 4:
                return "x-fast";
            case 5:
                return "faster";
            case 6:
                return "slower";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, SpeechRate[] result) {
        // Example: "slower" gives index 6, so result[0] becomes SLOWER. Any other index returns
        // false and leaves result[0] unchanged. result needs at least one element.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = SpeechRate.X_SLOW;
                return true;
            case 1:
                result[0] = SpeechRate.SLOW;
                return true;
            case 2:
                result[0] = SpeechRate.MEDIUM;
                return true;
            case 3:
                result[0] = SpeechRate.FAST;
                return true;
            case 4:
                result[0] = SpeechRate.X_FAST;
                return true;
            case 5:
                result[0] = SpeechRate.FASTER;
                return true;
            case 6:
                result[0] = SpeechRate.SLOWER;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((SpeechRate) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // The runtime type of result must be SpeechRate[] for this cast to succeed; otherwise
        // ClassCastException is thrown.
        return tryParse(text, (SpeechRate[]) result);
    }

    @Override
    public String formatObject(Object value) {
        // A non-SpeechRate argument throws ClassCastException here, before toText runs.
        return toText((SpeechRate) value);
    }
}
