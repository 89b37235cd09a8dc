/*
 * Converts the speed keywords "slow", "normal" and "fast" to and from Speed constants. They are
 * numbered 0 to 2 in both directions, and tryParse stores a match in output[0].
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.Speed;

class SpeedConverter extends ArrayValueHandler<Speed> {

    private static final KeywordIndex keywords = new KeywordIndex(
            "slow",
            "normal",
            "fast");

    @Override
    public String format(Speed value) {
        // For example, value 2 returns "fast". Values outside 0 to 2, and a null argument, throw
        // instead of returning.
        switch (value.getValue()) {
            case 0:
                return "slow";
            case 1:
                return "normal";
            case 2:
                return "fast";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, Speed[] output) {
        // "Normal" is lowered to "normal" and found at index 1, so NORMAL is stored. A miss
        // returns false and leaves output unchanged.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = Speed.SLOW;
                return true;
            case 1:
                output[0] = Speed.NORMAL;
                return true;
            case 2:
                output[0] = Speed.FAST;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // The cast requires a Speed[] at runtime; any other array type throws ClassCastException.
        return tryParse(value, (Speed[]) output);
    }
}
