/*
 * Holds one user's availability: calendar appointments, working hours per weekday, and time-zone
 * data (a bias in minutes plus standard and daylight transition rules) set through package-private
 * setters. getWorkingHours(Date) converts the date with fromJava and hands it to
 * calculateWorkingRange. That method turns the matching weekday entry into a from/to range on that
 * date. The time-zone adjustment runs only when both rules were set before the call; otherwise the
 * start and end times are only passed through toLocalTime.
 */
package com.aspose.email;

import java.util.Date;

final public class ExchangeUserAvailability
{
    private final ExchangeCalendarEventCollection calendarAppointments;
    private final ExchangeUserWorkingHoursCollection workingHours;
    private String user;
    private TransitionRule standardRule;
    private TransitionRule daylightRule;
    private int biasMinutes;

    final void setStandardRule(TransitionRule rule)
    {
        this.standardRule = rule;
    }

    final void setDaylightRule(TransitionRule rule)
    {
        this.daylightRule = rule;
    }

    final void setBiasMinutes(int minutes)
    {
        this.biasMinutes = minutes;
    }

    public final String getUser()
    {
        return this.user;
    }

    final void setUser(String value)
    {
        this.user = value;
    }

    public final ExchangeCalendarEventCollection getCalendarAppointments()
    {
        return this.calendarAppointments;
    }

    public final ExchangeUserWorkingHoursCollection getWorkingHours()
    {
        return this.workingHours;
    }

    public final DateRange getWorkingHours(Date date)
    {
        return calculateWorkingRange(com.aspose.email.system.DateTime.fromJava(date));
    }

    DateRange calculateWorkingRange(com.aspose.email.system.DateTime date)
    {
        ExchangeUserWorkingHours workingHours = null;

        // Linear scan in which the first entry whose weekday equals the date's wins, so later
        // entries for the same weekday are ignored.
        for (int i = 0; i < this.workingHours.size(); i++)
        {
            if (this.workingHours.get_Item(i).getDayOfWeek() == date.getDayOfWeek())
            {
                workingHours = this.workingHours.get_Item(i);
                break;
            }
        }

        // With no entry for that weekday, for example a Sunday when only Monday to Friday are
        // listed, an empty DateRange is returned at once, without the local-time conversion below.
        if (workingHours == null)
        {
            return new DateRange();
        }

        DateRange workingRange = new DateRange();
        // Both ends take the year, month and day of the requested date and the hours, minutes and
        // seconds of the entry's start or end span; any days in the span are not used.
        workingRange.setFromDateTime(new com.aspose.email.system.DateTime(date.getYear(), date.getMonth(), date.getDay(), workingHours.getStartTimeSpan().getHours(), workingHours.getStartTimeSpan().getMinutes(), workingHours.getStartTimeSpan().getSeconds(), 1L));
        workingRange.setToDateTime(new com.aspose.email.system.DateTime(date.getYear(), date.getMonth(), date.getDay(), workingHours.getEndTimeSpan().getHours(), workingHours.getEndTimeSpan().getMinutes(), workingHours.getEndTimeSpan().getSeconds(), 1L));

        if (this.daylightRule != null && this.standardRule != null)
        {
            // The bias is added to both ends before the transition rules are consulted.
            workingRange.setFromDateTime(workingRange.getFromDateTime().addMinutes(this.biasMinutes).Clone());
            workingRange.setToDateTime(workingRange.getToDateTime().addMinutes(this.biasMinutes).Clone());

            try
            {
                // Both transition dates are computed before any rule is applied. If either
                // toDateTime call throws InvalidOperationException, the catch below swallows it
                // and the range keeps only the bias shift.
                com.aspose.email.system.DateTime standardDate = this.standardRule.toDateTime(date.getYear()).Clone();
                com.aspose.email.system.DateTime daylightDate = this.daylightRule.toDateTime(date.getYear()).Clone();

                // The start is compared with this year's standard and daylight dates to pick a
                // rule, and that rule's getYear() value is added as minutes. Example with a
                // daylight date in March and a standard date in November: a July start is not
                // after November and not before March, so it gets the daylight rule. A December
                // start gets the standard rule. A February start gets the standard rule through
                // the inner test of the else branch.
                if (com.aspose.email.system.DateTime.op_GreaterThan(workingRange.getFromDateTime(), standardDate))
                {
                    if (com.aspose.email.system.DateTime.op_GreaterThan(daylightDate, standardDate) && com.aspose.email.system.DateTime.op_GreaterThan(workingRange.getFromDateTime(), daylightDate))
                    {
                        workingRange.setFromDateTime(workingRange.getFromDateTime().addMinutes(this.daylightRule.getYear()).Clone());
                    }
                    else
                    {
                        workingRange.setFromDateTime(workingRange.getFromDateTime().addMinutes(this.standardRule.getYear()).Clone());
                    }
                }
                else
                {
                    if (com.aspose.email.system.DateTime.op_LessThan(daylightDate, standardDate) && com.aspose.email.system.DateTime.op_LessThan(workingRange.getFromDateTime(), daylightDate))
                    {
                        workingRange.setFromDateTime(workingRange.getFromDateTime().addMinutes(this.standardRule.getYear()).Clone());
                    }
                    else
                    {
                        workingRange.setFromDateTime(workingRange.getFromDateTime().addMinutes(this.daylightRule.getYear()).Clone());
                    }
                }

                // The end goes through the same selection on its own, so the two ends can get
                // different rules when the range crosses a transition date.
                if (com.aspose.email.system.DateTime.op_GreaterThan(workingRange.getToDateTime(), standardDate))
                {
                    if (com.aspose.email.system.DateTime.op_GreaterThan(daylightDate, standardDate) && com.aspose.email.system.DateTime.op_GreaterThan(workingRange.getToDateTime(), daylightDate))
                    {
                        workingRange.setToDateTime(workingRange.getToDateTime().addMinutes(this.daylightRule.getYear()).Clone());
                    }
                    else
                    {
                        workingRange.setToDateTime(workingRange.getToDateTime().addMinutes(this.standardRule.getYear()).Clone());
                    }
                }
                else
                {
                    if (com.aspose.email.system.DateTime.op_LessThan(daylightDate, standardDate) && com.aspose.email.system.DateTime.op_LessThan(workingRange.getToDateTime(), daylightDate))
                    {
                        workingRange.setToDateTime(workingRange.getToDateTime().addMinutes(this.standardRule.getYear()).Clone());
                    }
                    else
                    {
                        workingRange.setToDateTime(workingRange.getToDateTime().addMinutes(this.daylightRule.getYear()).Clone());
                    }
                }
            }
            catch (com.aspose.email.system.exceptions.InvalidOperationException e)
            {
            }
        }

        workingRange.setFromDateTime(workingRange.getFromDateTime().toLocalTime().Clone());
        workingRange.setToDateTime(workingRange.getToDateTime().toLocalTime().Clone());

        return workingRange;
    }

    {
        // Instance initializer: both final collections exist from construction, and the getters
        // return these same objects, so callers fill them in place.
        calendarAppointments = new ExchangeCalendarEventCollection();
        workingHours = new ExchangeUserWorkingHoursCollection();
    }
}
