/*
 * Renders a DateTime as text under custom or standard format strings, using the current culture's
 * names, separators and calendar. format turns a missing or one-letter format into a culture
 * pattern. formatPattern then scans that pattern left to right: each specifier consumes its run of
 * repeated letters and appends to one TextBuilder. Zone specifiers use the given TimeSpan offset,
 * where TimeSpan.MinValue means none was supplied and the default JVM time zone fills in.
 * Malformed patterns raise FormatException with one shared message.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.core.IntHelper;
import com.aspose.email.internal.core.IntRange;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.globalization.DateFormatInfo;
import com.aspose.email.internal.globalization.StandardCalendar;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;

class DateTimeFormatter
{
    private static final String errorMessage;

    static String format(DateTime value, String formatString, TimeSpan offset)
    {
        DateFormatInfo d = CodePageSpec.getCurrentCulture().getDateTimeFormat();
        // The default pattern is built only when an offset is supplied; with TimeSpan.MinValue the
        // format stays empty.
        if (StringHelper.isNullOrEmpty(formatString))
        {
            formatString = TimeSpan.op_Equality(offset, TimeSpan.MinValue) ? "" : StringHelper.concat(new String[] {d.getShortDatePattern(), " ", d.getLongTimePattern(), XorStringDecoder.decode(new byte[]{})});
        }
        // A lone character is always read as a standard specifier, and unknown letters throw in
        // standardPattern. A single custom field must therefore be written with a percent prefix,
        // as in %h.
        if (formatString.length() == 1)
        {
            formatString = standardPattern(formatString, d, offset.Clone());
        }
        return formatPattern(value.Clone(), formatString, d, offset.Clone());
    }

    /**
     * Caps the width at two, so runs such as hhh print like hh. The width is then passed into the
     * number format used by IntHelper.format.
     */
    private static void appendPadded(TextBuilder sb, int value, int digits)
    {
        if (digits > 2)
        {
            digits = 2;
        }
        sb.append(IntHelper.format(value, StringHelper.concat(new String[] {"", IntHelper.toString(digits)})));
    }

    /**
     * Returns the length of the run of c beginning at start, never less than 1. In "yyyy-MM", a
     * run at index 0 gives 4.
     */
    private static int countRun(String s, int start, char c)
    {
        int len = s.length();
        int i = start + 1;
        while (i < len && s.charAt(i) == c)
        {
            i++;
        }
        return i - start;
    }

    private static String formatPattern(DateTime value, String formatString, DateFormatInfo d, TimeSpan offset)
    {
        TextBuilder result = new TextBuilder();
        // Indexed by the number of fraction digits minus one, giving the number format for that
        // many digits.
        String[] fractionFormatSpecifiers = new String[]  {"0", "00", XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
                XorStringDecoder.decode(new byte[]{})};
        // Cleared once a day, month or year field has been written, so a later z on a time-only
        // value uses the value's own offset instead of the current moment's.
        boolean useCurrentTimeForTimeZoneOffset = true;

        int i = 0;
        while (i < formatString.length())
        {
            char ch = formatString.charAt(i);
            int consumed;

            switch (ch)
            {
                case'\\':
                    {
                        // The character after a backslash is copied literally and both are
                        // consumed. A backslash at the very end throws.
                        int next = i >= formatString.length() - 1 ? -1 : formatString.charAt(i + 1);
                        if (next >= 0)
                        {
                            result.appendChar(next);
                            consumed = 2;
                        }
                        else
                        {
                            throw new FormatException(errorMessage);
                        }
                    }

                    break;
                case'\'':case'"':
                {
                        TextBuilder temp = new TextBuilder();
                        // appendQuoted returns the characters consumed including both quotes, so
                        // 'at' adds "at" and advances by 4.
                        consumed = appendQuoted(formatString, i, temp);
                        result.append((Object) temp);
                    }

                    break;
                case'd':
                    consumed = countRun(formatString, i, ch);

                    // A run of 1 or 2 prints the day of the month from the culture calendar, ddd
                    // prints the abbreviated day name, and four or more print the full name.
                    if (consumed <= 2)
                    {
                        appendPadded(result, d.getCalendar().getDayOfMonth(value.Clone()), consumed);
                    }
                    else
                    {
                        int dayOfWeek = d.getCalendar().getDayOfWeek(value.Clone());
                        result.append((consumed == 3) ? d.getAbbreviatedDayName(dayOfWeek) : d.getDayName(dayOfWeek));
                    }

                    useCurrentTimeForTimeZoneOffset = false;
                    break;
                case'f':case'F':
                    consumed = countRun(formatString, i, ch);

                    // Runs longer than seven fraction letters are rejected.
                    if (consumed <= 7)
                    {
                        long fraction = (long) (value.getTicks() % 10000L * 1000L / IntRange.pow(10.0, 7 - consumed));

                        if (ch == 'f')
                        {
                            result.append(IntHelper.format((int) fraction, fractionFormatSpecifiers[consumed - 1], CodePageSpec.getInvariantCulture()));
                        }
                        else
                        {
                            // trim trailing zeros
                            int trimmed;
                            // F drops trailing zero digits. A fraction of 120 under FFF becomes 12
                            // with two digits.
                            for (trimmed = consumed; trimmed > 0 && fraction % 10L == 0; trimmed--, fraction /= 10L)
                                ;

                            if (trimmed > 0)
                            {
                                result.append(IntHelper.format((int) fraction, fractionFormatSpecifiers[trimmed - 1], CodePageSpec.getInvariantCulture()));
                            }
                            else if (result.getLength() > 0 && result.charAt(result.getLength() - 1) == '.')
                            {
                                // When every digit was zero nothing is printed, and a dot just
                                // before is removed, so ss.FFF on a whole second gives 05, not
                                // "05.".
                                result.remove(result.getLength() - 1, 1);
                            }
                        }
                    }
                    else
                    {
                        throw new FormatException(errorMessage);
                    }

                    break;
                case'g':
                    consumed = countRun(formatString, i, ch);
                    {
                        // The whole run of g letters prints the era name once.
                        int era = d.getCalendar().getEra(value.Clone());
                        result.append(d.getEraName(era));
                    }

                    break;
                case'h':
                    consumed = countRun(formatString, i, ch);
                    {
                        // Uses a 12-hour clock where hour 0 prints as 12: 13:00 gives 1 and 00:30
                        // gives 12.
                        int hour = value.getHour() % 12;
                        if (hour == 0)
                        {
                            hour = 12;
                        }

                        appendPadded(result, hour, consumed);
                    }

                    break;
                case'H':
                    consumed = countRun(formatString, i, ch);
                    appendPadded(result, value.getHour(), consumed);
                    break;
                case'm':
                    consumed = countRun(formatString, i, ch);
                    appendPadded(result, value.getMinute(), consumed);
                    break;
                case'M':
                    {
                        consumed = countRun(formatString, i, ch);
                        // The month comes from the culture calendar. MMM prints the abbreviated
                        // name and longer runs print the full name.
                        int month = d.getCalendar().getMonth(value.Clone());

                        if (consumed <= 2)
                        {
                            appendPadded(result, month, consumed);
                        }
                        else
                        {
                            result.append((consumed == 3) ? d.getAbbreviatedMonthName(month) : d.getMonthName(month));
                        }

                        useCurrentTimeForTimeZoneOffset = false;
                    }

                    break;
                case's':
                    consumed = countRun(formatString, i, ch);
                    appendPadded(result, value.getSecond(), consumed);
                    break;
                case't':
                    consumed = countRun(formatString, i, ch);

                    // A single t prints only the first character of the AM or PM designator, or
                    // nothing if that designator is empty. Longer runs print it whole; hours below
                    // 12 count as AM.
                    if (consumed == 1)
                    {
                        if (value.getHour() < 12)
                        {
                            if (d.getAmDesignator().length() >= 1)
                            {
                                result.append(d.getAmDesignator().charAt(0));
                            }
                        }
                        else if (d.getPmDesignator().length() >= 1)
                        {
                            result.append(d.getPmDesignator().charAt(0));
                        }
                    }
                    else
                    {
                        result.append(value.getHour() < 12 ? d.getAmDesignator() : d.getPmDesignator());
                    }

                    break;
                case'y':
                    {
                        int year = d.getCalendar().getYear(value.Clone());
                        consumed = countRun(formatString, i, ch);

                        // y and yy print the last two digits, so 2007 gives 07. Longer runs print
                        // the full year, with the run length passed into the number format.
                        if (consumed <= 2)
                        {
                            appendPadded(result, year % 100, consumed);
                        }
                        else
                        {
                            result.append(IntHelper.format(year, StringHelper.concat(new String[] {"", IntHelper.toString(consumed)}), CodePageSpec.getInvariantCulture()));
                        }

                        useCurrentTimeForTimeZoneOffset = false;
                    }

                    break;
                case'z':
                    consumed = countRun(formatString, i, ch);
                    // The run length selects how much of the offset is printed: hours only, or
                    // hours and minutes.
                    appendZoneOffset(value.Clone(), offset.Clone(), consumed, useCurrentTimeForTimeZoneOffset, result);
                    break;
                // Uses the culture's time separator, not a literal colon.
                case':':
                    result.append(d.getTimeSeparator());
                    consumed = 1;
                    break;
                // Uses the culture's date separator, not a literal slash.
                case'/':
                    result.append(d.getDateSeparator());
                    consumed = 1;
                    break;
                case'%':
                    int next2 = i >= formatString.length() - 1 ? -1 : formatString.charAt(i + 1);
                    // Formats the next character on its own as a custom pattern by recursion, so
                    // it is never taken as a standard specifier. A doubled or trailing percent
                    // sign throws.
                    if (next2 >= 0 && next2 != '%')
                    {
                        result.append(formatPattern(value.Clone(), CharHelper.toString((char) next2, (IFormatProvider) CodePageSpec.getInvariantCulture()), d, offset.Clone()));
                        consumed = 2;
                    }
                    else
                    {
                        throw new FormatException(errorMessage);
                    }

                    break;
                case'K':
                    consumed = 1;
                    // K prints the offset as hours and minutes, or only what the value's kind
                    // allows when no offset was given.
                    appendOffset(value.Clone(), offset.Clone(), result);
                    break;
                default:
                    // Any other character is copied as a literal.
                    result.append(ch);
                    consumed = 1;
                    break;
            }

            i += consumed;
        }

        return result.toString();
    }

    /**
     * Without an explicit offset, the default JVM zone supplies one: the offset of the current
     * moment for a value under one day of ticks, otherwise the value's own offset.
     */
    private static void appendZoneOffset(DateTime value, TimeSpan offset, int digits, boolean useCurrentTimeForTimeZoneOffset, TextBuilder result)
    {
        if (TimeSpan.op_Equality(offset, TimeSpan.MinValue))
        {
            // a value without a date part takes the offset of the current moment
            if (useCurrentTimeForTimeZoneOffset && value.getTicks() < 864000000000L)
            {
                TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).CloneTo(offset);
            }
            else
            {
                // A value of kind 1 is re-tagged as kind 2 before its offset is looked up.
                if (value.getKind() == 1L)
                {
                    DateTime.specifyKind(value.Clone(), 2L).CloneTo(value);
                }

                TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), value.Clone()).CloneTo(offset);
            }
        }

        // A zero offset prints "+". A negative offset is negated after the "-" sign, so hours and
        // minutes print as positive numbers: -5:30 prints "-", then 5 and 30.
        if (TimeSpan.op_GreaterThanOrEqual(offset, TimeSpan.Zero))
        {
            result.append('+');
        }
        else
        {
            result.append('-');
            offset.negate().CloneTo(offset);
        }

        // With z the hours use one format and with zz another, and zzz or longer adds the minutes.
        if (digits <= 1)
        {
            result.appendFormat(CodePageSpec.getInvariantCulture(), XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(offset.getHours())});
        }
        else
        {
            result.appendFormat(CodePageSpec.getInvariantCulture(), XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(offset.getHours())});

            if (digits >= 3)
            {
                result.appendFormat(CodePageSpec.getInvariantCulture(), XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(offset.getMinutes())});
            }
        }
    }

    /**
     * Without an explicit offset, kind 1 appends a fixed text and stops, kind 2 uses the default
     * zone's offset, and any other kind prints nothing.
     */
    private static void appendOffset(DateTime value, TimeSpan offset, TextBuilder result)
    {
        if (TimeSpan.op_Equality(offset, TimeSpan.MinValue))
        {
            {
                int dateTimeKind = (int) value.getKind();
                if (dateTimeKind == 1)
                {
                    result.append("");
                    return;
                }
                else if (dateTimeKind == 2)
                {
                    TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), value.Clone()).CloneTo(offset);
                }
                else
                {
                    return;
                }
            }
        }

        if (TimeSpan.op_GreaterThanOrEqual(offset, TimeSpan.Zero))
        {
            result.append('+');
        }
        else
        {
            result.append('-');
            offset.negate().CloneTo(offset);
        }

        // Hours and minutes go through one invariant-culture format after the sign.
        result.appendFormat(CodePageSpec.getInvariantCulture(), XorStringDecoder.decode(new byte[]{}), Integer.valueOf(offset.getHours()), Integer.valueOf(offset.getMinutes()));
    }

    /**
     * Maps a standard specifier letter to the culture's matching pattern. The f specifier joins
     * the long date and short time patterns with a space, and unknown letters throw.
     */
    private static String standardPattern(String formatSpecifier, DateFormatInfo d, TimeSpan offset)
    {
        switch (formatSpecifier.charAt(0))
        {
            case'd':
                return d.getShortDatePattern();
            case'D':
                return d.getLongDatePattern();
            case'f':
                return StringHelper.concat(new String[] {d.getLongDatePattern(), " ", d.getShortTimePattern()});
            case'F':
                return d.getFullDateTimePattern();
            case't':case'g':
                return d.getShortTimePattern();
            case'T':case'G':
                return d.getLongTimePattern();
            case'M':case'm':
                return d.getMonthDayPattern();
            case'y':case'Y':
                return d.getYearMonthPattern();
            case'r':case'R':
                return d.getRfc1123Pattern();
            case's':
                return d.getSortableDateTimePattern();
            case'u':
                return d.getUniversalSortableDateTimePattern();
            case'o':case'O':
                return XorStringDecoder.decode(new byte[]{});
            // U accepts no explicit offset.
            case'U':
                if (TimeSpan.op_Inequality(offset, TimeSpan.MinValue))
                {
                    throw new FormatException(errorMessage);
                }

                // The pattern is read from a deep clone forced onto StandardCalendar, so the
                // culture's own format info is not modified.
                DateFormatInfo hd = (DateFormatInfo) d.deepClone();

                if (ObjectComparer.getType(hd.getCalendar()) != TypeHelper.typeOf(StandardCalendar.class))
                {
                    hd.setCalendar(new StandardCalendar());
                }

                return hd.getFullDateTimePattern();
            default:
                throw new FormatException(errorMessage);
        }
    }

    /**
     * Copies text from just after the opening quote up to the next quote of the same kind. A quote
     * of the other kind inside is kept literally.
     */
    private static int appendQuoted(String s, int start, TextBuilder result)
    {
        int len = s.length();
        int s0 = start;
        char quoteType = s.charAt(start++);
        boolean found = false;

        while (start < len)
        {
            char ch = s.charAt(start++);

            if (ch == quoteType)
            {
                found = true;
                break;
            }
            else if (ch == '\\')
            {
                // A backslash makes the next character literal even if it is the closing quote; a
                // trailing backslash throws.
                if (start < len)
                {
                    result.append(s.charAt(start++));
                }
                else
                {
                    throw new FormatException(errorMessage);
                }
            }
            else
            {
                result.append(ch);
            }
        }

        // A string with no matching closing quote throws.
        if (!found)
        {
            throw new FormatException(errorMessage);
        }

        return start - s0;
    }

    /**
     * Every FormatException in this class carries this single message.
     */
    static
    {
        errorMessage = XorStringDecoder.decode(new byte[]{});
    }
}
