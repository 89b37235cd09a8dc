/*
 * Converts the ten CSS border-style keywords to BorderStyle values and back. Parsing finds the
 * lowercased text's position in an alphabetically ordered KeywordIndex and switches on that
 * position. Formatting switches on the value's numeric code, which follows a different order, so
 * the two switches are not mirror images. The untyped parse override casts the array and delegates
 * to tryParse.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.html.engine.css.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.html.engine.css.values.BorderStyle;

class BorderStyleConverter extends ArrayValueHandler<BorderStyle> {

    /**
     * The keywords.
     */
    private static final KeywordIndex keywords = new KeywordIndex("dashed", "dotted", "double", "groove", "hidden", "inset", "none", "outset", "ridge", "solid");

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.css.converters.ArrayValueHandler#toKeyword(java.lang.Object)
     */
    @Override
    public String toKeyword(BorderStyle value) {
        // The codes run from none at 0 through outset at 9, in an order unrelated to the
        // alphabetical keyword table. Changing one switch therefore does not call for the same
        // change in the other. Any code outside 0 to 9 throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "hidden";
            case 2:
                return "dotted";
            case 3:
                return "dashed";
            case 4:
                return "solid";
            case 5:
                return "double";
            case 6:
                return "groove";
            case 7:
                return "ridge";
            case 8:
                return "inset";
            case 9:
                return "outset";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the value for the given keyword in value[0]; returns false if the keyword is unknown.
     */
    public boolean tryParse(String str, BorderStyle[] value) {
        // The labels follow the alphabetical positions in the keywords table. For example, "NONE"
        // lowercases to "none" at position 6 and stores BorderStyle.NONE, while "solid" is
        // position 9. A miss returns false and leaves value[0] unchanged.
        switch (keywords.indexOf(StringHelper.toLowerCurrent(str))) {
            case 0: // dashed
                value[0] = BorderStyle.DASHED;
                return true;
            case 1: // dotted
                value[0] = BorderStyle.DOTTED;
                return true;
            case 2: // double
                value[0] = BorderStyle.DOUBLE;
                return true;
            case 3: // groove
                value[0] = BorderStyle.GROOVE;
                return true;
            case 4: // hidden
                value[0] = BorderStyle.HIDDEN;
                return true;
            case 5: // inset
                value[0] = BorderStyle.INSET;
                return true;
            case 6: // none
                value[0] = BorderStyle.NONE;
                return true;
            case 7: // outset
                value[0] = BorderStyle.OUTSET;
                return true;
            case 8: // ridge
                value[0] = BorderStyle.RIDGE;
                return true;
            case 9: // solid
                value[0] = BorderStyle.SOLID;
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
        // The cast throws ClassCastException unless the array's runtime type is BorderStyle[].
        return tryParse(str, (BorderStyle[]) value);
    }
}
