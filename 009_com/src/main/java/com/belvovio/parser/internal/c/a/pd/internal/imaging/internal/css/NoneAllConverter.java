/*
 * Converts NoneAll values to the keywords "none" and "all" and back, and serves the generic
 * EnumConverter calls through casting overrides. Numeric values and table positions line up, with
 * 0 as none and 1 as all in both switches.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.cssvalues.NoneAll;

class NoneAllConverter extends EnumConverter {
    /**
     * The positions in this table are the case labels used by parseKeyword.
     */
    private final static KeywordTable keywords = new KeywordTable("none", "all");

    public String toKeyword(NoneAll value) {
        // Any getValue other than 0 or 1 raises ArgumentException2; a null value throws
        // NullPointerException here.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "all";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean parseKeyword(String value, NoneAll[] result) {
        // Example: "All" becomes "all", index 1, which stores ALL; unrelated text returns false.
        switch (keywords.indexOf(Strings.toLowerInvariant(value))) {
            case 0:
                result[0] = NoneAll.NONE;
                return true;
            case 1:
                result[0] = NoneAll.ALL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumBase value) {
        return toKeyword((NoneAll) value);
    }

    /**
     * The cast requires a NoneAll[] at runtime; the boolean tells callers whether result[0] was
     * written.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parseKeyword(value, (NoneAll[]) result);
    }

    @Override
    public String formatValue(Object value) {
        return toKeyword((NoneAll) value);
    }
}
