/*
 * Maps font-variant-alternates keywords to FontVariantAlternatesValue constants and back, exposed
 * through the EnumConverter overrides. parse normalizes the name, takes its index in
 * alternateKeywords and picks the matching constant. toName goes the other way by switching on
 * getValue(), and nameOf, format and tryParse are casting wrappers around these two methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.fonts.FontVariantAlternatesValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;

class FontVariantAlternates extends EnumConverter {
    /**
     * Each entry's position is the case number parse uses, so this order must track parse. For
     * example, "swash" is at index 5 and becomes SWASH. Any edit to the list must move the cases
     * with it.
     */
    private static final KeywordTable alternateKeywords = new KeywordTable("normal", "stylistic", "historical-forms", "styleset", "character-variant", "swash", "ornaments", "annotation");

    FontVariantAlternates() {
    }

    public String toName(FontVariantAlternatesValue value) {
        // The switch reads getValue(), so the keyword returned depends on each constant's numeric
        // value matching the table index parse used to produce it. Passing null throws
        // NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "normal";
            case 1:
                return "stylistic";
            case 2:
                return "historical-forms";
            case 3:
                return "styleset";
            case 4:
                return "character-variant";
            case 5:
                return "swash";
            case 6:
                return "ornaments";
            case 7:
                return "annotation";
            default:
                // Numbers outside 0 to 7 throw ArgumentException2 instead of returning a default
                // keyword.
                throw new ArgumentException2("value");
        }
    }

    // value[0] receives the matching keyword; unknown names return false
    public boolean parse(String name, FontVariantAlternatesValue[] value) {
        // Names absent from the table give an index outside 0 to 7 and return false with value[0]
        // untouched. value must have length of at least one.
        switch (alternateKeywords.indexOf(Strings.normalize(name))) {
            case 0:
                value[0] = FontVariantAlternatesValue.NORMAL;
                return true;
            case 1:
                value[0] = FontVariantAlternatesValue.STYLISTIC;
                return true;
            case 2:
                value[0] = FontVariantAlternatesValue.HISTORICAL_FORMS;
                return true;
            case 3:
                value[0] = FontVariantAlternatesValue.STYLESET;
                return true;
            case 4:
                value[0] = FontVariantAlternatesValue.CHARACTER_VARIANT;
                return true;
            case 5:
                value[0] = FontVariantAlternatesValue.SWASH;
                return true;
            case 6:
                value[0] = FontVariantAlternatesValue.ORNAMENTS;
                return true;
            case 7:
                value[0] = FontVariantAlternatesValue.ANNOTATION;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String nameOf(EnumValue value) {
        // Any EnumValue of another type fails this cast with ClassCastException before toName
        // runs.
        return toName((FontVariantAlternatesValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] values) {
        // The runtime type of values must be a FontVariantAlternatesValue[] or a subtype array. A
        // plain Object[] fails the cast.
        return parse(name, (FontVariantAlternatesValue[]) values);
    }

    @Override
    public String format(Object value) {
        return toName((FontVariantAlternatesValue) value);
    }
}
