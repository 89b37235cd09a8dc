/*
 * Converts speak keywords none, normal and spell-out into Speak constants and back. Parsing
 * returns false rather than throwing for unknown text, while toKeyword throws ArgumentException
 * for an index it has no case for, so bad input is reported differently in each direction.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.Speak;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class SpeakConverter extends ArrayValueHandler<Speak> {
    private static final KeywordIndex keywords = new KeywordIndex("none", "normal", "spell-out");

    @Override
    public String toKeyword(Speak value) {
        // A null value throws NullPointerException on this call before any case is tried.
        switch (value.getIndex()) {
            case 1:
                return "normal";

            case 2:
                return "spell-out";

            case 0:
                return "none";
        }

        throw new ArgumentException("value");
    }

    /**
     * Example: "spell-out" selects case 2 and stores Speak.SPELL_OUT.
     */
    public boolean tryParse(String text, Speak[] values) {

        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = Speak.NONE;
                return true;

            case 1:
                values[0] = Speak.NORMAL;
                return true;

            case 2:
                values[0] = Speak.SPELL_OUT;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        return tryParse(text, (Speak[])values);
    }
}
