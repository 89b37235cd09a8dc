/*
 * Converts a CSS-style angle string into degrees. The result goes into the first slot of the
 * caller's array, and the return value says whether a known unit suffix was found. The unit and
 * any "~" characters are stripped, and the rest is trimmed, parsed and scaled to degrees.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

public final class AngleParser {
    /**
     * Shared by every call, so each branch parses numbers with an en-US culture.
     */
    private static CultureInfo localeFormat = new CultureInfo("en-US");

    public static boolean parseAngle(String value, float[] out_values) {
        String type = StringHelper.trimWhitespace(value);
        boolean result = true;
        // The length checks need at least one character before the suffix, so a bare "deg" falls
        // through to the failure branch.
        if (type.length() > 3 && type.endsWith("deg")) {
            out_values[0] = ValueConverter.toSingle(StringHelper.trimWhitespace(StringHelper.replaceString(StringHelper.replaceString(type, "deg", StringHelper.empty), "~", StringHelper.empty)), localeFormat);
        } else if (type.length() > 4 && type.endsWith("grad")) {
            // This test has to stay ahead of the rad test, because "grad" also ends with "rad".
            // For example, "100grad" gives 90.
            out_values[0] = 0.9F * ValueConverter.toSingle(StringHelper.trimWhitespace(StringHelper.replaceString(StringHelper.replaceString(type, "grad", StringHelper.empty), "~", StringHelper.empty)), localeFormat);
        } else if (type.length() > 3 && type.endsWith("rad")) {
            // Multiplies by 180/π, so "1rad" gives about 57.3 degrees.
            out_values[0] = (float) (57.29577951308232D * (double) ValueConverter.toSingle(StringHelper.trimWhitespace(StringHelper.replaceString(StringHelper.replaceString(type, "rad", StringHelper.empty), "~", StringHelper.empty)), localeFormat));
        } else if (type.length() > 4 && type.endsWith("turn")) {
            // Example: "0.5turn" gives 180.
            out_values[0] = 360.0F * ValueConverter.toSingle(StringHelper.trimWhitespace(StringHelper.replaceString(StringHelper.replaceString(type, "turn", StringHelper.empty), "~", StringHelper.empty)), localeFormat);
        } else {
            // An unknown or missing unit leaves 0 in the output and reports false.
            out_values[0] = 0.0F;
            result = false;
        }

        return result;
    }
}
