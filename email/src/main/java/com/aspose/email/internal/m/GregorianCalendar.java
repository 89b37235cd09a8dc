package com.aspose.email.internal.m;

import com.aspose.email.system.DateTime;

/**
 * The Gregorian calendar: the parts of a date as the proleptic Gregorian calendar counts them (one era, A.D.).
 */
public class GregorianCalendar
{
    public GregorianCalendar()
    {
    }

    public int getDayOfMonth(DateTime time)
    {
        return time.getDay();
    }

    /** 0 Sunday ... 6 Saturday. */
    public int getDayOfWeek(DateTime time)
    {
        return time.getDayOfWeek();
    }

    public int getMonth(DateTime time)
    {
        return time.getMonth();
    }

    public int getYear(DateTime time)
    {
        return time.getYear();
    }

    public int getEra(DateTime time)
    {
        return 1;
    }
}
