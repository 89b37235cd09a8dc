/*
 * Turns date and time values into text according to .NET-style format patterns. formatSpecifier
 * and formatSpecifierAlt expand a one-letter standard specifier into a full pattern taken from
 * DateTimeFormatInfo, and report through one-element boolean arrays whether the value should be
 * shifted to universal time and whether invariant output is wanted. format then walks a custom
 * pattern token by token: countRepeats measures runs of the same letter, appendQuoted copies
 * literal text, and appendDigits writes zero-padded numbers. Zone offsets come from the caller or,
 * when none is given, from the JVM default time zone.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.compat.dotnet.core.impl.globalization.DateTimeFormatInfo;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.TimeSpanOffset;
import com.belvovio.parser.internal.exceptions.FormatException2;
import java.util.TimeZone;

public class DateTimeFormatter {
    /**
     * Returns the length of the run of symbol that starts at start, counting the character at
     * start without checking it, so the result is at least 1; e.g. "yyyy-MM" from 0 gives 4.
     */
    public static int countRepeats(String pattern, int start, char symbol) {
        int end;
        for (end = start + 1; end < pattern.length() && pattern.charAt(end) == symbol; ++end)
            ;
        return end - start;
    }

    // Writes the digits right to left and pads with zeros up to minDigits.
    public static void appendDigits(StringBuilder builder, int value, int minDigits) {
        char[] digits = new char[16];
        int pos = 16;

        do {
            --pos;
            digits[pos] = (char) (48 + value % 10);
            value /= 10;
            --minDigits;
        } while (value > 0);

        while (minDigits-- > 0) {
            --pos;
            digits[pos] = '0';
        }

        builder.append(new String(digits, pos, 16 - pos));
    }

    /**
     * index must point at the opening quote, either ' or ". Characters are copied up to the
     * matching quote, and a backslash copies the next character literally. The return value counts
     * every pattern character consumed, both quotes included, e.g. 'at' gives "at" and returns 4.
     */
    public static int appendQuoted(String pattern, int index, StringBuilder builder) {
        int length = pattern.length();
        int begin = index;
        char quote = pattern.charAt(index++);

        while (true) {
            while (index < length) {
                char current = pattern.charAt(index++);
                if (current == quote) {
                    return index - begin;
                }

                if (current == '\\') {
                    if (index >= length) {
                        throw new FormatException2("Un-ended quote");
                    }

                    builder.append(pattern.charAt(index++));
                } else {
                    builder.append(current);
                }
            }

            throw new FormatException2("Un-ended quote");
        }
    }

    /**
     * Same as the five-argument form with forOffset false.
     */
    public static String formatSpecifier(char specifier, DateTimeFormatInfo formatInfo, boolean[] toUniversal, boolean[] useInvariant) {
        return formatSpecifier(specifier, formatInfo, toUniversal, useInvariant, false);
    }

    /**
     * Both flags are reset first, so callers can reuse their arrays. Null means an unknown
     * specifier or 'U' for an offset value. 'r' and 'u' ask for universal time only when forOffset
     * is true.
     */
    public static String formatSpecifier(char specifier, DateTimeFormatInfo formatInfo, boolean[] toUniversal, boolean[] useInvariant, boolean forOffset) {
        toUniversal[0] = false;
        useInvariant[0] = false;
        switch (specifier) {
            case 'D':
                return formatInfo.getLongDatePattern();
            case 'F':
                return formatInfo.getFullDateTimePattern();
            case 'G':
                return InternalStrings.concatAll(new String[]{formatInfo.getShortDatePattern(), " ", formatInfo.getLongTimePattern()});
            case 'T':
                return formatInfo.getLongTimePattern();
            case 'U':
                if (forOffset) {
                    return null;
                }

                toUniversal[0] = true;
                return formatInfo.getFullDateTimePattern();
            case 'd':
                return formatInfo.getShortDatePattern();
            case 'f':
                return InternalStrings.concatAll(new String[]{formatInfo.getLongDatePattern(), " ", formatInfo.getShortTimePattern()});
            case 'g':
                return InternalStrings.concatAll(new String[]{formatInfo.getShortDatePattern(), " ", formatInfo.getShortTimePattern()});
            case 'm':
            case 'M':
                return formatInfo.getMonthDayPattern();
            case 'o':
            case 'O':
                useInvariant[0] = true;
                return formatInfo.getRoundtripPattern();
            case 'r':
            case 'R':
                useInvariant[0] = true;
                if (forOffset) {
                    toUniversal[0] = true;
                }

                return formatInfo.getRfc1123Pattern();
            case 's':
                useInvariant[0] = true;
                return formatInfo.getSortableDateTimePattern();
            case 't':
                return formatInfo.getShortTimePattern();
            case 'u':
                useInvariant[0] = true;
                if (forOffset) {
                    toUniversal[0] = true;
                }

                return formatInfo.getUniversalSortableDateTimePattern();
            case 'y':
            case 'Y':
                return formatInfo.getYearMonthPattern();
            default:
                return null;
        }
    }

    /**
     * Differs from formatSpecifier only in 'F' and 'U', which join the long date and long time
     * patterns with a space instead of using the full date-time pattern.
     */
    public static String formatSpecifierAlt(char specifier, DateTimeFormatInfo formatInfo, boolean[] toUniversal, boolean[] useInvariant, boolean forOffset) {
        toUniversal[0] = false;
        useInvariant[0] = false;
        switch (specifier) {
            case 'D':
                return formatInfo.getLongDatePattern();
            case 'F':
                return InternalStrings.concatAll(new String[]{formatInfo.getLongDatePattern(), " ", formatInfo.getLongTimePattern()});
            case 'G':
                return InternalStrings.concatAll(new String[]{formatInfo.getShortDatePattern(), " ", formatInfo.getLongTimePattern()});
            case 'T':
                return formatInfo.getLongTimePattern();
            case 'U':
                if (forOffset) {
                    return null;
                }

                toUniversal[0] = true;
                return InternalStrings.concatAll(new String[]{formatInfo.getLongDatePattern(), " ", formatInfo.getLongTimePattern()});
            case 'd':
                return formatInfo.getShortDatePattern();
            case 'f':
                return InternalStrings.concatAll(new String[]{formatInfo.getLongDatePattern(), " ", formatInfo.getShortTimePattern()});
            case 'g':
                return InternalStrings.concatAll(new String[]{formatInfo.getShortDatePattern(), " ", formatInfo.getShortTimePattern()});
            case 'm':
            case 'M':
                return formatInfo.getMonthDayPattern();
            case 'o':
            case 'O':
                useInvariant[0] = true;
                return formatInfo.getRoundtripPattern();
            case 'r':
            case 'R':
                useInvariant[0] = true;
                if (forOffset) {
                    toUniversal[0] = true;
                }

                return formatInfo.getRfc1123Pattern();
            case 's':
                useInvariant[0] = true;
                return formatInfo.getSortableDateTimePattern();
            case 't':
                return formatInfo.getShortTimePattern();
            case 'u':
                useInvariant[0] = true;
                if (forOffset) {
                    toUniversal[0] = true;
                }

                return formatInfo.getUniversalSortableDateTimePattern();
            case 'y':
            case 'Y':
                return formatInfo.getYearMonthPattern();
            default:
                return null;
        }
    }

    /**
     * With a null offset, the 'K' and 'z' tokens take the offset from the value's kind or from the
     * default time zone.
     */
    public static String format(DateTimeValue dateTime, String pattern, DateTimeFormatInfo formatInfo, boolean invariant) {
        return format(dateTime.copy(), (TimeSpanOffset) null, pattern, formatInfo, invariant);
    }

    public static String format(DateTimeValue dateTime, TimeSpanOffset offset, String pattern, DateTimeFormatInfo formatInfo, boolean invariant) {
        StringBuilder builder = new StringBuilder(pattern.length() + 10);
        int count;

        // Each branch sets count to the number of pattern characters it consumed, and the index
        // moves forward by that amount.
        for (int index = 0; index < pattern.length(); index += count) {
            char current = pattern.charAt(index);
            switch (current) {
                case '"':
                case '\'':
                    count = appendQuoted(pattern, index, builder);
                    break;
                // Only the '%' is consumed, so the next letter is read as a token on its own, as
                // in "%d"; a trailing '%' and "%%" are rejected.
                case '%':
                    if (index >= pattern.length() - 1) {
                        throw new FormatException2("% at end of date time string");
                    }

                    if (pattern.charAt(index + 1) == '%') {
                        throw new FormatException2("%% in date string");
                    }

                    count = 1;
                    break;
                case '/':
                    // With invariant set, '/' and ':' are written as they are instead of the
                    // culture's separators.
                    builder.append(invariant ? current : formatInfo.getDateSeparator());
                    count = 1;
                    break;
                case ':':
                    builder.append(invariant ? current : formatInfo.getTimeSeparator());
                    count = 1;
                    break;
                case '\\':
                    if (index >= pattern.length() - 1) {
                        throw new FormatException2("\\ at end of date time string");
                    }

                    builder.append(pattern.charAt(index + 1));
                    count = 2;
                    break;
                case 'E':
                    count = countRepeats(pattern, index, current);
                    // Only a run of exactly four 'E's writes the day name; other run lengths are
                    // consumed with no output.
                    if (count == 4) {
                        builder.append(formatInfo.getDayName(formatInfo.getCalendar().getDayOfWeek(dateTime.copy())));
                    }
                    break;
                case 'F':
                case 'f':
                    // 'F' drops trailing zeros and a dangling decimal point
                    boolean trimZeros = current == 'F';
                    count = countRepeats(pattern, index, current);
                    if (count > 7) {
                        throw new FormatException2("Invalid Format String");
                    }

                    // The ticks modulo 10^7 give the fraction of a second in 100 ns units, and
                    // dividing by 10^(7-count) keeps the leading count digits. For example, with
                    // 1234500 and "fff", 1234500 / 10^4 = 123, which gives "123".
                    long ticksFraction = dateTime.getTicks() % 10000000L;
                    int fraction = (int) (ticksFraction / (long) Math.pow(10.0D, (double) (7 - count)));
                    int start = builder.length();
                    appendDigits(builder, fraction, count);
                    if (trimZeros) {
                        while (builder.length() > start && builder.charAt(builder.length() - 1) == '0') {
                            builder.setLength(builder.length() - 1);
                        }

                        // When every digit was trimmed away, a '.' written just before the
                        // fraction is removed too, so "ss.FFF" at a whole second gives e.g. "05".
                        if (fraction == 0 && start > 0 && builder.charAt(start - 1) == '.') {
                            builder.setLength(builder.length() - 1);
                        }
                    }
                    break;
                case 'H':
                    count = countRepeats(pattern, index, current);
                    // A single letter writes the minimal number of digits; two or more pad to
                    // exactly two.
                    appendDigits(builder, dateTime.getHour(), count == 1 ? 1 : 2);
                    break;
                case 'K':
                    count = 1;
                    // Without an explicit offset only kind 2 prints the zone offset; kind 1 prints 'Z'
                    if (offset == null && dateTime.getKind() != 2L) {
                        if (dateTime.getKind() == 1L) {
                            builder.append('Z');
                        }
                        break;
                    }

                    TimeSpanOffset zoneOffset = offset != null ? offset : DateTimeHelper.toDateTimeOffset(TimeZone.getDefault(), dateTime.copy()).getOffset();
                    // The sign comes from the offset ticks, so a zero offset prints "+00:00".
                    if (zoneOffset.getTicks() >= 0L) {
                        builder.append('+');
                    } else {
                        builder.append('-');
                    }

                    builder.append(IntFormatter.format(Math.abs(zoneOffset.getHours()), "D2"));
                    builder.append(':');
                    builder.append(IntFormatter.format(Math.abs(zoneOffset.getMinutes()), "D2"));
                    break;
                case 'M':
                    count = countRepeats(pattern, index, current);
                    int month = formatInfo.getCalendar().getMonth(dateTime.copy());
                    // One or two 'M's give the number and three give the abbreviated name. Four or
                    // more give the full name, in genitive form when the pattern also has an
                    // unquoted 'd' and genitive names exist. Months start at 1, hence month - 1.
                    if (count <= 2) {
                        appendDigits(builder, month, count);
                    } else if (count == 3) {
                        builder.append(formatInfo.getAbbreviatedMonthName(month));
                    } else if (hasDayPattern(pattern) && formatInfo.getMonthGenitiveNames() != null && formatInfo.getMonthGenitiveNames().length > 0) {
                        builder.append(formatInfo.getMonthGenitiveNames()[month - 1]);
                    } else {
                        builder.append(formatInfo.getMonthName(month));
                    }
                    break;
                case 'a':
                    count = countRepeats(pattern, index, current);
                    // The whole run is consumed but only one full designator is written.
                    builder.append(dateTime.getHour() < 12 ? formatInfo.getAMDesignator() : formatInfo.getPMDesignator());
                    break;
                case 'd':
                    count = countRepeats(pattern, index, current);
                    // One or two 'd's give the day of the month; three give the abbreviated
                    // weekday name, and four or more give the full weekday name.
                    if (count <= 2) {
                        appendDigits(builder, formatInfo.getCalendar().getDayOfMonth(dateTime.copy()), count == 1 ? 1 : 2);
                    } else if (count == 3) {
                        builder.append(formatInfo.getAbbreviatedDayName(formatInfo.getCalendar().getDayOfWeek(dateTime.copy())));
                    } else {
                        builder.append(formatInfo.getDayName(formatInfo.getCalendar().getDayOfWeek(dateTime.copy())));
                    }
                    break;
                case 'g':
                    count = countRepeats(pattern, index, current);
                    builder.append(formatInfo.getEraName(formatInfo.getCalendar().getEra(dateTime.copy())));
                    break;
                case 'h':
                    count = countRepeats(pattern, index, current);
                    // Hours run 1 to 12: hour 0 becomes 12 and hour 13 becomes 1.
                    int hour12 = dateTime.getHour() % 12;
                    if (hour12 == 0) {
                        hour12 = 12;
                    }

                    appendDigits(builder, hour12, count == 1 ? 1 : 2);
                    break;
                case 'm':
                    count = countRepeats(pattern, index, current);
                    appendDigits(builder, dateTime.getMinute(), count == 1 ? 1 : 2);
                    break;
                case 's':
                    count = countRepeats(pattern, index, current);
                    appendDigits(builder, dateTime.getSecond(), count == 1 ? 1 : 2);
                    break;
                case 't':
                    count = countRepeats(pattern, index, current);
                    String designator = dateTime.getHour() < 12 ? formatInfo.getAMDesignator() : formatInfo.getPMDesignator();
                    // A single 't' writes only the first character of the designator, and nothing
                    // when the designator is empty.
                    if (count == 1) {
                        if (designator.length() >= 1) {
                            builder.append(designator.charAt(0));
                        }
                    } else {
                        builder.append(designator);
                    }
                    break;
                case 'y':
                    count = countRepeats(pattern, index, current);
                    // One or two 'y's keep the last two digits (2024 gives "24", 2005 with "y"
                    // gives "5"); longer runs write the full year padded to the run length, e.g.
                    // "yyyyy" gives "02024".
                    if (count <= 2) {
                        appendDigits(builder, formatInfo.getCalendar().getYear(dateTime.copy()) % 100, count);
                    } else {
                        appendDigits(builder, formatInfo.getCalendar().getYear(dateTime.copy()), count);
                    }
                    break;
                case 'z':
                    count = countRepeats(pattern, index, current);
                    TimeSpanOffset utcOffset = offset != null ? offset : DateTimeHelper.toDateTimeOffset(TimeZone.getDefault(), dateTime.copy()).getOffset();
                    if (utcOffset.getTicks() >= 0L) {
                        builder.append('+');
                    } else {
                        builder.append('-');
                    }

                    // With an offset of +05:30, "z" gives "+5", "zz" gives "+05", and three or
                    // more give "+05:30".
                    switch (count) {
                        case 1:
                            builder.append(Math.abs(utcOffset.getHours()));
                            break;
                        case 2:
                            builder.append(IntFormatter.format(Math.abs(utcOffset.getHours()), "D2"));
                            break;
                        default:
                            builder.append(IntFormatter.format(Math.abs(utcOffset.getHours()), "D2"));
                            builder.append(':');
                            builder.append(IntFormatter.format(Math.abs(utcOffset.getMinutes()), "D2"));
                    }
                    break;
                default:
                    // Any character with no token meaning is copied as it is.
                    builder.append(current);
                    count = 1;
            }
        }

        return builder.toString();
    }

    // True when the pattern has a 'd' outside single quotes.
    private static boolean hasDayPattern(String pattern) {
        // Only single quotes toggle the quoted state; double-quoted text and backslash escapes are
        // not considered.
        boolean quoted = false;
        char[] chars = InternalStrings.toCharArray(pattern);
        int length = chars.length;

        for (int index = 0; index < length; ++index) {
            char current = chars[index];
            if (current == '\'') {
                quoted = !quoted;
            }

            if (current == 'd' && !quoted) {
                return true;
            }
        }

        return false;
    }
}
