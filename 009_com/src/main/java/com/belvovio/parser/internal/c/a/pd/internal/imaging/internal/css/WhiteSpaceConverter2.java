/*
 * Converts WhiteSpace2 values to keyword text and back for normal, pre, nowrap, pre-wrap and
 * pre-line. tryParse normalizes the input and switches on its index in the keyword table, while
 * toKeyword switches on getValue(). Both follow the same order, so for example index 3 and value 3
 * both mean "pre-wrap". The EnumConverter overrides cast their untyped arguments and delegate to
 * the typed methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.styles.WhiteSpace2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

class WhiteSpaceConverter2 extends EnumConverter {

    /**
     * Positions 0 to 4 here drive tryParse's switch, so adding or moving a keyword means
     * renumbering its cases.
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "pre", "nowrap", "pre-wrap", "pre-line");


    /**
     * Example: getValue() of 4 returns "pre-line". Any number outside 0 to 4 throws
     * ArgumentException2.
     */
    public String toKeyword(WhiteSpace2 whiteSpace2) {
        switch (whiteSpace2.getValue()) {
            case 0:
                return "normal";

            case 1:
                return "pre";

            case 2:
                return "nowrap";

            case 3:
                return "pre-wrap";

            case 4:
                return "pre-line";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores the matching constant in element 0 and returns true. Otherwise it returns false
     * without writing, so callers must check the result before reading the slot.
     */
    public boolean tryParse(String str, WhiteSpace2[] whiteSpace2Arr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                whiteSpace2Arr[0] = WhiteSpace2.NORMAL;
                return true;
            case 1:
                whiteSpace2Arr[0] = WhiteSpace2.PRE;
                return true;
            case 2:
                whiteSpace2Arr[0] = WhiteSpace2.NOWRAP;
                return true;
            case 3:
                whiteSpace2Arr[0] = WhiteSpace2.PRE_WRAP;
                return true;
            case 4:
                whiteSpace2Arr[0] = WhiteSpace2.PRE_LINE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((WhiteSpace2) enumValue);
    }

    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (WhiteSpace2[]) objArr);
    }

    /**
     * A null argument passes the cast and then fails at getValue() with a NullPointerException.
     */
    @Override
    public String formatObject(Object obj) {
        return toKeyword((WhiteSpace2) obj);
    }
}
