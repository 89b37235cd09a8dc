/*
 * Computes the date and time in a given year at which a yearly transition happens, from a stored
 * month, week, weekday name, time of day and optional date text. The constructor stores these
 * values unchanged, and toDateTime combines them; the other members return them as stored.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

class YearlyTransitionRule {
    private String dayOfWeekName;

    private String dateSpec;

    private String timeSpec;

    /**
     * Ordinal of the weekday within the month, where 1 is the first; in the date-text path of
     * toDateTime it is used as the day of month instead.
     */
    private short week;

    private short month;

    private int startYear;

    public final int getStartYear() {
        return startYear;
    }

    public final String getTimeSpec() {
        return timeSpec;
    }

    public final short getWeek() {
        return week;
    }

    public final short getMonth() {
        return month;
    }

    public final String getDayOfWeekName() {
        return dayOfWeekName;
    }

    public final String getDateSpec() {
        return dateSpec;
    }

    public final DateTime toDateTime(int year) {
        if (getWeek() == 0 || getMonth() == 0) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        TimeSpan offset = new TimeSpan();

        TimeSpan[] p = new TimeSpan[] {offset};
        // The parsed hours, minutes and seconds become the clock time of whichever date is
        // returned.
        TimeSpan.tryParse(getTimeSpec(), p);
        p[0].CloneTo(offset);

        if (!StringHelper.isNullOrEmpty(getDateSpec())) {
            int[] referenceAt = new int[] {0};

            // The check passes only when the parse call returns false and the parsed number equals
            // year, so a date returned from this branch lies in the requested year.
            boolean invalid = com.aspose.email.internal.b.NumberFormatter.tryParse(getDateSpec(), referenceAt) || referenceAt[0] != year;
            int reference = referenceAt[0];

            if (invalid) {
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {getDateSpec()}));
            }


            if (reference > 0) {
                return new DateTime(reference, getMonth(), getWeek(), offset.getHours(), offset.getMinutes(), offset.getSeconds());
            }

        }


        // Starts on the first of the month; without a recognised weekday name, this is the result.
        DateTime result = new DateTime(year, getMonth(), 1, offset.getHours(), offset.getMinutes(), offset.getSeconds());

        if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(DayOfWeek.class), getDayOfWeekName())) {
            // Days from the first of the month to the first matching weekday: a month starting on
            // weekday 3 with target weekday 0 gives -3, which is raised to 4 below.
            int dow = (int) com.aspose.email.system.Enum.parse(TypeConverter.toType(DayOfWeek.class), getDayOfWeekName()) - result.getDayOfWeek();

            if (dow < 0) {
                dow += 7;
            }

            // Adds whole weeks, so week 2 with dow 4 lands on day 1 + 4 + 7 = 12.
            result.addDays(dow + (getWeek() - 1) * 7).CloneTo(result);

            // When the added weeks run into a later month, as week 5 can in a short month, the
            // result steps back one week to the last matching weekday of the month.
            if (result.getMonth() > getMonth()) {
                result.addDays(-7.0).CloneTo(result);
            }

        }


        return result;
    }

    public YearlyTransitionRule(int startYear, String timeSpec, short week, short month, String dayOfWeek, String dateSpec) {
        this.startYear = startYear;
        this.timeSpec = timeSpec;
        this.week = week;
        this.month = month;
        this.dayOfWeekName = dayOfWeek;
        this.dateSpec = dateSpec;

    }
}
