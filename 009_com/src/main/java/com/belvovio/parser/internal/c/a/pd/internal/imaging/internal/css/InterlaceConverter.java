/*
 * Converts between InterlaceType values and their keyword text in both directions, and the untyped
 * EnumConverter overrides reach the same logic by casting and forwarding. Parsing normalizes the
 * input with StringUtil, finds its position in the keyword table and picks a constant by that
 * position. Formatting instead switches on the value's getValue() number. The two numberings
 * differ here: the table lists "interlace" first, but value 0 formats as "progressive".
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.raster.InterlaceType;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

class InterlaceConverter extends EnumConverter {

    /**
     * Positions in this table, not getValue() numbers, are the case labels tryParse switches on,
     * so reordering it changes which constant each keyword yields.
     */
    private static final KeywordTable keywords = new KeywordTable("interlace", "progressive");


    /**
     * Any number other than 0 or 1 throws ArgumentException2 rather than returning null.
     */
    public String toKeyword(InterlaceType interlaceType) {
        switch (interlaceType.getValue()) {
            case 0:
                return "progressive";

            case 1:
                return "interlace";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * A match is written into slot 0 of the caller's array, so the array needs at least one
     * element. A miss returns false and leaves the array untouched. Example: "progressive" sits at
     * index 1 and yields PROGRESSIVE.
     */
    public boolean tryParse(String str, InterlaceType[] interlaceTypeArr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                interlaceTypeArr[0] = InterlaceType.INTERLACE;
                return true;
            case 1:
                interlaceTypeArr[0] = InterlaceType.PROGRESSIVE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((InterlaceType) enumValue);
    }

    /**
     * The array's runtime type must be InterlaceType[], or the cast throws ClassCastException
     * before any parsing happens.
     */
    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (InterlaceType[]) objArr);
    }

    @Override
    public String formatObject(Object obj) {
        return toKeyword((InterlaceType) obj);
    }
}
