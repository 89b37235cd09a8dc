package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;

/**
 * The yearly date part of a time zone rule: the month, the day rule (a fixed day, the last given weekday,
 * or the first/last given weekday on or after/before a day), the time of day and how that time is meant
 * (0 wall clock, 1 standard time, 2 universal time).
 */
class LogEntryBase {
    private int month = 1;
    private ComparisonCriterion dayRule = new ComparisonCriterion();
    private TimeSpan timeOfDay = new TimeSpan();
    private int timeKind;

    public final int getMonth() {
        return month;
    }

    final void setMonth(int value) {
        month = value;
    }

    public final ComparisonCriterion getDayRule() {
        return dayRule;
    }

    final void setDayRule(ComparisonCriterion value) {
        dayRule = value;
    }

    final void setTimeOfDay(TimeSpan value) {
        timeOfDay = value.Clone();
    }

    public final int getTimeKind() {
        return timeKind;
    }

    final void setTimeKind(int value) {
        timeKind = value;
    }

    /**
     * The moment the rule names in the given year (its day plus its time of day).
     */
    public final DateTime getDate(int year) {
        DateTime day;
        int weekday = dayRule.getKind();
        int dayOfMonth = dayRule.getValue();
        if (dayRule.getOperator() == 0) {
            // a fixed day of the month
            day = new DateTime(year, month, dayOfMonth == 0 ? 1 : dayOfMonth, 0, 0, 0, DateTimeKind.Unspecified);
        } else if (dayRule.getOperator() == 3) {
            // the last weekday of the month, or the last one on or before the given day
            day = new DateTime(year, month, 1, 0, 0, 0, DateTimeKind.Unspecified).addMonths(1).addDays(-1.0);
            while ((dayOfMonth != -1 && day.getDay() > dayOfMonth) || day.getDayOfWeek() != weekday) {
                day = day.addDays(-1.0);
            }
        } else {
            // the first weekday on or after the given day
            day = dayOfMonth > 0 ? new DateTime(year, month, dayOfMonth, 0, 0, 0, DateTimeKind.Unspecified)
                    : new DateTime(year, month, 1, 0, 0, 0, DateTimeKind.Unspecified).addMonths(1).addDays(dayOfMonth);
            while (day.getDayOfWeek() != weekday) {
                day = day.addDays(1.0);
            }
        }
        return day.add(timeOfDay);
    }
}
