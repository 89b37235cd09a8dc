/*
 * Implements CalendarSystem with java.util.GregorianCalendar. Each query builds a fresh calendar
 * for the stored locale, sets year, month and day fields, and reads a field or its actual maximum,
 * so no calendar state is kept between calls. Callers pass 1-based months, which are converted to
 * Calendar's 0-based months.
 */
package com.aspose.email.private_.globalization;

import com.aspose.email.system.DateTime;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class GregorianCalendarHelper extends CalendarSystem
{
    private Locale locale;


    public GregorianCalendarHelper()
    {

    }

    public GregorianCalendarHelper(Locale locale)
    {
        this.locale = locale;
    }

    private GregorianCalendar createCalendar()
    {
        return new GregorianCalendar(this.locale);
    }

    @Override
    public DateTime addWeeks(DateTime time, int weeks)
    {
        // Weeks become whole days computed in int, e.g. 3 weeks adds 21.0 days.
        return time.addDays((double) (weeks * 7));
    }

    @Override
    public int getDaysInMonth(int year, int month)
    {
        Calendar calendar = this.createCalendar();
        // month - 1 converts to Calendar's 0-based month; day 1 keeps the date inside that month,
        // e.g. month 2 of a leap year gives 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getDayOfYear(DateTime time)
    {
        Calendar calendar = this.createCalendar();
        // The day of year counts from 1, e.g. month 2 day 1 gives 32.
        calendar.set(time.getYear(), time.getMonth() - 1, time.getDay());
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getDaysInYear(int year)
    {
        Calendar calendar = this.createCalendar();
        calendar.set(Calendar.YEAR, year);
        // Gives 365, or 366 in a leap year.
        return calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getMonthsInYear(int year)
    {
        Calendar calendar = this.createCalendar();
        calendar.set(Calendar.YEAR, year);
        // MONTH's maximum is 11 for the Gregorian calendar, so this returns 12.
        return calendar.getActualMaximum(Calendar.MONTH) + 1;
    }

    @Override
    public boolean isLeapYear(int year)
    {
        GregorianCalendar calendar = this.createCalendar();
        calendar.set(Calendar.YEAR, year);
        // The year argument decides the answer: after the Gregorian cutover a year is leap when
        // divisible by 4, except centuries not divisible by 400.
        return calendar.isLeapYear(year);
    }
}
