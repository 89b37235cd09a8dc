/*
 * Maps TransformStyle values to and from "flat" and "preserve-3d", with the untyped EnumConverter
 * overrides casting and forwarding to the typed methods. tryParse normalizes the input, looks up
 * its keyword-table index and chooses FLAT for 0 or PRESERVE_3D for 1. toKeyword switches on
 * getValue() in the same order, so parsing a keyword and formatting the result returns the same
 * text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.styles.TransformStyle;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

class TransformStyleConverter extends EnumConverter {

    /**
     * Table positions are the case labels in tryParse; reordering this list without that switch
     * would swap the parsed constants.
     */
    private static final KeywordTable keywords = new KeywordTable("flat", "preserve-3d");


    /**
     * Numbers other than 0 and 1 throw ArgumentException2.
     */
    public String toKeyword(TransformStyle transformStyle) {
        switch (transformStyle.getValue()) {
            case 0:
                return "flat";

            case 1:
                return "preserve-3d";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Writes into slot 0 only on a match. Any other index returns false, and the array needs at
     * least one element.
     */
    public boolean tryParse(String str, TransformStyle[] transformStyleArr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                transformStyleArr[0] = TransformStyle.FLAT;
                return true;
            case 1:
                transformStyleArr[0] = TransformStyle.PRESERVE_3D;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((TransformStyle) enumValue);
    }

    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (TransformStyle[]) objArr);
    }

    /**
     * A null argument passes the cast and then fails at getValue() with a NullPointerException.
     */
    @Override
    public String formatObject(Object obj) {
        return toKeyword((TransformStyle) obj);
    }
}
