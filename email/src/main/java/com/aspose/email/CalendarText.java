package com.aspose.email;

/**
 * Text helpers of iCalendar content lines.
 */
final class CalendarText {
    private CalendarText() {
    }

    /**
     * The parameter value without the double quotes around it (a value written quoted because it
     * holds a colon, semicolon or comma); other values as they are, null as null.
     */
    static String unquote(String value) {
        if (value != null && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }
}
