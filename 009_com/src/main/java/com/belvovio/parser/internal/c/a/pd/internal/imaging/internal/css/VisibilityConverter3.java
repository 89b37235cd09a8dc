/*
 * Converts Visibility3 values to and from the keywords "visible" and "hidden". format switches on
 * the value's integer code, and parse maps the normalized text's table index to a constant. The
 * overrides cast untyped arguments down to these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.styles.Visibility3;

class VisibilityConverter3 extends EnumConverter {
    private static final KeywordTable keywords = new KeywordTable("visible", "hidden");

    /**
     * Code 0 gives "visible" and code 1 gives "hidden"; any other code throws ArgumentException2.
     */
    public String format(Visibility3 value) {
        switch(value.getValue()) {
        case 0:
            return "visible";
        case 1:
            return "hidden";
        default:
            throw new ArgumentException2("value");
        }
    }

    /**
     * The table lists "visible" before "hidden", so index 0 and 1 line up with the case labels. A
     * match fills value[0] and returns true; otherwise false is returned and value[0] stays as it
     * was.
     */
    public boolean parse(String str, Visibility3[] value) {
        switch(keywords.indexOf(Strings.normalize(str))) {
        case 0:
            value[0] = Visibility3.VISIBLE;
            return true;
        case 1:
            value[0] = Visibility3.HIDDEN;
            return true;
        default:
            return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return format((Visibility3) value);
    }

    /**
     * The cast needs the caller's array to be a Visibility3[] at run time; an Object[] throws
     * ClassCastException.
     */
    @Override
    public boolean parseValue(String str, Object[] value) {
        return parse(str, (Visibility3[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((Visibility3) value);
    }
}
