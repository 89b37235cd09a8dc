package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateParser
{
    private static final String[] monthNames =
    {
        StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
        StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
        StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
        StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {})
    };

    public static boolean tryParse(String s, DateTime[] result, TimeSpan[] offset)
    {
        try
        {
                (parse(s, offset)).CloneTo(result[0]);
            return true;
        }
        catch (RuntimeException e)
        {
                TimeSpan.Zero.CloneTo(offset[0]);
            DateTime.MinValue.CloneTo(result[0]);
            return false;
        }
    }

    /// <summary>\n Parses a given string to a <see cref="DateTime"/> instance.\n </summary>\n <param name="s">String to parse.</param>\n <param name="result">When this method returns, contains the <see cref="DateTime"/> value equivalent to the time contained in s, if the conversion succeeded, or <see cref="DateTime.MinValue"/> if the conversion failed.</param>\n <param name="offset">When this method returns, contains the <see cref="TimeSpan"/> value equivalent to time zone part contained in s, if one was found.</param>\n <returns>true if s was converted successfully; otherwise, false.</returns>
    public static boolean tryParseLoose(String s, DateTime[] result, TimeSpan[] offset)
    {
        int month = 1;
        int days = 1;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        int mdg = 1;
        int dg = 4;
        int msg = 9;
        int mng = 10;
        int yg = 14;
        int hg = 16;
        int ng = 17;
        int sg = 19;
        int oh = 23;

        TimeSpan.Zero.CloneTo(offset[0]);

        PatternMatch m = PatternMatcher.match(s,
            StringHelper.concat(new String[] {})
            );

        if (!m.isSuccess())
        {
                m = PatternMatcher.match(s,
                StringDecoder.decodeString(new byte[] {})
                + ZoneOffsets.listZones()
                + StringDecoder.decodeString(new byte[] {})
                );

            mng = 5;
            mdg = 0;
            dg = 6;
            msg = 4;
            yg = 16;
            hg = 7;
            ng = 8;
            sg = 10;
            oh = 14;
        }

        if (!m.isSuccess())
        {
                m = PatternMatcher.match(s,
                StringDecoder.decodeString(new byte[] {})
                );

            mng = 3;
            mdg = -1;
            dg = 4;
            msg = -1;
            yg = 14;
            hg = 5;
            ng = 6;
            sg = 8;
            oh = -1;
        }

        if (!m.isSuccess())
        {
                m = PatternMatcher.match(s,
                StringDecoder.decodeString(new byte[] {})
                + ZoneOffsets.listZones()
                + StringDecoder.decodeString(new byte[] {})
                );

                yg = 8;
                mng = 1;
                mdg = -1;
                dg = 2;
                msg = -1;
                hg = 3;
                ng = 4;
                sg = 6;
                oh = 7;
        }

        if (!m.isSuccess())
        {
            if (!StringHelper.isNullOrEmpty(s))
            {
                // Try the exact formats first
                if (DateTime.tryParseExact(s,
                    new String[] {},
                    new CodePageRecordInfo(StringDecoder.decodeString(new byte[] {})), 0, result))
                    {
                    return true;
                    }

                // Last chance try to use standard parse method
                try
                {
                        DateTime.parse(s).CloneTo(result[0]);
                    return true;
                }
                catch (FormatException e)
                {
                        DateTime.MinValue.CloneTo(result[0]);
                    return false;
                }
            }
            else
            {
                    DateTime.MinValue.CloneTo(result[0]);
                return false;
            }
        }

        try
        {
            // Get year
            int year = Formatter.parseInt(m.getGroups().get(yg).getValue());

            // Expand a two-digit year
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

            // Parse by name, or default to January = 1
            if (m.getGroups().get(mng).isSuccess())
                month = monthNumber(m.getGroups().get(mng).getValue());

            // A numeric month takes precedence
            month = m.getGroups().get(msg).isSuccess() ? Formatter.parseInt(m.getGroups().get(msg).getValue()) : month;

            // Get day
            days = m.getGroups().get(dg).isSuccess() ? Formatter.parseInt(m.getGroups().get(dg).getValue()) : days;

            // Get hours and minutes
            if (m.getGroups().get(hg).isSuccess())
                hours = Formatter.parseInt(m.getGroups().get(hg).getValue());
            if (m.getGroups().get(ng).isSuccess())
                minutes = Formatter.parseInt(m.getGroups().get(ng).getValue());

            // get seconds
            if (m.getGroups().get(sg).isSuccess())
                seconds = Formatter.parseInt(m.getGroups().get(sg).getValue());

            // Get timezone offset
            if (m.getGroups().get(oh).isSuccess())
                ZoneOffsets.parseOffset(m.getGroups().get(oh).getValue()).CloneTo(offset[0]);

            DateTime.op_Subtraction((new DateTime(year, month, days, hours, minutes, seconds, 0, 1)), offset[0]).CloneTo(result[0]);
            return true;
        }
        catch (RuntimeException e)
        {
                DateTime.MinValue.CloneTo(result[0]);
            return false;
        }
    }

    /// <summary>\n Parses a given string to a <see cref="DateTime"/> instance.\n </summary>\n <param name="s">String to parse.</param>\n <param name="offset">When this method returns, contains the <see cref="TimeSpan"/> value equivalent to time zone part contained in s, if one was found.</param>\n <returns>A <see cref="DateTime"/> instance equivalent to the date/time contained in s.</returns>\n <exception cref="FormatException"><paramref name="s"/> is not in a valid format.</exception>
    public static DateTime parse(String s, TimeSpan[] offset)
    {
        int tg = 1;
        int dg = 4;
        int mg = 8;
        int yg = 12;
        int hg = 14;
        int ng = 16;
        int sg = 18;
        int og = 19;

        int timeZone = 0;

        TimeSpan.Zero.CloneTo(offset[0]);

        if (StringHelper.isNullOrEmpty(s))
        {
            throw new FormatException(StringDecoder.decodeString(new byte[] {}));
        }

        String pattern = StringHelper.concat(
            new String[] {
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}),
                StringDecoder.decodeString(new byte[] {}) + ZoneOffsets.listZones() + "))"
        }
        );

        PatternMatch m = new PatternMatcher(pattern).match(s);

        if (!m.isSuccess())
        {
            // Fall back to the looser parser
            DateTime result = new DateTime();
            DateTime loose[] = new DateTime[] { result };
            boolean res = tryParseLoose(s, loose, offset);
            loose[0].CloneTo(result);
            if (res)
                return result;

            throw new FormatException(StringDecoder.decodeString(new byte[] {}));
        }

        try
        {
            // Get year
            int year = Formatter.parseInt(m.getGroups().get(yg).getValue());

            // Expand a two-digit year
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

            int month = monthNumber(m.getGroups().get(mg).getValue());

            // Get day
            int days = m.getGroups().get(dg).isSuccess() ? Formatter.parseInt(m.getGroups().get(dg).getValue()) : 1;

            // Get hours and minutes
            int hours = m.getGroups().get(hg).isSuccess() ? Formatter.parseInt(m.getGroups().get(hg).getValue()) : 0;
            int minutes = m.getGroups().get(ng).isSuccess() ? Formatter.parseInt(m.getGroups().get(ng).getValue()) : 0;
            int seconds = m.getGroups().get(sg).isSuccess() ? Formatter.parseInt(m.getGroups().get(sg).getValue()) : 0;

            // Get timezone offset
            if (m.getGroups().get(og).isSuccess())
                ZoneOffsets.parseOffset(m.getGroups().get(og).getValue()).CloneTo(offset[0]);

            return DateTime.op_Subtraction((new DateTime(year, month, days, hours, minutes, seconds, timeZone, 1)), offset[0]);
        }
        catch (RuntimeException ex)
        {
            throw new FormatException(StringDecoder.decodeString(new byte[] {}), ex);
        }

    }

    private static int monthNumber(String name)
    {
        for (int i = 0; i < 12; i++)
        {
            if (StringHelper.isEqual(name, monthNames[i]))
                return i + 1;
        }

        throw new FormatException(StringDecoder.decodeString(new byte[] {}));
    }
}
