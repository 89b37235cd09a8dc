/*
 * Supplies a Calendar with era 1 as its only era. Month, day of month and week of year come from
 * DatePartHelper applied to a DateConverter's ticks, while day of week is computed from the ticks
 * directly. The type is fixed at construction to a value from 1 through 12. The year lives in the
 * inherited year field: getYear fills it lazily, and setYear writes it after checks.
 */
package com.belvovio.parser.internal.c.a.i.t.calendar;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.common.lang.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.lang.system.globalization.DatePartHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;

@Attribute2
public class DefaultCalendar extends Calendar {
    int calendarTypeValue;
    public static int defaultType = 1;

    /**
     * Instantiates instance of the {@link DefaultCalendar} class with calendar type 1.
     */
    public DefaultCalendar() {
        this(1);
    }

    /**
     * Instantiates instance of the {@link DefaultCalendar} class with the specified calendar type.
     *
     * @param type
     * the calendar type, from 1 through 12.
     */
    public DefaultCalendar(int type) {
        // Types outside 1 through 12, such as 0 or 13, throw before the field is set.
        if (type < 1 || type > 12) {
            throw new ArgumentOutOfRangeException2("type");
        }

        this.calendarTypeValue = type;
    }

    public int getType() {
        return this.calendarTypeValue;
    }

    @Override
    public int[] getEras() {
        return new int[]{1};
    }


    @Override
    public DateConverter getMinSupportedDateTime() {
        return DateConverter.MIN_VALUE.copy();
    }

    /**
     * Gets the latest date and time supported by this calendar.
     */
    @Override
    public DateConverter getMaxSupportedDateTime() {
        return DateConverter.MAX_VALUE.copy();
    }

    /**
     * Gets the year value. Default value is 2029.
     */
    @Override
    public int getYear() {
        // A value of -1 marks the year as unset. The first read stores 2029, so later reads and
        // deepClone see 2029.
        if (this.year == -1) {
            this.year = 2029;
        }

        return this.year;
    }

    @Override
    public void setYear(int value) {
        // The writability check runs first, so a read-only calendar throws even for an
        // out-of-range year. Accepted years run from 99 through 9999.
        super.checkWritable();

        if (value < 99 || value > 9999) {
            throw new ArgumentOutOfRangeException2("year");
        }

        this.year = value;
    }

    /**
     * Returns date part 3 computed from the ticks of the given <code>dateTime</code>.
     *
     * @param dateTime
     * @return
     */
    @Override
    public int getWeekOfYear(DateConverter dateTime) {
        return DatePartHelper.getDatePart(dateTime.getTicks(), 3);
    }

    @Override
    public int getDayOfWeekValue(DateConverter dateTime) {
        // Integer division yields whole days, which are shifted by one before modulo 7. For
        // example, ticks of 0 give 1, and six full days give (6+1)%7 = 0.
        return (int)((dateTime.getTicks() / 864000000000L + 1) % 7);
    }

    @Override
    public int getEraValue(DateConverter dateTime) {
        return 1;
    }

    @Override
    public int getMonthValue(DateConverter dateTime) {
        return DatePartHelper.getDatePart(dateTime.getTicks(), 2);
    }

    @Override
    public int getDayOfMonth(DateConverter dateTime) {
        return DatePartHelper.getDatePart(dateTime.getTicks(), 0);
    }

    @Override
    public DateConverter createDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        // Era 0 is accepted as well as 1, which is the only era getEras reports.
        if (era == 0 || era == 1) {
            return new DateConverter(year, month, day, hour, minute, second, millisecond);
        }

        throw new ArgumentOutOfRangeException2("era");
    }

    @Override
    public int getDefaultEra() {
        return 1;
    }

    @Override
    public Object deepClone() {
        DefaultCalendar newCalendar = new DefaultCalendar(this.getType());
        // The year passes through getYear, so an unset year becomes 2029 in both the source and
        // the copy.
        newCalendar.setYear(this.getYear());

        return newCalendar;
    }
}
