/*
 * Converts column-break keywords, including the hyphenated "force-end" and "allow-end", to
 * ColumnBreakValue constants and back for the EnumConverter interface. parse looks up the
 * normalized text's position in a static keyword table and stores the matching constant in the
 * caller's array. format maps the constant's numeric code back to text, and here both switches
 * follow the same order. The three overrides only cast the generic argument and call the typed
 * methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.cssvalues.ColumnBreakValue;

class ColumnBreakConverter extends EnumConverter {
    /**
     * Indices 0 to 4 follow the order of format's codes, so "force-end" is both keyword index 3
     * and code 3.
     */
    private static final KeywordTable keywords = new KeywordTable("none", "first", "last", "force-end", "allow-end");

    /**
     * Codes outside 0 to 4 throw ArgumentException2, and a null value fails at getValue.
     */
    public String format(ColumnBreakValue value) {
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "first";
            case 2:
                return "last";
            case 3:
                return "force-end";
            case 4:
                return "allow-end";
            default:
                throw new ArgumentException2("value");
        }
    }

    // On a match the parsed value is stored in result[0].
    public boolean parse(String value, ColumnBreakValue[] result) {
        // A hyphenated keyword maps to the underscore constant, for example index 3 to FORCE_END.
        // Any unmatched index returns false with result left as it was.
        switch (keywords.indexOf(Strings.normalize(value))) {
            case 0:
                result[0] = ColumnBreakValue.NONE;
                return true;
            case 1:
                result[0] = ColumnBreakValue.FIRST;
                return true;
            case 2:
                result[0] = ColumnBreakValue.LAST;
                return true;
            case 3:
                result[0] = ColumnBreakValue.FORCE_END;
                return true;
            case 4:
                result[0] = ColumnBreakValue.ALLOW_END;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumBase value) {
        return format((ColumnBreakValue) value);
    }

    /**
     * A result array whose runtime type is not ColumnBreakValue[] makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parse(value, (ColumnBreakValue[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return format((ColumnBreakValue) value);
    }
}
