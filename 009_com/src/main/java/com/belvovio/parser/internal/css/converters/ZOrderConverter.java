/*
 * Converts between ZOrder constants and the keywords above, behind, front and back. format
 * switches on getValue(). parse looks the text up in a static KeywordIndex after
 * StringHelper.toLowerCurrent and maps the position to a constant, and parseValue is its untyped
 * entry.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.html.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.html.css.values.ZOrder;

///
/// Converts ZOrder values to and from their CSS keyword strings.
///
class ZOrderConverter extends ArrayValueHandler<ZOrder> {
    /**
     * parse's case numbers are positions in this list, and they match format's codes: "front" is 2
     * in both.
     */
    private final static KeywordIndex keywords = new KeywordIndex("above", "behind", "front", "back");

    @Override
    public String format(ZOrder value) {
        // Codes 0 to 3 have keywords. Any other code throws ArgumentException2, and a null value
        // throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "above";
            case 1:
                return "behind";
            case 2:
                return "front";
            case 3:
                return "back";
        }

        throw new ArgumentException2("value");
    }

    // Stores the matched value in result[0]; returns false for an unknown keyword.
    public boolean parse(String text, ZOrder[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
                result[0] = ZOrder.ABOVE;
                return true;
            case 1:
                result[0] = ZOrder.BEHIND;
                return true;
            case 2:
                result[0] = ZOrder.FRONT;
                return true;
            case 3:
                result[0] = ZOrder.BACK;
                return true;
        }

        return false;
    }

    /**
     * result must be a ZOrder[] at run time with length at least one, or the cast or the store
     * throws.
     */
    @Override
    public boolean parseValue(String text, Object[] result) {
        return parse(text, (ZOrder[]) result);
    }
}
