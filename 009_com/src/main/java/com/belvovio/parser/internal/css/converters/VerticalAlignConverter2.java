/*
 * Converts the vertical-align keywords baseline, sub and super to VerticalAlign values and back.
 * tryParse lowercases the text, finds its position in a static KeywordIndex and stores the
 * matching constant in value[0]. toKeyword maps the value's numeric code back to text, and parse
 * casts an untyped array and delegates to tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.VerticalAlign;

class VerticalAlignConverter2 extends ArrayValueHandler<VerticalAlign> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("baseline", "sub", "super");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(VerticalAlign value) {
        // Codes 0 to 2 give baseline, sub and super, the same order as the keyword table. Any
        // other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "baseline";
            case 1:
                return "sub";
            case 2:
                return "super";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, VerticalAlign[] value) {
        // For example, "SUPER" lowercases to "super" at position 2 and stores SUPER. Only
        // baseline, sub and super are known here, so any other text reaches default and returns
        // false without writing value[0].
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // baseline
                value[0] = VerticalAlign.BASELINE;
                return true;
            case 1: // sub
                value[0] = VerticalAlign.SUB;
                return true;
            case 2: // super
                value[0] = VerticalAlign.SUPER;
                return true;
            default:
                return false;
        }

    }

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#parse(java.lang.String, java.lang.Object[])
     */
    @Override
    public boolean parse(String str, Object[] value) {
        // The cast throws ClassCastException when the array's runtime type is not VerticalAlign[].
        // A successful parse also needs the array to have at least one slot.
        return tryParse(str, (VerticalAlign[]) value);
    }
}
