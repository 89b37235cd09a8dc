/*
 * Base for recurrence patterns, holding week start, interval, occurrence count and end date, with
 * static converters that turn yearly, monthly, weekly and daily patterns into a RecurrenceRule
 * wrapped in a RecurrenceProperty. Sentinels mark unset values: interval -1 and end date
 * DateTime.MinValue are left out of the rule. toString goes through AppointmentConverter to
 * produce rule text, and to_RecurrencePattern parses such text back through RecurrenceProperty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

public abstract class RecurrencePattern
{
    /**
     * Defaults to 1; the converters map it through createDayOfWeekEntry, so it must be 1..10
     * there, and the monthly converter also accepts 0.
     */
    int weekStart;

    /**
     * -1 means unset, and the converters then leave the rule's interval untouched.
     */
    int interval;

    /**
     * Passed straight to the RecurrenceRule constructor; the default is 0.
     */
    int occurs;

    /**
     * MinValue means no end, and the converters then add no UNTIL.
     */
    DateTime endDate;


    protected RecurrencePattern()
    {
        this.endDate = new DateTime();
        this.occurs = 0;
        // CloneTo writes into the object created just above, so that object must exist before any
        // other constructor copies a date in.
        DateTime.MinValue.CloneTo(this.endDate);

        this.interval = -1;
        this.weekStart = 1;
    }
    
    protected RecurrencePattern(Date endDate)
    {
        this(DateTime.fromJava(endDate));
    }
    
    RecurrencePattern(DateTime endDate)
    {
        this();
        // this() must run first because CloneTo needs this.endDate to be non-null.
        endDate.CloneTo(this.endDate);
    }
    
    protected RecurrencePattern(int occurs)
    {
        this();
        this.occurs = occurs;
    }

    protected RecurrencePattern(Date endDate, int interval)
    {
        this(DateTime.fromJava(endDate), interval);
    }
    
    RecurrencePattern(DateTime endDate, int interval)
    {
        // Chains to the DateTime constructor, which sets the end date and the defaults, and only
        // then overrides the -1 interval.
        this(endDate.Clone());
        this.interval = interval;
    }
    
    protected RecurrencePattern(int occurs, int interval)
    {
        this(occurs);
        this.interval = interval;
    }

    public final int getInterval()
    {
        return this.interval;
    }
    
    public final void setInterval(int value)
    {
        this.interval = value;
    }

    public final int getOccurs()
    {
        return this.occurs;
    }
    
    public final void setOccurs(int value)
    {
        this.occurs = value;
    }

    public final Date getEndDate()
    {
        return DateTime.toJava(getEndDateTime());
    }
    
    /**
     * Returns the stored object itself, not a copy, which is why the converters call Clone before
     * handing it to RecurrenceDate.
     */
    DateTime getEndDateTime()
    {
        return this.endDate;
    }

    public final void setEndDate(Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }
    
    void setEndDateTime(DateTime value)
    {
        value.CloneTo(this.endDate);
    }

    public final int getWeekStart()
    {
        return this.weekStart;
    }
    
    public final void setWeekStart(int value)
    {
        this.weekStart = value;
    }
    
    /**
     * Builds a yearly rule in this order: count, optional UNTIL, interval, month, day entry with
     * position or set position, month day, week start. For example, start day 9 with start
     * position 5 yields a day entry for 9 at position 0 plus BYSETPOS -1.
     */
    static RecurrenceProperty toYearlyRule(YearlyRecurrencePattern pattern)
    {
        RecurrenceRule rule = new RecurrenceRule(RecurrenceRule.YEARLY, pattern.getOccurs());
        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
        {
            rule.setUntil(new RecurrenceDate(pattern.getEndDateTime().Clone(), true));
        }
        if (pattern.getInterval() > -1)
        {
            rule.setInterval(pattern.getInterval());
        }
        // -1 or below means no month, so BYMONTH stays empty.
        if (pattern.getStartMonth() > -1)
        {
            rule.getByMonth().addItem(pattern.getStartMonth());
        }
        if (pattern.getStartDayValue() > -1)
        {
            int position = 0;
            // A start position of -1 or less leaves the position at 0.
            if (pattern.getStartPosition() > -1)
            {
                // start position 5 is written as -1 (the last one)
                position = pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition();
            }
            // Days 1..7 are added with the computed position; 8..10 replace all day entries with a
            // single one at position 0 and move the position into BYSETPOS instead; any other
            // value adds nothing.
            switch (pattern.getStartDay())
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    rule.getByDay().addItem(createDayOfWeekEntry(pattern.getStartDay(), position));
                    break;
                case 8:
                case 9:
                case 10:
                    rule.getByDay().clear();
                    rule.getByDay().addItem(createDayOfWeekEntry(pattern.getStartDay(), 0));
                    // Only positive positions reach BYSETPOS, so 0 or -1 adds nothing here.
                    if (pattern.getStartPosition() > 0)
                    {
                        rule.getBySetPos().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                    }
                    break;
                default:
                    break;
            }
        }
        // Only -31..-1 and 1..31 are written; 0 and values outside those ranges are dropped.
        if (pattern.getStartOffset() >= -31 && pattern.getStartOffset() <= -1
                || pattern.getStartOffset() >= 1 && pattern.getStartOffset() <= 31)
        {
            rule.getByMonthDay().addItem(pattern.getStartOffset());
        }
        // weekStart must be 1..10 here, because createDayOfWeekEntry returns null for other
        // values.
        rule.setWeekStart(createDayOfWeekEntry(pattern.getWeekStart(), 0).getDay());
        return new RecurrenceProperty(rule);
    }


    /**
     * Same steps as the yearly rule minus BYMONTH, with the month-day and week-start steps moved
     * ahead of the day handling.
     */
    static RecurrenceProperty toMonthlyRule(MonthlyRecurrencePattern pattern)
    {
        RecurrenceRule rule = new RecurrenceRule(RecurrenceRule.MONTHLY, pattern.getOccurs());
        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
        {
            rule.setUntil(new RecurrenceDate(pattern.getEndDateTime().Clone(), true));
        }
        if (pattern.getInterval() > -1)
        {
            rule.setInterval(pattern.getInterval());
        }
        if (pattern.getStartOffset() >= -31 && pattern.getStartOffset() <= -1
                || pattern.getStartOffset() >= 1 && pattern.getStartOffset() <= 31)
        {
            rule.getByMonthDay().addItem(pattern.getStartOffset());
        }
        // Week start 0 is replaced by 1, since createDayOfWeekEntry has no entry for 0.
        if (pattern.getWeekStart() == 0)
        {
            rule.setWeekStart(createDayOfWeekEntry(1, 0).getDay());
        }
        else
        {
            rule.setWeekStart(createDayOfWeekEntry(pattern.getWeekStart(), 0).getDay());
        }
        RecurrenceProperty property = new RecurrenceProperty(rule);
        // The property is created before this point, and a start day value of -1 or below returns
        // it with no BYDAY or BYSETPOS entries.
        if (pattern.getStartDayValue() <= -1)
        {
            return property;
        }
        int position = 0;
        if (pattern.getStartPosition() > -1)
        {
            // start position 5 is written as -1 (the last one)
            position = pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition();
        }
        switch (pattern.getStartDay())
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                rule.getByDay().addItem(createDayOfWeekEntry(pattern.getStartDay(), position));
                break;
            case 8:
            case 9:
            case 10:
                rule.getByDay().clear();
                rule.getByDay().addItem(createDayOfWeekEntry(pattern.getStartDay(), 0));
                if (pattern.getStartPosition() > 0)
                {
                    rule.getBySetPos().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                }
                break;
            default:
                break;
        }
        return property;
    }


    /**
     * A null or empty start-day array adds no BYDAY entries; the remaining steps match the other
     * converters.
     */
    static RecurrenceProperty toWeeklyRule(WeeklyRecurrencePattern pattern)
    {
        RecurrenceRule rule = new RecurrenceRule(RecurrenceRule.WEEKLY, pattern.getOccurs());
        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
        {
            rule.setUntil(new RecurrenceDate(pattern.getEndDateTime().Clone(), true));
        }
        if (pattern.getInterval() > -1)
        {
            rule.setInterval(pattern.getInterval());
        }
        if (pattern.getStartDays() != null && pattern.getStartDays().length > 0)
        {
            // Entries are handled in array order: 1..7 append at position 0, while 8..10 clear the
            // list first. For example, [2, 8, 3] ends with the entries for 8 and 3 only.
            for (int i = 0; i < pattern.getStartDays().length; i++)
            {
                switch (pattern.getStartDays()[i])
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        rule.getByDay().addItem(createDayOfWeekEntry(pattern.getStartDays()[i], 0));
                        break;
                    case 8:
                    case 9:
                    case 10:
                        rule.getByDay().clear();
                        rule.getByDay().addItem(createDayOfWeekEntry(pattern.getStartDays()[i], 0));
                        break;
                    default:
                        break;
                }
            }
        }
        rule.setWeekStart(createDayOfWeekEntry(pattern.getWeekStart(), 0).getDay());
        return new RecurrenceProperty(rule);
    }


    /**
     * Builds a daily rule with count, optional UNTIL, interval and week start; it never adds day
     * or month filters.
     */
    static RecurrenceProperty toDailyRule(DailyRecurrencePattern pattern)
    {
        RecurrenceRule rule = new RecurrenceRule(RecurrenceRule.DAILY, pattern.getOccurs());
        // Uses the value of RecurrenceRule.DAILY as the default interval, which is overwritten
        // below whenever the pattern's interval is above -1.
        rule.setInterval(RecurrenceRule.DAILY);
        // Tests inequality instead of greater-than, so any end date other than MinValue, even an
        // earlier one, produces UNTIL.
        if (DateTime.op_Inequality(pattern.getEndDateTime(), DateTime.MinValue))
        {
            rule.setUntil(new RecurrenceDate(pattern.getEndDateTime().Clone(), true));
        }
        if (pattern.getInterval() > -1)
        {
            rule.setInterval(pattern.getInterval());
        }
        rule.setWeekStart(createDayOfWeekEntry(pattern.getWeekStart(), 0).getDay());
        return new RecurrenceProperty(rule);
    }


    /**
     * Maps 1..10 to a WeekdayNum with the given position and returns null for any other value,
     * which callers then dereference through getDay.
     */
    private static WeekdayNum createDayOfWeekEntry(int dayOfWeek, int position)
    {
        switch (dayOfWeek)
        {
            case 1: 
                return new WeekdayNum("", position);
            case 2: 
                return new WeekdayNum("", position);
            case 3: 
                return new WeekdayNum("", position);
            case 4: 
                return new WeekdayNum("", position);
            case 5: 
                return new WeekdayNum("", position);
            case 6: 
                return new WeekdayNum("", position);
            case 7: 
                return new WeekdayNum("", position);
            case 8: 
                return new WeekdayNum(ResourceStringDecoder.decode(new byte[]{}), position);
            case 9: 
                return new WeekdayNum(ResourceStringDecoder.decode(new byte[]{}), position);
            case 10: 
                return new WeekdayNum(ResourceStringDecoder.decode(new byte[]{}), position);
            default: 
                return null;
        }

    }
    
     /**
     * Represents this instance in a RRULE format.
     *
     * @return - iCal string.
     */
    @Override
	public String toString()
    {
        // Converts this pattern through AppointmentConverter and returns the string form of the
        // resulting recurrence.
        return AppointmentConverter.convertRecurrence(this).getRecurrence().toString();
    }
    
    /**
    * Converts a RRULE string representation to RecurrencePattern.
    * @param value
    * @return 
    */
    public static RecurrencePattern to_RecurrencePattern(String value)
    {
        // Null, empty and whitespace-only input return null without parsing.
        if (value == null || StringHelper.areEqual(StringHelper.trim(value), StringHelper.EMPTY))
        {
            return null;
        }

        RecurrenceProperty recurrenceProperty = new RecurrenceProperty();
        recurrenceProperty.setValue(value);
        
        // Sets the raw text as the property value and lets RecurrenceProperty build the matching
        // pattern subclass.
        return RecurrenceProperty.toRecurrencePattern(recurrenceProperty);
    }
}
