/*
 * Converts VerticalAlign2 values to and from the keywords baseline, sub and super. format turns
 * the value's integer code into text. parse normalizes the input, finds its index in the keyword
 * table and stores the matching constant in the first slot of the given array. The overrides reach
 * these methods from untyped calls by casting.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.styles.VerticalAlign2;

class VerticalAlignConverter2 extends EnumConverter {
    /**
     * Listed in the same order as format's codes, so index n here and code n in format name the
     * same keyword.
     */
    private static final KeywordTable keywords = new KeywordTable("baseline", "sub", "super");

    /**
     * Codes 0, 1 and 2 give "baseline", "sub" and "super"; anything else throws
     * ArgumentException2.
     */
    public String format(VerticalAlign2 value) {
        switch(value.getValue()) {
        case 0:
            return "baseline";
        case 1:
            return "sub";
        case 2:
            return "super";
        default:
            throw new ArgumentException2("value");
        }
    }

    /**
     * For example, if normalization yields "sub", indexOf gives 1 and SUB goes into value[0]. On
     * no match it returns false without writing value[0].
     */
    public boolean parse(String str, VerticalAlign2[] value) {
        switch(keywords.indexOf(Strings.normalize(str))) {
        case 0:
            value[0] = VerticalAlign2.BASELINE;
            return true;
        case 1:
            value[0] = VerticalAlign2.SUB;
            return true;
        case 2:
            value[0] = VerticalAlign2.SUPER;
            return true;
        default:
            return false;
        }
    }

    /**
     * An EnumValue of any other type throws ClassCastException at this cast.
     */
    @Override
    public String formatValue(EnumValue value) {
        return format((VerticalAlign2) value);
    }

    @Override
    public boolean parseValue(String str, Object[] value) {
        return parse(str, (VerticalAlign2[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((VerticalAlign2) value);
    }
}
