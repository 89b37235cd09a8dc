/*
 * Converts the CSS keywords running and paused to AnimationPlayState values and back. tryParse
 * lowercases the text, looks up its position in a static two-entry KeywordIndex and stores the
 * matching constant in value[0]. toKeyword maps numeric codes 0 and 1 back to text, and parse
 * adapts the untyped array signature to the typed tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.AnimationPlayState;

class AnimationPlayStateConverter extends ArrayValueHandler<AnimationPlayState> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("running", "paused");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(AnimationPlayState value) {
        // Only codes 0 and 1 have text. Every other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "running";
            case 1:
                return "paused";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, AnimationPlayState[] value) {
        // Index 0 is running and index 1 is paused, matching the order the KeywordIndex was built
        // with. Anything else returns false and leaves value[0] unchanged, so callers must check
        // the result before reading the slot.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // running
                value[0] = AnimationPlayState.RUNNING;
                return true;
            case 1: // paused
                value[0] = AnimationPlayState.PAUSED;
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
        // Relies on the caller passing an AnimationPlayState[] as its runtime type; otherwise the
        // cast throws ClassCastException.
        return tryParse(str, (AnimationPlayState[]) value);
    }
}
