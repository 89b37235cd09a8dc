/*
 * Maps Visibility values to and from "visible", "hidden" and "collapse", with the untyped
 * EnumConverter overrides casting and forwarding. tryParse normalizes the input and switches on
 * its index in the keyword table. toKeyword switches on getValue(). The orders are reversed
 * relative to each other: the table starts with "collapse", while value 0 formats as "visible".
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.styles.Visibility;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

class VisibilityConverter extends EnumConverter {

    /**
     * Alphabetical here, so index 0 is "collapse" and index 2 is "visible". tryParse's case labels
     * follow this order.
     */
    private static final KeywordTable keywords = new KeywordTable("collapse", "hidden", "visible");


    /**
     * Follows getValue() numbering, e.g. 2 yields "collapse". Numbers outside 0 to 2 throw
     * ArgumentException2.
     */
    public String toKeyword(Visibility visibility) {
        switch (visibility.getValue()) {
            case 0:
                return "visible";

            case 1:
                return "hidden";

            case 2:
                return "collapse";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * On a match, writes the constant into element 0 and returns true. Otherwise it returns false
     * and leaves the array unchanged.
     */
    public boolean tryParse(String str, Visibility[] visibilityArr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                visibilityArr[0] = Visibility.COLLAPSE;
                return true;
            case 1:
                visibilityArr[0] = Visibility.HIDDEN;
                return true;
            case 2:
                visibilityArr[0] = Visibility.VISIBLE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((Visibility) enumValue);
    }

    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (Visibility[]) objArr);
    }

    /**
     * A null argument passes the cast but fails at getValue() with a NullPointerException.
     */
    @Override
    public String formatObject(Object obj) {
        return toKeyword((Visibility) obj);
    }
}
