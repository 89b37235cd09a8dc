/*
 * Holds one user's availability: an email address, calendar events, per-weekday working hours and
 * a time-zone description made of a bias and two transition rules. The package-private setters
 * fill in the user, bias and rules, while the two collections are created once and filled through
 * their getters. getWorkingHours(Date) converts the date and delegates to getWorkingHoursRange.
 * That method reads the working-hours collection and the three time-zone fields and turns one
 * weekday entry into a concrete start and end in local time. The bias and rules affect the result
 * only when both rules are non-null.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** <summary>
             Represents availability information for a user.
            </summary>
*/
public final class ExchangeUserAvailability
{
    /** 
     Transition to standard time rule.
    
    */
    private TransitionRule standardTimeRule;
    /** 
     Transition to daylight time rule.
    
    */
    private TransitionRule daylightTimeRule;
    /// <summary>
    /// Bias.
    /// </summary>
    private int bias;
    /**
     * Both rules must be non-null for getWorkingHoursRange to apply the bias and transitions;
     * setting only one leaves the times unshifted.
     */
    final void setStandardTimeRule(TransitionRule value){standardTimeRule = value;}
    final void setDaylightTimeRule(TransitionRule value){daylightTimeRule = value;}
    /**
     * Added as minutes to both ends of the range before the transition offsets, and only when both
     * rules are set.
     */
    final void setBias(int value){bias = value;}
    /**
     E-mail address of the user.
    
    */
    private String user;
    /**
     E-mail address of the user.
    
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
     Calendar events.
    
    */
    private final ExchangeCalendarEventCollection calendarAppointments = new ExchangeCalendarEventCollection();
    /**
     Calendar events.
    
    */
    public final ExchangeCalendarEventCollection getCalendarAppointments()
    {
        // Always the same instance for the object's lifetime; callers add events to it directly.
        return calendarAppointments;
    }
    
    /** 
     Working hours of user.
    
    */
    private final ExchangeUserWorkingHoursCollection workingHours = new ExchangeUserWorkingHoursCollection();
    /**
     Working hours of user.
    
    */
    public final ExchangeUserWorkingHoursCollection getWorkingHours()
    {
        // Live collection searched by getWorkingHoursRange; if several entries share a weekday,
        // only the first is used.
        return workingHours;
    }


    
    /** 
     Returns working hours range by current date.
    
    */
    public final DateRange getWorkingHours(java.util.Date date)
    {
        // The result comes back already converted to local time.
        return getWorkingHoursRange(DateTime.fromJava(date));
    }
    DateRange getWorkingHoursRange(DateTime dateTime)
    {
        DateRange onDateWorkingHours = null;
        ExchangeUserWorkingHours workingHoursForDayOfWeek = null;
        // Linear scan; the break keeps the first entry whose day of week matches the requested
        // date's.
        for (int index = 0; index < workingHours.size(); index++)
        {
            if (workingHours.get_Item(index).getDayOfWeek() == dateTime.getDayOfWeek())
            {
                workingHoursForDayOfWeek = workingHours.get_Item(index);
                break;
            }
        }

        // No working hours defined for this day of week
        if (workingHoursForDayOfWeek == null)
        {
            // An empty collection or an unmatched weekday gives a new default DateRange rather
            // than null.
            return new DateRange(); // returns empty working hours
        }

        onDateWorkingHours = new DateRange();

        // Assign date and time for work hours
        onDateWorkingHours.setStartDateTime(new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(),
            workingHoursForDayOfWeek.getStartTimeOfDay().getHours(), workingHoursForDayOfWeek.getStartTimeOfDay().getMinutes(),
            workingHoursForDayOfWeek.getStartTimeOfDay().getSeconds(), 1L));
        // Both ends use the requested date's year, month and day with the entry's time of day, so
        // an end time earlier than the start time still lands on the same date.
        onDateWorkingHours.setEndDateTime(new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(),
            workingHoursForDayOfWeek.getEndTimeOfDay().getHours(), workingHoursForDayOfWeek.getEndTimeOfDay().getMinutes(),
            workingHoursForDayOfWeek.getEndTimeOfDay().getSeconds(), 1L));

        // Bias and transition offsets are applied only together; if either rule is null, the raw
        // times go straight to local-time conversion.
        if (daylightTimeRule != null && standardTimeRule != null)
        {
            // process case where transition is defined
            onDateWorkingHours.setStartDateTime(onDateWorkingHours.getStartDateTime().addMinutes(bias).Clone());
            // Bias is added before the transition comparisons, so the comparisons below see the
            // shifted times.
            onDateWorkingHours.setEndDateTime(onDateWorkingHours.getEndDateTime().addMinutes(bias).Clone());
            // If InvalidOperationException is thrown, the catch keeps whatever was already
            // applied, including the bias shift, and execution continues to the local-time
            // conversion.
            try
            {
                //check in which range Working Hours placed
                DateTime standardTime = standardTimeRule.toDateTime(dateTime.getYear()).Clone();
                // Both transition instants are computed for the requested date's year, each from
                // its own rule.
                DateTime daylightTime = daylightTimeRule.toDateTime(dateTime.getYear()).Clone();
                // Apply the offset of the transition rule in effect at the start time
                if (DateTime.op_GreaterThan(onDateWorkingHours.getStartDateTime(), standardTime))
                {
                    // Start after the standard transition: the daylight index is added only if
                    // daylight falls later in the year and the start is past it, otherwise the
                    // standard index. With daylight in March and standard in November, a December
                    // start is past November but daylight precedes standard, so the standard index
                    // is added.
                    if (DateTime.op_GreaterThan(daylightTime, standardTime) &&
                        DateTime.op_GreaterThan(onDateWorkingHours.getStartDateTime(), daylightTime))
                    {
                        onDateWorkingHours.setStartDateTime(onDateWorkingHours.getStartDateTime().addMinutes
                            (daylightTimeRule.getIndex()).Clone());
                    }
                    else
                    {
                        onDateWorkingHours.setStartDateTime(onDateWorkingHours.getStartDateTime().addMinutes
                            (standardTimeRule.getIndex()).Clone());
                    }

                }
                else
                {
                    // Start not after the standard transition: the standard index is added only
                    // when daylight is earlier than standard and the start is before daylight,
                    // otherwise the daylight index. With March and November, a January start gets
                    // the standard index and a July start the daylight index.
                    if (DateTime.op_LessThan(daylightTime, standardTime) &&
                        DateTime.op_LessThan(onDateWorkingHours.getStartDateTime(), daylightTime))
                    {
                        onDateWorkingHours.setStartDateTime(onDateWorkingHours.getStartDateTime().addMinutes
                            (standardTimeRule.getIndex()).Clone());
                    }
                    else
                    {
                        onDateWorkingHours.setStartDateTime(onDateWorkingHours.getStartDateTime().addMinutes
                            (daylightTimeRule.getIndex()).Clone());
                    }
                }
                // Apply the offset of the transition rule in effect at the end time
                if (DateTime.op_GreaterThan(onDateWorkingHours.getEndDateTime(), standardTime))
                {
                    // The end time is classified the same way but on its own, so a range that
                    // spans a transition can receive different offsets at its two ends.
                    if (DateTime.op_GreaterThan(daylightTime, standardTime) &&
                        DateTime.op_GreaterThan(onDateWorkingHours.getEndDateTime(), daylightTime))
                    {
                        onDateWorkingHours.setEndDateTime(onDateWorkingHours.getEndDateTime().addMinutes
                            (daylightTimeRule.getIndex()).Clone());
                    }
                    else
                    {
                        onDateWorkingHours.setEndDateTime(onDateWorkingHours.getEndDateTime().addMinutes
                            (standardTimeRule.getIndex()).Clone());
                    }
                }
                else
                {
                    if (DateTime.op_LessThan(daylightTime, standardTime) &&
                        DateTime.op_LessThan(onDateWorkingHours.getEndDateTime(), daylightTime))
                    {
                        onDateWorkingHours.setEndDateTime(onDateWorkingHours.getEndDateTime().addMinutes
                            (standardTimeRule.getIndex()).Clone());
                    }
                    else
                    {
                        onDateWorkingHours.setEndDateTime(onDateWorkingHours.getEndDateTime().addMinutes
                            (daylightTimeRule.getIndex()).Clone());
                    }

                }

            }
            catch (InvalidOperationException ex)
            {
                // keep the times without transition adjustment
            }
        }

        // adjust To Localtime
        onDateWorkingHours.setStartDateTime(onDateWorkingHours.getStartDateTime().toLocalTime().Clone());
        // The local-time conversion runs on every path that reaches here, whether or not the rules
        // were applied.
        onDateWorkingHours.setEndDateTime(onDateWorkingHours.getEndDateTime().toLocalTime().Clone());

        return onDateWorkingHours;
    }
}
