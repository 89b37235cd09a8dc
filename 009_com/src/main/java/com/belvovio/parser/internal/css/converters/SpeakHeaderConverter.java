/*
 * Maps speak-header keywords once and always to SpeakHeader constants and back. Parsing writes
 * into slot 0 of a caller-supplied array and signals success with its return value.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.SpeakHeader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class SpeakHeaderConverter extends ArrayValueHandler<SpeakHeader> {
    private static final KeywordIndex keywords = new KeywordIndex("once", "always");

    @Override
    public String toKeyword(SpeakHeader value) {
        // Index 1 yields "always" and 0 yields "once"; any other index, including a negative one,
        // reaches the ArgumentException.
        switch (value.getIndex()) {
            case 1:
                return "always";

            case 0:
                return "once";
        }

        throw new ArgumentException("value");
    }

    public boolean tryParse(String text, SpeakHeader[] values) {

        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = SpeakHeader.ONCE;
                return true;

            case 1:
                values[0] = SpeakHeader.ALWAYS;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        // Throws ClassCastException if the runtime array type is not SpeakHeader[] or narrower.
        return tryParse(text, (SpeakHeader[])values);
    }
}
