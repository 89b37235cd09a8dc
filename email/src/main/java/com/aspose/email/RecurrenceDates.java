package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceDates {
    /// <summary>
    /// The count weeks in month.
    /// </summary>
    /// <param name="dateInMonth">
    /// The date in month.
    /// </param>
    /// <returns>
    /// The count weeks in month.
    /// </returns>
    static int countWeeksInMonth(DateTime dateInMonth)
    {
        DateTime dt = dateInMonth.Clone();
        int count = 0;
        while (dt.getMonth() == dateInMonth.getMonth())
        {
            count++;
            dt.addDays(-7).CloneTo(dt);
        }

        return count;
    }

    /// <summary>
    /// The count weekday in month.
    /// </summary>
    /// <param name="dateInMonth">
    /// The date in month.
    /// </param>
    /// <param name="dayOfWeek">
    /// The day of week.
    /// </param>
    /// <returns>
    /// The count weekday in month.
    /// </returns>
    static int countWeekdayInMonth(DateTime dateInMonth, int dayOfWeek)
    {
        DateTime dt = new DateTime(dateInMonth.getYear(), dateInMonth.getMonth(), 1, 0, 0, 0);
        int count = 0;
        int add = 1;
        while (dt.getMonth() == dateInMonth.getMonth())
        {
            if (dt.getDayOfWeek() == dayOfWeek)
            {
                count++;
                add = 7;
            }

            dt.addDays(add).CloneTo(dt);
        }

        return count;
    }

    /// <summary>
    /// The get nth weekday in month.
    /// </summary>
    /// <param name="dateInMonth">
    /// The date in month.
    /// </param>
    /// <param name="by">
    /// The by.
    /// </param>
    /// <returns>
    /// The get nth weekday in month.
    /// </returns>
    static DateTime getNthWeekdayInMonth(DateTime dateInMonth, ByDay by)
    {
        Logger.assertTrue(!by.isAllOccurrences());

        DateTime dt = new DateTime(
            dateInMonth.getYear(), 
            dateInMonth.getMonth(), 
            1, 
            dateInMonth.getHour(), 
            dateInMonth.getMinute(), 
            dateInMonth.getSecond());

        int count = countWeekdayInMonth(dateInMonth.Clone(), by.getDayOfWeek());
        int index = resolveNthOccurrence(by.getNthOccurrence(), count);

        return addNthWeekday(dt.Clone(), new ByDay(index, by.getDayOfWeek()));
    }

    /// <summary>
    /// The count weeks in year.
    /// </summary>
    /// <param name="dateInYear">
    /// The date in year.
    /// </param>
    /// <returns>
    /// The count weeks in year.
    /// </returns>
    static int countWeeksInYear(DateTime dateInYear)
    {
        int count = 0;
        DateTime dt = dateInYear.Clone();
        while (dt.getYear() == dateInYear.getYear())
        {
            count++;
            dt.addDays(-7).CloneTo(dt);
        }

        return count;
    }

    /// <summary>
    /// The count weekday in year.
    /// </summary>
    /// <param name="dateInYear">
    /// The date in year.
    /// </param>
    /// <param name="dayOfWeek">
    /// The day of week.
    /// </param>
    /// <returns>
    /// The count weekday in year.
    /// </returns>
    static int countWeekdayInYear(DateTime dateInYear, int dayOfWeek)
    {
        DateTime dt = new DateTime(dateInYear.getYear(), 1, 1, 0, 0, 0);
        int count = 0;
        int add = 1;
        while (dt.getYear() == dateInYear.getYear())
        {
            if (dt.getDayOfWeek() == dayOfWeek)
            {
                count++;
                add = 7;
            }

            dt.addDays(add).CloneTo(dt);
        }

        return count;
    }

    /// <summary>
    /// The get nth weekday in year.
    /// </summary>
    /// <param name="dateInYear">
    /// The date in year.
    /// </param>
    /// <param name="by">
    /// The by.
    /// </param>
    /// <returns>
    /// The get nth weekday in year.
    /// </returns>
    static DateTime getNthWeekdayInYear(DateTime dateInYear, ByDay by)
    {
        Logger.assertTrue(!by.isAllOccurrences());

        DateTime dt = new DateTime(
            dateInYear.getYear(), 
            1, 
            1, 
            dateInYear.getHour(), 
            dateInYear.getMinute(), 
            dateInYear.getSecond());

        int count = countWeekdayInYear(dateInYear.Clone(), by.getDayOfWeek());
        int index = resolveNthOccurrence(by.getNthOccurrence(), count);

        return addNthWeekday(dt.Clone(), new ByDay(index, by.getDayOfWeek()));
    }

    /// <summary>
    /// The count weeks up to.
    /// </summary>
    /// <param name="to">
    /// The to.
    /// </param>
    /// <param name="dayOfWeek">
    /// The week start day.
    /// </param>
    /// <returns>
    /// The count weeks up to.
    /// </returns>
    static int countWeekdayUpTo(DateTime to, int dayOfWeek)
    {
        int count = 0;
        DateTime fromDate = to.Clone();

        DateTime nextYear = getIsoYearStart(to.getYear() + 1, dayOfWeek).Clone();
        if (DateTime.op_GreaterThan(nextYear, to))
        {
            getIsoYearStart(to.getYear(), dayOfWeek).CloneTo(nextYear);
        }

        while (DateTime.op_GreaterThanOrEqual(fromDate, nextYear))
        {
            count++;
            fromDate.addDays(-7).CloneTo(fromDate);
        }

        return count;
    }

    /// <summary>
    /// The count weeks in iso year.
    /// </summary>
    /// <param name="isoYear">
    /// The iso year.
    /// </param>
    /// <param name="wkst">
    /// The wkst.
    /// </param>
    /// <returns>
    /// The count weeks in iso year.
    /// </returns>
    static int getWeeksInIsoYear(int isoYear, int wkst)
    {
        java.util.GregorianCalendar provider =
            new java.util.GregorianCalendar();

        DateTime firstDay = new DateTime(isoYear, 1, 1, 1, 1, 1);
        int offset = daysBetweenWeekdays(firstDay.getDayOfWeek(), wkst);
        if (offset == 3 || (provider.isLeapYear(isoYear) && offset == 2))
        {
            return 53;
        }

        return 52;
    }

    /// <summary>
    /// The get date in iso year.
    /// </summary>
    /// <param name="isoYear">
    /// The iso year.
    /// </param>
    /// <param name="byDay">
    /// The by day.
    /// </param>
    /// <param name="wkst">
    /// The wkst.
    /// </param>
    /// <returns>
    /// date in specific week and specific day
    /// </returns>
    static DateTime getDateInIsoYear(int isoYear, ByDay byDay, int wkst)
    {
        if (byDay.getNthOccurrence() == 0)
        {
            throw new ArgumentException(
                "ByDay. NthOccurrence it can not be equal 0 parameter of function GetDateInIsoYear.");
        }

        DateTime date = getIsoYearStart(isoYear, wkst).Clone();

        int dayOfWeek = daysBetweenWeekdays(byDay.getDayOfWeek(), wkst);
        int nth = resolveNthOccurrence(byDay.getNthOccurrence(), getWeeksInIsoYear(isoYear, wkst));
        date.addDays(dayOfWeek).CloneTo(date);

        return date.addDays(7 * (nth - 1));
    }

    /// <summary>
    /// The get iso year start.
    /// </summary>
    /// <param name="year">
    /// The year.
    /// </param>
    /// <param name="wkst">
    /// The wkst.
    /// </param>
    /// <returns>
    /// The get iso year start.
    /// </returns>
    static DateTime getIsoYearStart(int year, int wkst)
    {
        DateTime start = new DateTime(year, 1, 1, 0, 0, 0);
        int offset = daysBetweenWeekdays(start.getDayOfWeek(), wkst);
        if (offset > 3)
        {
            return start.addDays(7 - offset);
        }

        return start.addDays(-offset);
    }

    /// <summary>
    /// The resolve nth occurrence.
    /// </summary>
    /// <param name="nthOccurrence">
    /// The nth occurrence.
    /// </param>
    /// <param name="numberOfDays">
    /// The number of days.
    /// </param>
    /// <returns>
    ///  positive appropriate value nthOccurrence
    /// </returns>
    static int resolveNthOccurrence(int nthOccurrence, int numberOfDays)
    {
        return nthOccurrence < 0 ? numberOfDays + nthOccurrence + 1 : nthOccurrence;
    }

    /// <summary>
    /// The add nth weekday.
    /// shift in days specific dayOfweek and correcting weeks.
    /// </summary>
    /// <param name="dateInWeek">
    /// The start date.
    /// </param>
    /// <param name="weekDay">
    /// The week day.
    /// </param>
    /// <returns>
    /// The add nth weekday.
    /// </returns>
    private static DateTime addNthWeekday(DateTime dateInWeek, ByDay weekDay)
    {
        dateInWeek = advanceToWeekday(dateInWeek.Clone(), weekDay.getDayOfWeek());
        dateInWeek = dateInWeek.addDays(7 * (weekDay.getNthOccurrence() - 1));
        return dateInWeek;
    }

    /// <summary>
    /// The advance to weekday.
    /// shift of days specific dayOfWeek.
    /// </summary>
    /// <param name="dateInWeek">
    /// The start date.
    /// </param>
    /// <param name="dayOfWeek">
    /// The day of week.
    /// </param>
    /// <returns>
    /// The advance to weekday.
    /// </returns>
    private static DateTime advanceToWeekday(DateTime dateInWeek, int dayOfWeek)
    {
        int beginWeekDay = BoolUtil.toInt(Integer.valueOf(dateInWeek.getDayOfWeek()));
        int endWeekDay = BoolUtil.toInt(Integer.valueOf(dayOfWeek));
        int offset = beginWeekDay <= endWeekDay ? 0 : 7;
        dateInWeek = dateInWeek.addDays(endWeekDay + offset - beginWeekDay);
        return dateInWeek;
    }

    /// <summary>
    /// The get week start.
    /// </summary>
    /// <param name="date">
    /// The date.
    /// </param>
    /// <param name="wkst">
    /// The wkst.
    /// </param>
    /// <returns>
    /// The get week start.
    /// </returns>
    static DateTime getWeekStart(DateTime date, int wkst)
    {
        DateTime weekStart = new DateTime();
        date.addDays(-daysBetweenWeekdays(date.getDayOfWeek(), wkst)).CloneTo(weekStart);
        return new DateTime(weekStart.getYear(), weekStart.getMonth(), weekStart.getDay(), 0, 0, 0);
    }

    /// <summary>
    /// The days between weekdays.
    /// </summary>
    /// <param name="currentDayOfWeek">
    /// The current day of week.
    /// </param>
    /// <param name="wkst">
    /// The wkst.
    /// </param>
    /// <returns>
    /// The days between weekdays.
    /// </returns>
    static int daysBetweenWeekdays(int currentDayOfWeek, int wkst)
    {
        int diff = currentDayOfWeek - wkst;
        if (diff < 0)
        {
            diff = 7 + diff;
        }

        return diff;
    }
}
