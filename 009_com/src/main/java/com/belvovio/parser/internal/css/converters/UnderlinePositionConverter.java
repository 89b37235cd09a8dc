/*
 * Converts underline-position keywords to UnderlinePosition values and back. Parsing passes the
 * string through StringHelper.toLowerCurrent, looks it up in a five-entry table and stores the
 * matching constant in result[0]. Formatting maps codes 0 to 4 to the keywords in the same order:
 * auto, alphabetic, below, left, right.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.UnderlinePosition;

/*package*/ class UnderlinePositionConverter extends ArrayValueHandler<UnderlinePosition> {

    /**
     * Position here is tryParse's case number, so a new entry needs matching cases in both
     * switches.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "auto",
            "alphabetic",
            "below",
            "left",
            "right");

    @Override
    public String toKeyword(UnderlinePosition value) {
        // Example: code 2 returns "below". Any code outside 0 to 4 throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "alphabetic";
            case 2:
                return "below";
            case 3:
                return "left";
            case 4:
                return "right";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "left" is found at index 3, so result[0] becomes LEFT and the method returns true. Unmatched
     * text returns false and result keeps its old content.
     */
    public boolean tryParse(String value, UnderlinePosition[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = UnderlinePosition.AUTO; return true;
            case 1: result[0] = UnderlinePosition.ALPHABETIC; return true;
            case 2: result[0] = UnderlinePosition.BELOW; return true;
            case 3: result[0] = UnderlinePosition.LEFT; return true;
            case 4: result[0] = UnderlinePosition.RIGHT; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // Throws ClassCastException unless the array's runtime type is UnderlinePosition[].
        return tryParse(str, (UnderlinePosition[])result);
    }
}
