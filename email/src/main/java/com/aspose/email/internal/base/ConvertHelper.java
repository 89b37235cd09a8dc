package com.aspose.email.internal.base;

import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.internal.globalization.CultureInfo;

/** Numbers from text, in invariant form. */
public final class ConvertHelper {
    private ConvertHelper() {
    }

    /** Parses a decimal number such as "-1.5e3" (white space around it allowed), 0 for null; the culture is not used. */
    public static double toDouble(String s, CultureInfo culture) {
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new FormatException("Input string was not in a correct format.", e);
        }
    }

    /** Parses a 32-bit integer such as "-42" (white space around it allowed), 0 for null. */
    public static int toInt32(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new FormatException("Input string was not in a correct format.", e);
        }
    }
}
