/*
 * Converts speak-numeral keywords continuous and digits to SpeakNumeral constants and back, with a
 * keyword list driving parsing and a switch on getIndex() driving output.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.SpeakNumeral;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class SpeakNumeralConverter extends ArrayValueHandler<SpeakNumeral> {
    /**
     * Order matters: tryParse maps position 0 to CONTINUOUS and 1 to DIGITS.
     */
    private static final KeywordIndex keywords = new KeywordIndex("continuous", "digits");

    @Override
    public String toKeyword(SpeakNumeral value) {
        // Index 0 yields "digits" and index 1 "continuous"; other indexes fall through to the
        // exception.
        switch (value.getIndex()) {
            case 0:
                return "digits";

            case 1:
                return "continuous";
        }

        throw new ArgumentException("value");
    }

    public boolean tryParse(String text, SpeakNumeral[] values) {

        // Non-matching text returns false and leaves values[0] unchanged.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = SpeakNumeral.CONTINUOUS;
                return true;

            case 1:
                values[0] = SpeakNumeral.DIGITS;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        return tryParse(text, (SpeakNumeral[])values);
    }
}
