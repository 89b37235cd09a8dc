/*
 * Converts the CSS keywords collapse and separate to BorderCollapse values and back. A static
 * KeywordIndex gives each lowercased keyword a position, and tryParse turns that position into a
 * constant stored in value[0]. toKeyword maps numeric codes back to text, and parse adapts the
 * untyped array signature by casting.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.BorderCollapse;

class BorderCollapseConverter extends ArrayValueHandler<BorderCollapse> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("collapse", "separate");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(BorderCollapse value) {
        // Only codes 0 and 1 are known. Any other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "collapse";
            case 1:
                return "separate";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, BorderCollapse[] value) {
        // The case labels match the order of the keywords table: collapse at 0, separate at 1.
        // Unknown text returns false and does not write value[0]. The array must still be non-null
        // for the method to work.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // collapse
                value[0] = BorderCollapse.COLLAPSE;
                return true;
            case 1: // separate
                value[0] = BorderCollapse.SEPARATE;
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
        // Throws ClassCastException if the array's runtime type is not BorderCollapse[].
        return tryParse(str, (BorderCollapse[]) value);
    }
}
