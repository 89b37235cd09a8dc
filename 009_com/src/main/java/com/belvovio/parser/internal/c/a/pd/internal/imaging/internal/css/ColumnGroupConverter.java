/*
 * Converts the keywords "none", "rows" and "columns" to ColumnGroupValue constants and back for
 * the EnumConverter interface. parse takes the index of the normalized text in a static keyword
 * table and stores the matching constant in result[0]. format switches on the constant's numeric
 * code, in the same order as the table. The overrides cast their generic arguments and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.cssvalues.ColumnGroupValue;

class ColumnGroupConverter extends EnumConverter {
    /**
     * Table positions 0 to 2 are the cases parse switches on.
     */
    private static final KeywordTable keywords = new KeywordTable("none", "rows", "columns");

    /**
     * Codes 0 to 2 give the keyword, and any other code throws ArgumentException2.
     */
    public String format(ColumnGroupValue value) {
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "rows";
            case 2:
                return "columns";
            default:
                throw new ArgumentException2("value");
        }
    }

    // On a match the parsed value is stored in result[0].
    public boolean parse(String value, ColumnGroupValue[] result) {
        // Any index outside 0 to 2 returns false without touching result.
        switch (keywords.indexOf(Strings.normalize(value))) {
            case 0:
                result[0] = ColumnGroupValue.NONE;
                return true;
            case 1:
                result[0] = ColumnGroupValue.ROWS;
                return true;
            case 2:
                result[0] = ColumnGroupValue.COLUMNS;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumBase value) {
        return format((ColumnGroupValue) value);
    }

    /**
     * The cast requires a ColumnGroupValue[] at runtime, or it throws ClassCastException.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parse(value, (ColumnGroupValue[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return format((ColumnGroupValue) value);
    }
}
