/*
 * Converts the keyword forms of font weight to FontWeightValue constants and back through the
 * EnumConverter interface. parse finds the normalized text's position in a static keyword table
 * and stores the constant for that position. format switches on the constant's numeric code
 * instead, and that order differs from the table, so each mapping must be edited separately. The
 * overrides only cast and forward.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.cssvalues.FontWeightValue;

class FontWeightConverter extends EnumConverter {
    /**
     * Lookup order only: a text that normalizes to "normal" is index 3 here and yields
     * FontWeightValue.NORMAL.
     */
    private static final KeywordTable keywords = new KeywordTable("bold", "bolder", "lighter", "normal");

    /**
     * Code 0 is "normal" while table index 0 is "bold", so codes and table positions must not be
     * treated as the same numbers. Codes above 3 throw ArgumentException2.
     */
    public String format(FontWeightValue value) {
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "bold";
            case 2:
                return "bolder";
            case 3:
                return "lighter";
            default:
                throw new ArgumentException2("value");
        }
    }

    // On a match the parsed value is stored in result[0].
    public boolean parse(String value, FontWeightValue[] result) {
        // Unmatched text gives an index outside 0 to 3, so the method returns false and result
        // stays unwritten.
        switch (keywords.indexOf(Strings.normalize(value))) {
            case 0:
                result[0] = FontWeightValue.BOLD;
                return true;
            case 1:
                result[0] = FontWeightValue.BOLDER;
                return true;
            case 2:
                result[0] = FontWeightValue.LIGHTER;
                return true;
            case 3:
                result[0] = FontWeightValue.NORMAL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumBase value) {
        return format((FontWeightValue) value);
    }

    /**
     * A result array that is not a FontWeightValue[] at runtime makes this cast throw
     * ClassCastException.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parse(value, (FontWeightValue[]) result);
    }

    @Override
    public String formatObject(Object value) {
        return format((FontWeightValue) value);
    }
}
