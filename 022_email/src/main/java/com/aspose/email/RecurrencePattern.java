/*
 * Holds the settings shared by every kind of appointment recurrence (interval, occurrence count,
 * end date and first day of the week) and converts patterns to and from rule data. The static
 * toYearlyRule, toMonthlyRule, toWeeklyRule and toDailyRule methods each read a subclass pattern
 * and fill a RecurrenceRuleData, which they return inside a RecurrenceWrapper. Sentinel values
 * mark unset fields: an interval of -1, an occurrence count of 0 and an end date of
 * DateTime.MinValue. The converters copy a field into the rule only when it differs from its
 * sentinel. toString goes through AppointmentCalendarConverter, and to_RecurrencePattern parses
 * text back through RecurrenceWrapper.toPattern.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**  
 *  Represents the base abstract class for recurrence patterns of an appointment.
*/
public abstract class RecurrencePattern
{
    /**  
     *  Gets or sets the recurrence interval measured in natural units for the recurrence type (days, weeks, months, or years).
    */
    public final int getInterval()
    {
        return this.interval;
    }
    /**  
     *  Gets or sets the recurrence interval measured in natural units for the recurrence type (days, weeks, months, or years).
    */
    public final void setInterval(int value)
    {
        this.interval = value;
    }

    /**
     * The default constructor sets this to -1, meaning "not set". Every converter copies it into
     * the rule only when it is greater than -1, so 0 is passed on while -1 leaves the rule's own
     * interval in place.
     */
    int interval;

    /**  
     *  Gets or sets the number of occurrences for the recurring series. To indicate how many times the event occurs, set a value for Occurrences or EndDate. The default value is 0.
    */
    public final int getOccurs()
    {
        return this.occurs;
    }
    /**  
     *  Gets or sets the number of occurrences for the recurring series. To indicate how many times the event occurs, set a value for Occurrences or EndDate. The default value is 0.
    */
    public final void setOccurs(int value)
    {
        this.occurs = value;
    }

    /**
     * Passed straight to the RecurrenceRuleData constructor by each converter; 0 is the default
     * set by the constructor.
     */
    int occurs;

    /**  
     *  Gets or sets the end date for the recurring series. To indicate how many times the event occurs, set a value for Occurrences or EndDate.
    */
    public final Date getEndDate()
    {
        // When no end date was set, the internal value is DateTime.MinValue, and that value is
        // what gets converted here.
        return DateTime.toJava(getEndDateTime());
    }

    DateTime getEndDateTime()
    {
        return this.endDateTime;
    }

    /**  
     *  Gets or sets the end date for the recurring series. To indicate how many times the event occurs, set a value for Occurrences or EndDate.
    */
    public final void setEndDate(Date value)
    {
        setEndDateTime(com.aspose.email.system.DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value)
    {
        // Copies the given value into the existing endDateTime instance rather than replacing the
        // reference; a null argument throws NullPointerException because CloneTo is called on it.
        value.CloneTo(this.endDateTime);
    }

    /**
     * Created at field initialisation so that CloneTo always has a target; DateTime.MinValue in it
     * stands for "no end date".
     */
    DateTime endDateTime = new DateTime();

    /**  
     *  Gets or sets the start day of the week.
    */
    public final int getWeekStart()
    {
        return this.weekStart;
    }
    /**  
     *  Gets or sets the start day of the week.
    */
    public final void setWeekStart(int value)
    {
        this.weekStart = value;
    }

    /**
     * Holds a java.util.Calendar day constant (SUNDAY = 1 to SATURDAY = 7), which getDayItem turns
     * into the rule's week-start code.
     */
    int weekStart;

    protected RecurrencePattern ()
    {
        this.occurs = 0;
        // The end date starts as DateTime.MinValue, which the converters treat as "no end date"
        // and therefore emit no Until.
        DateTime.MinValue.CloneTo(this.endDateTime);
        this.interval = -1;
        // Sunday is the default; values outside 1–10 make getDayItem return null, and the
        // converters then fail on getCode.
        this.weekStart = java.util.Calendar.SUNDAY;
    }
    protected RecurrencePattern (Date endDate )
    {
        this(com.aspose.email.system.DateTime.fromJava(endDate));
    }

    RecurrencePattern (DateTime endDate)
    {
        this();
        // Runs after this() has applied the defaults, so only the end date differs from a
        // default-built pattern.
        endDate.CloneTo(this.endDateTime);
    }

    protected RecurrencePattern (int occurs )
    {
        this();
        this.occurs = occurs;
    }

    protected RecurrencePattern (Date endDate, int interval )
    {
        this(com.aspose.email.system.DateTime.fromJava(endDate), interval);
    }

    RecurrencePattern (DateTime endDate, int interval )
    {
        // The clone is copied again into endDateTime by the chained constructor, so the caller's
        // endDate object is never shared.
        this(endDate.Clone());
        this.interval = interval;
    }

    protected RecurrencePattern (int occurs, int interval )
    {
        this(occurs);
        this.interval = interval;
    }

    /**
     * Builds a YEARLY rule, applying the fields in this order: count, end date, interval, month,
     * day with position, day of the month, then week start.
     */
    static RecurrenceWrapper toYearlyRule(YearlyRecurrencePattern pattern)
    {
        RecurrenceRuleData rule = new RecurrenceRuleData(RecurrenceRuleData.YEARLY, pattern.getOccurs());

        // Only an end date later than MinValue becomes an inclusive Until; the default MinValue
        // adds none.
        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
        {
            rule.setUntil(new DateTimeEnd(pattern.getEndDateTime().Clone(), true));
        }

        if (pattern.getInterval() > -1)
        {
            rule.setInterval(pattern.getInterval());
        }

        if (pattern.getStartMonth() > -1)
        {
            rule.getByMonth().addItem(pattern.getStartMonth());
        }

        // Presence is tested with readStartDay but the day added comes from getStartDay; both must
        // agree for the right day to be emitted.
        if (pattern.readStartDay() > -1)
        {
            // An offset of 0 means the by-day item carries no ordinal. For example, start position
            // 2 with Monday gives Monday at offset 2, and start position 5 gives offset -1, the
            // last one.
            int position = 0;

            if (pattern.getStartPosition() > -1)
            {
                // position 5 stands for the last occurrence
                if (pattern.getStartPosition() == 5)
                {
                    position = -1;
                }
                else
                {
                    position = pattern.getStartPosition();
                }
            }

            switch (pattern.getStartDay())
            {
                case java.util.Calendar.SUNDAY:
                case java.util.Calendar.MONDAY:
                case java.util.Calendar.TUESDAY:
                case java.util.Calendar.WEDNESDAY:
                case java.util.Calendar.THURSDAY:
                case java.util.Calendar.FRIDAY:
                case java.util.Calendar.SATURDAY:
                    rule.getByDay().addItem(getDayItem(pattern.getStartDay(), position));
                    break;
                // For the group codes (weekdays, weekends, each day), the ordinal goes into the
                // set-position list rather than the day offset. For example, weekends with
                // position 5 yields one weekends item at offset 0 plus set position -1.
                case RecurrencePattern_STARTDAY_weekdays:
                case RecurrencePattern_STARTDAY_weekends:
                case RecurrencePattern_STARTDAY_EachDays:
                    // Clearing leaves the group code as the only by-day entry.
                    rule.getByDay().clear();
                    rule.getByDay().addItem(getDayItem(pattern.getStartDay(), 0));
                    if (pattern.getStartPosition() > 0)
                    {
                        if (pattern.getStartPosition() == 5)
                        {
                            rule.getBySetPosition().addItem(-1);
                        }
                        else
                        {
                            rule.getBySetPosition().addItem(pattern.getStartPosition());
                        }
                    }
                    break;
            }
        }

        // Day numbers from 1 to 31 become a month-day entry; 0, negative values and values above
        // 31 are dropped.
        if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31)
        {
            rule.getByMonthDay().addItem(pattern.getStartOffset());
        }

        // Unlike the monthly converter, a weekStart of 0 is not mapped to Sunday here, so
        // getDayItem returns null for it.
        rule.setWeekStart(getDayItem(pattern.getWeekStart(), 0).getCode());

        return new RecurrenceWrapper(rule);
    }

    /**
     * Builds a MONTHLY rule the same way as the yearly one, but without a month entry, and with a
     * week start of 0 treated as Sunday.
     */
    static RecurrenceWrapper toMonthlyRule(MonthlyRecurrencePattern pattern)
    {
        RecurrenceRuleData rule = new RecurrenceRuleData(RecurrenceRuleData.MONTHLY, pattern.getOccurs());

        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
        {
            rule.setUntil(new DateTimeEnd(pattern.getEndDateTime().Clone(), true));
        }

        if (pattern.getInterval() > -1)
        {
            rule.setInterval(pattern.getInterval());
        }

        if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31)
        {
            rule.getByMonthDay().addItem(pattern.getStartOffset());
        }

        // A week start of 0 lies outside the Calendar day range (1–7) that getDayItem accepts, so
        // it is replaced by Sunday before the lookup.
        if (pattern.getWeekStart() == 0)
        {

            rule.setWeekStart(getDayItem(java.util.Calendar.SUNDAY, 0).getCode());
        }
        else
        {
            rule.setWeekStart(getDayItem(pattern.getWeekStart(), 0).getCode());
        }

        RecurrenceWrapper recurrence = new RecurrenceWrapper(rule);

        // Presence of a start day is tested through getStartDayValue, while the switch below reads
        // getStartDay.
        if (pattern.getStartDayValue() > -1)
        {
            int position = 0;

            if (pattern.getStartPosition() > -1)
            {
                // position 5 stands for the last occurrence
                if (pattern.getStartPosition() == 5)
                {
                    position = -1;
                }
                else
                {
                    position = pattern.getStartPosition();
                }
            }

            switch (pattern.getStartDay())
            {
                case java.util.Calendar.SUNDAY:
                case java.util.Calendar.MONDAY:
                case java.util.Calendar.TUESDAY:
                case java.util.Calendar.WEDNESDAY:
                case java.util.Calendar.THURSDAY:
                case java.util.Calendar.FRIDAY:
                case java.util.Calendar.SATURDAY:
                    rule.getByDay().addItem(getDayItem(pattern.getStartDay(), position));
                    break;
                case RecurrencePattern_STARTDAY_weekdays:
                case RecurrencePattern_STARTDAY_weekends:
                case RecurrencePattern_STARTDAY_EachDays:
                    rule.getByDay().clear();
                    rule.getByDay().addItem(getDayItem(pattern.getStartDay(), 0));
                    // Start position 0 adds no set position; 5 becomes -1, the last match; any
                    // other positive value is copied as is.
                    if (pattern.getStartPosition() > 0)
                    {
                        if (pattern.getStartPosition() == 5)
                        {
                            rule.getBySetPosition().addItem(-1);
                        }
                        else
                        {
                            rule.getBySetPosition().addItem(pattern.getStartPosition());
                        }
                    }

                    break;
            }
        }
        return recurrence;
    }

    /**
     * Builds a WEEKLY rule with one by-day item per start day, all at offset 0. A null or empty
     * start-day array leaves the by-day list empty.
     */
    static RecurrenceWrapper toWeeklyRule(WeeklyRecurrencePattern pattern)
    {
        RecurrenceRuleData rule = new RecurrenceRuleData(RecurrenceRuleData.WEEKLY, pattern.getOccurs());

        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
        {
            rule.setUntil(new DateTimeEnd(pattern.getEndDateTime().Clone(), true));
        }

        if (pattern.getInterval() > -1)
        {
            rule.setInterval(pattern.getInterval());
        }

        if (pattern.getStartDays() != null && pattern.getStartDays().length > 0)
        {
            for (int i = 0; i < pattern.getStartDays().length; i++)
            {
                switch (pattern.getStartDays()[i])
                {
                    case java.util.Calendar.SUNDAY:
                    case java.util.Calendar.MONDAY:
                    case java.util.Calendar.TUESDAY:
                    case java.util.Calendar.WEDNESDAY:
                    case java.util.Calendar.THURSDAY:
                    case java.util.Calendar.FRIDAY:
                    case java.util.Calendar.SATURDAY:
                        rule.getByDay().addItem(getDayItem(pattern.getStartDays()[i], 0));
                        // A group code clears the items gathered so far. For example, days
                        // [MONDAY, weekdays] leave only the weekdays item, while days after the
                        // group code are appended to it.
                        break; case RecurrencePattern_STARTDAY_weekdays: case RecurrencePattern_STARTDAY_weekends: case RecurrencePattern_STARTDAY_EachDays: rule.getByDay().clear(); rule.getByDay().addItem(getDayItem(pattern.getStartDays()[i], 0));
                        break;
                }
            }
        }

        rule.setWeekStart(getDayItem(pattern.getWeekStart(), 0).getCode());

        return new RecurrenceWrapper(rule);

    }

    /**
     * Builds a DAILY rule from the count, end date, interval and week start only; no day lists are
     * filled.
     */
    static RecurrenceWrapper toDailyRule(DailyRecurrencePattern pattern)
    {
        RecurrenceRuleData rule = new RecurrenceRuleData(RecurrenceRuleData.DAILY, pattern.getOccurs());
        // The interval first takes the value of the RecurrenceRuleData.DAILY constant. It is
        // replaced further down when the pattern's interval is greater than -1.
        rule.setInterval(RecurrenceRuleData.DAILY);

        // Unlike the other converters, this tests inequality with MinValue, so any other end date,
        // earlier or later, becomes an Until.
        if (DateTime.op_Inequality(pattern.getEndDateTime(), DateTime.MinValue))
        {
            rule.setUntil(new DateTimeEnd(pattern.getEndDateTime().Clone(), true));
        }

        if (pattern.getInterval() > -1)
        {
            rule.setInterval(pattern.getInterval());
        }

        rule.setWeekStart(getDayItem(pattern.getWeekStart(), 0).getCode());

        RecurrenceWrapper recurrence = new RecurrenceWrapper(rule);

        return recurrence;
    }

    /**
     * Maps each of the seven Calendar day constants and the three group codes to a DayOfWeekFlag
     * carrying the given offset. Any other id returns null.
     */
    private static DayOfWeekFlag getDayItem(int id, int offset)
    {
        switch (id)
        {
            case java.util.Calendar.SUNDAY:
                return new DayOfWeekFlag("", offset);
            case java.util.Calendar.MONDAY:
                return new DayOfWeekFlag("", offset);
            case java.util.Calendar.TUESDAY:
                return new DayOfWeekFlag("", offset);
            case java.util.Calendar.WEDNESDAY:
                return new DayOfWeekFlag("", offset);
            case java.util.Calendar.THURSDAY:
                return new DayOfWeekFlag("", offset);
            case java.util.Calendar.FRIDAY:
                return new DayOfWeekFlag("", offset);
            case java.util.Calendar.SATURDAY:
                return new DayOfWeekFlag("", offset);

            case RecurrencePattern_STARTDAY_weekdays:
                return new DayOfWeekFlag(ByteStringDecoder.decode(new byte[] {}), offset);
            case RecurrencePattern_STARTDAY_weekends:
                return new DayOfWeekFlag(ByteStringDecoder.decode(new byte[] {}), offset);
            case RecurrencePattern_STARTDAY_EachDays:
                return new DayOfWeekFlag(ByteStringDecoder.decode(new byte[] {}), offset);
            default:
                return null;
        }
    }

    @Override
    public String toString()
    {
        // The text comes from the converted recurrence's value, so it matches what
        // AppointmentCalendarConverter produces for this pattern.
        return AppointmentCalendarConverter.convertRecurrence(this).getValue().toString();
    }

    /**  
     *  Creates recurrence pattern from the specified string.
     *  
     *  @param value String of appointment.
     *  
     *  @return  Recurrence pattern.
    */
    public static RecurrencePattern to_RecurrencePattern(String value)
    {
        // Null, empty or whitespace-only text returns null without creating a wrapper.
        if (value == null || StringUtil.equals(StringUtil.trim(value), StringUtil.Empty))
        {
            return null;
        }
        // Parsing is delegated: the raw string is stored in a fresh wrapper and
        // RecurrenceWrapper.toPattern builds the subclass from it.
        RecurrenceWrapper wrapper = new RecurrenceWrapper();
        wrapper.setValue(value);
        return RecurrenceWrapper.toPattern(wrapper);
    }

    /**
     * The group codes 8, 9 and 10 sit just above Calendar's day range of 1–7, so they can share
     * switches with the single-day constants.
     */
    static final int RecurrencePattern_STARTDAY_weekdays = 0x8;
    static final int RecurrencePattern_STARTDAY_weekends = 0x9;
    static final int RecurrencePattern_STARTDAY_EachDays = 0xA;
}
