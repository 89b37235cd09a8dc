/*
 * Describes a transition by month, week number, weekday name, time-of-day text and optional year
 * text, and turns it into a DateTime. toDateTime parses the time text first. A positive year from
 * the year text gives a fixed date. Otherwise it finds the Nth given weekday in the month of the
 * reference year, stepping back a week if that overshoots the month.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TransitionRule
{
    private int ruleIndex;
    private String timeOfDay;
    private short weekOfMonth;
    private short month;
    private String dayOfWeek;
    private String yearText;

    public TransitionRule(int ruleIndex, String timeOfDay, short weekOfMonth, short month, String dayOfWeek, String yearText)
    {
        this.ruleIndex = ruleIndex;
        this.timeOfDay = timeOfDay;
        this.weekOfMonth = weekOfMonth;
        this.month = month;
        this.dayOfWeek = dayOfWeek;
        this.yearText = yearText;
    }

    public final int getRuleIndex()
    {
        return ruleIndex;
    }

    public final String getTimeOfDay()
    {
        return timeOfDay;
    }

    public final short getWeekOfMonth()
    {
        return weekOfMonth;
    }

    public final short getMonth()
    {
        return month;
    }

    public final String getDayOfWeek()
    {
        return dayOfWeek;
    }

    public final String getYearText()
    {
        return yearText;
    }

    public final DateTime toDateTime(int referenceYear)
    {
        // Zero week or month cannot form a date, so both must be set before any conversion.
        if (getWeekOfMonth() == 0 || getMonth() == 0)
        {
            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }

        TimeSpan parsedTime = new TimeSpan();
        TimeSpan[] parsedTimeRef = new TimeSpan[] { parsedTime };
        TimeSpan.tryParse(getTimeOfDay(), parsedTimeRef);
        parsedTimeRef[0].CloneTo(parsedTime);
        if (!StringHelper.isNullOrEmpty(getYearText()))
        {
            int parsedYear = 0;
            int[] parsedYearRef = new int[] { 0 };
            int yearInvalid = !Formatter.tryParseInt(getYearText(), parsedYearRef) && parsedYearRef[0] == referenceYear ? 0 : 1;
            parsedYear = parsedYearRef[0];
            if (yearInvalid != 0)
            {
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                        new Object[] { getYearText() }));
            }

            // A parsed year of zero or less falls through to the weekday computation in
            // referenceYear.
            if (parsedYear > 0)
            {
                // Here the weekOfMonth value serves as the day of the month.
                return new DateTime(parsedYear, getMonth(), getWeekOfMonth(), parsedTime.getHours(), parsedTime.getMinutes(), parsedTime.getSeconds());
            }
        }

        // Start at the first of the month and move to the requested weekday occurrence.
        DateTime rawValue = new DateTime(referenceYear, getMonth(), 1, parsedTime.getHours(), parsedTime.getMinutes(), parsedTime.getSeconds());
        // If the weekday name is not a DayOfWeek constant, the first of the month at the parsed
        // time is returned.
        if (com.aspose.email.system.Enum.isDefined(TypeHelper.fromClass(DayOfWeek.class), getDayOfWeek()))
        {
            // Example: if the wanted weekday's value is 0 and the first of the month's is 3, the
            // delta -3 wraps to 4, so the first such weekday is the 5th; week 2 adds 7 more,
            // giving the 12th.
            int dayDelta = (int)com.aspose.email.system.Enum.parse(TypeHelper.fromClass(DayOfWeek.class), getDayOfWeek()) - rawValue.getDayOfWeek();
            if (dayDelta < 0)
            {
                dayDelta += 7;
            }

            rawValue.addDays(dayDelta + (getWeekOfMonth() - 1) * 7).CloneTo(rawValue);
            // When the requested occurrence runs past the month, the result moves back one week.
            // Example: from the 5th, week 5 adds 28 to reach the 33rd; in a 30-day month that
            // lands in the next month, so the result becomes the 26th, the month's last such
            // weekday.
            if (rawValue.getMonth() > getMonth())
            {
                rawValue.addDays(-7.0).CloneTo(rawValue);
            }
        }

        return rawValue;
    }
}
