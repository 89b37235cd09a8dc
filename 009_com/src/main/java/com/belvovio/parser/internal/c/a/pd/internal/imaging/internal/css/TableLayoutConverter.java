/*
 * Converts TableLayout values to and from "auto" and "fixed". Formatting uses the value's numeric
 * code and parsing uses the table index. The two numberings are reversed relative to each other,
 * so each switch stays tied to its own source. The overrides cast and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.styles.TableLayout;

/**
 * Table layout converter.
 */
class TableLayoutConverter extends EnumConverter {

    /**
     * Index 0 is "auto" and index 1 is "fixed", which is the reverse of toKeyword's code order,
     * where code 0 is "fixed".
     */
    private static final KeywordTable keywords = new KeywordTable(
            "auto",
            "fixed"
    );

    /**
     * Code 0 returns "fixed" and code 1 returns "auto". Other codes throw ArgumentException2.
     */
    public String toKeyword(TableLayout value) {
        switch (value.getValue()) {
            case 0:
                return "fixed";
            case 1:
                return "auto";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * "auto" gives index 0 and stores TableLayout.AUTO. Unmatched text returns false and leaves
     * result[0] unchanged. result needs at least one slot.
     */
    public boolean parseKeyword(String text, TableLayout[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = TableLayout.AUTO;
                return true;
            case 1:
                result[0] = TableLayout.FIXED;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((TableLayout) value);
    }

    /**
     * values must be a TableLayout[]; otherwise the cast throws ClassCastException.
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (TableLayout[]) values);
    }

    @Override
    public String formatObject(Object value) {
        return toKeyword((TableLayout) value);
    }
}
