/*
 * Provides a Thai Buddhist calendar on top of CultureData2 by passing every date computation to a
 * CalendarHelper built with the Thai Buddhist era list. The class itself keeps only the
 * two-digit-year limit. It supplies 2572 on the first read, checks writes against the helper's
 * maximum year, and carries the limit over in deepClone. The supported dates span
 * DateTime.MinValue to DateTime.MaxValue.
 */
package com.aspose.email.internal.calendars;

import com.aspose.email.internal.culture.CalendarEras;
import com.aspose.email.internal.culture.CalendarHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ThaiBuddhistCalendar extends CultureData2 {
    /**
     * Public, static and not final, so a change here applies to every instance.
     */
    public static int defaultEra = 1;
    /**
     * Each instance gets its own helper, built from this calendar and
     * CalendarEras.getThaiBuddhistEras(). Every date query below goes through it.
     */
    CalendarHelper calculator = new CalendarHelper(this, CalendarEras.getThaiBuddhistEras());

    public ThaiBuddhistCalendar() {
    }

    @Override
    public int[] getEras() {
        return this.calculator.getEras();
    }

    @Override
    public DateTime getMaxSupportedDateTime() {
        return DateTime.MaxValue.Clone();
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return DateTime.MinValue.Clone();
    }

    @Override
    public int getTwoDigitYearMax() {
        // The first read stores 2572 in the inherited field, so later reads and toFourDigitYear
        // see the same value.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 2572;
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        // The writability check runs before the range check. Values from 99 to the helper's
        // maximum year are stored, so 99 is kept and 50 throws.
        super.verifyWritable();

        if (value >= 99 && value <= this.calculator.getMaxYear()) {
            this.twoDigitYearMax = value;
            return;
        } else {
            throw new ArgumentOutOfRangeException(ResourceStrings.getString(""));
        }
    }

    @Override
    public int getDayOfMonth(DateTime time) {
        return this.calculator.getDayOfMonth(time);
    }

    @Override
    public int getDayOfWeek(DateTime time) {
        return this.calculator.getDayOfWeek(time);
    }

    @Override
    public int getDayOfYear(DateTime time) {
        return this.calculator.getDayOfYear(time);
    }

    @Override
    public int getDaysInMonth(int year, int month, int day) {
        return this.calculator.getDaysInMonth(year, month, day);
    }

    @Override
    public int getDaysInYear(int year, int month) {
        return this.calculator.getDaysInYear(year, month);
    }

    @Override
    public int getEra(DateTime time) {
        return this.calculator.getEra(time);
    }

    @Override
    public int getMonth(DateTime time) {
        return this.calculator.getMonth(time);
    }

    @Override
    public int getMonthsInYear(int year, int month) {
        return this.calculator.getMonthsInYear(year, month);
    }

    @Override
    public int getWeekOfYear(DateTime time, int year, int month) {
        return this.calculator.getWeekOfYear(time, year, month);
    }

    @Override
    public int getYear(DateTime time) {
        return this.calculator.getYear(time);
    }

    @Override
    public boolean isLeapYear(int year, int month) {
        return this.calculator.isLeapYear(year, month);
    }

    @Override
    public DateTime toDateTime(int year, int month, int day, int hour, int minute,
            int second, int millise, int ticks) {
        return this.calculator.toDateTime(year, month, day, hour, minute, second,
                millise, ticks);
    }

    @Override
    public int toFourDigitYear(int year) {
        // Passes the limit through the getter, so the 2572 default applies before the helper
        // expands a short year.
        return this.calculator.toFourDigitYear(year, getTwoDigitYearMax());
    }

    @Override
    public int getAlgorithmType() {
        return 1;
    }

    @Override
    public Object deepClone() {
        // Copies only the two-digit-year limit, through the setter, so it must pass the new
        // calendar's range check again.
        ThaiBuddhistCalendar calendar = new ThaiBuddhistCalendar();
        calendar.setTwoDigitYearMax(getTwoDigitYearMax());
        return calendar;
    }
}
