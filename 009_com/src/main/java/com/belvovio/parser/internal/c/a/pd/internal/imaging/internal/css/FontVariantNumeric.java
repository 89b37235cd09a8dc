/*
 * Converts font-variant-numeric keywords to and from FontVariantNumericValue constants. parse
 * normalizes the input, looks up its index among the nine entries of numericKeywords and stores
 * the matching constant. toName switches on getValue() to return the keyword text. The
 * EnumConverter overrides cast and forward to these methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.fonts.FontVariantNumericValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;

class FontVariantNumeric extends EnumConverter {
    /**
     * Index order here drives parse. For example, "tabular-nums" at index 4 becomes TABULAR_NUMS
     * and "slashed-zero" at index 8 becomes SLASHED_ZERO. Reordering the list without the switch
     * would assign the wrong constants.
     */
    private static final KeywordTable numericKeywords = new KeywordTable("normal", "lining-nums", "oldstyle-nums", "proportional-nums", "tabular-nums", "diagonal-fractions", "stacked-fractions", "ordinal", "slashed-zero");

    FontVariantNumeric() {
    }

    public String toName(FontVariantNumericValue value) {
        // Names come from getValue(), so they match parse's choices only if each constant's number
        // equals its keyword's table index. A null value throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "lining-nums";
            case 2:
                return "oldstyle-nums";
            case 3:
                return "proportional-nums";
            case 4:
                return "tabular-nums";
            case 5:
                return "diagonal-fractions";
            case 6:
                return "stacked-fractions";
            case 7:
                return "ordinal";
            case 8:
                return "slashed-zero";
            default:
                // Anything outside 0 to 8 fails with ArgumentException2.
                throw new ArgumentException2("value");
        }
    }

    // value[0] receives the matching keyword; unknown names return false
    public boolean parse(String name, FontVariantNumericValue[] value) {
        // value must have at least one slot. A lookup result outside 0 to 8 returns false and
        // leaves value[0] as it was.
        switch (numericKeywords.indexOf(Strings.normalize(name))) {
            case 0:
                value[0] = FontVariantNumericValue.NORMAL;
                return true;
            case 1:
                value[0] = FontVariantNumericValue.LINING_NUMS;
                return true;
            case 2:
                value[0] = FontVariantNumericValue.OLDSTYLE_NUMS;
                return true;
            case 3:
                value[0] = FontVariantNumericValue.PROPORTIONAL_NUMS;
                return true;
            case 4:
                value[0] = FontVariantNumericValue.TABULAR_NUMS;
                return true;
            case 5:
                value[0] = FontVariantNumericValue.DIAGONAL_FRACTIONS;
                return true;
            case 6:
                value[0] = FontVariantNumericValue.STACKED_FRACTIONS;
                return true;
            case 7:
                value[0] = FontVariantNumericValue.ORDINAL;
                return true;
            case 8:
                value[0] = FontVariantNumericValue.SLASHED_ZERO;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String nameOf(EnumValue value) {
        // A mismatched EnumValue type raises ClassCastException at this cast.
        return toName((FontVariantNumericValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] values) {
        // The cast holds only if values was created as a FontVariantNumericValue[] or a subtype
        // array.
        return parse(name, (FontVariantNumericValue[]) values);
    }

    @Override
    public String format(Object value) {
        return toName((FontVariantNumericValue) value);
    }
}
