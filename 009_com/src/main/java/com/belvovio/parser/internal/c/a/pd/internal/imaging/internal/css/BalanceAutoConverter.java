/*
 * Converts BalanceAuto values to CSS keyword text and parses that text back, with the
 * EnumConverter overrides at the end casting generic arguments to BalanceAuto before delegating.
 * Here the enum numbers and the table positions agree, with balance at 0 and auto at 1.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.cssvalues.BalanceAuto;

class BalanceAutoConverter extends EnumConverter {
    /**
     * Only parseKeyword reads this table; its case labels are positions in this list.
     */
    private final static KeywordTable keywords = new KeywordTable("balance", "auto");

    public String toKeyword(BalanceAuto value) {
        // A null value throws NullPointerException at getValue; any number other than 0 or 1
        // raises ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "balance";
            case 1:
                return "auto";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean parseKeyword(String value, BalanceAuto[] result) {
        // Input is lower-cased first, so "AUTO" gives index 1 and stores AUTO; any other index
        // returns false without writing result.
        switch (keywords.indexOf(Strings.toLowerInvariant(value))) {
            case 0:
                result[0] = BalanceAuto.BALANCE;
                return true;
            case 1:
                result[0] = BalanceAuto.AUTO;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumBase value) {
        return toKeyword((BalanceAuto) value);
    }

    @Override
    public boolean tryParse(String value, Object[] result) {
        return parseKeyword(value, (BalanceAuto[]) result);
    }

    @Override
    public String formatValue(Object value) {
        return toKeyword((BalanceAuto) value);
    }
}
