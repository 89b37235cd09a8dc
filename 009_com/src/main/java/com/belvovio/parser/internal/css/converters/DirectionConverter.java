/*
 * Maps the two direction keywords to and from Direction constants. format reads the constant's
 * integer value, and tryParse writes any match into output[0] and reports success as a boolean.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.Direction;

class DirectionConverter extends ArrayValueHandler<Direction> {

    private static final KeywordIndex keywords = new KeywordIndex(
            "reverse",
            "forward");

    @Override
    public String format(Direction value) {
        // Only 0 and 1 are accepted; any other integer throws ArgumentException2 naming the
        // parameter, and a null value fails on getValue().
        switch (value.getValue()) {
            case 0:
                return "reverse";
            case 1:
                return "forward";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, Direction[] output) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = Direction.REVERSE;
                return true;
            case 1:
                output[0] = Direction.FORWARD;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The caller's array must really be a Direction[] at runtime, or the cast throws
        // ClassCastException. It must also have at least one slot for a successful match.
        return tryParse(value, (Direction[]) output);
    }
}
