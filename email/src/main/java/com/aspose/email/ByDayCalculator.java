/*
 * Date arithmetic for weekday-based recurrence. It finds the nth given weekday in a month or year,
 * counts weekday occurrences and week positions, and locates week starts for a chosen first day of
 * the week. Negative positions count from the end, and normalizeOccurrence turns them into
 * positive ones against a count. daysBetweenWeekdays supplies the wrap-around offsets that every
 * week calculation relies on.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class ByDayCalculator {

    /**
     * Steps back a week at a time while still in the month, which gives the date's week position.
     * From the 15th it visits the 15th, 8th and 1st, so the result is 3.
     */
    static int countWeeksInMonth(DateTime dateInMonth) {
        int weeksNum = 0;
        DateTime date = dateInMonth.Clone();
        while (date.getMonth() == dateInMonth.getMonth()) {
            ++weeksNum;
            date.addDays(-7d).CloneTo(date);
        }

        return weeksNum;
    }

    static int countDayOfWeekInMonth(DateTime dateInMonth, int dayOfWeek) {
        // начало месяца
        DateTime monthStartDate = new DateTime(dateInMonth.getYear(), dateInMonth.getMonth(), 1, 0, 0, 0);

        int count = 0;
        int step = 1;
        // Walks day by day to the first match, then jumps a week at a time. A 31-day month
        // starting on that weekday yields 5: the 1st, 8th, 15th, 22nd and 29th.
        while (monthStartDate.getMonth() == dateInMonth.getMonth()) {
            if (monthStartDate.getDayOfWeek() == dayOfWeek) {
                ++count;
                step = 7;
            }
            monthStartDate.addDays(step).CloneTo(monthStartDate);
        }

        return count;
    }

    // dateInMonth должна быть не меньше DateTime MinValue (0001.01.01), иначе будет исключение
    static DateTime getNthDayInMonth(DateTime dateInMonth, ByDay condition) {
        Guard.requireNonNull(condition, EncodedStrings.decode(new byte[]{}));
        // Enforced only while Preconditions2.checksEnabled is set.
        Preconditions2.requireCondition(!condition.isAllOccurrences());

        // Keeps the input's time of day, so the result carries it.
        DateTime firstDate = new DateTime(dateInMonth.getYear(), dateInMonth.getMonth(), 1, dateInMonth.getHour(), dateInMonth.getMinute(), dateInMonth.getSecond());

        // если nthOccurrence < 0 - отсчет начинается с конца (последнее мая 2002 - nthOccurrence = -1)
        int nth = normalizeOccurrence(condition.getNthOccurrence(), countDayOfWeekInMonth(dateInMonth.Clone(), condition.getDayOfWeek()));

        return getNthWeekdayFrom(firstDate.Clone(), new ByDay(nth, condition.getDayOfWeek()));
    }

    /**
     * Same backward week count as countWeeksInMonth, bounded by the year instead of the month.
     */
    static int countWeeksInYear(DateTime dateInYear) {
        int weeksNum = 0;

        DateTime date = dateInYear.Clone();
        while (date.getYear() == dateInYear.getYear()) {
            ++weeksNum;
            date.addDays(-7d).CloneTo(date);
        }

        return weeksNum;
    }

    static int countDayOfWeekInYear(DateTime dateInYear, int dayOfWeek) {
        // начало года
        DateTime yearStartDate = new DateTime(dateInYear.getYear(), 1, 1, 0, 0, 0);

        int count = 0;
        int step = 1;
        while (yearStartDate.getYear() == dateInYear.getYear()) {
            if (yearStartDate.getDayOfWeek() == dayOfWeek) {
                ++count;
                step = 7;
            }
            yearStartDate.addDays(step).CloneTo(yearStartDate);
        }

        return count;
    }

    // dateInYear должна быть не меньше DateTime MinValue (0001.01.01), иначе будет исключение
    static DateTime getNthDayInYear(DateTime dateInYear, ByDay condition) {
        Preconditions2.requireCondition(!condition.isAllOccurrences());

        DateTime firstDate = new DateTime(dateInYear.getYear(), 1, 1, dateInYear.getHour(), dateInYear.getMinute(), dateInYear.getSecond());

        // если nthOccurrence < 0 - отсчет начинается с конца (последнее мая 2002 - nthOccurrence = -1)
        int nth = normalizeOccurrence(condition.getNthOccurrence(), countDayOfWeekInYear(dateInYear.Clone(), condition.getDayOfWeek()));

        return getNthWeekdayFrom(firstDate.Clone(), new ByDay(nth, condition.getDayOfWeek()));
    }

    static int countDayOfWeekUntil(DateTime dateTime, int dayOfWeek) {
        int count = 0;
        DateTime currDate = dateTime.Clone();
        // A date late in December may already lie in next year's first week. So next year's first
        // week start is used unless it is still after the date.
        DateTime date = getFirstWeekStart(dateTime.getYear() + 1, dayOfWeek).Clone();
        if (DateTime.op_GreaterThan(date, dateTime)) {
            getFirstWeekStart(dateTime.getYear(), dayOfWeek).CloneTo(date);
        }

        // Counts weekly steps back to the chosen start. From Jan 16, with weeks starting Jan 2, it
        // visits the 16th, 9th and 2nd, giving 3.
        while (DateTime.op_GreaterThanOrEqual(currDate, date)) {
            ++count;
            currDate.addDays(-7d).CloneTo(currDate);
        }

        return count;
    }

    static int getWeeksInYear(int year, int weekStartDay) {
        Calendar calendar = com.aspose.email.internal.globalization.CultureInfo.getCurrentCulture().getCalendar();
        // The year has 53 weeks when Jan 1 falls three days after the week's first day, or two
        // days after it in a leap year of the current culture's calendar. Otherwise it has 52.
        if (ByDayCalculator.daysBetweenWeekdays(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), weekStartDay) == 3) {
            return 53;
        } else if ((calendar.isLeapYear(year)) && (ByDayCalculator.daysBetweenWeekdays(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), weekStartDay) == 2)) {
            return 53;
        }

        return 52;
    }

    static DateTime getNthWeekdayOfYear(int year, ByDay condition, int weekStartDay) {
        if (condition.getNthOccurrence() == 0) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        DateTime weekStart = ByDayCalculator.getFirstWeekStart(year, weekStartDay).Clone();
        int daysToAddInWeek = ByDayCalculator.daysBetweenWeekdays(condition.getDayOfWeek(), weekStartDay);
        // -1 becomes the last week: with 52 weeks it maps to 52.
        int nth = ByDayCalculator.normalizeOccurrence(condition.getNthOccurrence(), ByDayCalculator.getWeeksInYear(year, weekStartDay));

        weekStart.addDays(daysToAddInWeek).CloneTo(weekStart);
        return weekStart.addDays(7 * (nth - 1));
    }

    // weekStartDay задает день, с которого начинается неделя. Обычно воскресенье или понедельник
    // возвращает дату начала недели, содержащей date
    static DateTime getWeekStart(DateTime date, int weekStartDay) {
        DateTime res = new DateTime();
        // Moves back to the week's first day, then drops the time of day.
        date.addDays(-ByDayCalculator.daysBetweenWeekdays(date.getDayOfWeek(), weekStartDay)).CloneTo(res);

        return new DateTime(res.getYear(), res.getMonth(), res.getDay(), 0, 0, 0);
    }

    static DateTime getFirstWeekStart(int year, int weekStartDay) {
        DateTime yearStart = new DateTime(year, 1, 1, 0, 0, 0);
        int daysToSubtract = ByDayCalculator.daysBetweenWeekdays(yearStart.getDayOfWeek(), weekStartDay);

        // When Jan 1 is more than three days past the week start, week one begins at the next week
        // start. For example, 5 days past adds 2 days.
        if (daysToSubtract > 3) {
            return yearStart.addDays(7 - daysToSubtract);
        } else {
            return yearStart.addDays(-daysToSubtract);
        }
    }

    // возвращает кол-во дней от weekStartDay до dayOfTheWeek
    static int daysBetweenWeekdays(int dayOfTheWeek, int weekStartDay) {
        int daysFromWeekStart = dayOfTheWeek - weekStartDay;

        // For example, day 1 with week start 3 gives -2, which wraps to 5.
        return (daysFromWeekStart < 0) ? (7 + (daysFromWeekStart)) : daysFromWeekStart;
    }

    static int normalizeOccurrence(int nthOccurrence, int weeksNumber) {
        // For example, -2 with 5 occurrences gives 4, the second-last. Positive values pass
        // unchanged.
        return nthOccurrence < 0 ? (nthOccurrence + weeksNumber + 1) :  nthOccurrence;
    }

    private static DateTime getNthWeekdayFrom(DateTime date, ByDay condition) {
        return ByDayCalculator.nextDayOfWeek(date.Clone(), condition.getDayOfWeek()).addDays(7 * (condition.getNthOccurrence() - 1));
    }

    private static DateTime nextDayOfWeek(DateTime dateTime, int dayOfWeek) {
        int reqDay = com.aspose.email.internal.b.ValueConverter.toInt(dateTime.getDayOfWeek());
        int day = com.aspose.email.internal.b.ValueConverter.toInt(dayOfWeek);

        // Days forward to the next matching weekday, or zero when the date is already on it.
        // Current 5 and target 2 give 2+7-5 = 4.
        int offsetDays = day + ((reqDay > day)?7:0) - reqDay;

        return dateTime.addDays(offsetDays);
    }
}
