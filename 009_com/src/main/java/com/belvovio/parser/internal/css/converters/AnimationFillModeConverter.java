/*
 * Maps the CSS keywords none, forwards, backwards and both to AnimationFillMode values and back. A
 * static KeywordIndex turns lowercased text into a position, and tryParse turns that position into
 * a constant stored in value[0]. toKeyword goes the other way from the value's numeric code, and
 * parse is the untyped entry point that casts and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.AnimationFillMode;

class AnimationFillModeConverter extends ArrayValueHandler<AnimationFillMode> {

    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("none", "forwards", "backwards", "both");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(AnimationFillMode value) {
        // Numeric codes 0 to 3 give the four keywords. Any other code throws ArgumentException2
        // instead of producing text.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "forwards";
            case 2:
                return "backwards";
            case 3:
                return "both";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, AnimationFillMode[] value) {
        // The text is lowercased before lookup, so "Forwards" and "forwards" both reach index 1
        // and store FORWARDS. Labels must stay in step with the keywords order above. A miss
        // returns false without writing value[0].
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // none
                value[0] = AnimationFillMode.NONE;
                return true;
            case 1: // forwards
                value[0] = AnimationFillMode.FORWARDS;
                return true;
            case 2: // backwards
                value[0] = AnimationFillMode.BACKWARDS;
                return true;
            case 3: // both
                value[0] = AnimationFillMode.BOTH;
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
        // Delegates through a cast. An array whose runtime type is not AnimationFillMode[] makes
        // the cast throw ClassCastException before any parsing happens.
        return tryParse(str, (AnimationFillMode[]) value);
    }
}
