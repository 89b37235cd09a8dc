/*
 * Turns resize keywords (none, both, horizontal, vertical) into Resize constants and back.
 * tryParse reports success through its boolean and delivers the constant through the first array
 * element, so callers read values[0] only after a true result. toKeyword switches on the
 * constant's index.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.css.values.Resize;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException;

class ResizeConverter extends ArrayValueHandler<Resize> {
    private static final KeywordIndex keywords = new KeywordIndex("none", "both", "horizontal", "vertical");

    @Override
    public String toKeyword(Resize value) {
        // Index 1 yields "both" and index 0 "none"; indexes other than 0 to 3 reach the exception.
        switch (value.getIndex()) {
            case 1:
                return "both";

            case 0:
                return "none";

            case 2:
                return "horizontal";

            case 3:
                return "vertical";
        }

        throw new ArgumentException("value");
    }

    public boolean tryParse(String text, Resize[] values) {

        // Unknown keywords reach default and return false without touching values.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                values[0] = Resize.NONE;
                return true;

            case 1:
                values[0] = Resize.BOTH;
                return true;

            case 2:
                values[0] = Resize.HORIZONTAL;
                return true;

            case 3:
                values[0] = Resize.VERTICAL;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParseObjects(String text, Object[] values) {
        return tryParse(text, (Resize[])values);
    }
}
