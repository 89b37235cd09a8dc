/*
 * Converts page-break keywords to BreakValue constants and back through the EnumConverter
 * interface. parse finds the normalized text in a static keyword table and stores the constant for
 * that position, while format switches on the constant's numeric code. The table order and the
 * numeric codes differ, so the two switches are independent mappings that must each be edited on
 * their own. The overrides cast and forward to the typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.cssvalues.BreakValue;

class BreakBeforeConverter extends EnumConverter {
    /**
     * This is the order parse switches on: a text that normalizes to "left" sits at index 3 and
     * yields BreakValue.LEFT.
     */
    private static final KeywordTable keywords = new KeywordTable("always", "auto", "avoid", "left", "right");

    /**
     * Code 0 gives "auto" although "auto" is index 1 in the keyword table. Any code above 4 throws
     * ArgumentException2.
     */
    public String format(BreakValue value) {
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "always";
            case 2:
                return "avoid";
            case 3:
                return "left";
            case 4:
                return "right";
            default:
                throw new ArgumentException2("value");
        }
    }

    // On a match the parsed value is stored in result[0].
    public boolean parse(String value, BreakValue[] result) {
        // Any index other than 0 to 4 returns false and writes nothing into result.
        switch (keywords.indexOf(Strings.normalize(value))) {
            case 0:
                result[0] = BreakValue.ALWAYS;
                return true;
            case 1:
                result[0] = BreakValue.AUTO;
                return true;
            case 2:
                result[0] = BreakValue.AVOID;
                return true;
            case 3:
                result[0] = BreakValue.LEFT;
                return true;
            case 4:
                result[0] = BreakValue.RIGHT;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumBase value) {
        return format((BreakValue) value);
    }

    /**
     * The runtime type of the array must be BreakValue[], or the cast throws ClassCastException.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parse(value, (BreakValue[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return format((BreakValue) value);
    }
}
