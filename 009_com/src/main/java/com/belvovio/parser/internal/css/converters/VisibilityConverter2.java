/*
 * Converts the keywords visible and hidden to Visibility values and back. A static KeywordIndex
 * gives the position of the lowercased text, and tryParse turns that position into a constant in
 * value[0]. toKeyword maps codes 0 and 1 back to text, and parse casts the untyped array and
 * forwards to tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.Visibility;

class VisibilityConverter2 extends ArrayValueHandler<Visibility> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("visible", "hidden");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(Visibility value) {
        // Code 0 is visible and code 1 is hidden. Every other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "visible";
            case 1:
                return "hidden";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, Visibility[] value) {
        // Positions follow the keywords table: visible 0, hidden 1. For example, "Hidden" becomes
        // "hidden" and stores HIDDEN. Unknown text returns false and leaves value[0] untouched.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // visible
                value[0] = Visibility.VISIBLE;
                return true;
            case 1: // hidden
                value[0] = Visibility.HIDDEN;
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
        // Needs an array whose runtime type is Visibility[]; otherwise the cast throws
        // ClassCastException.
        return tryParse(str, (Visibility[]) value);
    }
}
