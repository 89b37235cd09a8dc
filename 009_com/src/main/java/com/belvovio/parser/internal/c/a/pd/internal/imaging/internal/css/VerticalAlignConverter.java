/*
 * Converts VerticalAlign values to keyword text and back for eight keywords. Parsing normalizes
 * the string and switches on its position in the keyword table. Formatting switches on getValue(),
 * and the two numberings differ: "middle" is table index 1, yet value 1 formats as "sub" and value
 * 5 as "middle". Edits to either switch must therefore be checked against its own numbering, not
 * the other's. The EnumConverter overrides only cast and delegate.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.styles.VerticalAlign;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.StringUtil;

class VerticalAlignConverter extends EnumConverter {

    /**
     * Order here is baseline, middle, sub, super, text-top, text-bottom, top, bottom. That order
     * is the index tryParse switches on and is not the getValue() order toKeyword uses.
     */
    private static final KeywordTable keywords = new KeywordTable("baseline", "middle", "sub", "super", "text-top", "text-bottom", "top", "bottom");


    /**
     * This method follows getValue() numbering: 1 is "sub", 3 is "top", 5 is "middle" and 7 is
     * "text-bottom". Numbers outside 0 to 7 throw ArgumentException2.
     */
    public String toKeyword(VerticalAlign verticalAlign) {
        switch (verticalAlign.getValue()) {
            case 0:
                return "baseline";

            case 1:
                return "sub";

            case 2:
                return "super";

            case 3:
                return "top";

            case 4:
                return "text-top";

            case 5:
                return "middle";

            case 6:
                return "bottom";

            case 7:
                return "text-bottom";

            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * The case labels are table positions. Example: "text-top" is index 4 and gives TEXT_TOP, and
     * "text-bottom" is index 5 and gives TEXT_BOTTOM. Any other index returns false with slot 0
     * untouched.
     */
    public boolean tryParse(String str, VerticalAlign[] verticalAlignArr) {
        switch (keywords.indexOf(StringUtil.normalize(str))) {
            case 0:
                verticalAlignArr[0] = VerticalAlign.BASELINE;
                return true;
            case 1:
                verticalAlignArr[0] = VerticalAlign.MIDDLE;
                return true;
            case 2:
                verticalAlignArr[0] = VerticalAlign.SUB;
                return true;
            case 3:
                verticalAlignArr[0] = VerticalAlign.SUPER;
                return true;
            case 4:
                verticalAlignArr[0] = VerticalAlign.TEXT_TOP;
                return true;
            case 5:
                verticalAlignArr[0] = VerticalAlign.TEXT_BOTTOM;
                return true;
            case 6:
                verticalAlignArr[0] = VerticalAlign.TOP;
                return true;
            case 7:
                verticalAlignArr[0] = VerticalAlign.BOTTOM;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumValue enumValue) {
        return toKeyword((VerticalAlign) enumValue);
    }

    /**
     * The array passed must be a VerticalAlign[] at run time, or the cast throws
     * ClassCastException.
     */
    @Override
    public boolean tryParse(String str, Object[] objArr) {
        return tryParse(str, (VerticalAlign[]) objArr);
    }

    @Override
    public String formatObject(Object obj) {
        return toKeyword((VerticalAlign) obj);
    }
}
