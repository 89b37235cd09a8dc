/*
 * Converts timing-function keywords to TimingFunction values and back. Only the bare keyword is
 * handled: "cubic-bezier" maps straight to the CUBIC_BEZIER constant. Parsing and formatting share
 * one order, linear through cubic-bezier as 0 to 5, so a table position and a value code name the
 * same keyword.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.TimingFunction;

/*package*/ class TimingFunctionConverter extends ArrayValueHandler<TimingFunction> {

    /**
     * Positions here are tryParse's case numbers: "ease-in" is 2 and "ease-out" is 3.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "linear",
            "ease",
            "ease-in",
            "ease-out",
            "ease-in-out",
            "cubic-bezier");

    @Override
    public String toKeyword(TimingFunction value) {
        // Example: code 4 returns "ease-in-out". Codes outside 0 to 5 throw ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "linear";
            case 1:
                return "ease";
            case 2:
                return "ease-in";
            case 3:
                return "ease-out";
            case 4:
                return "ease-in-out";
            case 5:
                return "cubic-bezier";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Fills result[0] and returns true for one of the six names; otherwise it returns false and
     * result stays as it was. result needs at least one slot.
     */
    public boolean tryParse(String value, TimingFunction[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = TimingFunction.LINEAR; return true;
            case 1: result[0] = TimingFunction.EASE; return true;
            case 2: result[0] = TimingFunction.EASE_IN; return true;
            case 3: result[0] = TimingFunction.EASE_OUT; return true;
            case 4: result[0] = TimingFunction.EASE_IN_OUT; return true;
            case 5: result[0] = TimingFunction.CUBIC_BEZIER; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // The cast throws ClassCastException unless the array is a TimingFunction[].
        return tryParse(str, (TimingFunction[])result);
    }
}
