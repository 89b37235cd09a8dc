/*
 * Converts the three font-variant-position keywords to and from FontVariantPositionValue
 * constants. parse uses each normalized name's index in positionKeywords, and toName switches on
 * getValue(). The EnumConverter overrides cast and delegate to these methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.fonts.FontVariantPositionValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;

class FontVariantPosition extends EnumConverter {
    /**
     * parse's cases rely on this order: "normal" is 0, "sub" is 1 and "super" is 2.
     */
    private static final KeywordTable positionKeywords = new KeywordTable("normal", "sub", "super");

    FontVariantPosition() {
    }

    public String toName(FontVariantPositionValue value) {
        // A getValue() other than 0, 1 or 2 throws ArgumentException2, and a null value throws
        // NullPointerException.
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

    // value[0] receives the matching keyword; unknown names return false
    public boolean parse(String name, FontVariantPositionValue[] value) {
        // value needs at least one element. An unmatched name returns false and leaves value[0]
        // unchanged.
        switch (positionKeywords.indexOf(Strings.normalize(name))) {
            case 0:
                value[0] = FontVariantPositionValue.NORMAL;
                return true;
            case 1:
                value[0] = FontVariantPositionValue.SUB;
                return true;
            case 2:
                value[0] = FontVariantPositionValue.SUPER;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String nameOf(EnumValue value) {
        // Another EnumValue type fails this cast with ClassCastException.
        return toName((FontVariantPositionValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] values) {
        // The array must be created as a FontVariantPositionValue[] or a subtype array for the
        // cast to succeed.
        return parse(name, (FontVariantPositionValue[]) values);
    }

    @Override
    public String format(Object value) {
        return toName((FontVariantPositionValue) value);
    }
}
