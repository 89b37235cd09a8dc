/*
 * Converts between marker-style keyword strings and MarkerStyle values for the ArrayValueHandler
 * base. Parsing passes the text through StringHelper.toLowerCurrent, finds its position in a fixed
 * keyword table and writes the match into slot 0 of a caller-supplied array. Formatting switches
 * on the value's numeric code instead. The two directions use separate numberings: parsing uses
 * table position and formatting uses getValue().
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.core.html.engine.styles.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.styles.values.MarkerStyle;

/*package*/ class MarkerStyleConverter extends ArrayValueHandler<MarkerStyle> {

    /**
     * Order matters here: tryParse's case numbers are positions in this list, so inserting or
     * reordering entries shifts every mapping after the change.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
        "circle",
         "dot",
         "double-circle",
         "filled",
         "none",
         "open",
         "sesame",
         "triangle");

    @Override
    public String toKeyword(MarkerStyle value) {
        // Codes 0 to 7 come from getValue(), not from table position: "circle" is table entry 0
        // but code 4 here. Any other code throws ArgumentException2, and a null value fails at
        // getValue().
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "filled";
            case 2:
                return "open";
            case 3:
                return "dot";
            case 4:
                return "circle";
            case 5:
                return "double-circle";
            case 6:
                return "triangle";
            case 7:
                return "sesame";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Example: "dot" is found at index 1, so result[0] becomes DOT and the method returns true. On
     * no match, result is left unchanged and the method returns false. result needs at least one
     * slot for a match to be stored.
     */
    public boolean tryParse(String value, MarkerStyle[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(value))) {
            case 0: result[0] = MarkerStyle.CIRCLE; return true;
            case 1: result[0] = MarkerStyle.DOT; return true;
            case 2: result[0] = MarkerStyle.DOUBLE_CIRCLE; return true;
            case 3: result[0] = MarkerStyle.FILLED; return true;
            case 4: result[0] = MarkerStyle.NONE; return true;
            case 5: result[0] = MarkerStyle.OPEN; return true;
            case 6: result[0] = MarkerStyle.SESAME; return true;
            case 7: result[0] = MarkerStyle.TRIANGLE; return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] result) {
        // The cast throws ClassCastException unless the array's runtime type is MarkerStyle[].
        return tryParse(str, (MarkerStyle[])result);
    }
}
