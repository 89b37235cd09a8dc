/*
 * Creates non-lenient java.text formats from locale styles or from patterns, and holds the pattern
 * and style lists that DateParser combines into its entry trees; every factory method turns
 * leniency off so out-of-range fields fail the parse.
 */
package com.aspose.email.private_.datetime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class DateFormatFactory {
    static final String[] datePatterns = new String[]{"yyyy-MM-dd", "dd-MM-yy", "dd-MM-yyyy", "MMM dd, yyyy", "MMM dd yyyy", "yyyyDDD", "MM-dd-yyyy"};
    /**
     * Each of these is appended after a single space to each date pattern to form the child
     * formats.
     */
    static final String[] timePatterns = new String[]{"hh:mm", "H:m", "HH:mm:ss"};
    static final String[] dateTimePatterns = new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ssX", "EEE, dd MMM yyyy HH:mm:ss Z", "EEE MMM dd yyyy DDD HH:mm:ss z", "yyyy.MM.dd G 'at' hh:mm:ss z", "yyyy.MMMMM.dd GGG hh:mm aaa"};
    /**
     * The DateFormat style constants FULL, LONG, MEDIUM and SHORT, used for both date and time
     * style.
     */
    static final int[] styles = new int[]{0, 1, 2, 3};

    static DateFormat createDateTimeFormat(Locale locale, int dateStyle, int timeStyle) {
        DateFormat fmt = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
        fmt.setLenient(false);
        return fmt;
    }

    static DateFormat createDateFormat(Locale locale, int dateStyle) {
        DateFormat fmt = DateFormat.getDateInstance(dateStyle, locale);
        fmt.setLenient(false);
        return fmt;
    }

    static DateFormat createPatternFormat(Locale locale, String pattern) {
        DateFormat fmt = new SimpleDateFormat(pattern, locale);
        SimpleDateFormat simpleFmt = (SimpleDateFormat) fmt;
        ((SimpleDateFormat) fmt).setLenient(false);
        return simpleFmt;
    }

    static void disableLenient(Calendar cal) {
        cal.setLenient(false);
    }
}
