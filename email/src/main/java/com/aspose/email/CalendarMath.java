/*
 * Holds a 64-bit key split into a 32-bit mask, a 16-bit extra field and two byte fields; the mask
 * carries a value type in its low 16 bits and an index in its high 16. Separate static helpers
 * support recurrence dates. They count a weekday's occurrences in a month or year, resolve the nth
 * or nth-from-last such weekday, and give a year's week count and first week start. All of them
 * rest on daysUntilWeekday's wrap-around distance in the range 0 to 6.
 */
package com.aspose.email;

import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.email.private_.diagnostics.Assertions;
import com.aspose.email.private_.culture.BoundarySeed;
import com.aspose.email.private_.culture.CalendarBase;
import com.aspose.email.system.DateTime;
import com.aspose.ms.java.Converter;

class CalendarMath
{
    private long mask;
    private int extra;
    private byte code;
    private byte flags;

    public CalendarMath(long mask, int extra, byte code, byte flags)
    {
        this.mask = mask;
        this.extra = extra;
        this.code = code;
        this.flags = flags;
    }

    /**
     * Bytes 0 to 3 of the converted key become mask, bytes 4 and 5 become extra, byte 6 becomes
     * code and byte 7 becomes flags.
     */
    public CalendarMath(long key)
    {
        byte[] data = com.aspose.email.internal.binary.ByteConverter.longToBytes(key, true);
        this.mask = RegexMatch.readUInt32(data, 0);
        this.extra = RegexMatch.readUInt16(data, 4);
        this.code = data[6];
        this.flags = data[7];
    }

    public final byte getFlags()
    {
        return this.flags;
    }

    public final byte getCode()
    {
        return this.code;
    }

    public final int getExtra()
    {
        return this.extra;
    }

    public final long getMask()
    {
        return this.mask;
    }

    public final PropertyValueType getType()
    {
        // Example: mask 0x0003001F gives type 0x1F here and index 3 from getIndex.
        int value = (int)((this.mask & 0xffffffffL) & 0xffffL);
        return (PropertyValueType)PropertyValueType.toEnum(value, PropertyValueType.class);
    }

    public final int getIndex()
    {
        return (int)(((this.mask & 0xffffffffL) & 0xffff0000L) >> 16);
    }

    CalendarMath()
    {

    }

    static int countDayInMonth(DateTime date, int dow)
    {
        // The loop steps one day at a time until the first matching weekday, then a week at a
        // time, so it counts every such day in the month.
        DateTime d = new DateTime(date.getYear(), date.getMonth(), 1, 0, 0, 0);
        int count = 0;
        int incr = 1;
        while (d.getMonth() == date.getMonth())
        {
            if (d.getDayOfWeek() == dow)
            {
                count++;
                incr = 7;
            }
            d.addDays(incr).copyTo(d);
        }
        return count;
    }

    static DateTime getNthWeekdayOfMonth(DateTime date, ByDay dayofWeek)
    {
        Assertions.assertTrue(!dayofWeek.isAllOccurrences());
        // Starts from the 1st but keeps the time of day of date. A negative nth counts from the
        // end: -1 in a month with 5 such weekdays becomes 5.
        DateTime d = new DateTime(date.getYear(), date.getMonth(), 1, date.getHour(), date.getMinute(), date.getSecond());
        int num = countDayInMonth(date.copy(), dayofWeek.getDayOfWeek());
        int i = normalizeNth(dayofWeek.getNthOccurrence(), num);
        return advanceToWeekday(d.copy(), new ByDay(i, dayofWeek.getDayOfWeek()));
    }

    static int countDayInYear(DateTime date, int dow)
    {
        DateTime d = new DateTime(date.getYear(), 1, 1, 0, 0, 0);
        int count = 0;
        int incr = 1;
        while (d.getYear() == date.getYear())
        {
            if (d.getDayOfWeek() == dow)
            {
                count++;
                incr = 7;
            }
            d.addDays(incr).copyTo(d);
        }
        return count;
    }

    static DateTime getNthWeekdayOfYear(DateTime date, ByDay dayofWeek)
    {
        Assertions.assertTrue(!dayofWeek.isAllOccurrences());
        DateTime d = new DateTime(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond());
        int num = countDayInYear(date.copy(), dayofWeek.getDayOfWeek());
        int i = normalizeNth(dayofWeek.getNthOccurrence(), num);
        return advanceToWeekday(d.copy(), new ByDay(i, dayofWeek.getDayOfWeek()));
    }

    static int getWeeksInYear(int year, int firstDayOfWeek)
    {
        CalendarBase cal = BoundarySeed.getCurrent().getCalendar();
        int firstWeek = firstDayOfWeek;
        DateTime date = new DateTime(year, 1, 1, 1, 1, 1);

        // 53 weeks when January 1st lies three days, or in a leap year two days,
        // after the first day of the week
        if (daysUntilWeekday(date.getDayOfWeek(), firstWeek) == 3)
        {
            return 53;
        }
        else if (cal.isLeapYear(year) && daysUntilWeekday(date.getDayOfWeek(), firstWeek) == 2)
        {
            return 53;
        }
        {
            return 52;
        }
    }

    /**
     * Week one begins in the week containing January 1st when that week started at most 3 days
     * earlier; otherwise it begins at the next week start. Example: if January 1st is 4 days past
     * startDay, days is 4 and the result is January 1st plus 3, that is January 4th.
     */
    static DateTime getFirstWeekStart(int year, int startDay)
    {
        DateTime date = new DateTime(year, 1, 1, 0, 0, 0);

        int days = daysUntilWeekday(date.getDayOfWeek(), startDay);
        if (days > 3)
        {
            return date.addDays(7 - days);
        }
        else
        {
            return date.addDays(-days);
        }
    }

    /**
     * Positive nth is returned unchanged, while -1 maps to iterations and -2 to iterations minus
     * 1.
     */
    static int normalizeNth(int nth, int iterations)
    {
        if (nth < 0)
        {
            return iterations + nth + 1;
        }
        else
        {
            return nth;
        }
    }

    private static DateTime advanceToWeekday(DateTime date, ByDay d)
    {
        DateTime temp = date.copy();
        int dow = d.getDayOfWeek();
        int dayOfWeek = temp.getDayOfWeek();
        // advance is the forward distance of 0 to 6 days to the target weekday, and the result
        // then moves nth minus 1 whole weeks. Example: from weekday 5 to weekday 1 is 1 + 7 - 5 =
        // 3 days.
        int advance = dow + (dayOfWeek > dow ? 7 : 0) - dayOfWeek;
        return temp.addDays(advance).addDays(7 * (d.getNthOccurrence() - 1));
    }

    /**
     * Wraps the difference into the range 0 to 6 for weekday inputs in that range: dow 1 and
     * weekday 3 give -2 + 7 = 5.
     */
    static int daysUntilWeekday(int dow, int weekday)
    {
        int days = dow - weekday;
        if (days < 0)
        {
            return days + 7;
        }
        return days;
    }
}
