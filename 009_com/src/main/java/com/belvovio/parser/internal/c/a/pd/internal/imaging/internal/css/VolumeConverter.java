/*
 * Converts volume values to and from five keywords, "x-weak" through "x-strong". tryParse
 * normalizes its text, looks up the keyword's index in the static table and stores the matching
 * constant in the first slot of the caller's array. toText switches on the value's integer code to
 * produce the keyword. The overrides cast untyped inputs to Volume types.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.css;

import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.EnumValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.enums.KeywordTable;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.values.Volume;

class VolumeConverter extends EnumConverter {
    /**
     * The positions 0–4 here must stay aligned with the cases in tryParse, and they follow the
     * same order as toText's codes.
     */
    private static final KeywordTable keywords = new KeywordTable("x-weak", "weak", "medium", "strong", "x-strong");

    public String toText(Volume value) {
        // Example: code 3 formats as "strong". Codes outside 0–4 throw ArgumentException2, and a
        // null value throws NullPointerException.
        switch (value.getValue()) {
            case 0:
                return "x-weak";
            case 1:
                return "weak";
            case 2:
                return "medium";
            case 3:
                return "strong";
            case 4:
                return "x-strong";
            default:
                throw new ArgumentException2("value");
        }
    }

    public boolean tryParse(String text, Volume[] result) {
        // Example: "medium" gives index 2, so result[0] becomes MEDIUM. Any other index returns
        // false and leaves result[0] untouched. An empty result array throws only when a keyword
        // matches.
        switch (keywords.indexOf(Strings.normalize(text))) {
            case 0:
                result[0] = Volume.X_WEAK;
                return true;
            case 1:
                result[0] = Volume.WEAK;
                return true;
            case 2:
                result[0] = Volume.MEDIUM;
                return true;
            case 3:
                result[0] = Volume.STRONG;
                return true;
            case 4:
                result[0] = Volume.X_STRONG;
                return true;
            default:
                return false;
        }
    }

    @Override
    public String formatValue(EnumValue value) {
        return toText((Volume) value);
    }

    @Override
    public boolean tryParseValue(String text, Object[] result) {
        // Requires result to have been created as a Volume[]; otherwise the cast throws
        // ClassCastException.
        return tryParse(text, (Volume[]) result);
    }

    @Override
    public String formatObject(Object value) {
        // Passing anything other than a Volume throws ClassCastException here, before toText runs.
        return toText((Volume) value);
    }
}
