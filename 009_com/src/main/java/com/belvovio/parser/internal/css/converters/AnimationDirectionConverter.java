/*
 * Converts between the CSS keywords normal, reverse, alternate and alternate-reverse and
 * AnimationDirection values, in both directions. Parsing lowercases the text, finds its position
 * in a static KeywordIndex and writes the matching constant into the first slot of an array the
 * caller supplies. Formatting switches on the value's numeric code. The untyped parse override
 * casts its array and hands off to the typed tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.AnimationDirection;

class AnimationDirectionConverter extends ArrayValueHandler<AnimationDirection> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("normal", "reverse", "alternate", "alternate-reverse");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(AnimationDirection value) {
        // The switch is on the numeric code from getValue(), not on a position in the keywords
        // table. A code outside 0 to 3 throws ArgumentException2 naming the parameter; it never
        // returns null.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "reverse";
            case 2:
                return "alternate";
            case 3:
                return "alternate-reverse";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, AnimationDirection[] value) {
        // Case labels are positions in the keywords table, so they must follow its order. Any
        // other result goes to default, which returns false and leaves value[0] as it was. The
        // array needs at least one slot, but only on a match does the write touch it.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // normal
                value[0] = AnimationDirection.NORMAL;
                return true;
            case 1: // reverse
                value[0] = AnimationDirection.REVERSE;
                return true;
            case 2: // alternate
                value[0] = AnimationDirection.ALTERNATE;
                return true;
            case 3: // alternate-reverse
                value[0] = AnimationDirection.ALTERNATE_REVERSE;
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
        // The cast checks the array's runtime type, so an array created as plain Object[] throws
        // ClassCastException here, whatever it holds.
        return tryParse(str, (AnimationDirection[]) value);
    }
}
