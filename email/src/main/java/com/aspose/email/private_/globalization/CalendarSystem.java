/*
 * Abstract calendar arithmetic on DateTime values and year and month numbers; forLocale ignores
 * nothing but always returns a GregorianCalendarHelper, so every locale gets Gregorian rules.
 */
package com.aspose.email.private_.globalization;

import com.aspose.email.system.DateTime;

import java.util.Locale;

public abstract class CalendarSystem
{
    public static CalendarSystem forLocale(Locale loc)
    {
        return new GregorianCalendarHelper(loc);
    }

    public abstract DateTime addWeeks(DateTime date, int weeks);

    public abstract int getDaysInMonth(int year, int month);

    public abstract int getDayOfYear(DateTime date);

    public abstract int getDaysInYear(int year);

    public abstract int getMonthsInYear(int year);

    public abstract boolean isLeapYear(int year);
}
