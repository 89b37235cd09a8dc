/*
 * Turns a date string into a DateTime plus a time-zone offset. parseDate first matches one
 * combined regex; if that fails it hands the string to tryParseLoose. tryParseLoose tries four
 * regexes in turn, each with its own group layout, then a formatted exact parse and a general
 * DateTime.parse. Both regex paths widen years below 1000 and subtract the parsed offset from the
 * wall-clock time. Results come back through one-element arrays whose element 0 must already
 * exist, because values are copied into it with CloneTo. tryParse wraps parseDate in a boolean
 * result.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.lang.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateParser
{
    /**
     * parseMonth returns index + 1, so the entry at index 0 stands for month 1 and the order of
     * entries fixes the month numbers.
     */
    private static final String[] MONTH_NAMES =
    {
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    };

    /**
     * On any RuntimeException from parseDate, both outputs are reset, the offset to zero and the
     * date to MinValue, because parseDate may already have written an offset before it failed.
     */
    public static boolean tryParse(String s, DateTime[] result, TimeSpan[] offset)
    {
        try
        {
            parseDate(s, offset).CloneTo(result[0]);
            return true;
        }
        catch (RuntimeException e)
        {
            TimeSpan.Zero.CloneTo(offset[0]);
            DateTime.MinValue.CloneTo(result[0]);
            return false;
        }

    }

    /**
     * Each pattern below runs only if the one before failed, and every fallback reassigns all
     * group indices before the shared reads further down. A part whose group did not match keeps
     * its default (month 1, day 1, time 00:00:00, offset zero).
     */
    public static boolean tryParseLoose(String s, DateTime[] result, TimeSpan[] offsetResult)
    {
        TimeSpan.Zero.CloneTo(offsetResult[0]);
        // group indices of the first pattern; each fallback pattern sets its own, -1 where a part is absent
        int monthNameGroup = 10;
        int hr = 1;
        int dayGroup = 4;
        int monthGroup = 9;
        int yearGroup = 14;
        int hourGroup = 16;
        int minuteGroup = 17;
        int secondGroup = 19;
        int timezoneGroup = 23;
        String pattern = StringHelper.concat(new String[] {});
        Match m = CharsetConverter.matchPattern(s, pattern);
        // Two of the fallbacks splice the known zone names into their pattern, so those two can
        // only match zone names that TimeZoneOffsets lists.
        if (!m.isSuccess())
        {
            monthNameGroup = 5;
            hr = 0;
            dayGroup = 6;
            monthGroup = 4;
            yearGroup = 16;
            hourGroup = 7;
            minuteGroup = 8;
            secondGroup = 10;
            timezoneGroup = 14;
            pattern = (StringDecoder.decode(new byte[] {}) + TimeZoneOffsets.listZoneNames() + StringDecoder.decode(new byte[] {}));
            m = CharsetConverter.matchPattern(s, pattern);
        }

        if (!m.isSuccess())
        {
            monthNameGroup = 3;
            hr = -1;
            dayGroup = 4;
            monthGroup = -1;
            yearGroup = 14;
            hourGroup = 5;
            minuteGroup = 6;
            secondGroup = 8;
            timezoneGroup = -1;
            pattern = StringDecoder.decode(new byte[] {});
            m = CharsetConverter.matchPattern(s, pattern);
        }

        if (!m.isSuccess())
        {
            monthNameGroup = 1;
            hr = -1;
            dayGroup = 2;
            monthGroup = -1;
            yearGroup = 8;
            hourGroup = 3;
            minuteGroup = 4;
            secondGroup = 6;
            timezoneGroup = 7;
            pattern = (StringDecoder.decode(new byte[] {}) + TimeZoneOffsets.listZoneNames() + StringDecoder.decode(new byte[] {}));
            m = CharsetConverter.matchPattern(s, pattern);
        }

        // When no regex matches, a non-empty string gets an exact parse with a fixed code page
        // spec, then a general parse. A null or empty string goes straight to MinValue and false.
        if (!m.isSuccess())
        {
            if (!StringHelper.isNullOrEmpty(s))
            {
                CodePageSpec spec = new CodePageSpec(StringDecoder.decode(new byte[] {}));
                if (DateTime.tryParseExact(s, new String[] {}, spec, 0, result))
                {
                    return true;
                }

                try
                {
                    DateTime.parse(s).CloneTo(result[0]);
                    return true;
                }
                catch (FormatException e)
                {
                    DateTime.MinValue.CloneTo(result[0]);
                }

            }
            else
            {
                DateTime.MinValue.CloneTo(result[0]);
            }

            return false;
        }

        try
        {
            int year = IntHelper.parse(m.getGroups().get(yearGroup).getValue());
            // Years below 1000 are widened: 49 becomes 2049, 50 becomes 1950, 99 becomes 1999, and
            // a three-digit 120 becomes 2020.
            if (year < 1000)
            {
                if (year < 50)
                {
                    year += 2000;
                }
                else
                {
                    year += 1900;
                }

            }

            int month = 1;
            if (m.getGroups().get(monthNameGroup).isSuccess())
            {
                month = parseMonth(m.getGroups().get(monthNameGroup).getValue());
            }

            // This check runs after the month-name check, so a numeric month wins when both groups
            // matched.
            if (m.getGroups().get(monthGroup).isSuccess())
            {
                month = IntHelper.parse(m.getGroups().get(monthGroup).getValue());
            }

            int day = 1;
            if (m.getGroups().get(dayGroup).isSuccess())
            {
                day = IntHelper.parse(m.getGroups().get(dayGroup).getValue());
            }

            int hour = 0;
            if (m.getGroups().get(hourGroup).isSuccess())
            {
                hour = IntHelper.parse(m.getGroups().get(hourGroup).getValue());
            }

            int minute = 0;
            if (m.getGroups().get(minuteGroup).isSuccess())
            {
                minute = IntHelper.parse(m.getGroups().get(minuteGroup).getValue());
            }

            int second = 0;
            if (m.getGroups().get(secondGroup).isSuccess())
            {
                second = IntHelper.parse(m.getGroups().get(secondGroup).getValue());
            }

            // The offset is written only when a zone group matched; otherwise it stays at the zero
            // set on entry.
            if (m.getGroups().get(timezoneGroup).isSuccess())
            {
                TimeZoneOffsets.parseOffset(m.getGroups().get(timezoneGroup).getValue()).CloneTo(offsetResult[0]);
            }

            // Subtracting the offset takes the offset out of the local wall-clock time; a parsed
            // offset of two hours turns 10:00 into 08:00.
            DateTime.op_Subtraction(new DateTime(year, month, day, hour, minute, second, 0, 1L), offsetResult[0]).CloneTo(result[0]);
            return true;
        }
        catch (RuntimeException e)
        {
            DateTime.MinValue.CloneTo(result[0]);
        }

        return false;
    }

    /**
     * Returns the parsed date with the zone offset already subtracted, and writes that offset into
     * offset[0]. It throws FormatException for null or empty input and for text that neither this
     * pattern nor tryParseLoose accepts.
     */
    public static DateTime parseDate(String s, TimeSpan[] offset)
    {
        TimeSpan.Zero.CloneTo(offset[0]);
        if (StringHelper.isNullOrEmpty(s))
        {
            throw new FormatException(StringDecoder.decode(new byte[] {}));
        }

        // These indices point into the regex joined from the pieces below; changing those pieces
        // means renumbering every index here.
        int timezoneGroup = 19;
        int secondGroup = 18;
        int minuteGroup = 16;
        int hourGroup = 14;
        int yearGroup = 12;
        int monthGroup = 8;
        int dayGroup = 4;
        int monthNameGroup = 1;
        // The last piece appends the zone names and closes two groups with "))", so the names
        // become alternatives inside the combined pattern.
        String[] patterns = new String[] {StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) + TimeZoneOffsets.listZoneNames() + "))"};
        String pattern = StringHelper.concat(patterns);
        CharsetConverter crg = new CharsetConverter(pattern);
        Match m = crg.match(s);
        // The loose parser also writes offset[0], so on success the caller gets its offset; on
        // failure a FormatException is thrown.
        if (!m.isSuccess())
        {
            DateTime ret = new DateTime();
            DateTime[] results = new DateTime[] {ret};
            boolean b = tryParseLoose(s, results, offset);
            results[0].CloneTo(ret);
            if (b)
            {
                return ret;
            }

            throw new FormatException(StringDecoder.decode(new byte[] {}));
        }

        try
        {
            int year = IntHelper.parse(m.getGroups().get(yearGroup).getValue());
            if (year < 1000)
            {
                if (year < 50)
                {
                    year += 2000;
                }
                else
                {
                    year += 1900;
                }

            }

            // On this path the month always goes through parseMonth, so a month group holding
            // digits raises FormatException, which is wrapped below.
            int month = parseMonth(m.getGroups().get(monthGroup).getValue());
            int day = 1;
            if (m.getGroups().get(dayGroup).isSuccess())
            {
                day = IntHelper.parse(m.getGroups().get(dayGroup).getValue());
            }

            int hour = 0;
            if (m.getGroups().get(hourGroup).isSuccess())
            {
                hour = IntHelper.parse(m.getGroups().get(hourGroup).getValue());
            }

            int minute = 0;
            if (m.getGroups().get(minuteGroup).isSuccess())
            {
                minute = IntHelper.parse(m.getGroups().get(minuteGroup).getValue());
            }

            int second = 0;
            if (m.getGroups().get(secondGroup).isSuccess())
            {
                second = IntHelper.parse(m.getGroups().get(secondGroup).getValue());
            }

            // Milliseconds are never parsed and are always 0.
            int millisecond = 0;
            if (m.getGroups().get(timezoneGroup).isSuccess())
            {
                TimeZoneOffsets.parseOffset(m.getGroups().get(timezoneGroup).getValue()).CloneTo(offset[0]);
            }

            DateTime ret = new DateTime(year, month, day, hour, minute, second, millisecond, 1L);
            return DateTime.op_Subtraction(ret, offset[0]);
        }
        catch (RuntimeException e)
        {
            throw new FormatException(StringDecoder.decode(new byte[] {}), e);
        }

    }

    /**
     * Linear case-insensitive search of MONTH_NAMES; a match at index 2 returns 3, and no match
     * throws FormatException.
     */
    private static int parseMonth(String mn)
    {
        for (int i = 0; i < 12; i++)
        {
            if (StringHelper.equalsIgnoreCase(mn, MONTH_NAMES[i]))
            {
                return i + 1;
            }

        }

        throw new FormatException(StringDecoder.decode(new byte[] {}));
    }
}
