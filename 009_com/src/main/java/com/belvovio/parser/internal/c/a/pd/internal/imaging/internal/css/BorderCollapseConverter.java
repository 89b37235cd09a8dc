/*
 * Converts BorderCollapse values to and from the keywords "collapse" and "separate". format
 * switches on the value's integer code, and parse maps the normalized text's index in the keyword
 * table to a constant. The overrides cast untyped arguments down to these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.styles.BorderCollapse;

class BorderCollapseConverter extends EnumConverter {
    private static final KeywordTable keywords = new KeywordTable("collapse", "separate");

    /**
     * Code 0 gives "collapse" and code 1 gives "separate"; any other code throws
     * ArgumentException2.
     */
    public String format(BorderCollapse value) {
        switch(value.getValue()) {
        case 0:
            return "collapse";
        case 1:
            return "separate";
        default:
            throw new ArgumentException2("value");
        }
    }

    /**
     * Index 0 and 1 match the case labels because the table lists "collapse" before "separate". On
     * a match the constant goes into value[0] and true is returned; otherwise false is returned
     * and value[0] is not touched.
     */
    public boolean parse(String str, BorderCollapse[] value) {
        switch(keywords.indexOf(Strings.normalize(str))) {
        case 0:
            value[0] = BorderCollapse.COLLAPSE;
            return true;
        case 1:
            value[0] = BorderCollapse.SEPARATE;
            return true;
        default:
            return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return format((BorderCollapse) value);
    }

    /**
     * The cast needs an array whose runtime type is BorderCollapse[]; an Object[] throws
     * ClassCastException.
     */
    @Override
    public boolean parseValue(String str, Object[] value) {
        return parse(str, (BorderCollapse[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((BorderCollapse) value);
    }
}
