/*
 * Converts the CSS border-width keywords thin, medium and thick to BorderWidth values and back.
 * tryParse finds the lowercased text's position in a static KeywordIndex and stores the matching
 * constant in value[0]. toKeyword switches on numeric codes that are ordered thin, medium, thick,
 * unlike the keyword table. The untyped parse override casts the array and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.BorderWidth;

class BorderWidthConverter extends ArrayValueHandler<BorderWidth> {

    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("medium", "thick", "thin");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(BorderWidth value) {
        // Code 0 is thin, 1 is medium and 2 is thick, which is the reverse of how thin and medium
        // sit in the keyword table. Any other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "thin";
            case 1:
                return "medium";
            case 2:
                return "thick";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, BorderWidth[] value) {
        // For example, "Thin" lowercases to "thin" at position 2 and stores THIN, even though THIN
        // formats from code 0. Unknown text returns false and does not touch value[0].
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // medium
                value[0] = BorderWidth.MEDIUM;
                return true;
            case 1: // thick
                value[0] = BorderWidth.THICK;
                return true;
            case 2: // thin
                value[0] = BorderWidth.THIN;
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
        // An array whose runtime type is not BorderWidth[] makes this cast throw
        // ClassCastException.
        return tryParse(str, (BorderWidth[]) value);
    }
}
