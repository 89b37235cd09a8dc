/*
 * Turns a DateTime into text by walking a date/time pattern one run of letters at a time, taking
 * names, separators and calendar fields from the culture's DateFormatInfo. format picks a default
 * pattern when none is given, expands a one-letter standard pattern through expandStandardPattern,
 * and hands the result to formatPattern. formatPattern uses countRun to measure repeated letters
 * and writes each piece into one TextBuilder through appendPadded, appendZoneOffset,
 * appendUtcOffset and appendQuotedLiteral. The offset argument is either an explicit UTC offset or
 * TimeSpan.MinValue, which tells the offset writers to look one up in the default Java time zone.
 * Malformed patterns raise FormatException with one shared message.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.OffsetCalculator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.globalization.DateFormatInfo;
import com.aspose.email.internal.globalization.InvariantCalendar;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;

// Formats DateTime values using standard and custom date/time format patterns.
class DateTimeFormatter2 {

    /**
     * Shared message for every FormatException raised while expanding or walking a pattern; it is
     * loaded once in the static block below.
     */
    private static final String formatError;

    static {
        formatError = ResourceStringReader.decodeString(new byte[] {});
    }

    // Formats a DateTime value using the given pattern and UTC offset.
    static String format(DateTime dateTime, String format, final TimeSpan receivedSntp) {
        // Patterns, names and separators all come from this one DateFormatInfo, which is passed
        // down so a whole call uses a single set.
        DateFormatInfo formatInfo = CodePageRecordInfo.getInstance().getFormatInfo();
        // Substitute a default pattern when none is given.
        if (StringHelper.isNullOrEmpty(format)) {
            // Only an explicit offset, meaning anything other than TimeSpan.MinValue, gets the
            // short date, long time and offset default; with MinValue the pattern stays empty and
            // the result is an empty string.
            format = TimeSpan.op_Equality(receivedSntp, TimeSpan.MinValue) 
                    ? ""
                    : StringHelper.concat(new String[] { formatInfo.shortDatePattern(), " ", formatInfo.longTimePattern(), ResourceStringReader
                            .decodeString(new byte[] {}) });
        }
        // A single character names a standard pattern, which is expanded here.
        if (format.length() == 1) {
            format = expandStandardPattern(format, formatInfo, receivedSntp.Clone());
        }
        // Both values are cloned because the offset writers below overwrite the copies they are
        // given.
        return formatPattern(dateTime.Clone(), format, formatInfo, receivedSntp.Clone());
    }

    /**
     * Writes num with a spec built from width, capped at two, so runs such as "hhh" or "mmmm"
     * format the same as two letters.
     */
    private static void appendPadded(TextBuilder out, int num, int width) {
        if (width > 2) {
            width = 2;
        }
        out.append(Formatter.format(num, StringHelper.concat(new String[] { "", Formatter.paddingSpec(width) })));
    }

    /**
     * Length of the run of chr starting at offset, counting the character at offset itself; for
     * "yyyy-MM" at 0 with 'y' it returns 4.
     */
    private static int countRun(String pattern, int offset, char chr) {
        int len = pattern.length();
        int count = 1;
        for (offset += 1; offset < len; offset++, count++) {
            if (pattern.charAt(offset) != chr) {
                break;
            }
        }
        return count;
    }

    /**
     * Each case consumes its whole run, escape pair, quoted literal or %-pair and advances pos by
     * exactly that much, so every pass moves forward and the loop ends. showDate stays true until
     * a day, month or year field is written, and it tells the 'z' case whether the value is only a
     * time.
     */
    private static String formatPattern(final DateTime dateTime, String format, final DateFormatInfo formatInfo, TimeSpan receivedSntp) {
        TextBuilder sb = new TextBuilder();
        int len = format.length();
        int pos = 0;
        int count = 0;
        boolean showDate = true;
        // Fraction formats indexed by digit count minus one, so a run of n 'f' letters uses
        // fbFmt[n - 1]; the seven entries match the seven-letter limit below.
        String[] fbFmt = new String[] {
            "0", "00", ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}) };

        while (pos < len) {
            char chr = format.charAt(pos);
            switch (chr) {
            case '\\':
                // Unescaping of characters
                int ch1 = pos >= format.length() - 1 ? (int) (-1) : (int) format.charAt(pos + 1);
                // A backslash as the last pattern character has nothing to escape and is rejected;
                // otherwise the next character is copied verbatim and both are consumed.
                if (ch1 >= 0) {
                    sb.appendCodeUnit(ch1);
                    pos += 2;
                } else
                    throw new FormatException(formatError);
                break;
            case 'd':
                // Day/week day
                count = countRun(format, pos, chr);
                // One or two 'd' give the day of the month from the culture's calendar; three give
                // the abbreviated weekday name and four or more the full name.
                if (count <= 2) {
                    appendPadded(sb, formatInfo.getCalendar().getDayOfMonth(dateTime.Clone()), count);
                } else {
                    int dow = formatInfo.getCalendar().getDayOfWeek(dateTime.Clone());
                    sb.append(count == 3 ? formatInfo.abbreviatedDayName(dow) : formatInfo.dayName(dow));
                }
                showDate = false;
                pos += count;
                break;
            case 'f':
            case 'F':
                // Seconds fraction
                count = countRun(format, pos, chr);
                // Runs longer than seven letters are rejected.
                if (count <= 7) {
                    long ms = (long) (dateTime.getTicks() % 10000L * 1000L / Alignment.pow(10.0, 7 - count));
                    if (chr == 'f') {
                        sb.append(Formatter.format((int)ms, fbFmt[count - 1], CodePageRecordInfo.getCulture()));
                    } else {
                        // Eliminate trailing zeroes
                        int n = count;
                        // For 'F', trailing zero digits are dropped one at a time: with "FFF" and
                        // ms 120 the first pass drops a zero (n = 2, ms = 12), the second stops,
                        // and 12 is written with fbFmt[1].
                        for (; n > 0; n--, ms /= 10) {
                            if (ms % 10 != 0) {
                                break;
                            }
                        }
                        if (n > 0) {
                            sb.append(Formatter.format((int)ms, fbFmt[n - 1], CodePageRecordInfo.getCulture()));
                        } else {
                            // Trailing period remaining as we've eliminated all the zeroes
                            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == (char) ('.')) {
                                // When every digit was zero nothing is written, and a '.' just
                                // before the fraction is also removed, so "ss.FFF" on a whole
                                // second prints only the seconds.
                                sb.remove(sb.length() - 1, 1);
                            }
                        }
                    }
                    pos += count;
                } else
                    throw new FormatException(formatError);
                break;
            case 'g':
                // Era
                count = countRun(format, pos, chr);
                int era = formatInfo.getCalendar().getEra(dateTime.Clone());
                sb.append(formatInfo.eraName(era));
                pos += count;
                break;
            case 'h':
                // Hours, 1-12
                count = countRun(format, pos, chr);
                // 12-hour clock: hours 0 and 12 both print as 12, and 13 prints as 1.
                int hr = (dateTime.getHour() % 12);
                if (hr == 0) {
                    hr = 12;
                }
                appendPadded(sb, hr, count);
                pos += count;
                break;
            case 'H':
                // Hours, 0-23
                count = countRun(format, pos, chr);
                appendPadded(sb, dateTime.getHour(), count);
                pos += count;
                break;
            case 'K':
                // "UTC Offset"
                count = 1;
                // 'K' always consumes a single character, even when repeated, so "KK" writes the
                // offset twice.
                appendUtcOffset(dateTime.Clone(), receivedSntp.Clone(), sb);
                pos += count;
                break;
            case 'M':
                // Months
                count = countRun(format, pos, chr);
                int mon = formatInfo.getCalendar().getMonth(dateTime.Clone());
                // One or two 'M' give the month number; three give the abbreviated month name and
                // four or more the full name.
                if (count <= 2) {
                    appendPadded(sb, mon, count);
                } else {
                    sb.append(count == 3 ? formatInfo.abbreviatedMonthName(mon) : formatInfo.monthName(mon));
                }
                showDate = false;
                pos += count;
                break;
            case 'm':
                // Minutes
                count = countRun(format, pos, chr);
                appendPadded(sb, dateTime.getMinute(), count);
                pos += count;
                break;
            case 's':
                // Seconds
                count = countRun(format, pos, chr);
                appendPadded(sb, dateTime.getSecond(), count);
                pos += count;
                break;
            case 't':
                // AM/PM designator
                count = countRun(format, pos, chr);
                // A single 't' writes only the first character of the AM or PM designator, and
                // nothing when that designator is empty; longer runs write it whole. Hours below
                // 12 count as AM.
                if (count == 1) {
                    if (dateTime.getHour() < 12) {
                        if (formatInfo.amDesignator().length() >= 1) {
                            sb.append(formatInfo.amDesignator().charAt(0));
                        }
                    } else {
                        if (formatInfo.pmDesignator().length() >= 1) {
                            sb.append(formatInfo.pmDesignator().charAt(0));
                        }
                    }
                } else {
                    sb.append(dateTime.getHour() < 12 ? formatInfo.amDesignator() : formatInfo.pmDesignator());
                }
                pos += count;
                break;
            case 'y':
                // Year
                int y1 = formatInfo.getCalendar().getYear(dateTime.Clone());
                count = countRun(format, pos, chr);
                // Short runs keep the last two digits, so year 2024 with "yy" gives 24; three or
                // more letters format the full year with a spec built from the run length.
                if (count <= 2) {
                    appendPadded(sb, y1 % 100, count);
                } else {
                    sb.append(Formatter.format(y1, StringHelper.concat(new String[] { "", Formatter.paddingSpec(count) }),CodePageRecordInfo.getCulture()));
                }
                showDate = false;
                pos += count;
                break;
            case 'z':
                // Time zone offset; the run length controls the digits
                count = countRun(format, pos, chr);
                // showDate is passed as it stands here, so a 'z' that comes before any day, month
                // or year field sees true.
                appendZoneOffset(dateTime.Clone(), receivedSntp.Clone(), count, showDate, sb);
                pos += count;
                break;
            case ':':
                // Time separator
                sb.append(formatInfo.timeSeparator());
                pos++;
                break;
            case '/':
                // Date separator
                sb.append(formatInfo.dateSeparator());
                pos++;
                break;
            case '%':
                int nd = pos >= format.length() - 1 ? (int) (-1) : (int)format.charAt(pos + 1);
                // '%' needs a following character other than another '%' (code 37); that character
                // is formatted on its own by a recursive call with the same format info and
                // offset, and both characters are consumed.
                if ((nd >= 0) && (nd != 37)) {
                    // % followed by another char
                    sb.append(DateTimeFormatter2.formatPattern(dateTime.Clone(), CharClass.formatChar((char)nd, (IFormatProvider) CodePageRecordInfo.getCulture()), formatInfo, receivedSntp.Clone()));
                    pos += 2;
                } else
                    throw new FormatException(formatError);
                break;
            case '"':
            case '\'':
                // Quoted string
                TextBuilder quoted = new TextBuilder();
                // appendQuotedLiteral returns how many characters it consumed, both quotes
                // included, so pos lands just past the closing quote.
                pos += appendQuotedLiteral(format, pos, quoted);
                sb.append((Object) quoted);
                break;
            default:
                // Any character without a meaning above, such as a space, '-' or 'T', is copied as
                // is.
                sb.append(chr);
                pos++;
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Writes a sign and the offset's hours, plus the minutes for runs of three or more. dateTime
     * and zone are clones made by the caller, so overwriting them here with CloneTo changes only
     * these copies.
     */
    private static void appendZoneOffset(final DateTime dateTime, TimeSpan zone, int digits, boolean showDate, TextBuilder sb) {
        // TimeSpan.MinValue means no explicit offset was given, so one is taken from the default
        // Java time zone.
        if (TimeSpan.op_Equality(zone, TimeSpan.MinValue)) {
            // For times without a date, use the current offset. Otherwise base it on the date.
            if (showDate && dateTime.getTicks() < 864000000000L) {
                // A value under one day (864000000000 ticks) with no date field written yet is
                // treated as a bare time of day, so the offset in force now is used instead of one
                // for that date.
                OffsetCalculator.getOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).CloneTo(zone);
            } else {
                // A value of kind 1 is re-specified as kind 2 before the offset lookup.
                if (dateTime.getKind() == 1L) {
                    DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);
                }
                OffsetCalculator.getOffset(TimeZone.getDefault(), dateTime.Clone()).CloneTo(zone);
            }
        }
        // Negative offsets get '-' and are negated, so the hours and minutes written next are
        // never negative; a zero offset counts as '+'.
        if (TimeSpan.op_GreaterThanOrEqual(zone, TimeSpan.Zero)) {
            sb.append((char)('+'));
        } else {
            sb.append((char)('-'));
            zone.negate().CloneTo(zone);
        }
        // A single 'z' and "zz" each write the hours with their own format; three or more letters
        // also append the minutes.
        if (digits <= 1) {
            sb.appendFormat(CodePageRecordInfo.getCulture(), ResourceStringReader.decodeString(new byte[] {}),
                new Object[] { zone.getHours() });
        } else {
            sb.appendFormat(CodePageRecordInfo.getCulture(), ResourceStringReader.decodeString(new byte[] {}),
                new Object[] { zone.getHours() });

            if (digits >= 3) {
                sb.appendFormat(CodePageRecordInfo.getCulture(), ResourceStringReader.decodeString(new byte[] {}),
                    new Object[] { zone.getMinutes() });
            }
        }
    }

    /**
     * Handles 'K'. With an explicit offset it writes the sign, then hours and minutes in one
     * format call. With TimeSpan.MinValue only a value of kind 2 gets an offset, looked up in the
     * default Java time zone; kind 1 and every other kind return without writing one.
     */
    private static void appendUtcOffset(final DateTime dateTime, TimeSpan zone, TextBuilder sb) {
        if (TimeSpan.op_Equality(zone, TimeSpan.MinValue)) {
            switch ((int) dateTime.getKind()) {
            case 1:
                sb.append("");
                return;

            case 2:
                OffsetCalculator.getOffset(TimeZone.getDefault(), dateTime.Clone()).CloneTo(zone);
                break;
            default:
                return;
            }
        }

        if (TimeSpan.op_GreaterThanOrEqual(zone, TimeSpan.Zero)) {
            sb.append((char)('+'));
        } else {
            sb.append((char)('-'));
            zone.negate().CloneTo(zone);
        }

        // Both parts come from the offset after negation, so an offset of -5:30 is written as '-'
        // followed by 5 and 30.
        sb.appendFormat(CodePageRecordInfo.getCulture(), ResourceStringReader.decodeString(new byte[] {}),
            zone.getHours(), zone.getMinutes());
    }

    /**
     * Maps a one-letter standard pattern to the culture's full pattern, which formatPattern then
     * walks like any custom pattern. Letters not listed here, and 'U' with an explicit offset,
     * raise FormatException.
     */
    private static String expandStandardPattern(String pattern, DateFormatInfo formatInfo, final TimeSpan receivedSntp) {
        switch (pattern.charAt(0)) {
        case 'd':
            return formatInfo.shortDatePattern();
        case 'f':
            return StringHelper.concat(new String[] { formatInfo.longDatePattern(), " ", formatInfo.shortTimePattern() });
        case 'g':
            return formatInfo.shortTimePattern();
        case 'D':
            return formatInfo.longDatePattern();
        case 'F':
            return formatInfo.fullDateTimePattern();
        case 'G':
            return formatInfo.longTimePattern();
        case 'm':
        case 'M':
            return formatInfo.monthDayPattern();
        case 'o':
        case 'O':
            return ResourceStringReader.decodeString(new byte[] {});
        case 'r':
        case 'R':
            return formatInfo.rfc1123Pattern();
        case 's':
            return formatInfo.sortablePattern();
        case 't':
            return formatInfo.shortTimePattern();
        case 'T':
            return formatInfo.longTimePattern();
        case 'u':
            return formatInfo.universalSortablePattern();
        case 'U':
            // Universal full date/time pattern; not allowed with an explicit offset.
            if (TimeSpan.op_Inequality(receivedSntp, TimeSpan.MinValue)) {
                throw new FormatException(formatError);
            }
            // The format info is deep-cloned before its calendar is swapped for InvariantCalendar,
            // so the shared info passed in keeps its own calendar.
            DateFormatInfo invFormatInfo = (DateFormatInfo)formatInfo.deepClone();
            if (ArrayComparer.typeOf(invFormatInfo.getCalendar()) != TypeHelper.typeOf(InvariantCalendar.class)) {
                invFormatInfo.setCalendar(new InvariantCalendar());
            }
            return invFormatInfo.fullDateTimePattern();
        case 'y':
        case 'Y':
            return formatInfo.yearMonthPattern();
        default:
            throw new FormatException(formatError);
        }
    }

    /**
     * Copies the quoted literal that opens at offset into sb, without the quotes. Inside it, a
     * backslash copies the next character, so a backslash followed by the quote character embeds
     * that quote. For 'ab' at offset 0 it consumes four characters and returns 4. An unclosed
     * quote or a trailing backslash raises FormatException.
     */
    private static int appendQuotedLiteral(String pattern, int offset, TextBuilder sb) {
        int oldOffset = offset;
        int len = pattern.length();
        char quoteChar = pattern.charAt(offset);
        ++offset;
        boolean matchingQuote = false;
        while (offset < len) {
            char chr = pattern.charAt(offset++);
            if (chr == quoteChar) {
                // Matching quote - the loop will exit now
                matchingQuote = true;
                break;
            } else if (chr == '\\') {
                // Escaped character
                if (offset < len) {
                    char ch = pattern.charAt(offset++);
                    sb.append(ch);
                } else
                    // Trailing escape -- bogus pattern!
                    throw new FormatException(formatError);
            } else {
                sb.append(chr);
            }
        }
        if (!matchingQuote) {
            // Non-matching quote
            throw new FormatException(formatError);
        }
        return offset - oldOffset;
    }
}
