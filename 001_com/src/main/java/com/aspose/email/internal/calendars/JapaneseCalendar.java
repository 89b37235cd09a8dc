/*
 * Provides a Japanese calendar on top of CultureData2. Date computations go to a CalendarHelper
 * built with the Japanese era list. The class itself sets the earliest supported date to 1 January
 * 1912 and a default two-digit-year limit of 99, and it range-checks writes to that limit.
 * toFourDigitYear here does not expand years and only checks that they are in range. deepClone
 * copies the two-digit-year limit into a new instance.
 */
package com.aspose.email.internal.calendars;

import com.aspose.email.internal.culture.CalendarEras;
import com.aspose.email.internal.culture.CalendarHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class JapaneseCalendar extends CultureData2 {
    /**
     * A single static value shared by all instances. getMinSupportedDateTime returns it directly,
     * not a copy.
     */
    static final DateTime minDate = new DateTime(1912, 1, 1);

    /**
     * Each instance gets its own helper, built from this calendar and
     * CalendarEras.getJapaneseEras(). All date queries use it.
     */
    CalendarHelper calculator = new CalendarHelper(
            this, CalendarEras.getJapaneseEras());

    public JapaneseCalendar() {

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
        return JapaneseCalendar.minDate;
    }

    @Override
    public int getTwoDigitYearMax() {

        // The first read stores 99, which is the lowest value the setter accepts.
        if (twoDigitYearMax == -1)
            twoDigitYearMax = 99;
        return twoDigitYearMax;

    }

    @Override
    public void setTwoDigitYearMax(int value) {
        // The writability check comes first. The value must then be from 99 to the helper's
        // maximum year, both ends included, or the setter throws.
        super.verifyWritable();

        if (value >= 99 && value <= calculator.getMaxYear())
            twoDigitYearMax = value;

        else
            throw new ArgumentOutOfRangeException(ExceptionMessages.getMessage(""));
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
        // The two-digit-year limit plays no part here: a year from 1 to the helper's maximum is
        // returned unchanged, so 5 gives 5, while 0 or a year above the maximum throws.
        if (year <= 0)
            throw new ArgumentOutOfRangeException(ResourceStrings.getString(""));
        if (year > calculator.getMaxYear())
            throw new ArgumentOutOfRangeException(ResourceStrings.getString(""));
        return year;
    }

    @Override
    public int getAlgorithmType() {
        return 1;
    }

    @Override
    public Object deepClone() {
        // Copies only the two-digit-year limit into the new calendar, through the range-checked
        // setter.
        JapaneseCalendar calendar = new JapaneseCalendar();
        calendar.setTwoDigitYearMax(getTwoDigitYearMax());
        return calendar;
    }

}
