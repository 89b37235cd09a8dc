/*
 * Converts the "consider-shifts" and "disregard-shifts" keywords to and from ShiftConsideration
 * constants. Both use 0 for the consider form and 1 for the disregard form.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.impl.engine.values.ShiftConsideration;

class ShiftConsiderationConverter extends ArrayValueHandler<ShiftConsideration> {

    private static final KeywordIndex keywords = new KeywordIndex(
            "consider-shifts",
            "disregard-shifts");

    @Override
    public String format(ShiftConsideration value) {
        // Only values 0 and 1 produce a keyword; anything else throws ArgumentException2 naming
        // the parameter.
        switch (value.getValue()) {
            case 0:
                return "consider-shifts";
            case 1:
                return "disregard-shifts";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String value, ShiftConsideration[] output) {
        // For example, "DISREGARD-SHIFTS" is lowered, found at index 1, and DISREGARD_SHIFTS is
        // stored in output[0]. Unmatched text returns false.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0:
                output[0] = ShiftConsideration.CONSIDER_SHIFTS;
                return true;
            case 1:
                output[0] = ShiftConsideration.DISREGARD_SHIFTS;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean parse(String value, Object[] output) {
        // output must be a ShiftConsideration[] at runtime, or the cast throws ClassCastException.
        return tryParse(value, (ShiftConsideration[]) output);
    }
}
