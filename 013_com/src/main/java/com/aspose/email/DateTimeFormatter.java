/*
 * Formats a DateTime as text from a custom pattern, using the current culture's date-time format
 * info. format picks a default pattern when none is given, expands a one-character standard
 * specifier through getStandardPattern, then passes the result to formatCore. formatCore scans the
 * pattern and lets countRun measure each run of a specifier letter, writing into one TextBuffer
 * through appendPadded, appendQuoted, appendZoneOffset and appendOffset. An offset equal to
 * TimeSpan.MinValue means no offset was supplied, and the zone helpers then read the default time
 * zone instead. Malformed patterns raise FormatException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.common.DateTimeZoneConverter;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.globalization.EnumLookup;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.globalization.GregorianCalendar;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;

class DateTimeFormatter
{
    /**
     * Only a format of exactly one character is treated as a standard specifier, so "d" becomes
     * the culture's short date pattern while "dd" is formatted directly as the day of month.
     */
    static String format(DateTime d, String format, TimeSpan offset)
    {
        EnumLookup lookup = CultureInfoProvider.getCurrentCulture().getDateTimeFormat();

        if (StringHelper.isNullOrEmpty(format))
        {
            // With no format and the MinValue offset, the pattern becomes empty and formatCore
            // returns an empty string; with an offset, the short date and long time patterns are
            // joined by a space and followed by a resource suffix.
            format = (TimeSpan.op_Equality(offset, TimeSpan.MinValue) ? "" : StringHelper.concat(new String[]{lookup.getShortDatePattern(), " ", lookup.getLongTimePattern(), ResourceStringDecoder.decode(new byte[]{})}));
        }
        if (format.length() == 1)
        {
            format = getStandardPattern(format, lookup, offset.Clone());
        }

        return formatCore(d.Clone(), format, lookup, offset.Clone());
    }

    /**
     * Caps the digit count at 2 and formats value with a pattern made of that count alone, so runs
     * such as "mmm" or "HHHH" are handled like two letters.
     */
    private static void appendPadded(TextBuffer sb, int value, int amount)
    {
        if (amount > 2)
        {
            amount = 2;
        }

        sb.append(NumberFormatter.format(value, StringHelper.concat(new String[]{"", NumberFormatter.intToString(amount)})));
    }

    /**
     * Returns the length of the run of c starting at pos, counting pos itself, so the result is at
     * least 1; for example, "yyyy-MM" at pos 0 with 'y' gives 4.
     */
    private static int countRun(String format, int pos, char c)
    {
        int i = pos;
        int l = format.length();
        int count;

        for (i = pos + 1; i < l; i++)
        {
            if (format.charAt(i) != c)
            {
                break;
            }
        }

        count = i - pos;

        return count;
    }

    /**
     * Each branch appends its output and advances i past every character it consumed, and the loop
     * relies on that progress to end. sameDayGetMonthName starts true and is cleared once a day,
     * month or year field is written, so appendZoneOffset can tell whether the pattern has a date
     * part before its z run.
     */
    private static String formatCore(DateTime dt, String format, EnumLookup dfi, TimeSpan offset)
    {
        TextBuffer sb = new TextBuffer();
        int len;
        int i;
        int hour;
        int number;
        boolean sameDayGetMonthName = true;

        // Digit patterns for 'f' runs, indexed by run length minus one; runs longer than seven are
        // rejected before any lookup.
        String[] fseconds = {"0", "00", ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{})};
        String formatError = ResourceStringDecoder.decode(new byte[]{});
        i = 0;
        len = format.length();

        while (i < len)
        {
            int nextChar = 0;
            char c = format.charAt(i);

            switch (c)
            {
                // Separators come from the culture, not from the literal pattern character.
                case ':':
                    sb.append(dfi.getTimeSeparator());
                    i++;
                    break;
                case '/':
                    sb.append(dfi.getDateSeparator());
                    i++;
                    break;
                case '\'':
                case '"':
                    TextBuffer quoted = new TextBuffer();
                    // appendQuoted returns the characters consumed including both quote marks, so
                    // i lands just past the closing quote.
                    i += appendQuoted(format, i, quoted);
                    sb.appendObject(quoted);
                    break;
                case '%':
                    // A '%' at the end of the pattern has no following character and yields -1.
                    nextChar = (i >= format.length() - 1) ? -1 : format.charAt(i + 1);

                    if (nextChar < 0 || nextChar == '%')
                    {
                        throw new FormatException(formatError);
                    }
                    // The next letter is formatted alone through formatCore rather than format, so
                    // it is read as a custom specifier: "%d" gives the day of month, not the short
                    // date pattern.
                    sb.append(formatCore(dt.Clone(), CharUtil.toString((char) nextChar, (IFormatProvider) CultureInfoProvider.getInvariantCulture()), dfi, offset.Clone()));
                    i += 2;
                    break;
                case '\\':
                    // A backslash copies the following character literally; a backslash at the end
                    // of the pattern throws.
                    nextChar = (i >= format.length() - 1) ? -1 : format.charAt(i + 1);

                    if (nextChar < 0)
                    {
                        throw new FormatException(formatError);
                    }

                    sb.appendCodePoint(nextChar);
                    i += 2;
                    break;
                case 'd':
                    int nDays = countRun(format, i, c);

                    // One or two d's give the day of month, three give the abbreviated day name,
                    // and four or more give the full day name.
                    if (nDays <= 2)
                    {
                        appendPadded(sb, dfi.getCalendar().getDayOfMonth(dt.Clone()), nDays);
                    }
                    else
                    {
                        number = dfi.getCalendar().getDayOfWeek(dt.Clone());
                        sb.append(nDays == 3 ? dfi.getAbbreviatedDayName(number) : dfi.getDayName(number));
                    }
                    i += nDays;
                    sameDayGetMonthName = false;
                    break;
                case 'g':
                    // A run of g's of any length prints the era name once.
                    int gEraLen = countRun(format, i, c);
                    number = dfi.getCalendar().getEra(dt.Clone());
                    sb.append(dfi.getEraName(number));
                    i += gEraLen;
                    break;
                case 'h':
                    int nDigits = countRun(format, i, c);
                    // Hours 0 and 12 both print as 12, and hour 13 prints as 1.
                    hour = dt.getHour() % 12;
                    if (hour == 0)
                    {
                        hour = 12;
                    }
                    appendPadded(sb, hour, nDigits);
                    i += nDigits;
                    break;
                case 'H':
                    int nDigitsF = countRun(format, i, c);
                    hour = dt.getHour();

                    appendPadded(sb, hour, nDigitsF);

                    i += nDigitsF;
                    break;
                case 'm':
                    int nMins = countRun(format, i, c);
                    int min = dt.getMinute();
                    appendPadded(sb, min, nMins);
                    i += nMins;
                    break;
                case 's':
                    int nSecs = countRun(format, i, c);
                    int sec = dt.getSecond();
                    appendPadded(sb, sec, nSecs);
                    i += nSecs;
                    break;
                case 'M':
                    int nMons = countRun(format, i, c);
                    int nMon = dfi.getCalendar().getMonth(dt.Clone());
                    // Same split as days: one or two M's give the month number, three give the
                    // abbreviated name, and more give the full name.
                    if (nMons <= 2)
                    {
                        appendPadded(sb, nMon, nMons);
                    }
                    else
                    {
                        sb.append(nMons == 3 ? dfi.getAbbreviatedMonthName(nMon) : dfi.getMonthName(nMon));
                    }
                    i += nMons;
                    sameDayGetMonthName = false;
                    break;
                case 'y':
                    int year = dfi.getCalendar().getYear(dt.Clone());
                    int nYears = countRun(format, i, c);

                    // One or two y's print the year modulo 100, so 2024 gives 24; longer runs
                    // print the whole year under the invariant culture, using the run length as
                    // the digit pattern.
                    if (nYears <= 2)
                    {
                        appendPadded(sb, year % 100, nYears);
                    }
                    else
                    {
                        sb.append(NumberFormatter.formatWith(year, StringHelper.concat(new String[]{"",
                                NumberFormatter.intToString(nYears)}), (CultureInfoProvider.getInvariantCulture())));
                    }

                    i += nYears;
                    sameDayGetMonthName = false;
                    break;
                case 't':
                    int nampm = countRun(format, i, c);
                    // A single t writes only the first character of the AM or PM designator, or
                    // nothing if the designator is empty; hours below 12 count as AM.
                    if (nampm == 1)
                    {
                        if (dt.getHour() < 12)
                        {
                            if (dfi.getAmDesignator().length() >= 1)
                            {
                                sb.appendChar(dfi.getAmDesignator().charAt(0));
                            }
                        }
                        else
                        {
                            if (dfi.getPmDesignator().length() >= 1)
                            {
                                sb.appendChar(dfi.getPmDesignator().charAt(0));
                            }
                        }
                    }
                    else
                    {
                        String ampm = dt.getHour() < 12 ? dfi.getAmDesignator() : dfi.getPmDesignator();
                        sb.append(ampm);
                    }
                    i += nampm;
                    break;
                case 'z':
                    int ntz = countRun(format, i, c);
                    // appendZoneOffset is told whether any date field came before this z run.
                    appendZoneOffset(dt.Clone(), offset.Clone(), ntz, sameDayGetMonthName, sb);
                    i += ntz;
                    break;
                case 'f':
                case 'F':
                    int nSecondFractions = countRun(format, i, c);

                    // Runs of more than seven f or F letters throw.
                    if (nSecondFractions <= 7)
                    {
                        // Takes the tick count modulo 10000 and scales it to the run length: with
                        // ticks ending in 1234 and "fff", 1234*1000/10^4 gives 123.
                        long parts = (dt.getTicks() % 10000);
                        parts = (long) ((parts * 1000) / (IntegerHelper.pow(10.0, (7 - nSecondFractions))));

                        if (c == 'f')
                        {
                            sb.append(NumberFormatter.formatWith((int) parts, fseconds[nSecondFractions - 1],
                                    CultureInfoProvider.getInvariantCulture()));
                        }
                        else
                        {
                            // F drops trailing zeros, and the digit count shrinks with each one
                            // removed: 120 under "FFF" becomes 12 printed with two digits.
                            int nMax = nSecondFractions;

                            // 'F' drops trailing zeros
                            while (nMax > 0)
                            {
                                if (parts % 10 == 0)
                                {
                                    parts = parts / 10;
                                    nMax--;
                                }
                                else
                                {
                                    break;
                                }
                            }

                            if (nMax > 0)
                            {
                                sb.append(NumberFormatter.formatWith((int) parts, fseconds[nMax - 1],
                                        CultureInfoProvider.getInvariantCulture()));
                            }
                            else
                            {
                                // When every digit was zero, nothing is printed and a '.' written
                                // just before is removed, so no bare separator is left.
                                if (sb.length() > 0)
                                {
                                    if (sb.charAt(sb.length() - 1) == '.')
                                    {
                                        sb.remove(sb.length() - 1, 1);
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        throw new FormatException(formatError);
                    }

                    i += nSecondFractions;
                    break;
                case 'K':
                    // K consumes one character, so each K in a run appends the offset again.
                    i++;
                    appendOffset(dt.Clone(), offset.Clone(), sb);
                    break;
                default:
                    // Any other character, letters included, is copied unchanged.
                    sb.appendChar(c);
                    i++;
            }
        }
        return sb.toString();
    }

    /**
     * Writes a signed offset for a z run. For the MinValue sentinel, a dt below 864000000000 ticks
     * in a pattern with no date field uses the default zone's offset for the current moment.
     * Otherwise the zone's offset at dt itself is used, after a kind-1 value is re-tagged as kind
     * 2.
     */
    private static void appendZoneOffset(DateTime dt, TimeSpan offset, int len, boolean sameDayGetMonthName, TextBuffer sb)
    {
        if (TimeSpan.op_Equality(offset, TimeSpan.MinValue))
        {
            if (sameDayGetMonthName && (dt.getTicks() < 864000000000L))
            {
                TimeSpan res = DateTimeZoneConverter.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone());
                res.CloneTo(offset);
            }
            else
            {
                if (dt.getKind() == 1L)
                {
                    DateTime.specifyKind(dt.Clone(), 2L).CloneTo(dt);
                }
                TimeSpan ts = DateTimeZoneConverter.getUtcOffset(TimeZone.getDefault(), dt.Clone());
                ts.CloneTo(offset);
            }
        }

        // A negative offset prints '-' and is negated, so the hours and minutes that follow are
        // formatted without a sign.
        if (TimeSpan.op_GreaterThanOrEqual(offset, TimeSpan.Zero))
        {
            sb.appendChar('+');
        }
        else
        {
            sb.appendChar('-');
            offset.negate().CloneTo(offset);
        }

        // One z prints hours only, two z print hours with a second pattern, and three or more also
        // append minutes.
        if (len <= 1)
        {
            sb.appendFormat(CultureInfoProvider.getInvariantCulture(), ResourceStringDecoder.decode(new byte[]{}), new Object[]{offset.getHours()});
        }
        else
        {
            sb.appendFormat(CultureInfoProvider.getInvariantCulture(), ResourceStringDecoder.decode(new byte[]{}), new Object[]{offset.getHours()});
            if (len >= 3)
            {
                sb.appendFormat(CultureInfoProvider.getInvariantCulture(), ResourceStringDecoder.decode(new byte[]{}), new Object[]{offset.getMinutes()});
            }
        }
    }

    /**
     * Writes a signed hours-and-minutes offset for K. For the MinValue sentinel, a kind-1 value
     * returns after an empty append, a kind-2 value uses the default zone's offset at dt, and any
     * other kind returns with nothing written.
     */
    private static void appendOffset(DateTime dt, TimeSpan offset, TextBuffer sb)
    {
        if (TimeSpan.op_Equality(offset, TimeSpan.MinValue))
        {
            switch ((int) dt.getKind())
            {
                case 1:
                    sb.append("");
                    return;

                case 2:
                    TimeSpan ts = DateTimeZoneConverter.getUtcOffset(TimeZone.getDefault(), dt.Clone());
                    ts.CloneTo(offset);
                    break;

                default:
                    return;
            }
        }

        if (TimeSpan.op_GreaterThanOrEqual(offset, TimeSpan.Zero))
        {
            sb.appendChar('+');
        }
        else
        {
            sb.appendChar('-');
            offset.negate().CloneTo(offset);
        }

        sb.appendFormat(CultureInfoProvider.getInvariantCulture(),
                ResourceStringDecoder.decode(new byte[]{}),
                offset.getHours(),
                offset.getMinutes());
    }

    /**
     * Maps a one-letter standard specifier to a culture pattern that formatCore then expands; a
     * letter with no case throws FormatException.
     */
    private static String getStandardPattern(String a_format, EnumLookup info, TimeSpan offset)
    {
        String formatError = ResourceStringDecoder.decode(new byte[]{});
        switch (a_format.charAt(0))
        {
            case 'd':
                return info.getShortDatePattern();
            case 'D':
                return info.getLongDatePattern();

            case 'f':
                // 'f' joins the long date and short time patterns with a space.
                return StringHelper.concat(new String[]{info.getLongDatePattern(), " ", info.getShortTimePattern()});

            case 'F':
                return info.getFullDateTimePattern();

            case 'g':
                return info.getShortTimePattern();

            case 'G':
                return info.getLongTimePattern();

            case 'M':
            case 'm':
                return info.getMonthDayPattern();

            case 'o':
            case 'O':
                return ResourceStringDecoder.decode(new byte[]{});

            case 'R':
            case 'r':
                return info.getRfc1123Pattern();

            case 's':
                return info.getSortableDateTimePattern();

            case 't':
                return info.getShortTimePattern();

            case 'T':
                return info.getLongTimePattern();

            case 'u':
                return info.getUniversalSortableDateTimePattern();

            case 'U':
                // 'U' is refused when an explicit offset was supplied.
                if (TimeSpan.op_Inequality(offset, TimeSpan.MinValue))
                {
                    throw new FormatException(formatError);
                }

                // The calendar is swapped on the object returned by deepClone, not on info itself.
                EnumLookup ulong = (EnumLookup) info.deepClone();

                if (NullSafeEquality.getTypeOf(ulong.getCalendar()) != TypeConverter.toType(GregorianCalendar.class))
                {
                    ulong.setCalendar(new GregorianCalendar());
                }
                return ulong.getFullDateTimePattern();

            case 'Y':
            case 'y':
                return info.getYearMonthPattern();

            default:
                throw new FormatException(formatError);
        }
    }

    // Appends the quoted text starting at pos and returns the number of characters consumed.
    private static int appendQuoted(String format, int pos, TextBuffer sb)
    {
        String formatError = ResourceStringDecoder.decode(new byte[]{});
        int l = format.length();
        int orig = pos;
        // The opening character, either ' or ", becomes the terminator, so the other kind of quote
        // inside is copied as plain text.
        char quote = format.charAt(pos++);
        boolean found = false;

        while (pos < l)
        {
            char c = format.charAt(pos++);
            if (c == quote)
            {
                found = true;
                break;
            }
            else if (c == '\\')
            {
                // Inside quotes a backslash copies the next character; a backslash as the last
                // character throws.
                if (pos < l)
                {
                    sb.appendChar(format.charAt(pos++));
                }
                else
                {
                    throw new FormatException(formatError);
                }
            }
            else
            {
                sb.appendChar(c);
            }
        }

        // An unterminated quote throws.
        if (!found)
        {
            throw new FormatException(formatError);
        }
        // The count includes both quote marks: "'at'" at pos 0 returns 4 and appends "at".
        int count = pos - orig;

        return count;
    }
}
