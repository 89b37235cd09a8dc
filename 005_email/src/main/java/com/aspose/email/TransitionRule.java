package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TransitionRule {
    public TransitionRule(int ordinal, String time, short day, short month, String dayOfWeekName, String dateText) {
        this.ordinal = ordinal;
        this.time = time;
        this.day = day;
        this.month = month;
        this.dayOfWeekName = dayOfWeekName;
        this.dateText = dateText;
    }

    private int ordinal;

    /**
     * Gets the ordinal.
     *
     * @return the ordinal
     */
    public final int getOrdinal() {
        return ordinal;
    }

    private String time;

    /**
     * Gets the time.
     *
     * @return the time
     */
    public final String getTime() {
        return time;
    }

    private short day;

    /**
     * Gets the day.
     *
     * @return the day
     */
    public final short getDay() {
        return day;
    }

    private short month;

    /**
     * Gets the month.
     *
     * @return the month
     */
    public final short getMonth() {
        return month;
    }

    private String dayOfWeekName;

    /**
     * Gets the name of the day of week.
     *
     * @return the name of the day of week
     */
    public final String getDayOfWeekName() {
        return dayOfWeekName;
    }

    private String dateText;

    /**
     * Gets the date text.
     *
     * @return the date text
     */
    public final String getDateText() {
        return dateText;
    }

    /**
     * Resolves the full date (with time) and returns a DateTime object for that date.
     *
     * @param year the year to use for day-based transitions.
     * @return a DateTime object holding the absolute or calculated transition date.
     * @throws InvalidOperationException if the transition cannot be resolved.
     */
    public final DateTime resolveDate(final int year) {
        if (getDay() == 0 || getMonth() == 0) {
            throw new InvalidOperationException(
                    EncodedStrings.decode(new byte[]{}));
        }

        final TimeSpan startHour = new TimeSpan();
        final TimeSpan[] outValue = new TimeSpan[]{startHour};
        TimeSpan.tryParse(getTime(), outValue);
        outValue[0].CloneTo(startHour);
        if (!StringHelper.isNullOrEmpty(
                getDateText())) {
            int[] startYearHolder = new int[]{0};
            int invalid = !NumberParser.tryParse(
                    getDateText(), startYearHolder)
                    && startYearHolder[0] == year ? 0 : 1;
            int startYear = startYearHolder[0];
            if (invalid != 0) {
                throw new InvalidOperationException(StringHelper.format(
                        EncodedStrings.decode(new byte[]{}), new Object[]{getDateText()}));
            }
            if (startYear > 0) {
                return new DateTime(
                        startYear,
                        getMonth(),
                        getDay(),
                        startHour.getHours(),
                        startHour.getMinutes(),
                        startHour.getSeconds());
            }
        }

        final DateTime startDate = new DateTime(
                year, getMonth(), 1,
                startHour.getHours(), startHour.getMinutes(), startHour.getSeconds());

        // Calculate day_of_month/day_of_week.
        if (com.aspose.email.system.Enum
                .isDefined(
                        TypeCast.typeOf(
                                DayOfWeek.class),
                        getDayOfWeekName())) {
            int dayOfWeek = (int) com.aspose.email.system.Enum
                    .parse(TypeCast.typeOf(DayOfWeek.class), getDayOfWeekName())
                    - startDate.getDayOfWeek();
            if (dayOfWeek < 0) {
                dayOfWeek += 7;
            }
            startDate.addDays(dayOfWeek + (getDay() - 1) * 7).CloneTo(startDate);

            // Step back a week if the date ran past the month.
            if (startDate.getMonth() > getMonth()) {
                startDate.addDays(-7.0).CloneTo(startDate);
            }
        }
        return startDate;
    }
}
