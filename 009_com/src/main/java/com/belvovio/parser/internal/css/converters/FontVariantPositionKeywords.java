/*
 * Converts between FontVariantPosition values and the font-variant-position keywords normal, sub
 * and super, with the same parse and print structure as the other keyword handlers here.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.components.vendor.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.vendor.imaging.impl.styles.FontVariantPosition;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

class FontVariantPositionKeywords extends ArrayValueHandler<FontVariantPosition> {
    /**
     * Positions 0, 1 and 2 are the case numbers used by both switches below.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "normal",
            "sub",
            "super");

    @Override
    public String toKeyword(FontVariantPosition value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "sub";
            case 2:
                return "super";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Stores into result[0] only on a match; unknown text returns false.
     */
    public boolean parseKeyword(String keywordStr, FontVariantPosition[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keywordStr))) {
            case 0:
                result[0] = FontVariantPosition.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantPosition.SUB;
                return true;
            case 2:
                result[0] = FontVariantPosition.SUPER;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean tryParse(String keywordStr, Object[] result) {
        // Throws ClassCastException unless result is a FontVariantPosition[].
        return parseKeyword(keywordStr, (FontVariantPosition[]) result);
    }


}
