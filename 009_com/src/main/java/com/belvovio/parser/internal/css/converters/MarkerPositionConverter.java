/*
 * Converts the "inside" and "outside" marker-position keywords to and from MarkerPosition
 * constants. In tryParse, "inside" sits at index 0 and yields INSIDE, and "outside" sits at index
 * 1 and yields OUTSIDE. format maps value 0 to "outside" and 1 to "inside".
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.MarkerPosition;

class MarkerPositionConverter extends ArrayValueHandler<MarkerPosition> {

    private static final KeywordIndex keywords = new KeywordIndex(
            "inside",
            "outside");

    @Override
    public String format(MarkerPosition value) {
        // This switch uses the constant's own integer value, not positions in keywords. Any value
        // other than 0 or 1 throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "outside";
            case 1:
                return "inside";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, MarkerPosition[] output) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = MarkerPosition.INSIDE;
                return true;
            case 1:
                output[0] = MarkerPosition.OUTSIDE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The cast requires a MarkerPosition[] at runtime; an array of any other type throws
        // ClassCastException.
        return tryParse(value, (MarkerPosition[]) output);
    }
}
