/*
 * Converts vertical-align keywords to VerticalAlign values and back. Parsing and formatting use
 * different numberings: the keyword table's order sets tryParse's cases, while toKeyword switches
 * on getValue() codes in another order. Only the eight keywords are handled here; lengths and
 * percentages are not among them.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.VerticalAlign;

/*package*/ class VerticalAlignConverter extends ArrayValueHandler<VerticalAlign> {

    /**
     * This order sets tryParse's case numbers ("middle" is 1, "top" is 6) and does not match
     * toKeyword's codes.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "baseline",
            "middle",
            "sub",
            "super",
            "text-top",
            "text-bottom",
            "top",
            "bottom");

    @Override
    public String toKeyword(VerticalAlign value) {
        // Codes follow their own order: 1 is "sub", 3 is "top" and 5 is "middle". Example: code 7
        // returns "text-bottom". Any other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "baseline";
            case 1:
                return "sub";
            case 2:
                return "super";
            case 3:
                return "top";
            case 4:
                return "text-top";
            case 5:
                return "middle";
            case 6:
                return "bottom";
            case 7:
                return "text-bottom";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "text-top" is table index 4, so result[0] becomes TEXT_TOP and the method returns true.
     * toKeyword's code 4 is also "text-top", but index 1 ("middle") pairs with code 5, so
     * positions cannot be reused as codes.
     */
    public boolean tryParse(String value, VerticalAlign[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = VerticalAlign.BASELINE; return true;
            case 1: result[0] = VerticalAlign.MIDDLE; return true;
            case 2: result[0] = VerticalAlign.SUB; return true;
            case 3: result[0] = VerticalAlign.SUPER; return true;
            case 4: result[0] = VerticalAlign.TEXT_TOP; return true;
            case 5: result[0] = VerticalAlign.TEXT_BOTTOM; return true;
            case 6: result[0] = VerticalAlign.TOP; return true;
            case 7: result[0] = VerticalAlign.BOTTOM; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // Throws ClassCastException unless the array is a VerticalAlign[].
        return tryParse(str, (VerticalAlign[])result);
    }
}
