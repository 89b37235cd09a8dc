package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Reads the parts of an iCalendar recurrence rule (RFC 5545 3.3.10): NAME=VALUE options and
 * UNTIL dates.
 */
final class RuleStringHelper {
    private RuleStringHelper() {
    }

    /**
     * The value of the first NAME=VALUE part whose name is the given one (ignoring case), or null.
     */
    static String getOptionValue(String[] parts, String name) {
        if (parts == null || name == null) {
            return null;
        }
        for (String part : parts) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(name)) {
                return part.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /**
     * A DATE (yyyyMMdd) or DATE-TIME (yyyyMMddTHHmmss, UTC with a trailing Z).
     */
    static DateTime parseDate(String value) {
        String text = value == null ? "" : value.trim();
        try {
            int year = Integer.parseInt(text.substring(0, 4));
            int month = Integer.parseInt(text.substring(4, 6));
            int day = Integer.parseInt(text.substring(6, 8));
            if (text.length() == 8) {
                return new DateTime(year, month, day);
            }
            if (text.length() < 15 || text.charAt(8) != 'T') {
                throw new FormatException("Not an iCalendar date: " + value);
            }
            int hour = Integer.parseInt(text.substring(9, 11));
            int minute = Integer.parseInt(text.substring(11, 13));
            int second = Integer.parseInt(text.substring(13, 15));
            boolean utc = text.length() == 16 && text.charAt(15) == 'Z';
            if (text.length() > 15 && !utc) {
                throw new FormatException("Not an iCalendar date: " + value);
            }
            return new DateTime(year, month, day, hour, minute, second, utc ? 1L : 0L);
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            throw new FormatException("Not an iCalendar date: " + value);
        }
    }
}
