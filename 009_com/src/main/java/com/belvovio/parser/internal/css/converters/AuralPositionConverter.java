/*
 * Converts the eleven aural position keywords, from left-side through rightwards, to AuralPosition
 * values and back. A static KeywordIndex gives each lowercased keyword a position from 0 to 10.
 * tryParse turns that position into the matching constant in value[0], and toKeyword maps the
 * value's numeric code back to text. The untyped parse override casts the array and delegates to
 * tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.AuralPosition;

class AuralPositionConverter extends ArrayValueHandler<AuralPosition> {
    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("left-side", "far-left", "left", "center-left", "center", "center-right", "right", "far-right", "right-side", "leftwards", "rightwards");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(AuralPosition value) {
        // The codes 0 to 10 follow the same order as the keyword list. For example, code 4 gives
        // "center" and code 9 gives "leftwards". Any code outside 0 to 10 throws
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "left-side";
            case 1:
                return "far-left";
            case 2:
                return "left";
            case 3:
                return "center-left";
            case 4:
                return "center";
            case 5:
                return "center-right";
            case 6:
                return "right";
            case 7:
                return "far-right";
            case 8:
                return "right-side";
            case 9:
                return "leftwards";
            case 10:
                return "rightwards";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, AuralPosition[] value) {
        // For example, "Far-Right" lowercases to "far-right", which sits at index 7 and stores
        // FAR_RIGHT. An unknown string reaches default, returns false and writes nothing into
        // value[0].
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // left-side
                value[0] = AuralPosition.LEFT_SIDE;
                return true;
            case 1: // far-left
                value[0] = AuralPosition.FAR_LEFT;
                return true;
            case 2: // left
                value[0] = AuralPosition.LEFT;
                return true;
            case 3: // center-left
                value[0] = AuralPosition.CENTER_LEFT;
                return true;
            case 4: // center
                value[0] = AuralPosition.CENTER;
                return true;
            case 5: // center-right
                value[0] = AuralPosition.CENTER_RIGHT;
                return true;
            case 6: // right
                value[0] = AuralPosition.RIGHT;
                return true;
            case 7: // far-right
                value[0] = AuralPosition.FAR_RIGHT;
                return true;
            case 8: // right-side
                value[0] = AuralPosition.RIGHT_SIDE;
                return true;
            case 9: // leftwards
                value[0] = AuralPosition.LEFTWARDS;
                return true;
            case 10: // rightwards
                value[0] = AuralPosition.RIGHTWARDS;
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
        // The cast fails with ClassCastException unless the array's runtime type is
        // AuralPosition[].
        return tryParse(str, (AuralPosition[]) value);
    }
}
