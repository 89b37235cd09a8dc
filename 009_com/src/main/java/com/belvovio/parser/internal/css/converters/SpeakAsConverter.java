/*
 * Parses and prints the two speak-as keywords, code and none, as SpeakAs constants.
 * tryParseObjects casts a generic array so callers typed only against Object[] can use the typed
 * tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.SpeakAs;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class SpeakAsConverter extends ArrayValueHandler<SpeakAs> {
    /**
     * Position 0 is code and 1 is none, matching the cases in tryParse.
     */
    private static final KeywordIndex keywords = new KeywordIndex("code", "none");

    @Override
    public String toKeyword(SpeakAs value) {
        switch (value.getIndex()) {
            case 1:
                return "none";

            case 0:
                return "code";
        }

        throw new ArgumentException("value");
    }

    /**
     * Precondition: values is non-null with length at least 1 whenever the text matches, as the
     * result goes into values[0].
     */
    public boolean tryParse(String text, SpeakAs[] values) {

        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = SpeakAs.CODE;
                return true;

            case 1:
                values[0] = SpeakAs.NONE;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        return tryParse(text, (SpeakAs[])values);
    }
}
