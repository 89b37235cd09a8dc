/*
 * Converts CSS font-size keywords to and from FontSizeValue constants for callers that go through
 * the EnumConverter methods. Parsing normalizes the input, looks up its position in sizeKeywords
 * and maps that position to a constant. Naming switches on the constant's getValue() and returns
 * the keyword text. The three overrides only cast their untyped arguments and hand them to toName
 * or parse.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.EnumValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.common.KeywordTable;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.fonts.FontSizeValue;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.text.Strings;

public class FontSizeKeyword extends EnumConverter {
    /**
     * parse switches on positions 0 to 7 in this table, so the order here must match its cases;
     * for example, "medium" sits at position 3 and yields MEDIUM. Inserting or reordering entries
     * would silently remap every later keyword.
     */
    private static final KeywordTable sizeKeywords = new KeywordTable("xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large", "xxx-large");

    public FontSizeKeyword() {
    }

    public String toName(FontSizeValue value) {
        // This keys on the numeric getValue(), not on table position, so a name round-trips only
        // if each constant's getValue() equals its keyword's position. A null value throws
        // NullPointerException here.
        switch (value.getValue()) {
            case 0:
                return "xx-small";
            case 1:
                return "x-small";
            case 2:
                return "small";
            case 3:
                return "medium";
            case 4:
                return "large";
            case 5:
                return "x-large";
            case 6:
                return "xx-large";
            case 7:
                return "xxx-large";
            default:
                // A getValue() outside 0 to 7 gets no fallback name and fails with
                // ArgumentException2.
                throw new ArgumentException2("value");
        }
    }

    // value[0] receives the matching keyword; unknown names return false
    public boolean parse(String name, FontSizeValue[] value) {
        // The array needs at least one slot. Any index outside 0 to 7 falls to the default, and on
        // a false result value[0] keeps whatever it held before.
        switch (sizeKeywords.indexOf(Strings.normalize(name))) {
            case 0:
                value[0] = FontSizeValue.XX_SMALL;
                return true;
            case 1:
                value[0] = FontSizeValue.X_SMALL;
                return true;
            case 2:
                value[0] = FontSizeValue.SMALL;
                return true;
            case 3:
                value[0] = FontSizeValue.MEDIUM;
                return true;
            case 4:
                value[0] = FontSizeValue.LARGE;
                return true;
            case 5:
                value[0] = FontSizeValue.X_LARGE;
                return true;
            case 6:
                value[0] = FontSizeValue.XX_LARGE;
                return true;
            case 7:
                value[0] = FontSizeValue.XXX_LARGE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String nameOf(EnumValue value) {
        return toName((FontSizeValue) value);
    }

    @Override
    public boolean tryParse(String name, Object[] values) {
        // This cast succeeds only if the runtime array is a FontSizeValue[] or a subtype array. An
        // array created as a plain Object[] throws ClassCastException, even when it holds
        // FontSizeValue elements.
        return parse(name, (FontSizeValue[]) values);
    }

    @Override
    public String format(Object value) {
        return toName((FontSizeValue) value);
    }
}
