/*
 * Converts WrapMode values to the keywords nowrap, wrap and wrap-reverse and parses them back,
 * exposing both directions through the EnumConverter overrides. getValue numbers and table
 * positions coincide here, running 0 to 2 in the same order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.cssvalues.WrapMode;

class WrapModeConverter extends EnumConverter {
    /**
     * This order fixes parseKeyword's case labels.
     */
    private final static KeywordTable keywords = new KeywordTable("nowrap", "wrap", "wrap-reverse");

    public String toKeyword(WrapMode value) {
        // Example: getValue 2 returns "wrap-reverse"; anything outside 0 to 2 raises
        // ArgumentException2, and a null value raises NullPointerException at getValue.
        switch (value.getValue()) {
            case 0:
                return "nowrap";
            case 1:
                return "wrap";
            case 2:
                return "wrap-reverse";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean parseKeyword(String value, WrapMode[] result) {
        // Example: "NoWrap" lower-cases to "nowrap", index 0, which stores NOWRAP; other text
        // falls to default and returns false.
        switch (keywords.indexOf(Strings.toLowerInvariant(value))) {
            case 0:
                result[0] = WrapMode.NOWRAP;
                return true;
            case 1:
                result[0] = WrapMode.WRAP;
                return true;
            case 2:
                result[0] = WrapMode.WRAP_REVERSE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumBase value) {
        return toKeyword((WrapMode) value);
    }

    /**
     * Needs a WrapMode[] with at least one element; any other runtime array type fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parseKeyword(value, (WrapMode[]) result);
    }

    @Override
    public String formatValue(Object value) {
        return toKeyword((WrapMode) value);
    }
}
