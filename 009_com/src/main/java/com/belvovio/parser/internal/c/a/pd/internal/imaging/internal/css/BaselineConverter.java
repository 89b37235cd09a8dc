/*
 * Converts Baseline style values to and from their keyword text in both directions. toKeyword
 * reads a value's numeric getValue() code and returns the matching keyword, throwing
 * ArgumentException2 for any code outside 0 to 7. parseKeyword normalizes the text with
 * Strings.normalize, looks up its position in the static keyword table and writes the matching
 * constant into slot 0 of the caller's array. The three EnumConverter overrides only cast their
 * argument and delegate to these two methods, so both directions stay in this one class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.styles.Baseline;

/**
 * Baseline converter.
 */
class BaselineConverter extends EnumConverter {

    /**
     * Shared by all instances and built once. parseKeyword switches on an entry's position in this
     * list, so inserting or reordering an entry here means renumbering the cases there.
     */
    private static final KeywordTable keywords = new KeywordTable(
            "central",
            "middle",
            "after-edge",
            "text-after-edge",
            "ideographic",
            "alphabetic",
            "hanging",
            "mathematical"
    );

    /**
     * Switches on the value's own numeric code, not on the table position. For example, a value
     * whose code is 5 yields "alphabetic". A null value fails with NullPointerException at
     * getValue().
     */
    public String toKeyword(Baseline value) {
        switch (value.getValue()) {
            case 0:
                return "central";
            case 1:
                return "middle";
            case 2:
                return "after-edge";
            case 3:
                return "text-after-edge";
            case 4:
                return "ideographic";
            case 5:
                return "alphabetic";
            case 6:
                return "hanging";
            case 7:
                return "mathematical";
            default:
                throw new ArgumentException2("value");
        }
    }

    /**
     * Returns the result through an out-parameter, so result must hold at least one slot. For
     * example, "hanging" is at index 6, which stores Baseline.HANGING and returns true. Any other
     * index returns false and leaves result[0] as it was.
     */
    public boolean parseKeyword(String text, Baseline[] result) {
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = Baseline.CENTRAL;
                return true;
            case 1:
                result[0] = Baseline.MIDDLE;
                return true;
            case 2:
                result[0] = Baseline.AFTER_EDGE;
                return true;
            case 3:
                result[0] = Baseline.TEXT_AFTER_EDGE;
                return true;
            case 4:
                result[0] = Baseline.IDEOGRAPHIC;
                return true;
            case 5:
                result[0] = Baseline.ALPHABETIC;
                return true;
            case 6:
                result[0] = Baseline.HANGING;
                return true;
            case 7:
                result[0] = Baseline.MATHEMATICAL;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String format(EnumValue value) {
        return toKeyword((Baseline) value);
    }

    /**
     * The array cast throws ClassCastException unless values was created as a Baseline[] (or an
     * array of a subtype), so callers must allocate the typed array.
     */
    @Override
    public boolean tryParse(String text, Object[] values) {
        return parseKeyword(text, (Baseline[]) values);
    }

    @Override
    public String formatObject(Object value) {
        // A non-Baseline argument throws ClassCastException here instead of producing text.
        return toKeyword((Baseline) value);
    }
}
