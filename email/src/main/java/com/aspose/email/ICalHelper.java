package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;

/**
 * Text helpers of the iCalendar recurrence pattern: line unfolding and line ends (RFC 5545 3.1)
 * and DATE / DATE-TIME values (RFC 5545 3.3.4, 3.3.5).
 */
final class ICalHelper {
    private ICalHelper() {
    }

    /**
     * Unfolds the text (a line end followed by a space or a tab joins two lines) and leaves "\n"
     * as the only line end.
     */
    static String prepareInput(String text) {
        if (text == null) {
            return "";
        }
        String lines = text.replace("\r\n", "\n").replace('\r', '\n');
        return lines.replace("\n ", "").replace("\n\t", "");
    }

    /**
     * Gives the lines the CRLF line ends of iCalendar text.
     */
    static String prepareOutput(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "\n").replace("\n", "\r\n");
    }

    /**
     * A DATE (yyyyMMdd) or DATE-TIME (yyyyMMdd'T'HHmmss) value; a trailing Z makes it UTC.
     */
    static DateTime parseDateTime(String value) {
        String text = value == null ? "" : value.trim();
        if (text.length() == 8) {
            return CalendarDateTime.parseDate(text);
        }
        DateTime result = CalendarDateTime.parseDateTime(text);
        return text.toUpperCase().endsWith("Z") ? DateTime.specifyKind(result, DateTimeKind.Utc) : result;
    }
}
