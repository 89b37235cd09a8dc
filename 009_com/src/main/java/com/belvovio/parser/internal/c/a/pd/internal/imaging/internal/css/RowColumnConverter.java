/*
 * Converts the four RowColumn directions to keyword text and back. Both switches share one
 * numbering that matches the keyword table order: row 0, row-reverse 1, column 2, column-reverse
 * 3. The overrides at the end cast the generic arguments down to RowColumn before delegating.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.cssvalues.RowColumn;

class RowColumnConverter extends EnumConverter {
    /**
     * Each position here is a case label in parseKeyword, so inserting a keyword shifts every
     * later case label.
     */
    private final static KeywordTable keywords = new KeywordTable("row", "row-reverse", "column", "column-reverse");

    public String toKeyword(RowColumn value) {
        // Example: getValue 3 returns "column-reverse"; values outside 0 to 3 raise
        // ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "row";
            case 1:
                return "row-reverse";
            case 2:
                return "column";
            case 3:
                return "column-reverse";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean parseKeyword(String value, RowColumn[] result) {
        // Lower-casing lets "Row-Reverse" match index 1 and store ROW_REVERSE; input that does not
        // match returns false without writing result.
        switch (keywords.indexOf(Strings.toLowerInvariant(value))) {
            case 0:
                result[0] = RowColumn.ROW;
                return true;
            case 1:
                result[0] = RowColumn.ROW_REVERSE;
                return true;
            case 2:
                result[0] = RowColumn.COLUMN;
                return true;
            case 3:
                result[0] = RowColumn.COLUMN_REVERSE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumBase value) {
        return toKeyword((RowColumn) value);
    }

    @Override
    public boolean tryParse(String value, Object[] result) {
        return parseKeyword(value, (RowColumn[]) result);
    }

    /**
     * Throws ClassCastException for objects other than RowColumn, and ArgumentException2 for
     * unlisted numeric values.
     */
    @Override
    public String formatValue(Object value) {
        return toKeyword((RowColumn) value);
    }
}
