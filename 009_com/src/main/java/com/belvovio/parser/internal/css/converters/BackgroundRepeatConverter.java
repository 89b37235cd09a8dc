/*
 * Maps background-repeat keyword text to BackgroundRepeat constants and back. tryParse looks the
 * text up in a fixed keyword list and writes the match into slot 0 of the caller's array.
 * toKeyword picks text by the value's getIndex(), and tryParseObjects casts an untyped array and
 * delegates to tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.BackgroundRepeat;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class BackgroundRepeatConverter extends ArrayValueHandler<BackgroundRepeat> {
    private static final KeywordIndex keywords = new KeywordIndex("repeat", "repeat-x", "repeat-y", "no-repeat");

    @Override
    public String toKeyword(BackgroundRepeat value) {
        // A null value throws NullPointerException on this call; an index outside 0 to 3 falls
        // through to the ArgumentException below.
        switch (value.getIndex()) {
            case 3:
                return "no-repeat";

            case 2:
                return "repeat";

            case 0:
                return "repeat-x";

            case 1:
                return "repeat-y";
        }

        throw new ArgumentException("value");
    }

    public boolean tryParse(String text, BackgroundRepeat[] values) {

        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = BackgroundRepeat.REPEAT;
                return true;

            case 1:
                values[0] = BackgroundRepeat.REPEAT_X;
                return true;

            case 2:
                values[0] = BackgroundRepeat.REPEAT_Y;
                return true;

            case 3:
                values[0] = BackgroundRepeat.NO_REPEAT;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        // The array's runtime type must be BackgroundRepeat[] or narrower, otherwise the cast
        // throws ClassCastException.
        return tryParse(text, (BackgroundRepeat[])values);
    }
}
