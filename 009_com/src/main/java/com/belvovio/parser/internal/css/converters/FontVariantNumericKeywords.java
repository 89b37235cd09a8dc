/*
 * Converts in both directions between FontVariantNumeric values and the nine keywords of the
 * font-variant-numeric CSS property. toKeyword maps the numeric value to text. parseKeyword
 * normalizes the text with StringHelper.toLowerCurrent, finds its position in the keyword list and
 * stores the matching constant. tryParse forwards untyped calls to parseKeyword.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.components.vendor.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.vendor.imaging.impl.styles.FontVariantNumeric;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

class FontVariantNumericKeywords extends ArrayValueHandler<FontVariantNumeric> {
    /**
     * Each keyword's position here is the case number parseKeyword uses and the same number
     * toKeyword accepts, so reordering or inserting entries must update both switches.
     */
    private static final KeywordIndex keywords = new KeywordIndex(
            "normal",
            "lining-nums",
            "oldstyle-nums",
            "proportional-nums",
            "tabular-nums",
            "diagonal-fractions",
            "stacked-fractions",
            "ordinal",
            "slashed-zero");

    @Override
    public String toKeyword(FontVariantNumeric value) {
        // Only values 0 to 8 are accepted; any other value throws ArgumentException2 instead of
        // returning a default.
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
                throw new ArgumentException2("value");
        }
    }

    /**
     * Writes only result[0], which must exist; an unknown keyword returns false and leaves that
     * slot untouched.
     */
    public boolean parseKeyword(String keywordStr, FontVariantNumeric[] result) {
        switch (keywords.indexOf(StringHelper.toLowerCurrent(keywordStr))) {
            case 0:
                result[0] = FontVariantNumeric.NORMAL;
                return true;
            case 1:
                result[0] = FontVariantNumeric.LINING_NUMS;
                return true;
            case 2:
                result[0] = FontVariantNumeric.OLDSTYLE_NUMS;
                return true;
            case 3:
                result[0] = FontVariantNumeric.PROPORTIONAL_NUMS;
                return true;
            case 4:
                result[0] = FontVariantNumeric.TABULAR_NUMS;
                return true;
            case 5:
                result[0] = FontVariantNumeric.DIAGONAL_FRACTIONS;
                return true;
            case 6:
                result[0] = FontVariantNumeric.STACKED_FRACTIONS;
                return true;
            case 7:
                result[0] = FontVariantNumeric.ORDINAL;
                return true;
            case 8:
                result[0] = FontVariantNumeric.SLASHED_ZERO;
                return true;
            default:
                return false;
        }

    }

    @Override
    public boolean tryParse(String keywordStr, Object[] result) {
        // Needs an array whose runtime type is FontVariantNumeric[]; any other array type throws
        // ClassCastException.
        return parseKeyword(keywordStr, (FontVariantNumeric[]) result);
    }


}
