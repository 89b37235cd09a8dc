package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Represents a DST-based transition plan for a time zone.
 */
class TransitionRule
{
    private int year;
    private String time;
    private short week;
    private short month;
    private String dayOfWeek;
    private String dateOverride;

    /**
     * Gets the year of the rule.
     */
    public final int getYear()
    {
        return year;
    }

    /**
     * Gets a string value that represents the time of day when the rule goes into effect.
     */
    public final String getTime()
    {
        return time;
    }

    /**
     * Gets a value that represents the index of the week in which the rule goes into effect.
     */
    public final short getWeek()
    {
        return week;
    }

    /**
     * Gets a value that represents the 1-based index of the month in which the rule goes into effect.
     */
    public final short getMonth()
    {
        return month;
    }

    /**
     * Gets a string value that represents the day of the week in which the rule activates.
     */
    public final String getDayOfWeek()
    {
        return dayOfWeek;
    }

    /**
     * Gets the date override string of the rule.
     */
    public final String getDateOverride()
    {
        return dateOverride;
    }

    /**
     * Initializes a new instance of the {@link TransitionRule} class.
     *
     * @param year The year of the rule.
     * @param time The time of day when the rule goes into effect.
     * @param week The week of the month in which the rule goes into effect.
     * @param month The month in which the rule goes into effect, using 1-based index.
     * @param dayOfWeek The day of the week on which the rule is effective.
     * @param dateOverride The date override of the rule.
     */
    public TransitionRule(int year, String time, short week, short month, String dayOfWeek, String dateOverride)
    {
        this.year = year;
        this.time = time;
        this.week = week;
        this.month = month;
        this.dayOfWeek = dayOfWeek;
        this.dateOverride = dateOverride;

    }

    /**
     * Converts the rule's raw representation to an actual date relative to the supplied year.
     * @param targetYear The year to resolve the rule in
     * @return The DateTime the rule becomes effective on the supplied year.
     */
    public final DateTime toDateTime(int targetYear)
    {

               if (getWeek() == 0 || getMonth() == 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        TimeSpan time = new TimeSpan();
        TimeSpan[] timeRefTemp = new TimeSpan[] { time };
        TimeSpan.tryParse(getTime(), timeRefTemp);
        timeRefTemp[0].CloneTo(time);

        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getDateOverride()))
        {
            int tempOut_Out = 0;
            int temp_out_params[] = new int[] { tempOut_Out };
            boolean error = !(!com.aspose.email.internal.core.IntFormatter.tryParse(getDateOverride(), temp_out_params)
                    && temp_out_params[0] == targetYear);
            tempOut_Out = temp_out_params[0];
            if (error)
            {
                throw new InvalidOperationException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { getDateOverride() }));
            }
            if (tempOut_Out > 0)
            {
                return new DateTime(tempOut_Out, getMonth(), (int)getWeek(), time.getHours(), time
                    .getMinutes(), time.getSeconds());
            }
        }

        DateTime dt = new DateTime(targetYear, getMonth(), 1, time.getHours(), time.getMinutes(), time
            .getSeconds());
        if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hu.TypeCast.getType(DayOfWeek.class), getDayOfWeek()))
        {
            int day = (int)com.aspose.email.system.Enum.parse(com.aspose.email.internal.hu.TypeCast.getType(DayOfWeek.class), getDayOfWeek());
            int shift = day - dt.getDayOfWeek();
            if (shift < 0)
            {
                shift += 7;
            }
            dt.addDays((double)(shift + (getWeek() - 1) * 7)).CloneTo(dt);
            if (dt.getMonth() > getMonth())
            {
                dt.addDays(-7.0).CloneTo(dt);
            }
        }

        return dt;
    }
}
