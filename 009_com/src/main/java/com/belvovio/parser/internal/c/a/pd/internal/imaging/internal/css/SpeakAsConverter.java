/*
 * Maps speak-as values to and from five keyword strings in both directions. tryParse normalizes
 * its input, looks up the index in the shared static table and writes the matching constant into
 * the first slot of the caller's array. toText works from the value's integer code. The overrides
 * adapt the untyped EnumConverter entry points by casting to SpeakAs.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.SpeakAs;

class SpeakAsConverter extends EnumConverter {
    /**
     * The table index and the integer codes in toText follow the same order here, from 0 for
     * "normal" to 4 for "no-punctuation".
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "spell-out", "digits", "literal-punctuation", "no-punctuation");

    public String toText(SpeakAs value) {
        // Codes 0–4 each yield one keyword. Anything else throws ArgumentException2 naming the
        // "value" parameter.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "spell-out";
            case 2:
                return "digits";
            case 3:
                return "literal-punctuation";
            case 4:
                return "no-punctuation";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, SpeakAs[] result) {
        // Example: "digits" gives index 2, so result[0] becomes DIGITS and the method returns
        // true. Any unmatched index returns false without writing to result.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = SpeakAs.NORMAL;
                return true;
            case 1:
                result[0] = SpeakAs.SPELL_OUT;
                return true;
            case 2:
                result[0] = SpeakAs.DIGITS;
                return true;
            case 3:
                result[0] = SpeakAs.LITERAL_PUNCTUATION;
                return true;
            case 4:
                result[0] = SpeakAs.NO_PUNCTUATION;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((SpeakAs) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // Casting the Object[] needs an array that was created as SpeakAs[], otherwise
        // ClassCastException is thrown.
        return tryParse(text, (SpeakAs[]) result);
    }

    @Override
    public String formatObject(Object value) {
        // Passing an object that is not a SpeakAs throws ClassCastException here, before toText
        // runs.
        return toText((SpeakAs) value);
    }
}
