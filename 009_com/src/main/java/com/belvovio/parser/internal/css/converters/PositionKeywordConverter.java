/*
 * Converts the position keywords left, right, top, bottom and center to PositionKeyword values and
 * back. Parsing finds the lowercased text's position in an alphabetically ordered KeywordIndex and
 * switches on it. Formatting switches on numeric codes that follow another order. Unlike the other
 * converters, the untyped override here is tryParse(String, Object[]), which casts and calls the
 * typed overload.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.PositionKeyword;

class PositionKeywordConverter extends ArrayValueHandler<PositionKeyword> {
    /**
     * Alphabetical positions, from bottom at 0 to top at 4, which tryParse switches on. They
     * differ from the numeric codes toKeyword uses, where 0 is left.
     */
    private static final KeywordIndex keywords = new KeywordIndex("bottom", "center", "left", "right", "top");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(PositionKeyword value) {
        // Codes run left, right, top, bottom, center from 0 to 4, an order unrelated to the
        // alphabetical keyword table. Any other code throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "left";
            case 1:
                return "right";
            case 2:
                return "top";
            case 3:
                return "bottom";
            case 4:
                return "center";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, PositionKeyword[] value) {
        // For example, "Left" lowercases to "left" at position 2 and stores LEFT, even though LEFT
        // formats from code 0. A miss returns false and leaves value[0] unchanged.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // bottom
                value[0] = PositionKeyword.BOTTOM;
                return true;
            case 1: // center
                value[0] = PositionKeyword.CENTER;
                return true;
            case 2: // left
                value[0] = PositionKeyword.LEFT;
                return true;
            case 3: // right
                value[0] = PositionKeyword.RIGHT;
                return true;
            case 4: // top
                value[0] = PositionKeyword.TOP;
                return true;
            default:
                return false;
        }

    }

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#tryParse(java.lang.String, java.lang.Object[])
     */
    @Override
    public boolean tryParse(String str, Object[] value) {
        // The cast makes the call bind to the more specific PositionKeyword[] overload. Without
        // it, the call would resolve to this same method and recurse until the stack overflowed. A
        // runtime array type other than PositionKeyword[] throws ClassCastException.
        return tryParse(str, (PositionKeyword[]) value);
    }
}
