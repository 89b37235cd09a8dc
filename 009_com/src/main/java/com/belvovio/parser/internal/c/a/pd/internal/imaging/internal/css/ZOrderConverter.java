/*
 * Converts the stacking keywords "above", "behind", "front" and "back" to ZOrderValue constants
 * and back for the EnumConverter interface. parse maps the normalized text's position in a static
 * keyword table to a constant placed in result[0]. format maps the constant's numeric code to text
 * in the same order. The three overrides cast generic arguments and forward to these typed
 * methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.cssvalues.ZOrderValue;

class ZOrderConverter extends EnumConverter {
    /**
     * Each keyword's position is its parse case and its format code, for example "front" is 2 in
     * both.
     */
    private static final KeywordTable keywords = new KeywordTable("above", "behind", "front", "back");

    /**
     * Codes 0 to 3 give the keyword, and any other code throws ArgumentException2.
     */
    public String format(ZOrderValue value) {
        switch (value.getValue()) {
            case 0:
                return "above";
            case 1:
                return "behind";
            case 2:
                return "front";
            case 3:
                return "back";
            default:
                throw new ArgumentException2("value");
        }
    }

    // On a match the parsed value is stored in result[0].
    public boolean parse(String value, ZOrderValue[] result) {
        // An index outside 0 to 3 returns false and leaves result[0] unwritten.
        switch (keywords.indexOf(Strings.normalize(value))) {
            case 0:
                result[0] = ZOrderValue.ABOVE;
                return true;
            case 1:
                result[0] = ZOrderValue.BEHIND;
                return true;
            case 2:
                result[0] = ZOrderValue.FRONT;
                return true;
            case 3:
                result[0] = ZOrderValue.BACK;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumBase value) {
        return format((ZOrderValue) value);
    }

    /**
     * The cast needs a ZOrderValue[] at runtime, so an Object[] argument throws
     * ClassCastException.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parse(value, (ZOrderValue[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return format((ZOrderValue) value);
    }
}
