/*
 * Converts the five speak-punctuation keywords (normal, spell-out, digits, literal-punctuation,
 * no-punctuation) into SpeakPunctuation constants and back. tryParse turns text into a list
 * position and the position into a constant written to values[0]. toKeyword maps a constant's
 * getIndex() to text, and tryParseObjects is the untyped wrapper over tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.SpeakPunctuation;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class SpeakPunctuationConverter extends ArrayValueHandler<SpeakPunctuation> {
    /**
     * Positions 0 to 4 here pair with the five cases in tryParse, so inserting a keyword shifts
     * every later case.
     */
    private static final KeywordIndex keywords = new KeywordIndex("normal", "spell-out", "digits", "literal-punctuation", "no-punctuation");

    @Override
    public String toKeyword(SpeakPunctuation value) {
        // Example: index 3 returns "literal-punctuation"; indexes outside 0 to 4 reach the
        // ArgumentException.
        switch (value.getIndex()) {
            case 2:
                return "digits";

            case 4:
                return "no-punctuation";

            case 3:
                return "literal-punctuation";

            case 0:
                return "normal";

            case 1:
                return "spell-out";
        }

        throw new ArgumentException("value");
    }

    public boolean tryParse(String text, SpeakPunctuation[] values) {

        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = SpeakPunctuation.NORMAL;
                return true;

            case 1:
                values[0] = SpeakPunctuation.SPELL_OUT;
                return true;

            case 2:
                values[0] = SpeakPunctuation.DIGITS;
                return true;

            case 3:
                values[0] = SpeakPunctuation.LITERAL_PUNCTUATION;
                return true;

            case 4:
                values[0] = SpeakPunctuation.NO_PUNCTUATION;
                return true;

            // Unmatched text returns false, and the array is left as it was.
            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        return tryParse(text, (SpeakPunctuation[])values);
    }
}
