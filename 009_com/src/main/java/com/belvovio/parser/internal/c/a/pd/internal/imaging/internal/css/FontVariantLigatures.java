/*
 * Maps font-variant-ligatures keywords to FontVariantLigaturesValue constants and back. parse
 * normalizes the name and uses its index in ligatureKeywords to pick one of ten constants. toName
 * switches on getValue() to recover the keyword. nameOf, format and tryParse cast their untyped
 * arguments and call those two methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.fonts.FontVariantLigaturesValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;

class FontVariantLigatures extends EnumConverter {
    /**
     * Positive and negated forms are separate entries. For example, "contextual" at index 8 maps
     * to CONTEXTUAL and "no-contextual" at index 9 maps to NO_CONTEXTUAL, and "none" at index 1 is
     * distinct from "normal" at index 0. The order must match the case labels in parse.
     */
    private static final KeywordTable ligatureKeywords = new KeywordTable("normal", "none", "common-ligatures", "no-common-ligatures", "discretionary-ligatures", "no-discretionary-ligatures", "historical-ligatures", "no-historical-ligatures", "contextual", "no-contextual");

    FontVariantLigatures() {
    }

    public String toName(FontVariantLigaturesValue value) {
        // This dispatches on getValue(), not on table position, so agreement with parse depends on
        // the constants carrying numbers 0 to 9 in table order. Passing null throws
        // NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "none";
            case 2:
                return "common-ligatures";
            case 3:
                return "no-common-ligatures";
            case 4:
                return "discretionary-ligatures";
            case 5:
                return "no-discretionary-ligatures";
            case 6:
                return "historical-ligatures";
            case 7:
                return "no-historical-ligatures";
            case 8:
                return "contextual";
            case 9:
                return "no-contextual";
            default:
                // Numbers outside 0 to 9 have no keyword and throw ArgumentException2.
                throw new ArgumentException2("value");
        }
    }

    // value[0] receives the matching keyword; unknown names return false
    public boolean parse(String name, FontVariantLigaturesValue[] value) {
        // Only indexes 0 to 9 succeed, and any other result returns false and leaves value[0]
        // unchanged. value must hold at least one element.
        switch (ligatureKeywords.indexOf(Strings.normalize(name))) {
            case 0:
                value[0] = FontVariantLigaturesValue.NORMAL;
                return true;
            case 1:
                value[0] = FontVariantLigaturesValue.NONE;
                return true;
            case 2:
                value[0] = FontVariantLigaturesValue.COMMON_LIGATURES;
                return true;
            case 3:
                value[0] = FontVariantLigaturesValue.NO_COMMON_LIGATURES;
                return true;
            case 4:
                value[0] = FontVariantLigaturesValue.DISCRETIONARY_LIGATURES;
                return true;
            case 5:
                value[0] = FontVariantLigaturesValue.NO_DISCRETIONARY_LIGATURES;
                return true;
            case 6:
                value[0] = FontVariantLigaturesValue.HISTORICAL_LIGATURES;
                return true;
            case 7:
                value[0] = FontVariantLigaturesValue.NO_HISTORICAL_LIGATURES;
                return true;
            case 8:
                value[0] = FontVariantLigaturesValue.CONTEXTUAL;
                return true;
            case 9:
                value[0] = FontVariantLigaturesValue.NO_CONTEXTUAL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String nameOf(EnumValue value) {
        // Passing any other EnumValue subtype throws ClassCastException here.
        return toName((FontVariantLigaturesValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] values) {
        // The values array must be created as a FontVariantLigaturesValue[] or a subtype array. A
        // plain Object[] fails this cast.
        return parse(name, (FontVariantLigaturesValue[]) values);
    }

    @Override
    public String format(Object value) {
        return toName((FontVariantLigaturesValue) value);
    }
}
