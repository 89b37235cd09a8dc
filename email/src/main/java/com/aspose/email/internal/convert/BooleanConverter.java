/*
 * Parses and formats boolean text. Input is trimmed and then compared, ignoring case under the
 * invariant culture, against two fixed texts: the first match gives true and the second gives
 * false.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

public final class BooleanConverter
{
    /**
     * Null throws ArgumentNullException, and text that matches neither fixed text throws
     * FormatException.
     */
    public static boolean parseBoolean(String value) {
        if (value == null) {
            throw new ArgumentNullException(ExceptionMessagesC.message(""));
        }
        String trimmed = StringUtil.trim(value);
        if (StringUtil.compareWithCulture(trimmed, ExceptionMessagesC.message(""), true, CultureInfo.getInvariant()) == 0) {
            return true;
        } else if (StringUtil.compareWithCulture(trimmed, ExceptionMessagesC.message(""), true, CultureInfo.getInvariant()) == 0) {
            return false;
        } else {
            throw new FormatException(ExceptionMessagesC.message(""));
        }
    }

    public static boolean tryParseBoolean(String value, boolean[] result) {
        // result[0] is cleared first so that every false return leaves it false. Null returns
        // false without throwing, and only FormatException is caught.
        result[0] = false;
        if (value == null) {
            return false;
        } else {
            String trimmed = StringUtil.trim(value);

            try {
                result[0] = parseBoolean(trimmed);
                return true;
            } catch (FormatException e) {
                return false;
            }
        }
    }

    /**
     * Returns one of two fixed texts, chosen by the value.
     */
    public static String formatBoolean(boolean value) {
        return value ? ExceptionMessagesB.message("") : ExceptionMessagesB.message("");
    }
}
