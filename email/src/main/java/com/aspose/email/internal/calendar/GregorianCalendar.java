package com.aspose.email.internal.calendar;

import com.aspose.email.internal.culture.CalendarMath;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Gregorian calendar over DateTime ticks: date parts come from CalendarMath.getDatePart with a
 * part number (0 day of year, 1 month, 2 year, 3 day of month), years run 1 to 9999 with twelve
 * months and the leap-year rule, and era 1 is the only era, with 0 also accepted as the current
 * era. Week numbers go through addUnits, which picks CalendarMath.addUnits or the base addDays by
 * rule.
 */
public class GregorianCalendar extends Calendar2 {
    int month;
    public static int ERA = 1;
    private static Calendar2 defaultInstance;

    public GregorianCalendar() {
        this(1);
    }

    /**
     * month must be 1..12; it is stored, returned by getMonth() and passed on by deepClone.
     */
    public GregorianCalendar(int month) {
        if (month < 1 || month > 12)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        this.month = month;
    }

    public int getMonth() {
    	return this.month;
    }
    
    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public DateTime getMaxSupportedDateTime() {
        return (DateTime.MaxValue.Clone());
    }

    @Override
    public DateTime getMinSupportedDateTime() {
        return (DateTime.MinValue.Clone());
    }

    @Override
    public int getTwoDigitYearMax() {
        // The field starts at -1, so the first read sets the default 2029, making two-digit years
        // fall in the 100 years ending in 2029.
        if (year == -1)
            year = 2029;
        return year;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        // The read-only check runs before the range check; values outside 99..9999 throw.
        super.checkYear();
        if (value < 99 || value > 9999)
            throw new ArgumentOutOfRangeException(Messages.get(""));
        year = value;
    }

    @Override
    public int getDayOfMonth(com.aspose.email.system.DateTime time) {
        return CalendarMath.getDatePart(time.getTicks(), 3);
    }

    @Override
    public int getDayOfWeek(com.aspose.email.system.DateTime time) {
        // Whole days since tick 0, plus 1, mod 7; tick 0 gives 1, so that day counts as Monday in
        // the 0 = Sunday numbering.
        return (int) ((time.getTicks() / DateTime.TicksPerDay) + 1) % 7;
    }

    @Override
    public int getMonthOf(com.aspose.email.system.DateTime time) {
        return CalendarMath.getDatePart(time.getTicks(), 1);
    }

    @Override
    public int getDaysInMonth(int year, int month, int era) {
        if (era == 1 || era == 0) {
            if (year >= 1 && year <= 9999) {
                if (!(month >= 1 && month <= 12))
                    throw new ArgumentOutOfRangeException(Messages.get(""));
                // Picks the leap or common month table by the leap rule and takes the difference
                // of neighbouring entries as the month's length.
                int days[] = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? CalendarMath.DAYS_TO_MONTH_366
                        : CalendarMath.DAYS_TO_MONTH_365;
                return days[month] - days[month - 1];
            }

            throw new ArgumentOutOfRangeException(Messages.get(""));
        }
        throw new ArgumentOutOfRangeException(Messages.get(""));
    }

    @Override
    public int getDaysInYear(int year, int era) {
        if (era != 1 && era != 0)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        if (year < 1 || year > 9999)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));

        // Divisible by 4 and not by 100, or by 400: 2024 and 2000 give 366, 1900 and 2023 give
        // 365.
        if (year % 4 == 0 && (year % 100 != 0 || (year % 400) == 0))
            return 366;
        return 365;
    }

    /**
     * Created on first use and then reused.
     */
    public static Calendar2 getDefaultInstance() {
        if (defaultInstance == null)
            defaultInstance = new GregorianCalendar();
        return defaultInstance;
    }

    @Override
    public int getEraOf(com.aspose.email.system.DateTime time) {
        return 1;
    }

    @Override
    public int getYearOf(com.aspose.email.system.DateTime time) {
        return CalendarMath.getDatePart(time.getTicks(), 2);
    }

    @Override
    public int getMonthsInYear(int year, int era) {
        if (era != 1 && era != 0)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        if (year < 1 || year > 9999)
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        return 12;
    }

    @Override
    public int addUnits(com.aspose.email.system.DateTime time, int part, int number) {
        // firstDayOfWeek must be 0..6 before the rule is looked at; rule 2 passes 4 and rule 1
        // passes 7 to CalendarMath.addUnits, matching the at-least-four-days and full-first-week
        // rules, and rule 0 counts from January 1 in the base class.
        if (!(number >= 0 && number <= 6))
            throw new ArgumentOutOfRangeException(Messages.get(""));
        switch (part) {
            case 2:
                return CalendarMath.addUnits(this, time, number, 4, 365);
            case 0:
                return super.addDays(time, number);
            case 1:
                return CalendarMath.addUnits(this, time, number, 7, 365);
            default:
                throw new ArgumentOutOfRangeException(Messages.get(""));
        }
    }

    @Override
    public int getDayOfYear(com.aspose.email.system.DateTime time) {
        return CalendarMath.getDatePart(time.getTicks(), 0);
    }

    @Override
    public boolean isLeapYear(int year, int era) {
        if (era != 1 && era != 0) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        } else if (year < 1 || year > 9999) {
            throw new ArgumentOutOfRangeException(StringCipher.decrypt(""));
        } else {
            // Same rule as getDaysInYear, applied after era and year are range-checked.
            if (((year % 4) != 0)) {
                return (false);
            } else if (year % 100 != 0 || year % 400 == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public com.aspose.email.system.DateTime toDateTime(int year, int month, int day, int hour, int minute, int second,
                                                       int millisecond, int era) {
        // Era 0 is taken as the current era; any other era but 1 throws.
        if (era == 1 || era == 0)
            return new com.aspose.email.system.DateTime(year, month, day, hour, minute, second, millisecond);
        else
            throw new ArgumentOutOfRangeException(Messages.get(""));
    }

    @Override
    public int getMonthsInYear(int year) {
        // Only the upper bound is checked here; the base call passes era 1 to
        // getMonthsInYear(year, era), which also rejects years below 1.
        if (year > 9999)
            throw new ArgumentOutOfRangeException(Messages.get(""));
        return super.getMonthsInYear(year);
    }

    @Override
    public int getCurrentEra() {
        return 1;
    }

    @Override
    public Object deepClone() {
        // The copy gets the same month and two-digit year limit; it starts writable, so the
        // setter's read-only check passes even when this calendar is read-only.
        final GregorianCalendar cloned = new GregorianCalendar(this.getMonth());
        cloned.setTwoDigitYearMax(this.getTwoDigitYearMax());
        return cloned;
    }
}
