/*
 * Maps baseline shift values to CSS keywords and back. tryParse reports success through its return
 * value and hands the parsed constant back through result[0]. Both directions list the same five
 * keywords in the same order.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.base.impl.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.base.impl.css.values.BaselineShift;

class BaselineShiftConverter extends ArrayValueHandler<BaselineShift> {

    /**
     * The index in this list is the case number tryParse uses; for example, "above" is found at 2
     * and yields BaselineShift.ABOVE.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "below",
            "level",
            "above",
            "higher",
            "lower");

    @Override
    public String toText(BaselineShift value) {

        switch (value.getValue()) {
            case 0:
                return "below";
            case 1:
                return "level";
            case 2:
                return "above";
            case 3:
                return "higher";
            case 4:
                return "lower";

            default:
                // Numbers above 4 throw instead of producing text.
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, BaselineShift[] result) {

        // The text passes through StringHelper.toLowerCurrent before lookup. result needs at least
        // one slot, and it is written only when true is returned.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = BaselineShift.BELOW;
                return true;
            case 1:
                result[0] = BaselineShift.LEVEL;
                return true;
            case 2:
                result[0] = BaselineShift.ABOVE;
                return true;
            case 3:
                result[0] = BaselineShift.HIGHER;
                return true;
            case 4:
                result[0] = BaselineShift.LOWER;
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String text, Object[] result) {
        return tryParse(text, (BaselineShift[]) result);
    }
}
