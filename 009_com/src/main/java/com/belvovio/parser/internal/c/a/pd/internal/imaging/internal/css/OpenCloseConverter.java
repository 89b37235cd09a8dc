/*
 * Converts OpenClose values to and from the keywords "open" and "closed". format switches on the
 * value's integer code, and parse maps the normalized text's table index to a constant. The
 * overrides cast untyped arguments so the base converter can call these typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.EnumValue;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.enumeration.KeywordTable;
import com.belvovio.parser.internal.ext.lib.pd.internal.imaging.internal.styles.OpenClose;

class OpenCloseConverter extends EnumConverter {
    private static final KeywordTable keywords = new KeywordTable("open", "closed");

    /**
     * Code 0 gives "open" and code 1 gives "closed"; other codes throw ArgumentException2, and a
     * null value fails at getValue().
     */
    public String format(OpenClose value) {
        switch(value.getValue()) {
        case 0:
            return "open";
        case 1:
            return "closed";
        default:
            throw new ArgumentException2("value");
        }
    }

    /**
     * value[0] is written only when the normalized text is found in the table, so callers should
     * check the boolean before reading the slot.
     */
    public boolean parse(String str, OpenClose[] value) {
        switch(keywords.indexOf(Strings.normalize(str))) {
        case 0:
            value[0] = OpenClose.OPEN;
            return true;
        case 1:
            value[0] = OpenClose.CLOSED;
            return true;
        default:
            return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return format((OpenClose) value);
    }

    /**
     * The array passed in must be an OpenClose[] at run time, or the cast throws
     * ClassCastException.
     */
    @Override
    public boolean parseValue(String str, Object[] value) {
        return parse(str, (OpenClose[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((OpenClose) value);
    }
}
