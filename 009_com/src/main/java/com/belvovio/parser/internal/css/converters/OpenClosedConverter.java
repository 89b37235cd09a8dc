/*
 * Converts the keywords open and closed to OpenClosed values and back. A static two-entry
 * KeywordIndex gives the position of the lowercased text, and tryParse turns that position into a
 * constant in value[0]. toKeyword maps codes 0 and 1 to text, and parse adapts the untyped array
 * signature by casting.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.OpenClosed;

class OpenClosedConverter extends ArrayValueHandler<OpenClosed> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("open", "closed");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(OpenClosed value) {
        // Code 0 is open and code 1 is closed. Any other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "open";
            case 1:
                return "closed";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, OpenClosed[] value) {
        // Position 0 is open and position 1 is closed, as built in the keywords table. Text such
        // as "Closed" is lowercased first and so still matches. Anything else returns false and
        // leaves value[0] untouched.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // open
                value[0] = OpenClosed.OPEN;
                return true;
            case 1: // closed
                value[0] = OpenClosed.CLOSED;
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
        // The cast throws ClassCastException unless the array's runtime type is OpenClosed[].
        return tryParse(str, (OpenClosed[]) value);
    }
}
