/*
 * Converts text-orientation keywords to TextOrientation values and back. Parsing passes the string
 * through StringHelper.toLowerCurrent, finds its position in a six-entry table and stores the
 * matching constant in result[0]. Formatting maps codes 0 to 5 to the same keywords in the same
 * order.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.TextOrientation;

/*package*/ class TextOrientationConverter extends ArrayValueHandler<TextOrientation> {

    /**
     * Positions 0 to 5 are the case numbers in tryParse. "sideways" is its own entry and maps to
     * SIDEWAYS, separate from the right and left variants.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "mixed",
            "upright",
            "sideways-right",
            "sideways-left",
            "sideways",
            "use-glyph-orientation");

    @Override
    public String toKeyword(TextOrientation value) {
        // Code 4 gives "sideways". A negative code or any code above 5 throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "mixed";
            case 1:
                return "upright";
            case 2:
                return "sideways-right";
            case 3:
                return "sideways-left";
            case 4:
                return "sideways";
            case 5:
                return "use-glyph-orientation";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Fills result[0] and returns true only for one of the six table positions. Otherwise it
     * returns false and result is unchanged.
     */
    public boolean tryParse(String value, TextOrientation[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = TextOrientation.MIXED; return true;
            case 1: result[0] = TextOrientation.UPRIGHT; return true;
            case 2: result[0] = TextOrientation.SIDEWAYS_RIGHT; return true;
            case 3: result[0] = TextOrientation.SIDEWAYS_LEFT; return true;
            case 4: result[0] = TextOrientation.SIDEWAYS; return true;
            case 5: result[0] = TextOrientation.USE_GLYPH_ORIENTATION; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // The cast requires a TextOrientation[] at runtime, otherwise it throws
        // ClassCastException.
        return tryParse(str, (TextOrientation[])result);
    }
}
