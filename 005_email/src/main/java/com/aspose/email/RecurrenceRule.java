/*
 * Holds the parts of a recurrence rule (frequency, interval, an end by count or by date, the week
 * start and nine BY collections), and turns them into a rule string, a readable sentence or a
 * sorted list of occurrence dates; it can also parse a rule string back into these parts.
 * Generation starts in collectOccurrences, which copies the start and range into fields and then
 * steps one iterate method per frequency period. Each period is expanded by the expand methods
 * into candidates, filtered by the match methods and passed through expandSetPos into the result.
 * The add helpers, isEndReached and isInRange read the start, range and end fields, so these must
 * be set before any iterate call, and the next call overwrites them. Parsing runs splitRuleParts,
 * then reads the end, frequency, interval, week start and BY parts, looking names up by index in
 * the keywords table.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.m.CalendarHelper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;

/**
 * <p>
 * Represents an iCalendar <strong>RRULE</strong> recurrence rule.<br>
 * <strong>Notes:</strong> RecurrenceRule contains data for recurrence generation, but doesn't manage any appointment
 * instances.
 * </p>
 */
public class RecurrenceRule {
    /**
     * Day number 0 to 6 that the week calculations treat as the first day of the week. The default
     * 1 is also what parseWeekStart returns for a missing value and what weekStartPart leaves out
     * of the rule string.
     */
    private int weekStart = 1;
    /**
     * Frequency code 1 to 7. collectOccurrences maps 1 to seconds, 2 to minutes, 3 to hours, 4 to
     * days, 5 to weeks, 6 to months and 7 to years, so the default 4 steps day by day.
     */
    private int frequency = 4;
    /**
     * Cloned so that this rule owns its instance: setUntilTime copies each new value into this
     * object with CloneTo, which would otherwise write into the shared maximum value.
     */
    private DateTime untilTime = DateTime.MaxValue.Clone();
    /**
     * Zero means no count was set, because setCount only stores values above zero.
     * collectOccurrences tests this field, not the end type, when it decides whether to run the
     * counted pass.
     */
    private int count;
    private int interval = 1;
    /**
     * 0 means no end, 1 means the rule ends at untilTime and 2 means it ends after count
     * occurrences. setUntilTime sets 1, setCount sets 2, and parseEndRule sets 0 when the rule
     * gives neither.
     */
    private int endType;

    /**
     * Each BY collection stays null until its getter first runs. All code reads them through the
     * getters, which create an empty collection with the part's value range.
     */
    private ByNumberCollection bySecond;
    private ByNumberCollection byMinute;
    private ByNumberCollection byHour;
    private ByNumberCollection byMonth;
    private ByNumberCollection bySetPos;
    private ByDayCollection byDay;
    private ByNumberCollection byMonthDay;
    private ByNumberCollection byYearDay;
    private ByNumberCollection byWeekNo;

    /**
     * Working copies of the arguments to collectOccurrences. CloneTo writes into these instances,
     * and the add, end and range checks read them, so their values only mean something during and
     * after a collectOccurrences call.
     */
    private DateTime startTime = new DateTime();
    private DateTime rangeStart = new DateTime();
    private DateTime rangeEnd = new DateTime();

    /**
     * <p>
     * Human-readable recurrence description.
     * </p>
     */
    public final String getFriendlyText() {
        // The text is rebuilt from the current parts on every call; nothing is cached.
        return buildFriendlyText();
    }

    /**
     * Represents an iCalendar WKST part.<br>
     * Determines the day the week starts, for week numbers calculation.<br>
     * Valid values are numbers 0 to 6.
     */
    public final int getWeekStart() {
        return this.weekStart;
    }

    /**
     * Represents an iCalendar WKST part.<br>
     * See also {@link RecurrenceRule#getWeekStart()}.
     */
    public final void setWeekStart(int value) {
        this.weekStart = value;
    }

    /**
     * Represents an iCalendar FREQ part.<br>
     * Determines which BY** parts are "expanded" or "limited", provides a starting interval for iterating candidate
     * DateTimes.
     */
    public final int getFrequency() {
        return this.frequency;
    }

    /**
     * Represents an iCalendar FREQ part.<br>
     * See also {@link RecurrenceRule#getFrequency()}.
     */
    public final void setFrequency(int value) {
        this.frequency = value;
    }

    /**
     * Represents an iCalendar INTERVAL part.<br>
     * The interval at which recurrences occur.<br>
     * E.g. For MONTHLY, an INTERVAL of 2 means every second month.<br>
     * Must be not less than 1.
     */
    public final int getInterval() {
        return this.interval;
    }

    /**
     * Represents an iCalendar INTERVAL part.<br>
     * See also {@link RecurrenceRule#getInterval()}.
     */
    public final void setInterval(int value) {
        // Zero and negative values throw and leave the previous interval in place, so the
        // divisions by the interval in alignToInterval never see zero.
        if (value > 0) {
            this.interval = value;
        } else {
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }
    }

    /**
     * End type of the recurrence.
     */
    public final int getEndType() {
        return this.endType;
    }

    /**
     * See also {@link RecurrenceRule#getEndType()}.
     *
     * @param value number
     */
    public final void setEndType(int value) {
        // No range check is made. countPart, untilPart and buildFriendlyText only emit end text
        // for the values 1 and 2.
        this.endType = value;
    }

    /**
     * Represents an iCalendar COUNT part.<br>
     * Specifies the number of occurrences to be scheduled, the end date being then calculated.<br>
     * Alternative to the {@link RecurrenceRule#getUntil()} part.
     */
    public final int getCount() {
        return this.count;
    }

    /**
     * Represents an iCalendar COUNT part.<br>
     * The number must be greater than 0.<br>
     * See also {@link RecurrenceRule#getCount()}.
     *
     * @param value number
     */
    public final void setCount(int value) {
        if (value > 0) {
            this.count = value;
            // Choosing a count replaces an end by date. The stored untilTime is kept, but
            // untilPart no longer emits it.
            setEndType(2);
        } else {
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }
    }

    /**
     * Represents an iCalendar UNTIL part.<br>
     * The end date-time of the recurrence.<br>
     * <strong>Notes</strong>: Alternative to the {@link RecurrenceRule#getCount()} part, see also {@link
     * RecurrenceRule#setUntil(Date)}.
     */
    public final Date getUntil() {
        // Converts the stored DateTime. While no end date has been set, the result is the
        // converted maximum value.
        return DateTime.toJava(getUntilTime());
    }

    /**
     * Returns the owned instance itself, not a copy.
     */
    DateTime getUntilTime() {
        return this.untilTime;
    }

    /**
     * Represents an iCalendar UNTIL part.<br>
     * See also {@link RecurrenceRule#getUntil()}.
     *
     * @param value Date
     */
    public final void setUntil(Date value) {
        setUntilTime(DateTime.fromJava(value));
    }

    void setUntilTime(DateTime value) {
        // Copies into the owned untilTime instance instead of replacing the reference. It then
        // switches the end type to 1, so countPart stops emitting any count.
        value.CloneTo(this.untilTime);
        setEndType(1);
    }

    /**
     * Represents an iCalendar BYSECOND part.<br>
     * Valid values are 0 to 59.<br>
     * If the instance is empty, the rule's behaviour is not limited nor expanded on seconds.
     */
    public final ByNumberCollection getBySecond() {
        // The collection is created on first use, and the returned object is the rule's own, so a
        // caller that adds to it changes this rule directly.
        if (this.bySecond == null) {
            this.bySecond = new ByNumberCollection(0, 59, false);
        }

        return this.bySecond;
    }

    /**
     * Represents an iCalendar BYMINUTE part. The minutes of the hour in a datetime.<br>
     * Valid values are 0 to 59.<br>
     * If the instance is empty, the rule's behaviour is not limited nor expanded on minutes.
     */
    public final ByNumberCollection getByMinute() {
        if (this.byMinute == null) {
            this.byMinute = new ByNumberCollection(0, 59, false);
        }

        return this.byMinute;
    }

    /**
     * Represents an iCalendar BYHOUR part.<br>
     * The hours of the day in a datetime.<br>
     * Valid values are 0 to 23.<br>
     * If the instance is empty, the rule's behaviour is not limited nor expanded on hours.
     */
    public final ByNumberCollection getByHour() {
        if (this.byHour == null) {
            this.byHour = new ByNumberCollection(0, 23, false);
        }

        return this.byHour;
    }

    /**
     * Represents an iCalendar BYMONTH part.<br>
     * Months of the year.<br>
     * Valid values are 1 to 12.<br>
     * If the instance is empty, the rule's behaviour is not limited nor expanded on months.
     */
    public final ByNumberCollection getByMonth() {
        if (this.byMonth == null) {
            this.byMonth = new ByNumberCollection(1, 12, false);
        }

        return this.byMonth;
    }

    /**
     * Represents an iCalendar BYDAY part.<br>
     * The collection of days.
     */
    public final ByDayCollection getByDay() {
        if (this.byDay == null) {
            // Unlike the number collections, the day collection is created without a value range.
            this.byDay = new ByDayCollection();
        }

        return this.byDay;
    }

    /**
     * <p>
     * Represents an iCalendar BYSETPOS part value.<br>
     * Says which value(s) in a range of values produced by the other BY parts are kept.
     * </p>
     */
    public final ByNumberCollection getBySetPos() {
        if (this.bySetPos == null) {
            this.bySetPos = new ByNumberCollection(1, 366, true);
        }

        return this.bySetPos;
    }

    /**
     * Represents an iCalendar BYMONTHDAY part.<br>
     * The collection of month days.<br>
     * <strong>Notes:</strong> Valid values are 1 to 31.<br>
     * The instance can be empty.
     */
    public final ByNumberCollection getByMonthDay() {
        if (this.byMonthDay == null) {
            this.byMonthDay = new ByNumberCollection(1, 31, true);
        }

        return this.byMonthDay;
    }

    /**
     * Represents an iCalendar BYYEARDAY part.<br>
     * The days of the year.<br>
     * <strong>Notes:</strong> Valid values are 1 to 365 or 366.<br>
     * If the instance is empty, the rule's behaviour is not limited nor expanded on days of the year.
     */
    public final ByNumberCollection getByYearDay() {
        if (this.byYearDay == null) {
            this.byYearDay = new ByNumberCollection(1, 366, true);
        }

        return this.byYearDay;
    }

    /**
     * Represents an iCalendar BYWEEKNO part.<br>
     * The week(s) of the year.<br>
     * Valid values are 1 to 52 or 53.
     * If the instance is empty, the rule's behaviour is not limited nor expanded on weeks of the year.
     */
    public final ByNumberCollection getByWeekNo() {
        if (this.byWeekNo == null) {
            this.byWeekNo = new ByNumberCollection(1, 53, true);
        }

        return this.byWeekNo;
    }

    /**
     * Generates the occurrences of the rule within a range.
     *
     * @param startTime The time to start calculating dates from.
     * @param start     The beginning of range to generate occurrences in.
     * @param end       The end of range to generate occurrences in.
     * @param maxCount  The amount of dates to generate at maximum.
     */
    final DateCollection collectOccurrences(DateTime startTime, DateTime start, DateTime end, int maxCount) {
        // Week numbers are only accepted for frequency 7 (yearly), because only
        // expandByYearlyParts, which runs for yearly rules, expands them.
        if (this.getByWeekNo().size() > 0 && this.getFrequency() != 7) {
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }

        // A set position needs a set of candidates to pick from. BYSETPOS on its own, with every
        // other BY part empty, is therefore rejected.
        if (this.getBySetPos().size() > 0 && this.getByMinute().size() == 0 && this.getBySecond().size() == 0 && this.getByHour()
                .size() == 0 && this.getByDay().size() == 0 && this.getByMonthDay().size() == 0 && this.getByWeekNo().size() == 0
                && this.getByMonth().size() == 0 && this.getByYearDay().size() == 0) {
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }

        // A BYDAY entry that carries an occurrence number is only accepted for monthly (6) and
        // yearly (7) rules. These are the two frequencies for which matchesByDay computes an
        // occurrence position.
        if (this.getFrequency() != 7 && this.getFrequency() != 6) {
            for (ByDay bd : this.getByDay()) {
                if (bd.getNthOccurrence() != 0) {
                    throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{}));
                }
            }
        }

        // These copies must come before any helper runs, because isEndReached, isInRange and the
        // add helpers read the fields, not the arguments.
        startTime.CloneTo(this.startTime);
        start.CloneTo(this.rangeStart);
        end.CloneTo(this.rangeEnd);

        DateCollection dates = new DateCollection();

        // The start itself is only handled while the end is not yet reached with zero dates
        // collected. For example, when the range ends before the start, nothing is added here.
        if (!isEndReached(this.startTime.Clone(), dates.size())) {
            // Add first occurence if it wasn't an exception.
            startTime.getDate().CloneTo(this.startTime);
            try {
                // Occurrences from the first period are kept only from the later of the range
                // start and the rule start onward.
                DateTime firstOccurence = (DateTime.op_GreaterThan(start, startTime) ? start : startTime).Clone();

                // Add weekly/monthly occurences if specified BYDAY should take place
                // in the specified startTime.
                if ((this.getFrequency() == 5 || this.getFrequency() == 6)
                        && this.getByDay().size() > 0) {
                    DateCollection occurrences = new DateCollection();

                    if (this.getFrequency() == 5) {
                        DateCollection[] arr = new DateCollection[]{occurrences};
                        // One period is expanded from the start. A weekly or monthly BYDAY that
                        // falls in the start's week or month therefore yields its own dates there,
                        // not the bare start time.
                        iterateWeeks(arr, startTime.Clone(), 1);
                        occurrences = arr[0];
                    } else {
                        DateCollection[] arr = new DateCollection[]{occurrences};
                        iterateMonths(arr, startTime.Clone(), 1);
                        occurrences = arr[0];
                    }

                    for (DateTime occurence : occurrences) {
                        if (DateTime.op_LessThanOrEqual(firstOccurence, occurence)) {
                            dates.addItem(occurence.Clone());
                        }
                    }
                } else {
                    // Add yearly occurences if the recurrence should take place on particular month days.
                    if (this.getFrequency() == 7 && this.getByMonthDay().size() > 0) {
                        DateCollection occurrences = new DateCollection();

                        DateCollection[] arr = new DateCollection[]{occurrences};
                        iterateYears(arr, startTime.Clone(), 1);
                        occurrences = arr[0];

                        for (DateTime occurrence : occurrences) {
                            if (DateTime.op_LessThanOrEqual(firstOccurence, occurrence)) {
                                dates.addItem(occurrence.Clone());
                            }
                        }
                    } else {
                        // Without those parts, the start time itself is the first occurrence, and
                        // it is added without being checked against any BY part.
                        dates.addItem(startTime.Clone());
                    }
                }
            } finally {
                startTime.CloneTo(this.startTime);
            }
        }

        // Calculate range for recurrence evaluation.
        DateTime rangeStart2 = (DateTime.op_GreaterThan(this.startTime, this.rangeStart) ? this.startTime : this.rangeStart).Clone();
        if (this.getInterval() > 1) {
            // With an interval above 1, the begin point is moved back onto the grid of intervals
            // counted from the start. Example: a daily rule with interval 2, start Jan 1 09:00 and
            // range start Jan 5 14:00; the difference holds 4 days, 4 / 2 * 2 = 4, giving Jan 5
            // 09:00.
            alignToInterval(rangeStart2.Clone()).CloneTo(rangeStart2);
        }

        // If time specified in range start is different than original startTime,
        // set the time from original startTime to start of range.
        if (TimeSpan.op_Inequality(this.startTime.getTimeOfDay(), rangeStart2.getTimeOfDay())) {
            // Keeps the date but takes the time of day from the start. With interval 1 in the same
            // example, the begin point becomes Jan 5 09:00, so the period stepping stays in step
            // with the start time.
            rangeStart2.getDate().add(startTime.getTimeOfDay().Clone()).CloneTo(rangeStart2);
        }

        // Generate fixed amount of dates.
        if (this.getCount() != 0) {
            switch (this.getFrequency()) {
                case 1: {
                    // Each DateCollection[] in this class is a one-element holder: the called
                    // method adds into the collection it holds, and the caller reads element 0
                    // back afterwards.
                    DateCollection[] arr = new DateCollection[]{dates};
                    iterateSeconds(arr, this.startTime.Clone(), this.getCount());
                    dates = arr[0];
                    break;
                }
                case 2: {
                    DateCollection[] arr = new DateCollection[]{dates};
                    iterateMinutes(arr, this.startTime.Clone(), this.getCount());
                    dates = arr[0];
                    break;
                }
                case 3: {
                    DateCollection[] arr = new DateCollection[]{dates};
                    iterateHours(arr, this.startTime.Clone(), this.getCount());
                    dates = arr[0];
                    break;
                }
                case 4: {
                    DateCollection[] arr = new DateCollection[]{dates};
                    iterateDays(arr, this.startTime.Clone(), this.getCount());
                    dates = arr[0];
                    break;
                }
                case 5: {
                    DateCollection[] arr = new DateCollection[]{dates};
                    iterateWeeks(arr, this.startTime.Clone(), this.getCount());
                    dates = arr[0];
                    break;
                }
                case 6: {
                    DateCollection[] arr = new DateCollection[]{dates};
                    iterateMonths(arr, this.startTime.Clone(), this.getCount());
                    dates = arr[0];
                    break;
                }
                case 7: {
                    DateCollection[] arr = new DateCollection[]{dates};
                    iterateYears(arr, this.startTime.Clone(), this.getCount());
                    dates = arr[0];
                    break;
                }
                // An unknown frequency generates nothing here; frequencyPart would throw for it
                // when the rule string is built.
                default:
                    break;
            }

            if (dates.size() > 0 && DateTime.op_LessThan(dates.get_Item(dates.size() - 1), rangeEnd)) {
                // The last counted occurrence lies before the range end: return an empty collection.
                return new DateCollection();
            }
        }

        // Generate DateTimes until end is reached.
        switch (this.getFrequency()) {
            case 1: {
                DateCollection[] arr = new DateCollection[]{dates};
                // This pass starts at the aligned begin point and stops at maxCount. The loops
                // compare the size of the whole collection, counted dates included, with that
                // limit.
                iterateSeconds(arr, rangeStart2.Clone(), maxCount);
                dates = arr[0];
                break;
            }
            case 2: {
                DateCollection[] arr = new DateCollection[]{dates};
                iterateMinutes(arr, rangeStart2.Clone(), maxCount);
                dates = arr[0];
                break;
            }
            case 3: {
                DateCollection[] arr = new DateCollection[]{dates};
                iterateHours(arr, rangeStart2.Clone(), maxCount);
                dates = arr[0];
                break;
            }
            case 4: {
                DateCollection[] arr = new DateCollection[]{dates};
                iterateDays(arr, rangeStart2.Clone(), maxCount);
                dates = arr[0];
                break;
            }
            case 5: {
                DateCollection[] arr = new DateCollection[]{dates};
                iterateWeeks(arr, rangeStart2.Clone(), maxCount);
                dates = arr[0];
                break;
            }
            case 6: {
                DateCollection[] arr = new DateCollection[]{dates};
                iterateMonths(arr, rangeStart2.Clone(), maxCount);
                dates = arr[0];
                break;
            }
            case 7: {
                DateCollection[] arr = new DateCollection[]{dates};
                iterateYears(arr, rangeStart2.Clone(), maxCount);
                dates = arr[0];
                break;
            }
            default:
                break;
        }

        // The first pass and the counted pass can start before the range, so only dates between
        // rangeStart and rangeEnd, both inclusive, are returned.
        DateCollection eligable = new DateCollection();
        for (DateTime date : dates) {
            if (isInRange(date.Clone())) {
                eligable.addItem(date.Clone());
            }
        }

        // Sorts occurrences by date and time.
        eligable.sort();

        return eligable;
    }

    /**
     * <p>
     * Converts RecurrenceRule instance into an iCalendar <strong>RRULE</strong> value string.
     * </p>
     */
    final String toRuleString() {
        // Each part helper returns an empty string when its part is unset. The decoded format
        // string receives fourteen values in a fixed order: frequency, week start, count, until
        // and interval; then the month, week number, year day and month day lists; the day list;
        // and the hour, minute, second and set position lists.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{frequencyPart(), weekStartPart(), countPart(), untilPart(), intervalPart(),
                        formatNumberList(getByMonth(), ResourceStringDecoder.decode(new byte[]{})),
                        formatNumberList(getByWeekNo(), ResourceStringDecoder.decode(new byte[]{})),
                        formatNumberList(getByYearDay(), ResourceStringDecoder.decode(new byte[]{})),
                        formatNumberList(getByMonthDay(), ResourceStringDecoder.decode(new byte[]{})), byDayPart(),
                        formatNumberList(getByHour(), ResourceStringDecoder.decode(new byte[]{})),
                        formatNumberList(getByMinute(), ResourceStringDecoder.decode(new byte[]{})),
                        formatNumberList(getBySecond(), ResourceStringDecoder.decode(new byte[]{})),
                        formatNumberList(getBySetPos(), ResourceStringDecoder.decode(new byte[]{}))});
    }

    /**
     * Creates a RecurrenceRule instance by parsing an RRULE value string.
     */
    static RecurrenceRule parseRule(String rule) {
        // Null or empty input gives null, not a default rule. Any other malformed text throws from
        // parseRuleString.
        if (StringHelper.isNullOrEmpty(rule)) {
            return null;
        }

        RecurrenceRule recurrenceRule = new RecurrenceRule();
        recurrenceRule.parseRuleString(rule);
        return recurrenceRule;
    }

    // Requested frequency enumeration.
    private String frequencyPart() {
        // Maps codes 1 to 7 to their keyword. Any other value throws, so a frequency set outside
        // that range makes toRuleString fail.
        switch (this.getFrequency()) {
            case 1:
                return ResourceStringDecoder.decode(new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            case 3:
                return ResourceStringDecoder.decode(new byte[]{});
            case 4:
                return ResourceStringDecoder.decode(new byte[]{});
            case 5:
                return ResourceStringDecoder.decode(new byte[]{});
            case 6:
                return ResourceStringDecoder.decode(new byte[]{});
            case 7:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    // Week start day identifier.
    private String weekStartPart() {
        // The default week start 1 is left out, which matches parseWeekStart returning 1 when the
        // part is missing.
        if (this.getWeekStart() == 1) {
            return "";
        } else {
            return StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                    weekDayCode(this.getWeekStart())});
        }
    }

    private String countPart() {
        // Emitted only for end type 2; a count stored under another end type is left out.
        if (this.getEndType() == 2) {
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{ResourceStringDecoder.decode(new byte[]{}), NumberParser.toString(this.getCount())});
        } else {
            return "";
        }
    }

    private String untilPart() {
        if (this.getEndType() == 1) {
            // Emitted only for end type 1. The DateTime object itself is handed to the decoded
            // pattern for formatting.
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{ResourceStringDecoder.decode(new byte[]{}), this.getUntilTime().Clone()});
        } else {
            return "";
        }
    }

    private String intervalPart() {
        // An interval of 1 is left out, because parseRuleString applies 1 when the part is
        // missing.
        if (this.getInterval() != 1) {
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{ResourceStringDecoder.decode(new byte[]{}), NumberParser.toString(this.getInterval())});
        } else {
            return "";
        }
    }

    private String formatNumberList(ByNumberCollection source, String sourceName) {
        String text = "";

        // An empty collection produces no text at all, not even its name. The index test puts a
        // comma after every value except the last, so the values 1 and 15 come out as 1,15 after
        // the name.
        if (source.size() > 0) {
            text = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{";", sourceName, "="});

            for (int index = 0; index < source.size(); index++) {
                text = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{text, NumberParser.toString(source.get_Item(index).intValue()),
                                (index + 1) == source.size() ? "" : ","});
            }
        }

        return text;
    }

    // Builds the BYDAY part.
    private String byDayPart() {
        if (this.getByDay().size() > 0) {
            // The builder starts from a decoded part name. Each entry adds its occurrence number
            // (left out when it is 0), its day code, and a comma unless it is the last entry.
            HtmlStringBuilder daysText = new HtmlStringBuilder(ResourceStringDecoder.decode(new byte[]{}));

            for (int index = 0; index < this.getByDay().size(); index++) {
                daysText.append(StringHelper.concat(new String[]{(this.getByDay().get_Item(index).getNthOccurrence() == 0 ? ""
                        : NumberParser.toString(this.getByDay().get_Item(index).getNthOccurrence())), weekDayCode(this.getByDay()
                        .get_Item(index).getDayOfWeek()), ((index + 1) == this.getByDay().size() ? "" : ",")}));
            }

            return daysText.toString();
        } else {
            return "";
        }
    }

    static String weekDayCode(int dayOfWeek) {
        // Covers day numbers 0 to 6 only. Any other number throws, and the exception surfaces from
        // weekStartPart and byDayPart, and so from toRuleString.
        switch (dayOfWeek) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "";
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    // Parsing methods.
    private void parseEndRule(String[] rules) {
        // Both end parts are looked up before any decision is made, so a rule that gives both is
        // rejected instead of quietly favouring one.
        String count = RuleValueParser.findValueByName(rules, ResourceStringDecoder.decode(new byte[]{}));
        String until = RuleValueParser.findValueByName(rules, ResourceStringDecoder.decode(new byte[]{}));

        if ((until != null) && (count != null)) {
            throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        } else if (count != null) {
            // setCount already rejects counts below 1 and sets end type 2; the following
            // setEndType call sets the same value again.
            this.setCount(ValueConverter.parseInt(count));
            this.setEndType(2);
        } else if (until != null) {
            // The date text goes through StringHelper.replace before RuleValueParser.parseDate
            // reads it. setUntilTime then copies the result and sets end type 1.
            this.setUntilTime(RuleValueParser.parseDate(StringHelper.replace(until, "", "")).Clone());
            this.setEndType(1);
        } else {
            // With neither part, the rule has no end, and only the range end stops generation.
            this.setEndType(0);
        }
    }

    private int parseFrequency(String[] rule) {
        // Index 0 to 6 of the keyword table becomes frequency 1 to 7. An unknown value reaches the
        // default branch and throws, with the value quoted in the message.
        String frequency = RuleValueParser.findValueByName(rule, ResourceStringDecoder.decode(new byte[]{}));

        switch (keywords.indexOf(frequency)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{ResourceStringDecoder.decode(new byte[]{}), frequency, "'"}));
        }
    }

    private int parseWeekStart(String start) {
        // A null or empty week start falls back to 1; otherwise indexes 7 to 13 of the keyword
        // table give day numbers 0 to 6. parseByPart also uses this method to turn the day code of
        // each BYDAY entry into a day number.
        if (StringHelper.isNullOrEmpty(start)) {
            return 1;
        }

        switch (keywords.indexOf(start)) {
            case 7:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 12:
                return 5;
            case 13:
                return 6;
            default:
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{ResourceStringDecoder.decode(new byte[]{}), start, "'"}));
        }
    }

    // Actual parsing of a rule string.
    private void parseRuleString(String value) {
        // splitRuleParts checks every part before any field is set, so a malformed part throws
        // before the rule is changed.
        String[] rules = splitRuleParts(value);

        parseEndRule(rules);
        setFrequency(parseFrequency(rules));

        String interval = RuleValueParser.findValueByName(rules, ResourceStringDecoder.decode(new byte[]{}));
        // A missing interval means 1. A non-numeric value lets the exception from
        // ValueConverter.parseInt propagate, and setInterval rejects values below 1.
        setInterval(interval == null ? 1 : ValueConverter.parseInt(interval));
        setWeekStart(parseWeekStart(RuleValueParser.findValueByName(rules, ResourceStringDecoder.decode(new byte[]{}))));

        // Each call looks up one BY part by its decoded name and adds that part's values to the
        // matching collection. A part the rule does not contain leaves its collection untouched.
        parseByPart(rules, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(rules, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(rules, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(rules, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(rules, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(rules, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(rules, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(rules, ResourceStringDecoder.decode(new byte[]{}));
        parseByPart(rules, ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * The names validateRulePart accepts; a part whose name is not in this list makes parsing
     * fail.
     */
    private static final List<String> validKeys =
            new List<String>(Array.toGenericList(new String[]{}));

    // Tokenizers.
    private String[] splitRuleParts(String value) {
        // Splits RRULE into two parts - "Rule" keyword and parameters to
        // iteratively parse.
        if (StringHelper.indexOf(value, ":") <= -1) {
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }

        // Exactly one colon is allowed. A second colon anywhere, such as one inside a value, gives
        // more than two pieces and is rejected, and so is blank text after the colon. For text of
        // the form name:A=1;B=2 the parts returned are A=1 and B=2.
        String[] rules = StringHelper.split(value, ':');
        if ((rules.length != 2) || "".equals(StringHelper.trim(rules[1]))) {
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }

        String[] parts = StringHelper.split(rules[1], ';');

        for (String part : parts) {
            // Every part is checked before any part is interpreted.
            validateRulePart(part);
        }

        return parts;
    }

    private static void validateRulePart(String value) {
        // Splitting on the equals sign must give exactly two pieces. A part with no equals sign or
        // with a second one is rejected, and so is a part with an empty value.
        String[] nameValue = StringHelper.split(value, '=');
        if (nameValue.length != 2) {
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }

        if ("".equals(nameValue[1])) {
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{}));
        }

        if (!validKeys.containsItem(nameValue[0])) {
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{ResourceStringDecoder.decode(new byte[]{}), StringHelper.split(value, '=')[0], "'"}));
        }
    }

    // Parses the comma-separated values of a BY part into the matching collection.
    private void parseByPart(String[] rules, String partName) {
        // RuleValueParser.findValueByName gives null when the part is absent, and then nothing is
        // added.
        String values = RuleValueParser.findValueByName(rules, partName);

        if (values != null) {
            String[] dayValues = StringHelper.split(values, ',');
            for (String value : dayValues) {
                int by;
                try {
                    // For the one part name tested here, the last two characters are removed and
                    // the rest is parsed as the number, with an empty rest counting as 0. An entry
                    // of -1 followed by two letters gives -1, and the two letters alone give 0.
                    // The day entries added under index 22 use those same two characters as their
                    // day code. Every other part is parsed whole as an integer.
                    if (!ResourceStringDecoder.decode(new byte[]{}).equals(partName)) {
                        by = ValueConverter.parseInt(value);
                    } else {
                        by = ValueConverter.parseInt(("".equals(StringHelper.remove(value, (value.length() - 2), 2)) ? "0"
                                : StringHelper.remove(value, (value.length() - 2), 2)));
                    }
                } catch (FormatException ex) {
                    // A non-numeric entry is reported with the part name and its whole value list,
                    // not only the entry that failed.
                    throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{ResourceStringDecoder.decode(new byte[]{}), partName, "=", values, "'"}));
                }

                // Built before the add, so that a failure below can name the exact entry.
                String partValue = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{ResourceStringDecoder.decode(new byte[]{}), partName,
                                ResourceStringDecoder.decode(new byte[]{}), value, "'"});

                try {
                    // The keyword table index picks the collection: 14 to 21 are the number parts,
                    // and 22 is the day part, whose last two characters parseWeekStart turns into
                    // a day number. A name outside that range adds nothing.
                    switch (keywords.indexOf(partName)) {
                        case 14:
                            this.getBySecond().add(by);
                            break;
                        case 15:
                            this.getByMinute().add(by);
                            break;
                        case 16:
                            this.getByHour().add(by);
                            break;
                        case 17:
                            this.getByMonth().add(by);
                            break;
                        case 18:
                            this.getBySetPos().add(by);
                            break;
                        case 19:
                            this.getByMonthDay().add(by);
                            break;
                        case 20:
                            this.getByYearDay().add(by);
                            break;
                        case 21:
                            this.getByWeekNo().add(by);
                            break;
                        case 22:
                            this.getByDay().add(new ByDay(by, parseWeekStart(StringHelper.substring(value, value.length() - 2))));
                            break;
                        default:
                            break;
                    }
                } catch (RuntimeException ex) {
                    // Any runtime failure while adding, from the collection or from
                    // parseWeekStart, is rethrown with its message and the entry text.
                    throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{ex.getMessage(), partValue}));
                }
            }
        }
    }

    // Addition methods.
    private void addIfInPeriod(DateCollection[] dates, DateTime occurence) {
        // When set positions exist, the start and end checks wait until expandSetPos has picked
        // positions from the full set of candidates. Without set positions, a candidate must not
        // come before the start, the end must not be reached with the dates collected so far,
        // every BY part must match, and the date must not already be present.
        if (this.getBySetPos().size() > 0) {
            if (matchesAll(occurence.Clone()) && !dates[0].containsItem(occurence.Clone())) {
                dates[0].addItem(occurence.Clone());
            }
        } else if ((DateTime.op_GreaterThanOrEqual(occurence, this.startTime) && !isEndReached(occurence.Clone(), dates[0].size()))
                && (matchesAll(occurence.Clone()) && !dates[0].containsItem(occurence.Clone()))) {
            dates[0].addItem(occurence.Clone());
        }
    }

    private void addIfFrequencyMatch(DateCollection[] dates, DateTime occurence) {
        // Uses only the frequency's checks from matchesFrequency, not all of them. As in
        // addIfInPeriod, the end check is skipped when set positions exist, and a date already
        // present is never added twice.
        if ((!isEndReached(occurence.Clone(), dates[0].size()) || (this.getBySetPos().size() > 0))
                && (matchesFrequency(occurence.Clone()) && !dates[0].containsItem(occurence.Clone()))) {
            dates[0].addItem(occurence.Clone());
        }
    }

    private boolean matchesFrequency(DateTime occurence) {
        // Each frequency checks only the parts the expand methods did not build into the
        // candidate. 1 checks all parts, 2 stops at the minute, 3 at the hour, 4 at the day, 5 at
        // the month day, 6 at the year day, and 7 checks only the week number.
        switch (this.getFrequency()) {
            case 1:
                return matchesAll(occurence.Clone());

            case 2:
                return (((matchesByMonth(occurence.Clone())
                        && matchesByWeekNo(occurence.Clone()))
                        && matchesByYearDay(occurence.Clone()))
                        && matchesByMonthDay(occurence.Clone()))
                        && (matchesByDay(occurence.Clone())
                        && matchesByHour(occurence.Clone())
                        && matchesByMinute(occurence.Clone()));

            case 3:
                return ((((matchesByMonth(occurence.Clone())
                        && matchesByWeekNo(occurence.Clone()))
                        && matchesByYearDay(occurence.Clone()))
                        && matchesByMonthDay(occurence.Clone()))
                        && matchesByDay(occurence.Clone()))
                        && matchesByHour(occurence.Clone());

            case 4:
                return ((((matchesByMonth(occurence.Clone())
                        && matchesByWeekNo(occurence.Clone()))
                        && matchesByYearDay(occurence.Clone()))
                        && matchesByMonthDay(occurence.Clone()))
                        && matchesByDay(occurence.Clone()));

            case 5:
                return (((matchesByMonth(occurence.Clone())
                        && matchesByWeekNo(occurence.Clone()))
                        && matchesByYearDay(occurence.Clone()))
                        && matchesByMonthDay(occurence.Clone()));

            case 6:
                return ((matchesByMonth(occurence.Clone()) && matchesByWeekNo(occurence.Clone()))
                        && matchesByYearDay(occurence.Clone()));

            case 7:
                return matchesByWeekNo(occurence.Clone());

            default:
                return matchesAll(occurence.Clone());
        }
    }

    // Expanding/limiting methods.
    private DateTime alignToInterval(DateTime target) {
        // Moves target back onto the grid of whole intervals counted from the start. When the
        // rounded difference is zero, the start field itself is returned, and the caller copies
        // it. Month example: start January 2020, target April 2020, interval 2: (0 * 12 + 4) - 1 =
        // 3, and 3 / 2 * 2 = 2, so the result is the start plus 2 months, March. For years, 2020
        // to 2025 with interval 2 gives 4 years, so 2024.
        int diff = 0;
        switch (this.getFrequency()) {
            case 1:
                // For seconds, minutes, hours and days, the matching component of the TimeSpan
                // difference is used. Integer division and multiplication by the interval then
                // round it down to a multiple of the interval.
                diff = target.subtract(this.startTime.Clone()).getSeconds() / this.getInterval() * this.getInterval();
                return (diff == 0 ? this.startTime : (this.startTime.addSeconds(diff)));

            case 2:
                diff = target.subtract(this.startTime.Clone()).getMinutes() / this.getInterval() * this.getInterval();
                return (diff == 0 ? this.startTime : (this.startTime.addMinutes(diff)));

            case 3:
                diff = target.subtract(this.startTime.Clone()).getHours() / this.getInterval() * this.getInterval();
                return (diff == 0 ? this.startTime : (this.startTime.addHours(diff)));

            case 4:
                diff = target.subtract(this.startTime.Clone()).getDays() / this.getInterval() * this.getInterval();
                return (diff == 0 ? this.startTime : (this.startTime.addDays(diff)));

            case 5: {
                CalendarHelper cal = ConstantsProvider.getInvariant().getCalendar();

                // Weeks come from the total days, converted to an integer by TypeCast.castToInt
                // and divided by 7. For example, 21 days give 3 weeks, and with interval 2 the
                // result is 2 weeks.
                diff = (TypeCast.castToInt(Double.valueOf(target.subtract(this.startTime.Clone()).getTotalDays()), 14) / 7)
                        / this.getInterval() * this.getInterval();

                return (diff == 0 ? this.startTime : (cal.addWeeks(this.startTime.Clone(), diff)));
            }

            case 6:
                diff = ((((target.getYear() - this.startTime.getYear()) * 12)
                        + target.getMonth()) - this.startTime.getMonth())
                        / this.getInterval() * this.getInterval();

                return (diff == 0 ? this.startTime : (this.startTime.addMonths(diff)));

            case 7:
                diff = ((target.getYear() - this.startTime.getYear()) / this.getInterval()) * this.getInterval();
                return (diff == 0 ? this.startTime : (this.startTime.addYears(diff)));

            default:
                return this.startTime;
        }
    }

    // Iterator methods providing optimised access to period you are interested
    // in.
    private void iterateSeconds(DateCollection[] dates, DateTime eligable, int maxCount) {
        // Seconds have no finer part to expand, so each step goes straight to addIfInPeriod and
        // the set position pass does not run. The loop stops at the end, or once more than
        // maxCount dates are held.
        DateTime nextDate = eligable.Clone();
        while (!isEndReached(nextDate.Clone(), dates[0].size()) && (dates[0].size() <= maxCount)) {
            addIfInPeriod(dates, nextDate.Clone());

            nextDate = nextDate.addSeconds(this.getInterval()).Clone();
        }
    }

    private void iterateMinutes(DateCollection[] dates, DateTime eligable, int maxCount) {
        DateTime nextDate = eligable.Clone();
        // For the end test, every step other than the start is cut to the beginning of its minute,
        // so a minute that begins within the end is still expanded even when the step's own time
        // lies past it. The candidates of each minute are gathered separately and then filtered by
        // expandSetPos, so set positions count within one minute.
        while (!isEndReached((DateTime.op_Inequality(this.startTime, nextDate)
                ? new DateTime(nextDate.getYear(), nextDate.getMonth(), nextDate.getDay(), nextDate.getHour(), nextDate.getMinute(), 0)
                : nextDate).Clone(), dates[0].size()) && (dates[0].size() <= maxCount)) {
            DateCollection eligables = new DateCollection();

            DateCollection[] arr = new DateCollection[]{eligables};
            expandBySecond(arr, nextDate.Clone());
            eligables = arr[0];

            DateCollection[] arr1 = new DateCollection[]{eligables};
            expandSetPos(dates, arr1);
            eligables = arr1[0];

            nextDate = nextDate.addMinutes(this.getInterval()).Clone();
        }
    }

    private void iterateHours(DateCollection[] dates, DateTime eligable, int maxCount) {
        DateTime nextDate = eligable.Clone();
        // Works like iterateMinutes, with each hour's candidates built by expandByMinute. For the
        // end test, a step is cut to the beginning of its hour.
        while (!isEndReached((DateTime.op_Inequality(this.startTime, nextDate)
                ? new DateTime(nextDate.getYear(), nextDate.getMonth(), nextDate.getDay(), nextDate.getHour(), 0, 0)
                : nextDate).Clone(), dates[0].size()) && (dates[0].size() <= maxCount)) {
            DateCollection eligables = new DateCollection();

            DateCollection[] arr = new DateCollection[]{eligables};
            expandByMinute(arr, nextDate.Clone());
            eligables = arr[0];

            DateCollection[] arr1 = new DateCollection[]{eligables};
            expandSetPos(dates, arr1);
            eligables = arr1[0];

            nextDate = nextDate.addHours(this.getInterval()).Clone();
        }
    }

    private void iterateDays(DateCollection[] dates, DateTime eligable, int maxCount) {
        DateTime nextDate = eligable.Clone();
        // Works like iterateMinutes, with each day's candidates built by expandByHour. For the end
        // test, a step is cut to midnight.
        while (!isEndReached((DateTime.op_Inequality(this.startTime, nextDate)
                ? new DateTime(nextDate.getYear(), nextDate.getMonth(), nextDate.getDay(), 0, 0, 0)
                : nextDate).Clone(), dates[0].size()) && (dates[0].size() <= maxCount)) {
            DateCollection eligables = new DateCollection();

            DateCollection[] arr = new DateCollection[]{eligables};
            expandByHour(arr, nextDate.Clone());
            eligables = arr[0];

            DateCollection[] arr1 = new DateCollection[]{eligables};
            expandSetPos(dates, arr1);
            eligables = arr1[0];

            nextDate = nextDate.addDays(this.getInterval()).Clone();
        }
    }

    private void iterateWeeks(DateCollection[] dates, DateTime eligable, int maxCount) {
        // The invariant calendar from ConstantsProvider is used here only for adding weeks.
        CalendarHelper cal = ConstantsProvider.getInvariant().getCalendar();

        DateTime nextDate = eligable.Clone();
        // For the end test, a step is cut to the first day of its week according to the week
        // start. expandByDay places the candidates on the listed weekdays of that week, and the
        // step then moves on by interval weeks.
        while (!isEndReached((DateTime.op_Inequality(this.startTime, nextDate)
                ? ByDayCalculator.getStartOfWeek(nextDate.Clone(), this.getWeekStart())
                : nextDate).Clone(), dates[0].size()) && (dates[0].size() <= maxCount)) {
            DateCollection eligables = new DateCollection();

            DateCollection[] arr = new DateCollection[]{eligables};
            expandByDay(arr, nextDate.Clone());
            eligables = arr[0];

            DateCollection[] arr1 = new DateCollection[]{eligables};
            expandSetPos(dates, arr1);
            eligables = arr1[0];

            nextDate = cal.addWeeks(nextDate.Clone(), this.getInterval()).Clone();
        }
    }

    private void iterateMonths(DateCollection[] dates, DateTime eligable, int maxCount) {
        int sum = 0;
        DateTime nextDate = eligable.Clone();
        // For the end test, a step is cut to the first day of its month. The month's candidates
        // come from expandByMonthDayAndDay before the set position pass runs.
        while (!isEndReached((DateTime.op_Inequality(this.startTime, nextDate)
                ? new DateTime(nextDate.getYear(), nextDate.getMonth(), 1, 0, 0, 0)
                : nextDate).Clone(), dates[0].size()) && (dates[0].size() <= maxCount)) {
            DateCollection eligables = new DateCollection();

            DateCollection[] arr = new DateCollection[]{eligables};
            expandByMonthDayAndDay(arr, nextDate.Clone());
            eligables = arr[0];

            DateCollection[] arr1 = new DateCollection[]{eligables};
            expandSetPos(dates, arr1);
            eligables = arr1[0];

            // Without any BY part narrowing the month, skip months lacking the start day.
            sum = 0;
            // Searches for the first month, from interval months ahead onward, whose resulting day
            // equals the start's day. A non-empty month day, day, hour, minute or second part ends
            // the search at once with sum 0. For a start on the 31st with interval 1, a next month
            // in which the moved date's day is not 31 is stepped over, and sum becomes 1.
            while (true) {
                DateTime testDate = nextDate.addMonths((this.getInterval() + sum)).Clone();
                if ((testDate.getDay() == this.startTime.getDay())
                        || ((((((this.getByMonthDay().size() != 0)
                        || (this.getByDay().size() != 0))
                        || (this.getByHour().size() != 0))
                        || (this.getByMinute().size() != 0))
                        || (this.getBySecond().size() != 0)))) {
                    break;
                }
                sum++;
            }
            // The step moves interval plus the skipped months from the current step, as in the
            // test above.
            nextDate = (nextDate.addMonths((this.getInterval() + sum))).Clone();
        }
    }

    private void iterateYears(DateCollection[] dates, DateTime eligable, int maxCount) {
        DateTime nextDate = eligable.Clone();

        // For the end test, a step is cut to January 1 of its year. expandByYearlyParts builds the
        // year's candidates, and the step then moves on by interval years.
        while (!isEndReached((DateTime.op_Inequality(this.startTime, nextDate)
                ? new DateTime(nextDate.getYear(), 1, 1, 0, 0, 0)
                : nextDate).Clone(), dates[0].size()) && (dates[0].size() <= maxCount)) {
            DateCollection eligables = new DateCollection();

            DateCollection[] arr = new DateCollection[]{eligables};
            expandByYearlyParts(arr, nextDate.Clone());
            eligables = arr[0];

            DateCollection[] arr1 = new DateCollection[]{eligables};
            expandSetPos(dates, arr1);
            eligables = arr1[0];

            nextDate = nextDate.addYears(this.getInterval()).Clone();
        }
    }

    // Checker methods.
    private boolean isEndReached(DateTime occurence, int sourceCount) {
        // End type 0 ends only when the occurrence is past the range end. End type 1 also ends
        // once the occurrence is later than untilTime. End type 2 also ends once sourceCount
        // reaches the count: with count 3 and three dates held, the result is true.
        return (this.getEndType() != 2 || sourceCount >= this.getCount())
                && (this.getEndType() != 1 || !DateTime.op_LessThanOrEqual(occurence, this.getUntilTime()))
                && this.getEndType() != 0
                || DateTime.op_GreaterThan(occurence, this.rangeEnd);
    }

    private boolean isInRange(DateTime occurence) {
        // Both bounds are inclusive.
        return (DateTime.op_GreaterThanOrEqual(occurence, this.rangeStart) && DateTime.op_LessThanOrEqual(occurence, this.rangeEnd));
    }

    private boolean matchesByMonth(DateTime occurence) {
        return (this.getByMonth().size() <= 0) || this.getByMonth().containsItem(occurence.getMonth());
    }

    private boolean matchesByWeekNo(DateTime occurence) {
        // A week number also matches its negative form, counted from the year's end. With 52 weeks
        // in the year, week 52 gives 52 - 52 - 1 = -1, so a listed -1 matches it.
        int weekNumber = ByDayCalculator.getWeekNumber(occurence.Clone(), this.getWeekStart());

        return (this.getByWeekNo().size() <= 0) || (this.getByWeekNo().containsItem(weekNumber) || this.getByWeekNo()
                .containsItem((weekNumber - ByDayCalculator.getWeeksInYear(occurence.getYear(), this.getWeekStart())) - 1));
    }

    private boolean matchesByYearDay(DateTime occurence) {
        CalendarHelper gregorianCalendar = ConstantsProvider.getInvariant().getCalendar();

        // Year days also match their negative form. Day 365 of a 365-day year gives 365 - 365 - 1
        // = -1.
        return ((this.getByYearDay().size() <= 0) || this.getByYearDay().containsItem(gregorianCalendar.getDayOfYear(occurence.Clone()))) || this
                .getByYearDay().containsItem((gregorianCalendar.getDayOfYear(occurence.Clone()) - gregorianCalendar.getDaysInYear(occurence.getYear())) - 1);
    }

    private boolean matchesByMonthDay(DateTime occurence) {
        CalendarHelper gregorianCalendar = ConstantsProvider.getInvariant().getCalendar();

        // Month days also match their negative form. The 30th of a 30-day month gives 30 - 30 - 1
        // = -1.
        return ((this.getByMonthDay().size() <= 0) || this.getByMonthDay().containsItem(occurence.getDay())) || this.getByMonthDay()
                .containsItem((occurence.getDay() - gregorianCalendar.getDaysInMonth(occurence.getYear(), occurence.getMonth())) - 1);
    }

    private boolean matchesByDay(DateTime occurence) {
        int nth = 0;
        int index = 0;

        // nth and index come from the month functions of ByDayCalculator for frequency 6 and from
        // its year functions for frequency 7; for other frequencies both stay 0.
        // containsEquivalent receives them together with the occurrence's weekday.
        if (this.getFrequency() == 6) {
            nth = ByDayCalculator.getNthOccurrenceInMonth(occurence.Clone());
            index = ByDayCalculator.getOccurrencesInMonth(occurence.Clone(), occurence.getDayOfWeek());
        }
        if (this.getFrequency() == 7) {
            nth = ByDayCalculator.getNthOccurrenceInYear(occurence.Clone());
            index = ByDayCalculator.getOccurrencesInYear(occurence.Clone(), occurence.getDayOfWeek());
        }

        return (this.getByDay().size() <= 0) || this.getByDay()
                .containsEquivalent(new ByDay(nth, occurence.getDayOfWeek()), index);
    }

    private boolean matchesByHour(DateTime occurence) {
        return (this.getByHour().size() <= 0) || this.getByHour().containsItem(occurence.getHour());
    }

    private boolean matchesByMinute(DateTime occurence) {
        return (this.getByMinute().size() <= 0) || this.getByMinute().containsItem(occurence.getMinute());
    }

    private boolean matchesBySecond(DateTime occurence) {
        return (this.getBySecond().size() <= 0) || this.getBySecond().containsItem(occurence.getSecond());
    }

    private boolean matchesAll(DateTime occurence) {
        // Every part must match. An empty part always matches, because each check accepts an empty
        // collection.
        return (((matchesByMonth(occurence.Clone())
                && matchesByWeekNo(occurence.Clone()))
                && matchesByYearDay(occurence.Clone()))
                && matchesByMonthDay(occurence.Clone()))
                && (matchesByDay(occurence.Clone())
                && matchesByHour(occurence.Clone())
                && matchesByMinute(occurence.Clone())
                && matchesBySecond(occurence.Clone()));
    }

    // Expansions.
    private void expandBySecond(DateCollection[] dates, DateTime eligable) {
        // The innermost expansion. With seconds listed, each listed second within the candidate's
        // minute goes to addIfInPeriod, which checks all parts. Without them, the candidate itself
        // goes to addIfFrequencyMatch.
        if (this.getBySecond().size() > 0) {
            for (int second : this.getBySecond()) {
                DateTime limiter = new DateTime(eligable.getYear(), eligable.getMonth(), eligable.getDay(), eligable.getHour(), eligable
                        .getMinute(), second);
                addIfInPeriod(dates, limiter);
            }
        } else {
            addIfFrequencyMatch(dates, eligable.Clone());
        }
    }

    private void expandByMinute(DateCollection[] dates, DateTime eligable) {
        // Each listed minute replaces the candidate's minute, keeping its seconds, before the
        // seconds are expanded. Without minutes listed, the candidate passes through unchanged.
        if (this.getByMinute().size() > 0) {
            for (int minute : this.getByMinute()) {
                DateTime limiter = new DateTime(eligable.getYear(), eligable.getMonth(), eligable.getDay(), eligable.getHour(), minute, eligable
                        .getSecond());

                expandBySecond(dates, limiter);
            }
        } else {
            expandBySecond(dates, eligable.Clone());
        }
    }

    private void expandByHour(DateCollection[] dates, DateTime eligable) {
        // Each listed hour replaces the candidate's hour, keeping its minutes and seconds, before
        // the minutes are expanded. Without hours listed, the candidate passes through unchanged.
        if (this.getByHour().size() > 0) {
            for (int hour : this.getByHour()) {
                DateTime limiter = new DateTime(eligable.getYear(), eligable.getMonth(), eligable.getDay(), hour, eligable.getMinute(), eligable
                        .getSecond());

                expandByMinute(dates, limiter);
            }
        } else {
            expandByMinute(dates, eligable.Clone());
        }
    }

    private void expandByDay(DateCollection[] dates, DateTime eligable) {
        if (this.getByDay().size() > 0) {
            for (ByDay day : this.getByDay()) {
                // Moves the candidate within its own week to the listed weekday. It adds the
                // difference between the two positions ByDayCalculator.getDayIndex gives relative
                // to the week start, so the candidate stays in the week of the step.
                DateTime limiter = eligable.addDays(ByDayCalculator.getDayIndex(day.getDayOfWeek(), this.getWeekStart())
                        - ByDayCalculator.getDayIndex(eligable.getDayOfWeek(), this.getWeekStart()));
                expandByHour(dates, limiter.Clone());
            }
        } else {
            expandByHour(dates, eligable.Clone());
        }
    }

    private void expandByMonthDayAndDay(DateCollection[] dates, DateTime eligable) {
        DateCollection withMonthDays = new DateCollection();

        DateCollection[] arr = new DateCollection[]{withMonthDays};
        // The month day and day expansions first fill a separate collection. On the way they
        // already pass through expandByHour and the add checks.
        expandByMonthDay(arr, eligable.Clone());
        withMonthDays = arr[0];

        // Yearly rules skip the occurrence step here, because expandByDayOfYear has already placed
        // the days within the year.
        if (this.getFrequency() != 7) {
            DateCollection[] arr1 = new DateCollection[]{withMonthDays};
            expandByDayOccurrence(arr1, eligable.Clone());
            withMonthDays = arr1[0];
        }

        // Get filtered dates.
        if (withMonthDays.size() > 0) {
            for (DateTime date : withMonthDays) {
                // Each gathered date is expanded by hour again into the caller's collection. The
                // wrapper holds the same collection object, so additions reach dates[0].
                DateCollection[] arr2 = new DateCollection[]{dates[0]};
                expandByHour(arr2, date.Clone());
            }
        } else {
            // When no month day or day candidate was produced, the period's own step is expanded
            // instead.
            expandByHour(dates, eligable.Clone());
        }
    }

    private void expandByMonthDay(DateCollection[] dates, DateTime eligable) {
        CalendarHelper cal = ConstantsProvider.getInvariant().getCalendar();

        for (int monthDay : this.getByMonthDay()) {
            // Determine offset day.
            int day = ByDayCalculator.resolveIndex(monthDay, cal.getDaysInMonth(eligable.getYear(), eligable.getMonth()));

            // A resolved day beyond the month's length gives no candidate in this month. The
            // candidate is reassigned, but only its day changes, so later entries still use the
            // same year, month and time.
            if (day <= cal.getDaysInMonth(eligable.getYear(), eligable.getMonth())) {
                eligable = new DateTime(eligable.getYear(), eligable.getMonth(), day, eligable.getHour(), eligable.getMinute(), eligable
                        .getSecond());

                expandByHour(dates, eligable.Clone());
            }
        }
    }

    private void expandByDayOccurrence(DateCollection[] dates, DateTime eligable) {
        // Limits dates based on day occurrence or expands them on all
        // occurrences if BYDAY has no number attached.
        for (ByDay day : this.getByDay()) {
            // An entry without a number expands to every matching weekday of the month; a numbered
            // entry gives the single date that ByDayCalculator.getDateInMonth returns.
            if (day.getNthOccurrence() == 0) {
                // If there was no occurrence specified, expand for all
                // occurrences of the day within month.
                for (int i = 1; i <= ByDayCalculator.getOccurrencesInMonth(eligable.Clone(), day.getDayOfWeek()); i++) {
                    eligable = ByDayCalculator.getDateInMonth(eligable.Clone(), new ByDay(i, day.getDayOfWeek())).Clone();
                    expandByHour(dates, eligable.Clone());
                }
            } else {
                // The single date is expanded by hour like the others.
                eligable = ByDayCalculator.getDateInMonth(eligable.Clone(), day).Clone();
                expandByHour(dates, eligable.Clone());
            }
        }
    }

    private void expandByYearlyParts(DateCollection[] dates, DateTime eligable) {
        // The four expansions each add into fullDateList through the add helpers, so for a yearly
        // rule only the week number is checked at this stage. Each collected date then goes
        // through expandByMonthDayAndDay, which skips the occurrence step for frequency 7.
        DateCollection fullDateList = new DateCollection();
        DateCollection[] arr = new DateCollection[]{fullDateList};
        expandByMonthOfYear(arr, eligable.Clone());
        fullDateList = arr[0];

        DateCollection[] arr1 = new DateCollection[]{fullDateList};
        expandByWeekNumber(arr1, eligable.Clone());
        fullDateList = arr1[0];

        DateCollection[] arr2 = new DateCollection[]{fullDateList};
        expandByYearDayNumber(arr2, eligable.Clone());
        fullDateList = arr2[0];

        DateCollection[] arr3 = new DateCollection[]{fullDateList};
        expandByDayOfYear(arr3, eligable.Clone());
        fullDateList = arr3[0];

        // Get filtered dates.
        if (fullDateList.size() > 0) {
            for (DateTime date : fullDateList) {
                DateCollection[] arr4 = new DateCollection[]{dates[0]};
                expandByMonthDayAndDay(arr4, date.Clone());
            }
        } else {
            // When no yearly part produced a date, the step itself is expanded. For a rule with
            // only month days, this gives those days within the step's month.
            DateCollection[] arr4 = new DateCollection[]{dates[0]};
            expandByMonthDayAndDay(arr4, eligable.Clone());
        }
    }

    private void expandByMonthOfYear(DateCollection[] dates, DateTime eligable) {
        CalendarHelper cal = ConstantsProvider.getInvariant().getCalendar();
        // The day is read once, before the loop, so that clamping it for one month does not
        // shorten it for later months. For a start on the 31st with months 2 and 3 listed,
        // February gets its last day and March still gets the 31st.
        int startDay = eligable.getDay();

        for (int month : this.getByMonth()) {
            // Determine offset month.
            int thisMonth = ByDayCalculator.resolveIndex(month, cal.getMonthsInYear(eligable.getYear()));
            int eMonth = cal.getDaysInMonth(eligable.getYear(), thisMonth);

            // The day is clamped to the month's length. For example, day 31 in February of a
            // 28-day year becomes 28.
            int thisDay = (startDay > eMonth ? eMonth : startDay);

            eligable = new DateTime(eligable.getYear(), thisMonth, thisDay, eligable.getHour(), eligable.getMinute(), eligable.getSecond());

            // With month days listed, the days come from expandByMonthDay within this month;
            // otherwise the clamped date itself is the candidate.
            if (this.getByMonthDay().size() > 0) {
                DateCollection[] arr = new DateCollection[]{dates[0]};
                expandByMonthDay(arr, eligable.Clone());
            } else {
                DateCollection[] arr = new DateCollection[]{dates[0]};
                addIfFrequencyMatch(arr, eligable.Clone());
            }
        }
    }

    private void expandByWeekNumber(DateCollection[] dates, DateTime eligable) {
        for (int i = 0; i < this.getByWeekNo().size(); i++) {
            // For each week number, ByDayCalculator.getDateOfWeek gives a date in that week on the
            // rule start's weekday. The step's time of day is then put on that date.
            DateTime thisYear = ByDayCalculator.getDateOfWeek(eligable.getYear(),
                    new ByDay(this.getByWeekNo().get_Item(i).intValue(), this.startTime.getDayOfWeek()), this.getWeekStart()).Clone();

            DateCollection[] arr = new DateCollection[]{dates[0]};
            addIfFrequencyMatch(arr, new DateTime(thisYear.getYear(), thisYear.getMonth(), thisYear.getDay(), eligable.getHour(),
                    eligable.getMinute(), eligable.getSecond()).Clone());
        }
    }

    private void expandByYearDayNumber(DateCollection[] dates, DateTime eligable) {
        CalendarHelper cal = ConstantsProvider.getInvariant().getCalendar();

        for (int yearDay : this.getByYearDay()) {
            // Determine the DateTime.
            DateTime newDate = new DateTime(eligable.getYear(), 1, 1, eligable.getHour(), eligable.getMinute(), eligable.getSecond());

            // The resolved index counts from January 1. A resolved 32 gives January 1 plus 31
            // days, which is February 1, with the step's time of day.
            newDate = newDate.addDays(ByDayCalculator.resolveIndex(yearDay, cal.getDaysInYear(eligable.getYear())) - 1).Clone();
            eligable = newDate.Clone();

            DateCollection[] arr = new DateCollection[]{dates[0]};
            addIfFrequencyMatch(arr, eligable.Clone());
        }
    }

    private void expandByDayOfYear(DateCollection[] dates, DateTime eligable) {
        for (ByDay day : this.getByDay()) {
            // An entry without a number expands to every matching weekday of the year; a numbered
            // entry gives the single date that ByDayCalculator.getDateInYear returns.
            if (day.getNthOccurrence() == 0) {
                // If there was no occurrence specified, expand for all
                // occurrences of the day within the year.
                for (int i = 1; i <= ByDayCalculator.getOccurrencesInYear(eligable.Clone(), day.getDayOfWeek()); i++) {
                    eligable = ByDayCalculator.getDateInYear(eligable.Clone(), new ByDay(i, day.getDayOfWeek())).Clone();
                    DateCollection[] arr = new DateCollection[]{dates[0]};
                    addIfFrequencyMatch(arr, eligable.Clone());
                }
            } else {
                eligable = ByDayCalculator.getDateInYear(eligable.Clone(), day).Clone();
                DateCollection[] arr = new DateCollection[]{dates[0]};
                addIfFrequencyMatch(arr, eligable.Clone());
            }
        }
    }

    private String buildFriendlyText() {
        // An interval above 1 puts its number before the frequency word and adds a further decoded
        // word. The BY parts follow, then the end, and a final period closes the sentence.
        HtmlStringBuilder friendlyTextBuilder = new HtmlStringBuilder();

        // Start
        friendlyTextBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{this.interval > 1 ? NumberParser.toString(this.interval) : StringHelper.EMPTY,
                        this.interval > 1
                                ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                new Object[]{this.frequencyWord(), ResourceStringDecoder.decode(new byte[]{})})
                                : this.frequencyWord()}));

        // Middle
        friendlyTextBuilder.append(this.buildByParts());

        // End
        if (this.getEndType() == 1) {
            // The until text uses untilTime.toString and the count text uses the count. End type 0
            // adds nothing.
            friendlyTextBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{this.untilTime.toString()}));
        } else if (this.getEndType() == 2) {
            friendlyTextBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{NumberParser.toString(this.count)}));
        }

        return StringHelper.concat(new String[]{friendlyTextBuilder.toString(), "."});
    }

    private String frequencyWord() {
        // An unknown frequency gives an empty word here, whereas frequencyPart throws for one.
        switch (this.frequency) {
            case 1:
                return ResourceStringDecoder.decode(new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            case 3:
                return ResourceStringDecoder.decode(new byte[]{});
            case 4:
                return ResourceStringDecoder.decode(new byte[]{});
            case 5:
                return ResourceStringDecoder.decode(new byte[]{});
            case 6:
                return ResourceStringDecoder.decode(new byte[]{});
            case 7:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                return StringHelper.EMPTY;
        }
    }

    private String buildByParts() {
        // Each part appends text only when its collection is not empty. The number lists end in a
        // trailing comma, which trimEnd removes, and the joined result is trimmed the same way.
        // The month list asks for names instead of numbers.
        HtmlStringBuilder byBuilder = new HtmlStringBuilder();

        // Months
        if (this.getByMonth().size() > 0) {
            byBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{formatByNumberList(this.getByMonth(), true)}));
        }

        // WeekNumbers
        if (this.getByWeekNo().size() > 0) {
            byBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatByNumberList(this.getByWeekNo(), false), new char[]{','})}));
        }

        // YearDays
        if (this.getByYearDay().size() > 0) {
            byBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatByNumberList(this.getByYearDay(), false), new char[]{','})}));
        }

        // MonthDays
        if (this.getByMonthDay().size() > 0) {
            byBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatByNumberList(this.getByMonthDay(), false), new char[]{','})}));
        }

        // WeekDays
        if (this.getByDay().size() > 0) {
            byBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatByDayList(this.getByDay()), new char[]{','})}));
        }

        // Hours
        if (this.getByHour().size() > 0) {
            byBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatByNumberList(this.getByHour(), false), new char[]{','})}));
        }

        // Seconds
        if (this.getBySecond().size() > 0) {
            byBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatByNumberList(this.getBySecond(), false), new char[]{','})}));
        }

        // Set positions
        if (this.getBySetPos().size() > 0) {
            byBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatByNumberList(this.getBySetPos(), false), new char[]{','})}));
        }

        return StringHelper.trimEnd(byBuilder.toString(), new char[]{','});
    }

    private String formatByDayList(ByDayCollection days) {
        HtmlStringBuilder daysText = new HtmlStringBuilder();

        for (int index = 0; index < days.size(); index++) {
            String suffix = "";
            String last;
            // The entry before the last gets a decoded separator and every other entry a comma.
            // For three entries that gives a comma, the separator, and a final comma that
            // buildByParts trims. With one entry the size minus 2 is -1, so only the comma is
            // used.
            if (index == (days.size() - 2)) {
                last = ResourceStringDecoder.decode(new byte[]{});
            } else {
                last = ",";
            }

            // An entry for a single occurrence shows its number and a suffix chosen by the
            // number's last digit. Positive numbers take the suffix directly, and the others wrap
            // it in a decoded pattern. An entry for all occurrences shows only the day name.
            if (!days.get_Item(index).isAllOccurrences()) {
                daysText.append(StringHelper.trimStart(NumberParser.toString(days.get_Item(index).getNthOccurrence()),
                        new char[]{}));

                if (StringHelper.endsWith(StringHelper.trimStart(NumberParser.toString(days.get_Item(index).getNthOccurrence()),
                        new char[]{}), "1")) {
                    suffix = "";
                } else if (StringHelper.endsWith(StringHelper.trimStart(NumberParser.toString(days.get_Item(index).getNthOccurrence()),
                        new char[]{}), "2")) {
                    suffix = "";
                } else if (StringHelper.endsWith(StringHelper.trimStart(NumberParser.toString(days.get_Item(index).getNthOccurrence()),
                        new char[]{}), "3")) {
                    suffix = "";
                }

                if (days.get_Item(index).getNthOccurrence() > 0) {
                    daysText.append(suffix);
                } else {
                    daysText.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{suffix}));
                }
            }

            // The day name comes from the DayOfWeek enum through EnumExtensions.toString and is
            // followed by the separator chosen above.
            daysText.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{EnumExtensions.toString(DayOfWeek.class, days.get_Item(index).getDayOfWeek()), last}));
        }
        return daysText.toString();
    }

    private String formatByNumberList(ByNumberCollection numbers, boolean isMonthNumbers) {
        HtmlStringBuilder listBuilder = new HtmlStringBuilder();

        // Uses the same separator choice as formatByDayList: the decoded separator before the last
        // item and a comma everywhere else.
        for (int index = 0; index < numbers.size(); index++) {
            String last;
            if (index == (numbers.size() - 2)) {
                last = ResourceStringDecoder.decode(new byte[]{});
            } else {
                last = ",";
            }

            // Month numbers are shown by name through monthName, which throws for numbers outside
            // 1 to 12.
            if (isMonthNumbers) {
                listBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{monthName(numbers.get_Item(index).intValue()), last}));
            } else {
                // Transform the number to text.
                String suffix = "";
                // Other numbers are shown as the number, then a suffix chosen by the last digit,
                // placed through a pattern that differs for positive and non-positive values.
                listBuilder.append(StringHelper.trimStart(NumberParser.toString(numbers.get_Item(index).intValue()), new char[]{}));

                if (StringHelper.endsWith(StringHelper.trimStart(NumberParser.toString(numbers.get_Item(index).intValue()),
                        new char[]{}), "1")) {
                    suffix = "";
                } else if (StringHelper.endsWith(StringHelper.trimStart(NumberParser.toString(numbers.get_Item(index).intValue()),
                        new char[]{}), "2")) {
                    suffix = "";
                } else if (StringHelper.endsWith(StringHelper.trimStart(NumberParser.toString(numbers.get_Item(index).intValue()),
                        new char[]{}), "3")) {
                    suffix = "";
                }

                // Prepare the text depending on the sign of the given number.
                if (numbers.get_Item(index).intValue() > 0) {
                    listBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{suffix, last}));
                } else {
                    listBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{suffix, last}));
                }
            }
        }

        return listBuilder.toString();
    }

    private String monthName(int monthNumber) {
        // Accepts 1 to 12; any other number throws ArgumentOutOfRangeException.
        switch (monthNumber) {
            case 1:
                return ResourceStringDecoder.decode(new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            case 3:
                return ResourceStringDecoder.decode(new byte[]{});
            case 4:
                return ResourceStringDecoder.decode(new byte[]{});
            case 5:
                return ResourceStringDecoder.decode(new byte[]{});
            case 6:
                return ResourceStringDecoder.decode(new byte[]{});
            case 7:
                return ResourceStringDecoder.decode(new byte[]{});
            case 8:
                return ResourceStringDecoder.decode(new byte[]{});
            case 9:
                return ResourceStringDecoder.decode(new byte[]{});
            case 10:
                return ResourceStringDecoder.decode(new byte[]{});
            case 11:
                return ResourceStringDecoder.decode(new byte[]{});
            case 12:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    // Perform positions expanding if needed.
    private void expandSetPos(DateCollection[] dateSource, DateCollection[] occurences) {
        // Sorting first makes set positions count in date order within the period.
        occurences[0].sort();

        ArrayList positions = new ArrayList();
        if (occurences[0].size() > 0) {
            for (int pos : this.getBySetPos()) {
                // Each set position is resolved against the number of candidates by
                // ByDayCalculator.resolveIndex and then made zero-based. With five candidates, a
                // resolved 5 selects index 4, the latest one.
                positions.addItem(ByDayCalculator.resolveIndex(pos, occurences[0].size()) - 1); // because list is zero-indexed
            }

            if (positions.size() > 0) {
                // Sorted so that the selected dates are added in ascending order.
                positions.sort();
                // Add only occurences that are on specified setPos.
                for (int pos : (java.lang.Iterable<Integer>) positions) {
                    // Positions outside the candidates are skipped; for example, position 7 with
                    // five candidates adds nothing.
                    if (pos < occurences[0].size() && pos >= 0) {
                        // These are the checks the add helpers deferred: the end is not reached
                        // with the dates held so far, the date is not already present, it is not
                        // before the start, and it lies within the range.
                        if (!isEndReached(occurences[0].itemAt(pos).Clone(), dateSource[0].size()) && !dateSource[0].containsItem(occurences[0]
                                .itemAt(pos).Clone()) && (DateTime.op_GreaterThanOrEqual(occurences[0].itemAt(pos), this.startTime) && isInRange(occurences[0]
                                .itemAt(pos).Clone()))) {
                            dateSource[0].addItem(occurences[0].itemAt(pos).Clone());
                        }
                    }
                }
            } else {
                // Add all of the occurences as the set positions list was not
                // defined.
                for (DateTime occurence : occurences[0]) {
                    // With no positions selected, each candidate goes through addIfInPeriod, which
                    // now applies the start and end checks itself.
                    addIfInPeriod(dateSource, occurence.Clone());
                }
            }
        }
    }

    /**
     * <p>
     * Compares two recurrence rule objects for equality.
     * </p>
     * <p>
     * <strong>Notes:</strong> The checks compare rule properties, not rule string representation.
     * </p>
     */
    public boolean equals(RecurrenceRule other) {
        // A null argument gives false and the same object gives true. After that every field is
        // compared, through the getters, which create any missing collection, so both sides are
        // compared as collections rather than as null.
        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, other)) {
            return true;
        }

        return (ObjectComparer.areEqual((other.getWeekStart()), (this.getWeekStart()))
                && ObjectComparer.areEqual((other.getFrequency()), (this.getFrequency())))
                && ObjectComparer.areEqual((other.getUntilTime().Clone()), (this.getUntilTime().Clone()))
                && ObjectComparer.areEqual((other.getCount()), (this.getCount()))
                && ObjectComparer.areEqual((other.getInterval()), (this.getInterval()))
                && ObjectComparer.areEqual((other.getEndType()), (this.getEndType()))
                && ObjectComparer.areEqual(other.getBySecond(), this.getBySecond())
                && ObjectComparer.areEqual(other.getByMinute(), this.getByMinute())
                && ObjectComparer.areEqual(other.getByHour(), this.getByHour())
                && ObjectComparer.areEqual(other.getByMonth(), this.getByMonth())
                && ObjectComparer.areEqual(other.getBySetPos(), this.getBySetPos())
                && ObjectComparer.areEqual(other.getByDay(), this.getByDay())
                && ObjectComparer.areEqual(other.getByMonthDay(), this.getByMonthDay())
                && ObjectComparer.areEqual(other.getByYearDay(), this.getByYearDay())
                && ObjectComparer.areEqual(other.getByWeekNo(), this.getByWeekNo());
    }

    /**
     * Compares two recurrence rule objects for equality.
     */
    @Override
    public boolean equals(Object other) {
        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, other)) {
            return true;
        }

        // The type is checked before the cast, so objects of another type return false instead of
        // failing the cast.
        if (ObjectComparer.getType(other) != TypeCast.toType(RecurrenceRule.class)) {
            return false;
        }
        return equals((RecurrenceRule) other);
    }

    /**
     * Recurrence rule items hash code.
     */
    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, multiplying by 397 and XOR-ing in each value
        // in turn. Java int overflow wraps around, which only changes the hash value. Because the
        // getters create missing collections, hashing also creates them.
        return (((((((((((((this.getByDay().hashCode() * 397 ^ this.getByHour().hashCode()) * 397
                ^ this.getByMinute().hashCode()) * 397 ^ this.getByMonth().hashCode()) * 397
                ^ this.getByMonthDay().hashCode()) * 397 ^ this.getBySecond().hashCode()) * 397
                ^ this.getBySetPos().hashCode()) * 397 ^ this.getByWeekNo().hashCode()) * 397
                ^ this.getByYearDay().hashCode()) * 397 ^ this.getCount()) * 397 ^ this.getEndType()) * 397
                ^ this.getFrequency()) * 397 ^ this.getInterval()) * 397 ^ this.getUntilTime().hashCode()) * 397
                ^ this.getWeekStart();
    }

    // Keyword lookup: frequencies (0-6), week days (7-13) and BY parts (14-22).
    private static final CategoryMapper keywords = new CategoryMapper(ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            "", "", "", "", "", "", "",
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
