/*
 * Holds the shared settings of a recurring schedule (week start, interval, occurrence count, end
 * date) and converts yearly, monthly, weekly and daily patterns into RecurrenceRule objects, and
 * parses rule text back into a pattern. Each toNative method makes a RecurrenceRuleBuilder for its
 * frequency and the occurrence count. It then copies the end date and interval only when they
 * differ from the sentinels that the default constructor sets, adds weekday, month and
 * day-of-month entries, and ends by setting the label from the week start. toString and
 * to_RecurrencePattern go through ICalendarAppointmentConverter and RecurrenceRule to turn a
 * pattern into rule text and back.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Subclasses supply the start day, position, month and offset getters that the static converters
 * read; the converters call only the getters, except toNativeMonthly, which also writes the week
 * start.
 */
public abstract class RecurrencePattern
{
	/**
	 * Day code 1 to 7 for Sunday to Saturday, or 8 to 10; toDayOfWeek turns it into the rule
	 * label, and any other value makes that lookup return null.
	 */
	int weekStart;
	/**
	 * -1 means unset, and the converters then leave the builder's size alone.
	 */
	int interval;
	/**
	 * Passed unchanged to each RecurrenceRuleBuilder constructor.
	 */
	int occurs;
	/**
	 * DateTime.MinValue means no end date; the converters compare against it before writing a
	 * source date.
	 */
	DateTime endDate;
	
	/**
	 * Sets the sentinels the converters test for: MinValue end date, interval -1, occurs 0 and
	 * week start 1.
	 */
	protected RecurrencePattern()
	{
		this.endDate = new DateTime();
		occurs = 0;
		// Writes MinValue into the object made just above, so endDate is never null.
		DateTime.MinValue.CloneTo(this.endDate);
		interval = -1;
		weekStart = 1;
	}
	
	protected RecurrencePattern(Date endDate)
	{
		this(DateTime.fromJava(endDate));
	}
	
	RecurrencePattern(DateTime endDate)
	{
		this();
		// Copies the value into this instance's own endDate object rather than storing the
		// caller's reference.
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
    	// Chains through the DateTime constructor, so the sentinel defaults are set first and only
    	// interval is overwritten.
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
        return interval;
    }
    
    public final void setInterval(int value)
    {
    	interval = value;
    }

    public final int getOccurs()
    {
        return occurs;
    }
    
    public final void setOccurs(int value)
    {
        occurs = value;
    }
    
    public final Date getEndDate() 
    {
        return DateTime.toJava(getEndDateTime());
    }

    DateTime getEndDateTime()
    {
        return endDate;
    }
    
    public final void setEndDate(Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value)
    {
    	// Writes into the existing endDate object, so getEndDateTime keeps returning the same
    	// instance after every set.
    	value.CloneTo(this.endDate);
    }

    public final int getWeekStart()
    {
        return weekStart;
    }

    public final void setWeekStart(int value)
    {
        weekStart = value;
    }
    
    static RecurrenceRule toNativeYearly(YearlyRecurrencePattern pattern)
    {
    	RecurrenceRuleBuilder builder = new RecurrenceRuleBuilder(RecurrenceRuleBuilder.YEARLY, pattern.getOccurs());
        // An end date equal to MinValue is treated as no end and adds no source to the builder.
        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
            builder.setSource(new DateTimeValue(pattern.getEndDateTime().Clone(), true));
        if (pattern.getInterval() > -1)
            builder.setSize(pattern.getInterval());
        // Month values of -1 or below are skipped; any other value goes into the builder's
        // SeptenaryList.
        if (pattern.getStartMonth() > -1)
            builder.getSeptenaryList().addItem(pattern.getStartMonth());
        if (pattern.getStartDayValue() > -1)
        {
            int i = 0;
            // Position 0 is used when no position is set; a position of 5 is written as -1 and
            // others pass through, so 2 stays 2 and 5 becomes -1.
            if (pattern.getStartPosition() > -1)
            {
                i = pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition();
            }
            switch (pattern.getStartDay())
            {
                case 1:
                    builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.SUNDAY, i));
                    break;

                case 2:
                    builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.MONDAY, i));
                    break;

                case 3:
                    builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.TUESDAY, i));
                    break;

                case 4:
                    builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.WEDNESDAY, i));
                    break;

                case 5:
                    builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.THURSDAY, i));
                    break;

                case 6:
                    builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.FRIDAY, i));
                    break;

                case 7:
                    builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.SATURDAY, i));
                    break;

                // Codes 8, 9 and 10 drop any weekday entries already in the set, add one entry
                // with position 0, and put the position, again with 5 mapped to -1, into the
                // OctonaryList instead.
                case 8:
                    builder.getTokenSet().clear();
                    builder.getTokenSet().addItem(new WeekdayEntry(zbfb.a(new byte[]{}), 0));
                    if (pattern.getStartPosition() > -1)
                    {
                        builder.getOctonaryList().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                    }
                    break;

                case 9:
                    builder.getTokenSet().clear();
                    builder.getTokenSet().addItem(new WeekdayEntry(zbfb.a(new byte[]{}), 0));
                    if (pattern.getStartPosition() > -1)
                    {
                        builder.getOctonaryList().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                    }
                    break;

                case 10:
                    builder.getTokenSet().clear();
                    builder.getTokenSet().addItem(new WeekdayEntry(zbfb.a(new byte[]{}), 0));
                    if (pattern.getStartPosition() > -1)
                    {
                        builder.getOctonaryList().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                    }
                    break;
                default:
                    break;
            }
        }
        // Only offsets 1 to 31 are kept; 0, negative and larger values add no QuaternaryList
        // entry.
        if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31)
        {
            builder.getQuaternaryList().addItem(pattern.getStartOffset());
        }
        // The week start must be 1 to 10, or toDayOfWeek returns null and getLabel throws
        // NullPointerException.
        builder.setLabel(toDayOfWeek(pattern.getWeekStart()).getLabel());
    	return new RecurrenceRule(builder);
    }
    
    static RecurrenceRule toNativeMonthly(MonthlyRecurrencePattern pattern) 
    {
    	RecurrenceRuleBuilder builder = new RecurrenceRuleBuilder(RecurrenceRuleBuilder.MONTHLY, pattern.getOccurs());
        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
            builder.setSource(new DateTimeValue(pattern.getEndDateTime().Clone(), true));
        if (pattern.getInterval() > -1)
            builder.setSize(pattern.getInterval());
        // Overwrites the caller's week start with 1, so the monthly label is always built from
        // code 1 and the pattern stays changed afterwards.
        pattern.setWeekStart(1);
        if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31)
        {
            builder.getQuaternaryList().addItem(pattern.getStartOffset());
        }
        builder.setLabel(toDayOfWeek(pattern.getWeekStart()).getLabel());
        // The rule is built before any weekday entries exist; the steps below add those entries to
        // the same builder.
        RecurrenceRule rrule = new RecurrenceRule(builder);
        // A start day value of -1 or below returns the rule with no weekday entries.
        if (pattern.getStartDayValue() <= -1)
        {
            return rrule;
        }
        int i = 0;
        if (pattern.getStartPosition() > -1)
        {
            i = pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition();
        }
        switch (pattern.getStartDay())
        {
            case 1:
                builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.SUNDAY, i));
                break;

            case 2:
                builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.MONDAY, i));
                break;

            case 3:
                builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.TUESDAY, i));
                break;

            case 4:
                builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.WEDNESDAY, i));
                break;

            case 5:
                builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.THURSDAY, i));
                break;

            case 6:
                builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.FRIDAY, i));
                break;

            case 7:
                builder.getTokenSet().addItem(new WeekdayEntry(WeekdayEntry.SATURDAY, i));
                break;

            case 8:
                builder.getTokenSet().clear();
                builder.getTokenSet().addItem(new WeekdayEntry(zbfb.a(new byte[]{}), 0));
                if (pattern.getStartPosition() > -1)
                {
                    builder.getOctonaryList().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                }
                break;

            case 9:
                builder.getTokenSet().clear();
                builder.getTokenSet().addItem(new WeekdayEntry(zbfb.a(new byte[]{}), 0));
                if (pattern.getStartPosition() > -1)
                {
                    builder.getOctonaryList().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                }
                break;

            case 10:
                builder.getTokenSet().clear();
                builder.getTokenSet().addItem(new WeekdayEntry(zbfb.a(new byte[]{}), 0));
                if (pattern.getStartPosition() > -1)
                {
                    builder.getOctonaryList().addItem(pattern.getStartPosition() == 5 ? -1 : pattern.getStartPosition());
                }
                break;
            default:
                break;
        }

        return rrule;
    }

    static RecurrenceRule toNativeWeekly(WeeklyRecurrencePattern pattern)
    {
    	RecurrenceRuleBuilder rrule = new RecurrenceRuleBuilder(RecurrenceRuleBuilder.WEEKLY, pattern.getOccurs());
        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
            rrule.setSource(new DateTimeValue(pattern.getEndDateTime().Clone(), true));
        if (pattern.getInterval() > -1)
            rrule.setSize(pattern.getInterval());
        // A null or empty day array adds no weekday entries, and the rule then carries only the
        // frequency, count, end date, interval and label.
        if (pattern.getStartDays() != null && (pattern.getStartDays().length) > 0)
        {
            for (int i = 0; i < pattern.getStartDays().length; i++)
            {
                // Days are handled in array order. For {2, 8, 4}, MONDAY is added, then code 8
                // clears the set and adds its own entry, and WEDNESDAY is appended after it.
                switch (pattern.getStartDays()[i])
                {
                    case 1:
                        rrule.getTokenSet().addItem(WeekdayEntry.SUNDAY);
                        break;

                    case 2:
                        rrule.getTokenSet().addItem(WeekdayEntry.MONDAY);
                        break;

                    case 3:
                        rrule.getTokenSet().addItem(WeekdayEntry.TUESDAY);
                        break;

                    case 4:
                        rrule.getTokenSet().addItem(WeekdayEntry.WEDNESDAY);
                        break;

                    case 5:
                        rrule.getTokenSet().addItem(WeekdayEntry.THURSDAY);
                        break;

                    case 6:
                        rrule.getTokenSet().addItem(WeekdayEntry.FRIDAY);
                        break;

                    case 7:
                        rrule.getTokenSet().addItem(WeekdayEntry.SATURDAY);
                        break;

                    case 8:
                        rrule.getTokenSet().clear();
                        rrule.getTokenSet().addItem(new WeekdayEntry(zbfb.a(new byte[]{}), 0));
                        break;

                    case 9:
                        rrule.getTokenSet().clear();
                        rrule.getTokenSet().addItem(new WeekdayEntry(zbfb.a(new byte[]{}), 0));
                        break;

                    case 10:
                        rrule.getTokenSet().clear();
                        rrule.getTokenSet().addItem(new WeekdayEntry(zbfb.a(new byte[]{}), 0));
                        break;
                    default:
                        break;
                }
            }
        }
        rrule.setLabel(toDayOfWeek(pattern.getWeekStart()).getLabel());
    	return new RecurrenceRule(rrule);
    }

    static RecurrenceRule toNativeDaily(DailyRecurrencePattern pattern)
    {
    	RecurrenceRuleBuilder rrule = new RecurrenceRuleBuilder(RecurrenceRuleBuilder.DAILY, pattern.getOccurs());
        // Sets the builder's value to DAILY as well as passing DAILY to the constructor.
        rrule.setValue(RecurrenceRuleBuilder.DAILY);
        // Uses inequality rather than greater-than, so any end date other than MinValue is
        // written.
        if (DateTime.op_Inequality(pattern.getEndDateTime(), DateTime.MinValue))
            rrule.setSource(new DateTimeValue(pattern.getEndDateTime().Clone(), true));
        if (pattern.getInterval() > -1)
            rrule.setSize(pattern.getInterval());
        rrule.setLabel(toDayOfWeek(pattern.getWeekStart()).getLabel());

    	return new RecurrenceRule(rrule);
    }

    /**
     * Codes 1 to 7 return the shared Sunday to Saturday constants, codes 8 to 10 return a new
     * entry with position 0 on each call, and any other code returns null.
     */
    private static WeekdayEntry toDayOfWeek(int weekday)
    {
        switch (weekday)
        {
            case 1:
                return WeekdayEntry.SUNDAY;

            case 2:
                return WeekdayEntry.MONDAY;

            case 3:
                return WeekdayEntry.TUESDAY;

            case 4:
                return WeekdayEntry.WEDNESDAY;

            case 5:
                return WeekdayEntry.THURSDAY;

            case 6:
                return WeekdayEntry.FRIDAY;

            case 7:
                return WeekdayEntry.SATURDAY;

            case 8:
                return new WeekdayEntry(zbfb.a(new byte[]{}), 0);

            case 9:
                return new WeekdayEntry(zbfb.a(new byte[]{}), 0);

            case 10:
                return new WeekdayEntry(zbfb.a(new byte[]{}), 0);
            default:
                return null;
        }
    }

    /**
     * Converts RecurrencePattern to string.
     * @return Returns string representation of the RecurrencePattern.
     */    
    @Override
    public String toString()
    {
        // Builds the rule through ICalendarAppointmentConverter and returns the text of its value.
        return ICalendarAppointmentConverter.toRecurrenceRule(this).getValue().toString();
    }
    /**
     * Converts to RecurrencePattern object.
     * @param value A value of string.
     * @return Returns RecurrencePattern object.
     */    
    public static RecurrencePattern to_RecurrencePattern(String value)
    {
        // Null input and input that is empty after trimming return null without parsing.
        if (value == null || StringHelper.isEqual(StringHelper.trim(value), StringHelper.Empty))
            return null;
        RecurrenceRule rrule = new RecurrenceRule();
        rrule.parse(value);
        return RecurrenceRule.toRecurrencePattern(rrule);
    }
}
