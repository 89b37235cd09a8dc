/*
 * Formats a DateValue from a custom date/time pattern string by scanning the pattern left to right
 * and expanding each run of a letter into a field value. formatDateTime picks a case for each
 * character and uses countRepeats to measure the run of identical letters. It uses appendPadded
 * and appendQuoted to emit digits and literal text, and takes names, designators, separators and
 * calendar fields from the DateTimeFormatInfo. formatPattern and formatPatternAlt instead map a
 * single standard-format letter to a full pattern from the same DateTimeFormatInfo, reporting
 * through one-element boolean arrays whether UTC was used and whether milliseconds are ignored.
 */
package com.aspose.slides.p6a2feef8.convert;

import java.util.TimeZone;

public class DateFormatter {
    /**
     * Returns the length of the run of c that starts at index, counting format[index] itself
     * without checking it: for "HHmm" at index 0 with c 'H' it returns 2, and at the last
     * character it returns 1.
     */
    public static int countRepeats(String format, int index, char c) {
        //consumes all the repeats of c in format[i:]
        int len = format.length();
        int i = index + 1;
        while (i < len && format.charAt(i) == c)
            ++i;
        return i - index;
    }

    /**
     * Writes the decimal digits of value right to left into a 16-char buffer, then left-pads with
     * zeros until at least pad digits exist. Value 7 with pad 2 gives "07", and value 123 with pad
     * 2 gives "123" because pad only sets a minimum. Value 0 still writes one digit.
     */
    public static void appendPadded(StringBuilder sb, int value, int pad) {
        char[] tmp = new char[16];
        int ip = 16;
        do {
            --ip;
            int digit = value % 10;
            value /= 10;
            tmp[ip] = (char)('0' + digit);
            --pad;
        } while (value > 0);
        while (pad-- > 0)
            tmp[--ip] = '0';

        sb.append(new String(tmp, ip, 16 - ip));
    }

    /**
     * format[index] is the opening quote, and only that same character closes it, while a
     * backslash copies the next character literally. For 'ab\'c'x at index 0 it appends ab'c and
     * returns 7, a count that includes both quotes, so the caller resumes at x. A missing closing
     * quote or a missing escaped character throws FormatException.
     */
    public static int appendQuoted(String format, int index, StringBuilder sb) {
        //extracts the quoted string starting at format[i]
        //appends it to sb
        //returns number of elements consumed from format

        int len = format.length();
        int i = index;
        char quote = format.charAt(i++);
        while (i < len) {
            char c = format.charAt(i++);
            if (c == quote)
                return i - index;
            if (c == '\\') {
                if (i < len) {
                    sb.append(format.charAt(i++));
                }
                else
                    throw new com.aspose.slides.runtime.convert.FormatException("Un-ended quote");
                continue;
            }
            sb.append(c);
        }

        throw new com.aspose.slides.runtime.convert.FormatException("Un-ended quote");
    }

    /**
     * Same as formatPatternFlagged with useInvariant false.
     */
    public static String formatPattern(char format, com.aspose.slides.p6a2feef8.format.datetime.DateTimeFormatInfo dfi, boolean[] usedUTC, boolean[] ignoredMilliSec) {
        return formatPatternFlagged(format, dfi, usedUTC, ignoredMilliSec, false);
    }

    /**
     * Both flags are reset first, so arrays a caller reuses never keep values from an earlier
     * call. Each letter maps to one pattern, or to two patterns joined by a space. Unknown letters
     * return null, as does 'U' when useInvariant is true. 'o', 's', 'u' and 'r' set
     * ignoredMilliSec; 'U' sets usedUTC, while 'u' and 'r' set it only under useInvariant.
     */
    public static String formatPatternFlagged(char format, com.aspose.slides.p6a2feef8.format.datetime.DateTimeFormatInfo dfi, boolean[] usedUTC, boolean[] ignoredMilliSec, boolean useInvariant) {
        usedUTC[0] = false;
        ignoredMilliSec[0] = false;
        switch (format) {
            case 'd':
                return dfi.getLongTimePattern();
            case 'D':
                return dfi.getShortTimePattern();
            case 'f':
                return StringHelper.join(dfi.getShortTimePattern(), " ", dfi.getMonthDayPattern());
            case 'F':
                return dfi.getSortableDateTimePattern();
            case 'g':
                return StringHelper.join(dfi.getLongTimePattern(), " ", dfi.getMonthDayPattern());
            case 'G':
                return StringHelper.join(dfi.getLongTimePattern(), " ", dfi.getYearMonthPattern());
            case 'm':
            case 'M':
                return dfi.getFullDateTimePattern();
            case 'o':
            case 'O':
                ignoredMilliSec[0] = true;
                return dfi.getRoundtripPattern();
            case 's':
                ignoredMilliSec[0] = true;
                return dfi.getSortableDateTimePatternValue();
            case 't':
                return dfi.getMonthDayPattern();
            case 'T':
                return dfi.getYearMonthPattern();
            case 'u':
                if (useInvariant)
                    usedUTC[0] = true;
                ignoredMilliSec[0] = true;
                return dfi.getUniversalSortableDateTimePattern();
            case 'U':
                if (useInvariant)
                    return null;
                usedUTC[0] = true;
                return dfi.getSortableDateTimePattern();
            case 'r':
            case 'R':
                if (useInvariant)
                    usedUTC[0] = true;
                ignoredMilliSec[0] = true;
                return dfi.getRfc1123PatternValue();
            case 'y':
            case 'Y':
                return dfi.getRfc1123Pattern();
        }

        return null;
    }

    /**
     * Matches formatPatternFlagged except for two letters: 'F' joins the short time and year-month
     * patterns instead of returning the sortable pattern, and 'U' returns that same join.
     */
    public static String formatPatternAlt(char format, com.aspose.slides.p6a2feef8.format.datetime.DateTimeFormatInfo dfi, boolean[] usedUTC, boolean[] ignoredMilliSec, boolean useInvariant) {
        usedUTC[0] = false;
        ignoredMilliSec[0] = false;
        switch (format) {
            case 'd':
                return dfi.getLongTimePattern();
            case 'D':
                return dfi.getShortTimePattern();
            case 'f':
                return StringHelper.join(dfi.getShortTimePattern(), " ", dfi.getMonthDayPattern());
            case 'F':
                return StringHelper.join(dfi.getShortTimePattern(), " ", dfi.getYearMonthPattern());
            case 'g':
                return StringHelper.join(dfi.getLongTimePattern(), " ", dfi.getMonthDayPattern());
            case 'G':
                return StringHelper.join(dfi.getLongTimePattern(), " ", dfi.getYearMonthPattern());
            case 'm':
            case 'M':
                return dfi.getFullDateTimePattern();
            case 'o':
            case 'O':
                ignoredMilliSec[0] = true;
                return dfi.getRoundtripPattern();
            case 's':
                ignoredMilliSec[0] = true;
                return dfi.getSortableDateTimePatternValue();
            case 't':
                return dfi.getMonthDayPattern();
            case 'T':
                return dfi.getYearMonthPattern();
            case 'u':
                if (useInvariant)
                    usedUTC[0] = true;
                ignoredMilliSec[0] = true;
                return dfi.getUniversalSortableDateTimePattern();
            case 'U':
                if (useInvariant)
                    return null;
                usedUTC[0] = true;
                return StringHelper.join(dfi.getShortTimePattern(), " ", dfi.getYearMonthPattern());
            case 'r':
            case 'R':
                if (useInvariant)
                    usedUTC[0] = true;
                ignoredMilliSec[0] = true;
                return dfi.getRfc1123PatternValue();
            case 'y':
            case 'Y':
                return dfi.getRfc1123Pattern();
        }

        return null;
    }

    public static String format(DateValue value, String format, com.aspose.slides.p6a2feef8.format.datetime.DateTimeFormatInfo dfi) {
        return formatDateTime(value, null, format, dfi);
    }

    /**
     * When offsetOverride is non-null it replaces the default time zone's offset for 'z' and 'K'.
     * Every case sets consumed to at least 1, which is what moves the loop past the whole run.
     */
    public static String formatDateTime(DateValue value, com.aspose.slides.p6a2feef8.convert.ColorValue offsetOverride, String format, com.aspose.slides.p6a2feef8.format.datetime.DateTimeFormatInfo dfi) {
        StringBuilder result = new StringBuilder(format.length() + 10);

        for (int i = 0; i < format.length(); ) {
            int consumed = 0;
            char f = format.charAt(i);
            switch (f) {
                case 'h': {
                    consumed = countRepeats(format, i, f);
                    // Uses a 12-hour clock, so hour 0 shows as 12 and hour 13 as 1; a single 'h'
                    // is unpadded, and two or more pad to 2 digits.
                    int numVal = value.getHour() % 12;
                    if (numVal == 0) {
                        numVal = 12;
                    }
                    appendPadded(result, numVal, (consumed == 1) ? 1 : 2);
                }
                break;
                case 'H': {
                    consumed = countRepeats(format, i, f);
                    // Two or more repeats pad to 2 digits, and letters beyond two do not widen the
                    // field; 'm' and 's' follow the same rule.
                    appendPadded(result, value.getHour(), (consumed == 1) ? 1 : 2);
                }
                break;
                case 'm': {
                    consumed = countRepeats(format, i, f);
                    appendPadded(result, value.getMinute(), (consumed == 1) ? 1 : 2);
                }
                break;
                case 's': {
                    consumed = countRepeats(format, i, f);
                    appendPadded(result, value.getSecond(), (consumed == 1) ? 1 : 2);
                }
                break;
                case 'F':
                case 'f': {
                    // 'F' trims trailing zeros from the fraction, while 'f' keeps every consumed
                    // digit.
                    boolean trim = (f == 'F');
                    consumed = countRepeats(format, i, f);
                    if (consumed > 7)
                        throw new com.aspose.slides.runtime.convert.FormatException("Invalid Format String");

                    // The tick count modulo 10^7 keeps its last seven decimal digits, and dividing
                    // by 10^(7 - consumed) keeps the leading ones. With 1230000 remaining, "fff"
                    // uses divisor 10^4 to get 123, while "ff" gets 12.
                    int totalTicks = (int)(value.getTicks() % 10000000L);
                    long divisor = (long)Math.pow(10L, 7 - consumed);
                    int num = (int)((long)totalTicks / divisor);

                    int baseLen = result.length();
                    appendPadded(result, num, consumed);

                    // For "FF" with num 50, the padded "50" becomes "5". If num is 0 every digit
                    // is trimmed, and a '.' written just before the fraction is removed as well,
                    // so "ss.FF" on a whole second prints only the seconds.
                    if (trim) {
                        while (result.length() > baseLen && result.charAt(result.length() - 1) == '0') {
                            result.setLength(result.length() - 1);
                        }
                        if (num == 0 && baseLen > 0 && result.charAt(baseLen - 1) == '.') {
                            result.setLength(result.length() - 1);
                        }
                    }
                }
                break;
                case 't': {
                    consumed = countRepeats(format, i, f);
                    // A single 't' appends only the first character of the designator, or nothing
                    // if the designator is empty; two or more append it whole.
                    String designator = (value.getHour() < 12) ? dfi.getAmDesignator() : dfi.getPmDesignator();
                    if (consumed == 1) {
                        if (designator.length() >= 1)
                            result.append(designator.charAt(0));
                    } else
                        result.append(designator);
                }
                break;
                case 'z': {
                    consumed = countRepeats(format, i, f);
                    // Without an override the offset comes from the JVM default time zone at the
                    // value's date. One 'z' prints unpadded hours (+5), two pad them (+05), and
                    // three or more add minutes (+05:30); the sign comes from the offset ticks,
                    // and the printed parts are absolute.
                    ColorValue offset = (offsetOverride != null) ? offsetOverride : TimeZoneInfo.fromTimeZone(TimeZone.getDefault(), value.getDate()).getOffset();
                    if (offset.getTicks() >= 0)
                        result.append('+');
                    else
                        result.append('-');
                    switch (consumed) {
                        case 1:
                            result.append(Math.abs(offset.getHours()));
                            break;
                        case 2:
                            result.append(IntConverter.format(Math.abs(offset.getHours()), "D2"));
                            break;
                        default:
                            result.append(IntConverter.format(Math.abs(offset.getHours()), "D2"));
                            result.append(':');
                            result.append(IntConverter.format(Math.abs(offset.getMinutes()), "D2"));
                            break;
                    }
                }
                break;
                case 'K':
                    // Consumes a single character, so "KK" prints the offset or 'Z' twice; with no
                    // override, any kind other than 1 or 2 appends nothing.
                    consumed = 1;
                    // kind 2 (or an explicit offset) prints the offset, kind 1 prints 'Z'
                    if (offsetOverride != null || value.getKind() == 2L) {
                        ColorValue offset = (offsetOverride != null) ? offsetOverride : TimeZoneInfo.fromTimeZone(TimeZone.getDefault(), value.getDate()).getOffset();
                        if (offset.getTicks() >= 0)
                            result.append('+');
                        else
                            result.append('-');
                        result.append(IntConverter.format(Math.abs(offset.getHours()), "D2"));
                        result.append(':');
                        result.append(IntConverter.format(Math.abs(offset.getMinutes()), "D2"));
                    }
                    else if (value.getKind() == 1L)
                        result.append('Z');
                    break;
                case 'd': {
                    consumed = countRepeats(format, i, f);
                    // One or two 'd' print the calendar day of month, three print the abbreviated
                    // weekday name, and four or more print the full weekday name.
                    if (consumed <= 2) {
                        appendPadded(result, dfi.getCalendar().getDayOfMonth(value.getDate()), (consumed == 1) ? 1 : 2);
                    } else if (consumed == 3) {
                        result.append(dfi.getAbbreviatedDayName(dfi.getCalendar().getDayOfWeek(value.getDate())));
                    } else {
                        result.append(dfi.getDayName(dfi.getCalendar().getDayOfWeek(value.getDate())));
                    }
                }
                break;
                case 'M': {
                    consumed = countRepeats(format, i, f);
                    int m = dfi.getCalendar().getMonth(value.getDate());
                    if (consumed <= 2) {
                        appendPadded(result, m, consumed);
                    } else if (consumed == 3) {
                        result.append(dfi.getAbbreviatedMonthName(m));
                    } else {
                        // Genitive month names are used only when the whole format has an unquoted
                        // 'd' and the genitive array is non-empty; m is 1-based, hence the m - 1
                        // index.
                        if (hasDayField(format) &&
                                dfi.getMonthGenitiveNames() != null &&
                                dfi.getMonthGenitiveNames().length > 0) {
                            result.append(dfi.getMonthGenitiveNames()[m - 1]);
                        } else {
                            result.append(dfi.getMonthName(m));
                        }
                    }
                }
                break;
                case 'y': {
                    consumed = countRepeats(format, i, f);
                    // Up to two 'y' print the year modulo 100, so 2005 gives "5" for "y" and "05"
                    // for "yy". Longer runs pad the full year to the run length, so "yyyyy" gives
                    // "02005".
                    if (consumed <= 2) {
                        appendPadded(result, dfi.getCalendar().getYear(value.getDate()) % 100, consumed);
                    } else {
                        appendPadded(result, dfi.getCalendar().getYear(value.getDate()), consumed);
                    }
                }
                break;
                case 'g': {
                    consumed = countRepeats(format, i, f);
                    result.append(dfi.getEraName(dfi.getCalendar().getEra(value.getDate())));
                }
                break;
                case 'E': {
                    consumed = countRepeats(format, i, f);
                    // Only a run of exactly four 'E' prints anything; runs of other lengths are
                    // consumed without output.
                    if (consumed == 4)
                        result.append(dfi.getDayName(dfi.getCalendar().getDayOfWeek(value.getDate())));
                }
                break;
                case 'a': {
                    consumed = countRepeats(format, i, f);
                    result.append((value.getHour() < 12) ? dfi.getAmDesignator() : dfi.getPmDesignator());
                }
                break;

                // A backslash copies the next character literally and consumes both characters.
                case '\\':
                    if (i < format.length() - 1) {
                        result.append(format.charAt(i + 1));
                        consumed = 2;
                    } else
                        throw new com.aspose.slides.runtime.convert.FormatException("\\ at end of date time string");
                    break;
                case '%':
                    // '%' consumes only itself, so the next character is treated as a pattern
                    // letter on the following pass; "%%" and a trailing '%' throw.
                    if (i < format.length() - 1) {
                        if (format.charAt(i + 1) != '%')
                            consumed = 1;
                        else
                            throw new com.aspose.slides.runtime.convert.FormatException("%% in date string");
                    } else
                        throw new com.aspose.slides.runtime.convert.FormatException("% at end of date time string");
                    break;
                case '\'':
                case '"':
                    consumed = appendQuoted(format, i, result);
                    break;
                case '/':
                    // '/' appends the whole short date pattern string as literal text, and ':'
                    // appends the time separator.
                    result.append(dfi.getShortDatePattern());
                    consumed = 1;
                    break;
                case ':':
                    result.append(dfi.getTimeSeparator());
                    consumed = 1;
                    break;
                default:
                    // Any other character, including digits, spaces and '.', is copied unchanged.
                    result.append(f);
                    consumed = 1;
                    break;
            }

            i += consumed;
        }

        return result.toString();
    }

    /**
     * Only single quotes toggle the quoted state, so a 'd' inside double quotes still counts as a
     * day field.
     */
    private static boolean hasDayField(String format) {
        boolean inQuote = false;
        for (char c : StringHelper.toCharArray(format)) {
            if (c == '\'')
                inQuote = !inQuote;
            if (c == 'd' && !inQuote)
                return true;
        }
        return false;
    }
}
