/*
 * Converts speech-rate keywords, the absolute steps x-slow to x-fast plus the relative faster and
 * slower, into SpeechRate constants and back. Parsing looks up a seven-entry keyword list and
 * stores the constant in values[0]. Output switches over the constant's index, and tryParseObjects
 * casts an untyped array and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.SpeechRate;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class SpeechRateConverter extends ArrayValueHandler<SpeechRate> {
    /**
     * The seven positions pair with cases 0 to 6 in tryParse, with faster at 5 and slower at 6
     * after the absolute steps.
     */
    private static final KeywordIndex keywords = new KeywordIndex("x-slow", "slow", "medium", "fast", "x-fast", "faster", "slower");

    @Override
    public String toKeyword(SpeechRate value) {
        // Example: index 5 gives "faster" and index 0 "x-slow"; any index above 6 or below 0
        // reaches the exception.
        switch (value.getIndex()) {
            case 5:
                return "faster";

            case 6:
                return "slower";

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
        }

        throw new ArgumentException("value");
    }

    /**
     * A match writes values[0], so values needs at least one element.
     */
    public boolean tryParse(String text, SpeechRate[] values) {

        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = SpeechRate.X_SLOW;
                return true;

            case 1:
                values[0] = SpeechRate.SLOW;
                return true;

            case 2:
                values[0] = SpeechRate.MEDIUM;
                return true;

            case 3:
                values[0] = SpeechRate.FAST;
                return true;

            case 4:
                values[0] = SpeechRate.X_FAST;
                return true;

            case 5:
                values[0] = SpeechRate.FASTER;
                return true;

            case 6:
                values[0] = SpeechRate.SLOWER;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        return tryParse(text, (SpeechRate[])values);
    }
}
