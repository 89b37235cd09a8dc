/*
 * Holds one user's calendar events, per-weekday working hours and time-zone data (a standard rule,
 * a daylight rule and a bias in minutes), which the package fills through its setters.
 * getWorkingHours(Date) converts the date and delegates to getWorkingRange. That method finds the
 * working-hours entry for the date's weekday and builds start and end times on that day. When both
 * rules are set, it shifts each end by the bias and then by one rule's offset, and it always
 * converts the result to local time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/**
 * Represents user availability and also his working hours.
 */
public final class ExchangeUserAvailability {
    private final ExchangeCalendarEventCollection calendarAppointments = new ExchangeCalendarEventCollection();
    private final ExchangeUserWorkingHoursCollection workingHours = new ExchangeUserWorkingHoursCollection();
    private TimeZoneRule standardRule;
    private TimeZoneRule daylightRule;
    private int bias;

    final void setStandardRule(TimeZoneRule value) {
        standardRule = value;
    }

    final void setDaylightRule(TimeZoneRule value) {
        daylightRule = value;
    }

    final void setBias(int value) {
        bias = value;
    }

    private String user;

    /**
     * Gets user name.
     */
    public final String getUser() {
        return user;
    }

    final void setUser(String value) {
        user = value;
    }

    /**
     * Gets user calendar events.
     */
    public final ExchangeCalendarEventCollection getCalendarAppointments() {
        return calendarAppointments;
    }

    /**
     * Gets user working hours.
     */
    public final ExchangeUserWorkingHoursCollection getWorkingHours() {
        return workingHours;
    }

    /**
     * Returns user working time for the day of a week of the specified date.
     *
     * @param date Used for computing the specific day of a week.
     * @return Returns user working time.
     */
    public final DateRange getWorkingHours(Date date) {
        return getWorkingRange(DateTime.fromJava(date));
    }

    /**
     * Only the first working-hours entry whose weekday matches is used, so later entries for the
     * same day are ignored. With no match, an empty DateRange comes back without any time-zone
     * handling.
     */
    DateRange getWorkingRange(DateTime date) {
        ExchangeUserWorkingHours userWorkingHours = null;

        for (int i = 0; i < workingHours.size(); i++) {
            if (workingHours.get_Item(i).getDayOfWeek() == date.getDayOfWeek()) {
                userWorkingHours = workingHours.get_Item(i);
                break;
            }
        }
        if (userWorkingHours == null)
            return new DateRange();

        DateRange range = new DateRange();
        // Only the year, month and day of the given date are kept; its own time of day is replaced
        // by the workday start time, and likewise by the end time below.
        range.setStartDateTime(new DateTime(date.getYear(),
                date.getMonth(), date.getDay(),
                userWorkingHours.getWorkdayStart().getHours(),
                userWorkingHours.getWorkdayStart().getMinutes(),
                userWorkingHours.getWorkdayStart().getSeconds(), 1L));
        range.setEndDateTime(new DateTime(date.getYear(),
                date.getMonth(), date.getDay(),
                userWorkingHours.getWorkdayEnd().getHours(),
                userWorkingHours.getWorkdayEnd().getMinutes(),
                userWorkingHours.getWorkdayEnd().getSeconds(), 1L));

        // If either rule is null, neither the bias nor a rule offset is applied, and only the
        // local-time conversion below takes place.
        if (daylightRule != null && standardRule != null) {
            range.setStartDateTime(range.getStartDateTime().addMinutes(bias).Clone());
            range.setEndDateTime(range.getEndDateTime().addMinutes(bias).Clone());

            /* adjust TimeZones */
            try {
                // Both transition dates are computed for the date's own year. If anything in this
                // block throws InvalidOperationException, the bias shift and any offset already
                // added stay in place.
                DateTime standardDate = standardRule.toDateTime(date.getYear()).Clone();
                DateTime daylightDate = daylightRule.toDateTime(date.getYear()).Clone();

                // Each end gets the daylight rule's getStartYear() value as minutes, or the
                // standard rule's. With daylight on Mar 8 and standard on Nov 1: Jun 10 is not
                // after Nov 1, and since Mar 8 is earlier but Jun 10 is not before it, the
                // daylight value is used. Jan 5 gets the standard value. Dec 2 is after Nov 1, but
                // Mar 8 is not later than Nov 1, so it gets the standard value.
                if (DateTime.op_GreaterThan(range.getStartDateTime(), standardDate)) {
                    if (DateTime.op_GreaterThan(daylightDate, standardDate)
                            && DateTime.op_GreaterThan(range.getStartDateTime(), daylightDate))
                        range.setStartDateTime(range.getStartDateTime().addMinutes(daylightRule.getStartYear()).Clone());
                    else
                        range.setStartDateTime(range.getStartDateTime().addMinutes(standardRule.getStartYear()).Clone());
                } else {
                    if (DateTime.op_LessThan(daylightDate, standardDate)
                            && DateTime.op_LessThan(range.getStartDateTime(), daylightDate))
                        range.setStartDateTime(range.getStartDateTime().addMinutes(standardRule.getStartYear()).Clone());
                    else
                        range.setStartDateTime(range.getStartDateTime().addMinutes(daylightRule.getStartYear()).Clone());
                }

                // The end time is classified on its own by the same rules, so it can take a
                // different offset from the start.
                if (DateTime.op_GreaterThan(range.getEndDateTime(), standardDate)) {
                    if (DateTime.op_GreaterThan(daylightDate, standardDate)
                            && DateTime.op_GreaterThan(range.getEndDateTime(), daylightDate))
                        range.setEndDateTime(range.getEndDateTime().addMinutes(daylightRule.getStartYear()).Clone());
                    else
                        range.setEndDateTime(range.getEndDateTime().addMinutes(standardRule.getStartYear()).Clone());
                } else {
                    if (DateTime.op_LessThan(daylightDate, standardDate)
                            && DateTime.op_LessThan(range.getEndDateTime(), daylightDate))
                        range.setEndDateTime(range.getEndDateTime().addMinutes(standardRule.getStartYear()).Clone());
                    else
                        range.setEndDateTime(range.getEndDateTime().addMinutes(daylightRule.getStartYear()).Clone());
                }
            } catch (InvalidOperationException e) {
                // ignored: the range keeps the adjustments made so far
            }
        }
        // This conversion runs last, after the bias and offsets, and also runs when no rules are
        // set.
        range.setStartDateTime(range.getStartDateTime().toLocalTime().Clone());
        range.setEndDateTime(range.getEndDateTime().toLocalTime().Clone());
        return range;
    }

}
