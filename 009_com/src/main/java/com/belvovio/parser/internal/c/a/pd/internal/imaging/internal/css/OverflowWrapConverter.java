/*
 * Maps OverflowWrap values to and from the keywords "normal" and "break-word", and the untyped
 * EnumConverter overrides delegate to the typed methods by casting. Parsing normalizes the text
 * with StringUtil and looks up its index in the keyword table, while formatting switches on
 * getValue(). Both sequences agree here, so index 0 and value 0 both mean "normal".
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.styles.OverflowWrap;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

class OverflowWrapConverter extends EnumConverter {

    /**
     * Table order decides the case labels in tryParse, so inserting a keyword shifts every later
     * index and its switch arm must move with it.
     */
    private static final KeywordTable keywords = new KeywordTable("normal", "break-word");


    /**
     * Numbers outside 0 and 1 throw ArgumentException2.
     */
    public String toKeyword(OverflowWrap overflowWrap) {
        switch (overflowWrap.getValue()) {
            case 0:
                return "normal";

            case 1:
                return "break-word";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * On success the constant goes into element 0 and true is returned. An unknown keyword returns
     * false with the array unchanged.
     */
    public boolean tryParse(String str, OverflowWrap[] overflowWrapArr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                overflowWrapArr[0] = OverflowWrap.NORMAL;
                return true;
            case 1:
                overflowWrapArr[0] = OverflowWrap.BREAK_WORD;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((OverflowWrap) enumValue);
    }

    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (OverflowWrap[]) objArr);
    }

    /**
     * A null argument passes the cast but then fails at getValue() with a NullPointerException.
     */
    @Override
    public String formatObject(Object obj) {
        return toKeyword((OverflowWrap) obj);
    }
}
