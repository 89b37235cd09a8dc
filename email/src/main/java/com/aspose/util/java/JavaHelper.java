package com.aspose.util.java;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;

/**
 * Java-side helpers for header rendering.
 */
public final class JavaHelper
{
    private JavaHelper()
    {
    }

    /**
     * Formats a date with a custom or standard date/time format string.
     * @param value the date with its UTC offset
     * @param format the format string
     * @param toLocal true to render the instant in the local time zone, false to keep the value's own offset
     */
    public static String formatDateTime(DateTimeOffset value, String format, boolean toLocal)
    {
        return (toLocal ? value.toLocalTime() : value).toString(format);
    }

    /**
     * Formats a date with a custom or standard date/time format string.
     * @param value the date
     * @param format the format string
     * @param toLocal true to render a UTC value (kind 1) in the local time zone
     */
    public static String formatDateTime(DateTime value, String format, boolean toLocal)
    {
        DateTime d = toLocal && value.getKind() == 1L ? value.toLocalTime() : value;
        return d.toString(format);
    }
}
