/*
 * Converts the border image repeat keywords stretch, repeat, round and space to BorderImageRepeat
 * values and back. tryParse lowercases the text, looks up its position in a static KeywordIndex
 * and stores the matching constant in value[0]. toKeyword switches on the value's numeric code,
 * and parse is the untyped entry point that casts and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.BorderImageRepeat;

class BorderImageRepeatConverter extends ArrayValueHandler<BorderImageRepeat> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("stretch", "repeat", "round", "space");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(BorderImageRepeat value) {
        // Codes 0 to 3 map to stretch, repeat, round and space, in the same order as the keyword
        // table. Any other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "stretch";
            case 1:
                return "repeat";
            case 2:
                return "round";
            case 3:
                return "space";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, BorderImageRepeat[] value) {
        // For example, "Round" becomes "round", which is at index 2 and stores ROUND. Any other
        // index takes default, so the method returns false with value[0] untouched. The labels
        // must change whenever the keyword list is reordered.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // stretch
                value[0] = BorderImageRepeat.STRETCH;
                return true;
            case 1: // repeat
                value[0] = BorderImageRepeat.REPEAT;
                return true;
            case 2: // round
                value[0] = BorderImageRepeat.ROUND;
                return true;
            case 3: // space
                value[0] = BorderImageRepeat.SPACE;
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
        // The array handed in must be a BorderImageRepeat[] at runtime, or the cast throws
        // ClassCastException.
        return tryParse(str, (BorderImageRepeat[]) value);
    }
}
