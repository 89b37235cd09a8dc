/*
 * Converts FillHiddenMeetSlice values to keyword text and parses keyword text back into those
 * values, wiring both directions through the EnumConverter overrides. Table order and numeric
 * order coincide: fill, hidden, meet and slice occupy 0 to 3 in both switches.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.enums.EnumBase;
import com.belvovio.parser.internal.embedded.lib.pd.internal.imaging.internal.cssvalues.FillHiddenMeetSlice;

class FillHiddenMeetSliceConverter extends EnumConverter {
    /**
     * Positions in this list are the case labels in parseKeyword.
     */
    private final static KeywordTable keywords = new KeywordTable("fill", "hidden", "meet", "slice");

    public String toKeyword(FillHiddenMeetSlice value) {
        switch (value.getValue()) {
            case 0:
                return "fill";
            case 1:
                return "hidden";
            case 2:
                return "meet";
            case 3:
                return "slice";
            default:
                // Numeric values outside 0 to 3 raise ArgumentException2.
                throw new ArgumentException2("value");
        }
    }

    public boolean parseKeyword(String value, FillHiddenMeetSlice[] result) {
        // Example: "SLICE" becomes "slice", index 3, which stores SLICE; unmatched text returns
        // false and leaves result unwritten.
        switch (keywords.indexOf(Strings.toLowerInvariant(value))) {
            case 0:
                result[0] = FillHiddenMeetSlice.FILL;
                return true;
            case 1:
                result[0] = FillHiddenMeetSlice.HIDDEN;
                return true;
            case 2:
                result[0] = FillHiddenMeetSlice.MEET;
                return true;
            case 3:
                result[0] = FillHiddenMeetSlice.SLICE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toKeyword(EnumBase value) {
        return toKeyword((FillHiddenMeetSlice) value);
    }

    /**
     * The array passed in must be a FillHiddenMeetSlice[] at runtime with at least one element, or
     * the cast or the store throws.
     */
    @Override
    public boolean tryParse(String value, Object[] result) {
        return parseKeyword(value, (FillHiddenMeetSlice[]) result);
    }

    /**
     * Throws ClassCastException for any object that is not a FillHiddenMeetSlice.
     */
    @Override
    public String formatValue(Object value) {
        return toKeyword((FillHiddenMeetSlice) value);
    }
}
