/*
 * Converts the white-space keywords collapse, preserve and preserve-breaks to WhiteSpace values
 * and back. Both directions number them 0, 1 and 2 in that order. Parsing returns its value
 * through result[0] and signals success with its boolean.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.WhiteSpace;

/*package*/ class WhiteSpaceConverter extends ArrayValueHandler<WhiteSpace> {

    /**
     * Position is tryParse's case number; "preserve" and "preserve-breaks" are separate entries.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "collapse",
            "preserve",
            "preserve-breaks");

    @Override
    public String toKeyword(WhiteSpace value) {
        // Codes outside 0 to 2 throw ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "collapse";
            case 1:
                return "preserve";
            case 2:
                return "preserve-breaks";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "preserve-breaks" is found at index 2, so result[0] becomes PRESERVE_BREAKS and the method
     * returns true. A miss returns false without writing.
     */
    public boolean tryParse(String value, WhiteSpace[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = WhiteSpace.COLLAPSE; return true;
            case 1: result[0] = WhiteSpace.PRESERVE; return true;
            case 2: result[0] = WhiteSpace.PRESERVE_BREAKS; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // Throws ClassCastException unless the array is a WhiteSpace[] at runtime.
        return tryParse(str, (WhiteSpace[])result);
    }
}
