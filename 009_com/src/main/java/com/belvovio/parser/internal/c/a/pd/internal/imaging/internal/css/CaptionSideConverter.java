/*
 * Converts between CaptionSide values and the keywords top and bottom. Parsing trims the string
 * and switches on its position in the keyword table, while formatting switches on the value's
 * number. The Object-typed overrides cast and delegate to these two methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.cssvalues.CaptionSide;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Strings;

class CaptionSideConverter extends EnumConverter<CaptionSide> {
    /**
     * The keywords are in alphabetical order, which is the reverse of format's numbering of top 0,
     * bottom 1.
     */
    private static final KeywordTable keywords = new KeywordTable("bottom",
            "top");

    @Override
    public String format(CaptionSide value) {
        // Any number other than 0 or 1 throws ArgumentException2.
        switch (value.getValue()) {
            case 0:
                return "top";
            case 1:
                return "bottom";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParseKeyword(String str, CaptionSide[] value) {
        String trimmedStr = Strings.trim(str);
        // Index 0 is "bottom" and yields BOTTOM, although format returns "bottom" for number 1. An
        // unmatched string returns false and leaves value[0] unchanged.
        switch (keywords.indexOf(trimmedStr)) {
            case 0:
                value[0] = CaptionSide.BOTTOM;
                return true;
            case 1:
                value[0] = CaptionSide.TOP;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String str, Object[] value) {
        // The cast requires a CaptionSide[] array, such as one from createValueArray.
        return tryParseKeyword(str, (CaptionSide[]) value);
    }

    @Override
    public String formatObject(Object value) {
        return format((CaptionSide) value);
    }
}
