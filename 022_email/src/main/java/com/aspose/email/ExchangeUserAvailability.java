/*
 * Holds one user's availability: appointments, per-weekday working hours, and a time zone bias
 * with standard and daylight rules, all filled by package code through the package-private
 * setters. getWorkingHours(Date) turns the matching weekday entry into a start and end on that
 * date. When both rules are set, it shifts both times by the bias and by a rule-chosen amount,
 * then converts them to local time. Set the bias and rules before asking for a range, since they
 * are read only at that point.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

/**

  <p>Availability of specified user</p>
*/
public final  class ExchangeUserAvailability
{
    private String user;
    private final ExchangeCalendarEventCollection calendarAppointments = new ExchangeCalendarEventCollection();
    private final ExchangeUserWorkingHoursCollection workingHours = new ExchangeUserWorkingHoursCollection();
    private TimeZoneRule standardRule;
    private TimeZoneRule daylightRule;
    private int bias;

    final void setStandardRule(TimeZoneRule value)
    {
        standardRule = value;
    }

    final void setDaylightRule(TimeZoneRule value)
    {
        daylightRule = value;
    }

    final void setBias(int value)
    {
        bias = value;
    }

    /**

     Email address of the calendar owner.

    */
    public final String getUser()
    {
        return user;
    }

    final void setUser(String value)
    {
        user = value;
    }

    /**

     Calendar appointment collection.

    */
    public final ExchangeCalendarEventCollection getCalendarAppointments()
    {
        return calendarAppointments;
    }

    /**

     Configuration of working calendar.

    */
    public final ExchangeUserWorkingHoursCollection getWorkingHours()
    {
        return workingHours;
    }

    /**

     Return working hours range for specified date.

    */
    public final DateRange getWorkingHours(Date forDate)
    {
        return getWorkingRange(DateTime.fromJava(forDate));
    }

    DateRange getWorkingRange(DateTime forDate)
    {
        ExchangeUserWorkingHours hours;
        hours = null;
        // A linear search by day of week, where the first matching entry wins and later duplicates
        // for the same day are ignored.
        for (int i = 0; i < workingHours.size(); i++)
        {
            if (workingHours.get_Item(i).getDayOfWeek() == forDate.getDayOfWeek())
            {
                hours = workingHours.get_Item(i);
                break;
            }
        }
        if (hours == null)
        {
            // If no working hours exist for that weekday, the result is a default DateRange rather
            // than null.
            return new DateRange();
        }

        DateRange range = new DateRange();
        // The start takes the calendar date from forDate and the time of day from the entry's
        // start time, dropping forDate's own time.
        range.setStart(new DateTime(forDate.getYear(), forDate.getMonth(), forDate.getDay(), 
            hours.getStartTime().getHours(), 
            hours.getStartTime().getMinutes(), 
            hours.getStartTime().getSeconds(),
            1L));
        
        range.setEnd(new DateTime(forDate.getYear(), forDate.getMonth(), forDate.getDay(), 
            hours.getEndTime().getHours(), 
            hours.getEndTime().getMinutes(), 
            hours.getEndTime().getSeconds(),
            1L));
        

        // Adjustment happens only when both rules are present. If either is missing, the built
        // times go straight to the local conversion below.
        if (daylightRule != null && standardRule != null)
        {
            // The bias is added in minutes, so a bias of 60 moves a 09:00 start to 10:00.
            range.setStart(range.getStart().addMinutes(bias).Clone());
            range.setEnd(range.getEnd().addMinutes(bias).Clone());
            try
            {
                // Both switch points are taken for forDate's year. If either conversion throws
                // InvalidOperationException, the catch keeps the range with only the bias applied.
                DateTime standardSwitchPoint = standardRule.toDateTime(forDate.getYear()).Clone();
                DateTime daylightSwitchPoint = daylightRule.toDateTime(forDate.getYear()).Clone();
                // Chooses which rule's getRuleYear() value is added in minutes. Take daylight
                // switching in March and standard in October: a July start fails this test and
                // then fails the earlier-than-daylight test below, so it gets the daylight rule. A
                // February start gets the standard rule.
                if (DateTime.op_GreaterThan(range.getStart(), standardSwitchPoint))
                {
                    if (DateTime.op_GreaterThan(daylightSwitchPoint, standardSwitchPoint) && DateTime.op_GreaterThan(range.getStart(), daylightSwitchPoint))
                    {
                        range.setStart(range.getStart().addMinutes(daylightRule.getRuleYear()).Clone());
                    }
                    else
                    {
                        range.setStart(range.getStart().addMinutes(standardRule.getRuleYear()).Clone());
                    }
                }
                else
                {
                    if (DateTime.op_LessThan(daylightSwitchPoint, standardSwitchPoint) && DateTime.op_LessThan(range.getStart(), daylightSwitchPoint))
                    {
                        range.setStart(range.getStart().addMinutes(standardRule.getRuleYear()).Clone());
                    }
                    else
                    {
                        range.setStart(range.getStart().addMinutes(daylightRule.getRuleYear()).Clone());
                    }
                }
                // The end is classified on its own by the same tests, so start and end can take
                // different rules.
                if (DateTime.op_GreaterThan(range.getEnd(), standardSwitchPoint))
                {
                    if (DateTime.op_GreaterThan(daylightSwitchPoint, standardSwitchPoint) && DateTime.op_GreaterThan(range.getEnd(), daylightSwitchPoint))
                    {
                        range.setEnd(range.getEnd().addMinutes(daylightRule.getRuleYear()).Clone());
                    }
                    else
                    {
                        range.setEnd(range.getEnd().addMinutes(standardRule.getRuleYear()).Clone());
                    }
                }
                else
                {
                    if (DateTime.op_LessThan(daylightSwitchPoint, standardSwitchPoint) && DateTime.op_LessThan(range.getEnd(), daylightSwitchPoint))
                    {
                        range.setEnd(range.getEnd().addMinutes(standardRule.getRuleYear()).Clone());
                    }
                    else
                    {
                        range.setEnd(range.getEnd().addMinutes(daylightRule.getRuleYear()).Clone());
                    }
                }

            }
            catch(InvalidOperationException e)
            {
                /*If cannot convert time zone information, just return given time ranges*/
            }
        }
        // Runs on every path, including when no rule adjustment was made.
        range.setStart(range.getStart().toLocalTime().Clone());
        range.setEnd(range.getEnd().toLocalTime().Clone());

        return range;
    }

}
