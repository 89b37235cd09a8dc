/*
 * Converts the keywords "window", "tab" and "none" to TargetValue constants and back for the
 * EnumConverter interface. parse turns the normalized text's position in a static keyword table
 * into a constant stored in result[0], and format turns the constant's numeric code back into
 * text. Both follow the same order, and the overrides only cast and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.cssvalues.TargetValue;

class TargetWindowConverter extends EnumConverter {
    /**
     * Positions 0 to 2 here equal format's codes 0 to 2.
     */
    private static final KeywordTable keywords = new KeywordTable("window", "tab", "none");

    /**
     * Codes outside 0 to 2 throw ArgumentException2, and a null value fails at getValue.
     */
    public String format(TargetValue value) {
        switch (value.getValue()) {
            case 0:
                return "window";
            case 1:
                return "tab";
            case 2:
                return "none";
            default:
                throw new ArgumentException2("value");
        }
    }

    // On a match the parsed value is stored in result[0].
    public boolean parse(String value, TargetValue[] result) {
        // Any other index returns false with result left untouched.
        switch (keywords.indexOf(Strings.normalize(value))) {
            case 0:
                result[0] = TargetValue.WINDOW;
                return true;
            case 1:
                result[0] = TargetValue.TAB;
                return true;
            case 2:
                result[0] = TargetValue.NONE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumBase value) {
        return format((TargetValue) value);
    }

    /**
     * A result array that is not a TargetValue[] at runtime makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parse(value, (TargetValue[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return format((TargetValue) value);
    }
}
