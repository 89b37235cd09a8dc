/*
 * Builds strict, locale-specific date formats from fixed pattern lists and the four standard
 * DateFormat styles. Every factory method passes its format through setStrict, so out-of-range
 * fields make parsing fail instead of rolling over.
 */
package com.aspose.email.private_.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class DateFormats {

    /**
     * A date pattern can be joined to a time pattern with a single space, as in "yyyy-MM-dd
     * HH:mm:ss".
     */
    static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd", // ISO_8601
            "dd-MM-yy",
            "dd-MM-yyyy",
            "MMM dd, yyyy",
            "MMM dd yyyy",
            "yyyyDDD", // year and day of year
            "MM-dd-yyyy"};
    static final String[] TIME_PATTERNS = {
            "hh:mm",
            "H:m",
            "HH:mm:ss"};

    static final String[] DATETIME_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", // ISO 8601 without time zone
            "yyyy-MM-dd'T'HH:mm:ssX", // ISO 8601 with UTC designator or offset
            "EEE, dd MMM yyyy HH:mm:ss Z", // RFC 2822, RFC 822
            "EEE MMM dd yyyy DDD HH:mm:ss z",
            "yyyy.MM.dd G 'at' hh:mm:ss z",
            "yyyy.MMMMM.dd GGG hh:mm aaa"};

    /**
     * Ordered from the most detailed style to the least.
     */
    static final int[] STYLES = {
            SimpleDateFormat.FULL,
            SimpleDateFormat.LONG,
            SimpleDateFormat.MEDIUM,
            SimpleDateFormat.SHORT};

    static DateFormat getDateTimeFormat(Locale locale, int dateStyle, int timeStyle) {
        DateFormat format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
        setStrict(format);
        return format;
    }

    static DateFormat getDateFormat(Locale locale, int dateStyle) {
        DateFormat format = DateFormat.getDateInstance(dateStyle, locale);
        setStrict(format);
        return format;
    }

    static DateFormat getPatternFormat(Locale locale, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        setStrict(format);
        return format;
    }

    /**
     * Non-lenient parsing rejects a text such as February 30 instead of rolling it into March.
     */
    static void setStrict(DateFormat format) {
        format.setLenient(false);
    }

    /**
     * Calendar overload, so a calendar used by a format can be made strict as well.
     */
    static void setStrict(Calendar calendar) {
        calendar.setLenient(false);
    }
}
