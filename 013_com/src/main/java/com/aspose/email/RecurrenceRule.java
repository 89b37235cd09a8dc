/*
 * Holds the parts of a recurrence rule, reads them from and writes them to text of the form
 * prefix:name=value;name=value, and expands them into concrete occurrence dates. getOccurrences
 * seeds the result through addOccurrences, then runs the iterate method picked by the frequency
 * code. Each iterate method walks period by period, builds candidates through a chain of expand
 * methods and hands them to selectBySetPos, which applies the set-position list or falls back to
 * addCandidate. The matches methods filter candidates by the by-part collections, and shouldStop
 * ends every walk on the count, the until value or the end of the requested range. periodStart,
 * rangeStart and rangeEnd are instance fields that getOccurrences rewrites on each call and the
 * helpers read, so one instance serves one getOccurrences call at a time.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.DayOfWeekKind;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.m.CultureCalendar;
import com.aspose.email.internal.globalization.CultureInfoProvider;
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
 Recurrence rule used to define a recurring rule with all its parameters and restrictions.
*/
public class RecurrenceRule {
    /** 
     Gets the friendly text which describes the recurrence rule.
     
    */
    public final String getFriendlyText() {
        // Rebuilt on every call from the current field values, so it reflects any setter calls
        // made since the last call.
        return buildFriendlyText();
    }

    /** 
     The day on which the work week starts.
    */
    private int weekStart = 1;

    /**
     * The week start defaults to 1, parseWeekStart also returns 1 for empty text, and
     * getWeekStartText leaves the part out only for 1, so the default writes and reads back
     * without any text.
     */
    public final int getWeekStart() {
        return weekStart;
    }

    public final void setWeekStart(int value) {
        weekStart = value;
    }

    /** 
     How often the rule recurs.
    */
    private int frequency = 4;

    /**
     * Codes 1 to 7 select iterateSecondly, iterateMinutely, iterateHourly, iterateDaily,
     * iterateWeekly, iterateMonthly and iterateYearly in getOccurrences, and the default 4 picks
     * the daily walk. For any other code getOccurrences runs no walk and returns only the seed,
     * while getFrequencyName throws.
     */
    public final int getFrequency() {
        return frequency;
    }

    /**
     * No check happens here; an unknown code is rejected only later, when toIcalString calls
     * getFrequencyName.
     */
    public final void setFrequency(int value) {
        frequency = value;
    }

    /** 
     The number of days, weeks, months, or years between recurrences.
     This value must be greater than 0.
     
    */
    private int interval = 1;

    /**
     * Used as the step of every iterate loop and, when above 1, by alignToInterval to snap the
     * walk start onto the interval grid of the series.
     */
    public final int getInterval() {
        return interval;
    }

    /**
     * The value is stored before it is checked, so when tryIgnore reports the error as ignorable
     * the non-positive interval stays in place; otherwise the exception propagates with the field
     * already changed.
     */
    public final void setInterval(int value) {
        interval = value;
        if (interval <= 0) {
            AsposeException e = new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));
            e.setContext(ResourceStringDecoder.decode(new byte[] {}));
            if (!e.tryIgnore(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})))
                throw e;
        }
    }

    /** 
     Identifies how to end the rule.
    */
    private int endType;

    /**
     * End type 2 stops a walk after getCount dates, 1 stops it once isBeforeUntil fails, and 0
     * gives no end; shouldStop reads this on every step, and for any other value it always returns
     * true.
     */
    public final int getEndType() {
        return endType;
    }

    /**
     * setCount and setUntilDateTime also set this, so whichever was called last decides the end
     * type while the other stored value is kept and still counts in equals and hashCode.
     */
    public final void setEndType(int value) {
        endType = value;
    }

    /** 
     The number of occurrences in the recurring rule.
     The value must be greater than 0.
     
    */
    private int count;

    /**
     * A non-zero count makes getOccurrences walk the series from its real start first, whatever
     * the end type, so that occurrences before the requested range are known; 0 skips that pass.
     */
    public final int getCount() {
        return count;
    }

    /**
     * The end type becomes 2 before validation, so even a rejected value that tryIgnore lets
     * through leaves the rule count-limited. A count of 0 or less then makes shouldStop end every
     * walk at once, since any size is at least the count.
     */
    public final void setCount(int value) {
        count = value;
        setEndType(2);
        if (count <= 0) {
            AsposeException e = new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));
            e.setContext(ResourceStringDecoder.decode(new byte[] {}));
            if (!e.tryIgnore(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})))
                throw e;
        }
    }

    /** 
     The date/time for the last occurrence of the rule.
     
    */
    public final Date getUntil() {
        // Converted from the internal value on each call; with no until set this is the conversion
        // of DateTime.MaxValue.
        return DateTime.toJava(getUntilDateTime());
    }

    /**
     * Starts at DateTime.MaxValue, so isBeforeUntil accepts any date until a real limit is set.
     */
    private DateTime untilDateTime = DateTime.MaxValue.Clone();

    /**
     * Returns the field object itself; isBeforeUntil, getUntilText, equals and hashCode all read
     * it through here.
     */
    DateTime getUntilDateTime() {
        return untilDateTime;
    }

    /**
     * Goes through setUntilDateTime, so it also switches the end type to 1.
     */
    public final void setUntil(Date value) {
        setUntilDateTime(DateTime.fromJava(value));
    }

    /**
     * Setting an until value makes the end type 1, replacing a count limit set earlier, though the
     * count itself is kept.
     */
    void setUntilDateTime(DateTime value) {
        value.CloneTo(untilDateTime);
        setEndType(1);
    }

    /** 
     The collection of second values, from 0 to 59.
     
    */
    private ByNumberCollection bySecond;

    /**
     * Each by-part collection is created on first access, so its getter never returns null; an
     * empty collection means no restriction, because every matches method returns true when its
     * collection has no items.
     */
    public final ByNumberCollection getBySecond() {
        if (bySecond == null)
            bySecond = new ByNumberCollection(0, 59, false);
        return bySecond;
    }

    /** 
     The collection of minute values, from 0 to 59.
     
    */
    private ByNumberCollection byMinute;

    /**
     * Created lazily like the second list; with no items expandByMinute keeps the minute of the
     * value it is given.
     */
    public final ByNumberCollection getByMinute() {
        if (byMinute == null)
            byMinute = new ByNumberCollection(0, 59, false);
        return byMinute;
    }

    /** 
     The collection of hour values, from 0 to 23.
     
    */
    private ByNumberCollection byHour;

    /**
     * expandByHour sets the hour of each candidate to each listed value; with no items the
     * candidate keeps its own hour.
     */
    public final ByNumberCollection getByHour() {
        if (byHour == null)
            byHour = new ByNumberCollection(0, 23, false);
        return byHour;
    }

    /** 
     The collection of month values, from 1 to 12.
     
    */
    private ByNumberCollection byMonth;

    /**
     * Read by expandByMonthNames for yearly walks and by matchesMonth, and also by matchesDay and
     * expandByDayInMonth, which switch from yearly to monthly counting when a month is listed.
     */
    public final ByNumberCollection getByMonth() {
        if (byMonth == null)
            byMonth = new ByNumberCollection(1, 12, false);
        return byMonth;
    }

    /** 
     The ByDay rule's component parts.
     
    */
    private ByDayCollection byDay;

    /**
     * Entries pair a weekday with an nth occurrence; validateRule allows a non-zero nth only for
     * frequencies 6 and 7, and expandByDayNames and expandByDayInMonth treat nth 0 as every such
     * weekday in the month or year.
     */
    public final ByDayCollection getByDay() {
        if (byDay == null)
            byDay = new ByDayCollection();
        return byDay;
    }

    /** 
     Values to be applied after setting the BySecond, ByMinute, ByHour, ByDay, ByMonthDay, and ByMonth values.
     
    */
    private ByNumberCollection bySetPos;

    /**
     * When non-empty, addCandidate defers the periodStart, range and count checks to
     * selectBySetPos, which picks positions out of each period's sorted candidates; validateRule
     * rejects the list when every other by-part is empty.
     */
    public final ByNumberCollection getBySetPos() {
        if (bySetPos == null)
            bySetPos = new ByNumberCollection(1, 366, true);
        return bySetPos;
    }

    /** 
     The collection of month day values, from 1 to 31, or negative to count from the end of the month.
     
    */
    private ByNumberCollection byMonthDay;

    /**
     * Values are resolved against the month length in expandByMonthDayList, and matchesMonthDay
     * also accepts the form day minus month length minus 1.
     */
    public final ByNumberCollection getByMonthDay() {
        if (byMonthDay == null)
            byMonthDay = new ByNumberCollection(1, 31, true);
        return byMonthDay;
    }

    /** 
     The collection of year day values, from 1 to 366, or negative to count from the end of the year.
     
    */
    private ByNumberCollection byYearDay;

    /**
     * Values are resolved against the year length in expandByYearDays, and matchesYearDay also
     * accepts day of year minus days in year minus 1.
     */
    public final ByNumberCollection getByYearDay() {
        if (byYearDay == null)
            byYearDay = new ByNumberCollection(1, 366, true);
        return byYearDay;
    }

    /** 
     The collection of week values, from 1 to 53, or negative to count from the end of the year.
     
    */
    private ByNumberCollection byWeekNo;

    /**
     * Allowed only with frequency 7 by validateRule; expandByWeekNumbers turns each value into a
     * date in the year, and matchesWeekNo also accepts the week number minus weeks in year minus
     * 1.
     */
    public final ByNumberCollection getByWeekNo() {
        if (byWeekNo == null)
            byWeekNo = new ByNumberCollection(1, 53, true);
        return byWeekNo;
    }

    /**
     * Read only by isBeforeUntil when lastDateTime is set; it must be non-null then, because its
     * time of day is added to the candidate date.
     */
    DateTime startDateTime;

    /**
     * When non-null it replaces the until value as the end limit in isBeforeUntil, and candidates
     * are compared by their date plus the time of day of startDateTime rather than by their own
     * time.
     */
    DateTime lastDateTime;

    /**
     * Walk anchor shared by the helpers: getOccurrences copies the series start here,
     * addOccurrences briefly sets it to that day's midnight, addCandidate and selectBySetPos
     * reject candidates before it, alignToInterval measures from it, and iterateMonthly compares
     * day numbers with it.
     */
    private DateTime periodStart = new DateTime();

    /**
     * Lower bound for isInRange; it and rangeEnd are rewritten by each getOccurrences call.
     */
    private DateTime rangeStart = new DateTime();

    /**
     * Upper bound for isInRange; shouldStop also ends a walk once the value it checks passes this,
     * whatever the end type.
     */
    private DateTime rangeEnd = new DateTime();

    /** 
    Collects the occurrences that begin at startDate and fall between rangeStart and rangeEnd.
    */
    final DateCollection getOccurrences(DateTime startDate, DateTime rangeStart, DateTime rangeEnd, int maxDates) {
        // Rejects inconsistent combinations before any field is touched, so a failing rule leaves
        // periodStart and the range fields as they were.
        validateRule();
        // The helper methods read these fields rather than parameters, so the copies must be made
        // before any walk starts.
        startDate.CloneTo(periodStart);
        rangeStart.CloneTo(this.rangeStart);
        rangeEnd.CloneTo(this.rangeEnd);
        DateCollection dates = new DateCollection();
        // Seeds the result with the first occurrences or the start itself, and leaves periodStart
        // equal to startDate again when it returns.
        addOccurrences(startDate.Clone(), rangeStart.Clone(), dates);
        // The walk for the requested range begins at whichever is later, the series start or the
        // range start, so periods before the range are not expanded again.
        DateTime adjustedPeriodStart = (DateTime.op_GreaterThan(periodStart, rangeStart) ? periodStart : rangeStart).Clone();
        // With an interval above 1 the start is snapped back onto the grid of periodStart plus
        // multiples of the interval, so the walk tests only periods the rule uses. Example: daily,
        // interval 3, series start on day 0 and range start on day 10 gives 10 / 3 * 3 = 9, so the
        // walk starts on day 9.
        if (getInterval() > 1)
            alignToInterval(adjustedPeriodStart.Clone()).CloneTo(adjustedPeriodStart);
        // The range start can carry a time of day other than the series start's; the date is kept
        // and the start's time of day put back, so generated times line up with the series.
        if (TimeSpan.op_Inequality(periodStart.getTimeOfDay(), adjustedPeriodStart.getTimeOfDay()))
            adjustedPeriodStart.getDate().add(startDate.getTimeOfDay().Clone()).CloneTo(adjustedPeriodStart);
        // With a count the series is walked from its real start, because occurrences before the
        // range still use up the count.
        if (getCount() != 0) {
            switch (getFrequency()) {
                case 1:
                {
                    // Single-element arrays act as by-reference arguments, letting the iterate
                    // method replace the collection; the element is read back after each call.
                    DateCollection[] holder =
                    {
                        dates
                    };
                    iterateSecondly(holder, periodStart.Clone(), getCount());
                    dates = holder[0];
                    break;
                }

                case 2:
                {
                    DateCollection[] holder =
                    {
                        dates
                    };
                    iterateMinutely(holder, periodStart.Clone(), getCount());
                    dates = holder[0];
                    break;
                }

                case 3:
                {
                    DateCollection[] holder =
                    {
                        dates
                    };
                    iterateHourly(holder, periodStart.Clone(), getCount());
                    dates = holder[0];
                    break;
                }

                case 4:
                {
                    DateCollection[] holder =
                    {
                        dates
                    };
                    iterateDaily(holder, periodStart.Clone(), getCount());
                    dates = holder[0];
                    break;
                }

                case 5:
                {
                    DateCollection[] holder =
                    {
                        dates
                    };
                    iterateWeekly(holder, periodStart.Clone(), getCount());
                    dates = holder[0];
                    break;
                }

                case 6:
                {
                    DateCollection[] holder =
                    {
                        dates
                    };
                    iterateMonthly(holder, periodStart.Clone(), getCount());
                    dates = holder[0];
                    break;
                }

                case 7:
                {
                    DateCollection[] holder =
                    {
                        dates
                    };
                    iterateYearly(holder, periodStart.Clone(), getCount());
                    dates = holder[0];
                    break;
                }
            }
            dates.sort();
            // After sorting, if even the last counted occurrence lies before the range, the count
            // ran out before the range begins and nothing can fall inside it.
            if (dates.size() > 0 && DateTime.op_LessThan(dates.get_Item(dates.size() - 1), rangeStart))
                return new DateCollection();

        }
        // Second walk from the adjusted start with maxDates as the limit; its results join the
        // same collection, duplicates are kept out by the containsItem checks in the add helpers,
        // and when the first pass already reached a count of end type 2 shouldStop ends this walk
        // at once.
        switch (getFrequency()) {
            case 1:
            {
                DateCollection[] holder =
                {
                    dates
                };
                iterateSecondly(holder, adjustedPeriodStart.Clone(), maxDates);
                dates = holder[0];
                break;
            }

            case 2:
            {
                DateCollection[] holder =
                {
                    dates
                };
                iterateMinutely(holder, adjustedPeriodStart.Clone(), maxDates);
                dates = holder[0];
                break;
            }

            case 3:
            {
                DateCollection[] holder =
                {
                    dates
                };
                iterateHourly(holder, adjustedPeriodStart.Clone(), maxDates);
                dates = holder[0];
                break;
            }

            case 4:
            {
                DateCollection[] holder =
                {
                    dates
                };
                iterateDaily(holder, adjustedPeriodStart.Clone(), maxDates);
                dates = holder[0];
                break;
            }

            case 5:
            {
                DateCollection[] holder =
                {
                    dates
                };
                iterateWeekly(holder, adjustedPeriodStart.Clone(), maxDates);
                dates = holder[0];
                break;
            }

            case 6:
            {
                DateCollection[] holder =
                {
                    dates
                };
                iterateMonthly(holder, adjustedPeriodStart.Clone(), maxDates);
                dates = holder[0];
                break;
            }

            case 7:
            {
                DateCollection[] holder =
                {
                    dates
                };
                iterateYearly(holder, adjustedPeriodStart.Clone(), maxDates);
                dates = holder[0];
                break;
            }
        }
        // The walks can add dates outside the window, such as seed dates after rangeEnd or
        // candidates from addIntervalCandidate, which has no range check, so only dates from
        // rangeStart to rangeEnd inclusive are kept.
        DateCollection filteredDates = new DateCollection();
        for (DateTime candidate : dates) {
            if (isInRange(candidate.Clone()))
                filteredDates.addItem(candidate.Clone());

        }
        // Sorted again because dates are added in expansion order, which is not always
        // chronological.
        filteredDates.sort();
        return filteredDates;
    }

    /**
     * Nothing is added when shouldStop already holds for periodStart, as with a count of 0 or a
     * start after rangeEnd.
     */
    private void addOccurrences(DateTime seriesStart, DateTime rangeStart, DateCollection target) {
        if (!shouldStop(periodStart.Clone(), target.size())) {
            // periodStart moves to the start's midnight for the one-period walks below, so
            // candidates earlier on the start day than seriesStart pass the periodStart check in
            // addCandidate; the finally block restores the exact start even when a walk throws.
            seriesStart.getDate().CloneTo(periodStart);
            try {
                // Candidates from the one-period walk are kept only from the later of the range
                // start and the series start onward.
                DateTime effectiveStart = (DateTime.op_GreaterThan(rangeStart, seriesStart) ? rangeStart : seriesStart).Clone();
                DateCollection occurrences = null;
                // Weekly and monthly rules with day entries, and yearly rules with month days, can
                // put their first occurrences away from the start itself, so the first period is
                // expanded with a limit of 1; any other rule simply adds the start as its first
                // occurrence.
                if ((getFrequency() == 5 || getFrequency() == 6) && getByDay().size() > 0) {
                    occurrences = new DateCollection();
                    if (getFrequency() == 5) {
                        DateCollection[] weeklyHolder =
                        {
                            occurrences
                        };
                        iterateWeekly(weeklyHolder, seriesStart.Clone(), 1);
                        occurrences = weeklyHolder[0];
                    }
                    else {
                        DateCollection[] monthlyHolder =
                        {
                            occurrences
                        };
                        iterateMonthly(monthlyHolder, seriesStart.Clone(), 1);
                        occurrences = monthlyHolder[0];
                    }
                    for (DateTime candidate : occurrences) {
                        if (DateTime.op_LessThanOrEqual(effectiveStart, candidate))
                            target.addItem(candidate.Clone());

                    }
                }
                else if (getFrequency() == 7 && getByMonthDay().size() > 0) {
                    occurrences = new DateCollection();
                    DateCollection[] yearlyHolder =
                    {
                        occurrences
                    };
                    iterateYearly(yearlyHolder, seriesStart.Clone(), 1);
                    occurrences = yearlyHolder[0];
                    for (DateTime candidate : occurrences) {
                        if (DateTime.op_LessThanOrEqual(effectiveStart, candidate))
                            target.addItem(candidate.Clone());

                    }
                }
                else target.addItem(seriesStart.Clone());

            }
            finally {
                // Restores the full series start, which getOccurrences relies on for alignment and
                // for the counted pass.
                seriesStart.CloneTo(periodStart);
            }
        }
    }

    /** 
    Validates the supplied recurrence rule.
    */
    private void validateRule() {
        // Week-number entries are accepted only with frequency 7, the code handled by
        // iterateYearly.
        if (getByWeekNo().size() > 0 && getFrequency() != 7)
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));
        // A set-position list chooses among candidates made by other parts, so it is rejected when
        // every other by-part is empty.
        if (getBySetPos().size() > 0 && getByMinute().size() == 0 && getBySecond().size() == 0 && getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0 && getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0)
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));
        // For frequencies other than 6 and 7 every day entry must have nth 0, otherwise the rule
        // is rejected.
        if (getFrequency() != 7 && getFrequency() != 6)
            for (ByDay day : getByDay()) {
                if (day.getNthOccurrence() != 0)
                    throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));
            }
    }

    /**
     * Fills one resource template with the frequency name, the optional week start, count, until
     * and interval parts, and each by-part in a fixed order; absent or default parts contribute
     * empty text. It throws through getFrequencyName when the frequency code is outside 1 to 7.
     */
    final String toIcalString() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { getFrequencyName(), getWeekStartText(), getCountText(), getUntilText(), getIntervalText(), formatByPart(getByMonth(), ResourceStringDecoder.decode(new byte[] {})), formatByPart(getByWeekNo(), ResourceStringDecoder.decode(new byte[] {})), formatByPart(getByYearDay(), ResourceStringDecoder.decode(new byte[] {})), formatByPart(getByMonthDay(), ResourceStringDecoder.decode(new byte[] {})), formatByDay(), formatByPart(getByHour(), ResourceStringDecoder.decode(new byte[] {})), formatByPart(getByMinute(), ResourceStringDecoder.decode(new byte[] {})), formatByPart(getBySecond(), ResourceStringDecoder.decode(new byte[] {})), formatByPart(getBySetPos(), ResourceStringDecoder.decode(new byte[] {})) });
    }

    /**
     * Returns null when StringHelper.isEmpty accepts the text instead of throwing; any other text
     * must pass splitRule and the part parsers, which throw on malformed input.
     */
    static RecurrenceRule parse(String rule) {
        if (StringHelper.isEmpty(rule))
            return null;

        RecurrenceRule recurrenceRule = new RecurrenceRule();
        recurrenceRule.parseRule(rule);
        return recurrenceRule;
    }

    /**
     * Maps codes 1 to 7 to their resource names and throws for anything else, so writing a rule
     * needs a valid frequency.
     */
    private String getFrequencyName() {
        switch (getFrequency()) {
            case 1:
                return ResourceStringDecoder.decode(new byte[] {});
            case 2:
                return ResourceStringDecoder.decode(new byte[] {});
            case 3:
                return ResourceStringDecoder.decode(new byte[] {});
            case 4:
                return ResourceStringDecoder.decode(new byte[] {});
            case 5:
                return ResourceStringDecoder.decode(new byte[] {});
            case 6:
                return ResourceStringDecoder.decode(new byte[] {});
            case 7:
                return ResourceStringDecoder.decode(new byte[] {});
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));

        }
    }

    /**
     * Empty when the week start is the default 1, so rules using the default write no week-start
     * part.
     */
    private String getWeekStartText() {
        return getWeekStart() == 1 ? "" : StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}), weekDayCode(getWeekStart()) });
    }

    /**
     * Written only for end type 2, so a count left over after setUntil is not written.
     */
    private String getCountText() {
        return getEndType() == 2 ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ResourceStringDecoder.decode(new byte[] {}), com.aspose.email.internal.b.NumberFormatter.format(getCount()) }) : "";

    }

    /**
     * Written only for end type 1, so an until value left over after setCount is not written.
     */
    private String getUntilText() {
        return getEndType() == 1 ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ResourceStringDecoder.decode(new byte[] {}), getUntilDateTime().Clone() }) : "";

    }

    /**
     * An interval of 1 is the default and is left out.
     */
    private String getIntervalText() {
        return getInterval() != 1 ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ResourceStringDecoder.decode(new byte[] {}), com.aspose.email.internal.b.NumberFormatter.format(getInterval()) }) : "";

    }

    /**
     * Returns empty text for an empty collection; otherwise prefixes the part with ';', its name
     * and '=', then appends each value, passing an empty separator for the last one so commas
     * appear only between values.
     */
    private String formatByPart(ByNumberCollection byList, String partName) {
        if (byList.size() <= 0)
            return "";

        String formatted = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ";", partName, "=" });
        for (int current = 0; current < byList.size(); current++)
            formatted = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { formatted, com.aspose.email.internal.b.NumberFormatter.format(((int)byList.get_Item(current))), current + 1 == byList.size() ? "" : "," });

        return formatted;
    }

    /**
     * Each entry is written as its nth occurrence, left out when 0, then weekDayCode of its day,
     * then a comma unless it is the last entry.
     */
    private String formatByDay() {
        if (getByDay().size() <= 0)
            return "";

        TextBuffer sb = new TextBuffer(ResourceStringDecoder.decode(new byte[] {}));
        for (int current = 0; current < getByDay().size(); current++)
            sb.append(StringHelper.concat(new String[] { getByDay().get_Item(current).getNthOccurrence() == 0 ? "" : com.aspose.email.internal.b.NumberFormatter.format(getByDay().get_Item(current).getNthOccurrence()), weekDayCode(getByDay().get_Item(current).getDayOfWeek()), current + 1 == getByDay().size() ? "" : "," }));

        return sb.toString();
    }

    /** 
    Returns the code of weekday.
    
    @param day The DayOfWeek enumeration value.
    */
    static String weekDayCode(int day) {
        // Only day values 0 to 6 are mapped, the same range parseWeekStart produces; any other
        // value throws.
        switch (day) {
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
        }

        throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
    }

    private void parseEndType(String[] args) {
        // Both values are looked up before either is applied, so a rule giving both a count and an
        // until value is rejected without changing the end type.
        String count = HeaderParser.findHeaderValue(args, ResourceStringDecoder.decode(new byte[] {}));
        String until = HeaderParser.findHeaderValue(args, ResourceStringDecoder.decode(new byte[] {}));
        if (until != null && count != null)
            throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));

        // setCount already validates the value and sets end type 2; with neither value the rule
        // gets end type 0, which shouldStop never ends by itself.
        if (count != null) {
            setCount(com.aspose.email.internal.core.ByteStringConverter.parseInt(count));
            setEndType(2);
        }
        else if (until != null) {
            setUntilDateTime(HeaderParser.parseDateTime(until).Clone());
            setEndType(1);
        }
        else
            setEndType(0);


    }

    /**
     * partLookup positions 0 to 6 map to frequency codes 1 to 7; unmatched text throws with the
     * raw value in the message.
     */
    private int parseFrequency(String[] args) {
        String rawFrequency = HeaderParser.findHeaderValue(args, ResourceStringDecoder.decode(new byte[] {}));
        switch (partLookup.lookup(rawFrequency)) {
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

        }
        throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ResourceStringDecoder.decode(new byte[] {}), rawFrequency, "'" }));
    }

    /**
     * Empty text gives the default 1 and partLookup positions 7 to 13 map to day values 0 to 6;
     * unmatched text throws. parseByPart also uses this to read the weekday of a day entry.
     */
    private int parseWeekStart(String weekStart) {
        if (StringHelper.isEmpty(weekStart))
            return 1;

        switch (partLookup.lookup(weekStart)) {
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

        }
        throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ResourceStringDecoder.decode(new byte[] {}), weekStart, "'" }));
    }

    /**
     * The end type is parsed first and the by-parts last, each by-part adding into its lazily
     * created collection; parse calls this on a new instance, so the collections start empty and a
     * missing interval falls back to 1 through setInterval's check.
     */
    private void parseRule(String rule) {
        String[] args = splitRule(rule);
        parseEndType(args);
        setFrequency(parseFrequency(args));
        String rawInterval = HeaderParser.findHeaderValue(args, ResourceStringDecoder.decode(new byte[] {}));
        setInterval(rawInterval == null ? 1 : com.aspose.email.internal.core.ByteStringConverter.parseInt(rawInterval));
        setWeekStart(parseWeekStart(HeaderParser.findHeaderValue(args, ResourceStringDecoder.decode(new byte[] {}))));
        parseByPart(args, ResourceStringDecoder.decode(new byte[] {}));
        parseByPart(args, ResourceStringDecoder.decode(new byte[] {}));
        parseByPart(args, ResourceStringDecoder.decode(new byte[] {}));
        parseByPart(args, ResourceStringDecoder.decode(new byte[] {}));
        parseByPart(args, ResourceStringDecoder.decode(new byte[] {}));
        parseByPart(args, ResourceStringDecoder.decode(new byte[] {}));
        parseByPart(args, ResourceStringDecoder.decode(new byte[] {}));
        parseByPart(args, ResourceStringDecoder.decode(new byte[] {}));
        parseByPart(args, ResourceStringDecoder.decode(new byte[] {}));
    }

    /**
     * Fixed list of names validatePart accepts, filled once in the static initializer before any
     * parsing.
     */
    private static final List<String> validPartNames;
    static
    {
        validPartNames = new List<String>(Array.toGenericList(new String[] {}));
    }

    /**
     * Expects one ':' whose second half is a ';'-separated list of name=value parts; the first
     * half is not used. The split of a:x=1;y=2 yields x=1 and y=2, and each part is checked by
     * validatePart before the array is returned.
     */
    private String[] splitRule(String rule) {
        if (StringHelper.indexOf(rule, ":", (short)4) <= -1)
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));
        // A second ':' gives more than two pieces and is rejected, as is a blank part list.
        String[] args = StringHelper.split(rule, ':');
        if (args.length != 2 || "".equals(StringHelper.trim(args[1])))
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));

        String[] parts = StringHelper.split(args[1], ';');
        for (String s : parts)
        {
            validatePart(s);
        }
        return parts;
    }

    /**
     * A part must split into exactly a name and a non-empty value, so a missing or extra '='
     * fails, and the name must be in validPartNames.
     */
    private static void validatePart(String part) {
        String[] partVals = StringHelper.split(part, '=');
        if (partVals.length != 2)
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));
        if ("".equals(partVals[1]))
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {  }));
        if (!validPartNames.containsItem(partVals[0]))
            throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ResourceStringDecoder.decode(new byte[] {}), StringHelper.split(part, '=')[0], "'" }));

    }

    /**
     * A missing part leaves its collection untouched. Each comma-separated item is parsed to a
     * number and added to the collection partLookup selects; format errors and any runtime error
     * from the add are rethrown with the part name and item in the message.
     */
    private void parseByPart(String[] args, String partName) {
        String value = HeaderParser.findHeaderValue(args, partName);
        if (value == null)
            return;

        String[] items = StringHelper.split(value, ',');
        for (String item : items)
        {
            int number;
            try {
                // For one part name the number comes from the two-character slice
                // StringHelper.substring takes at length minus 2, with an empty slice read as 0;
                // every other part parses the whole item.
                number = ResourceStringDecoder.decode(new byte[] {}).equals(partName) ? com.aspose.email.internal.core.ByteStringConverter.parseInt("".equals(StringHelper.substring(item, item.length() - 2, 2)) ? "0" : StringHelper.substring(item, item.length() - 2, 2)) : com.aspose.email.internal.core.ByteStringConverter.parseInt(item);
            } catch (FormatException ex) {
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ResourceStringDecoder.decode(new byte[] {}), partName, "=", value, "'" }));
            }

            String propertyDescription = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ResourceStringDecoder.decode(new byte[] {}), partName, ResourceStringDecoder.decode(new byte[] {}), item, "'" });
            try
            {
                switch (partLookup.lookup(partName)) {
                    case 14:
                        getBySecond().add(number);
                        break;

                    case 15:
                        getByMinute().add(number);
                        break;

                    case 16:
                        getByHour().add(number);
                        break;

                    case 17:
                        getByMonth().add(number);
                        break;

                    case 18:
                        getBySetPos().add(number);
                        break;

                    case 19:
                        getByMonthDay().add(number);
                        break;

                    case 20:
                        getByYearDay().add(number);
                        break;

                    case 21:
                        getByWeekNo().add(number);
                        break;

                    case 22:
                        // Day entries pair the parsed number with the weekday parseWeekStart reads
                        // from the item's last two characters.
                        getByDay().add(new ByDay(number, parseWeekStart(StringHelper.substringFrom(item, item.length() - 2))));
                        break;

                }
            }
            catch (RuntimeException ex) {
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ex.getMessage(), propertyDescription }));
            }
        }
    }

    /**
     * With a set-position list only the by-part and duplicate checks run here, since
     * selectBySetPos applies the periodStart, range and count limits after choosing positions;
     * without one the candidate must also be no earlier than periodStart and must not trip
     * shouldStop.
     */
    private void addCandidate(DateCollection[] dates, DateTime date) {
        if (getBySetPos().size() > 0) {
            if (matchesAll(date.Clone()) && !dates[0].containsItem(date.Clone()))
                dates[0].addItem(date.Clone());

        }
        else if (DateTime.op_GreaterThanOrEqual(date, periodStart) && !shouldStop(date.Clone(), dates[0].size()) && matchesAll(date.Clone()) && !dates[0].containsItem(date.Clone()))
            dates[0].addItem(date.Clone());

    }

    /**
     * Used where a period contributes its own date instead of a by-second value: only the by-parts
     * matchesFrequency keeps are tested, shouldStop is skipped when a set-position list exists,
     * and unlike addCandidate there is no periodStart check.
     */
    private void addIntervalCandidate(DateCollection[] dates, DateTime candidate) {
        if (((!shouldStop(candidate.Clone(), dates[0].size()) || getBySetPos().size() > 0) && matchesFrequency(candidate.Clone()) && !dates[0].containsItem(candidate.Clone())))
            dates[0].addItem(candidate.Clone());

    }

    /**
     * Tests only the parts that limit a period of this frequency and leaves out the finer parts
     * that expand it; for daily rules hour, minute and second are not tested because the expand
     * chain has already set them. Yearly rules test only week numbers, and an unknown code tests
     * every part.
     */
    private boolean matchesFrequency(DateTime candidate) {
        switch (getFrequency()) {
            case 1:
                return matchesAll(candidate.Clone());
            case 2:
                return matchesMonth(candidate.Clone()) && matchesWeekNo(candidate.Clone()) && matchesYearDay(candidate.Clone()) && matchesMonthDay(candidate.Clone()) && matchesDay(candidate.Clone()) && matchesHour(candidate.Clone()) && matchesMinute(candidate.Clone());
            case 3:
                return matchesMonth(candidate.Clone()) && matchesWeekNo(candidate.Clone()) && matchesYearDay(candidate.Clone()) && matchesMonthDay(candidate.Clone()) && matchesDay(candidate.Clone()) && matchesHour(candidate.Clone());
            case 4:
                return matchesMonth(candidate.Clone()) && matchesWeekNo(candidate.Clone()) && matchesYearDay(candidate.Clone()) && matchesMonthDay(candidate.Clone()) && matchesDay(candidate.Clone());
            case 5:
                return matchesMonth(candidate.Clone()) && matchesWeekNo(candidate.Clone()) && matchesYearDay(candidate.Clone()) && matchesMonthDay(candidate.Clone());
            case 6:
                return matchesMonth(candidate.Clone()) && matchesWeekNo(candidate.Clone()) && matchesYearDay(candidate.Clone());
            case 7:
                return matchesWeekNo(candidate.Clone());
            default:
                return matchesAll(candidate.Clone());
        }
    }

    /**
     * Moves candidate back onto periodStart plus a multiple of the interval, rounding the
     * difference in the frequency's unit down to that multiple; a zero offset returns the
     * periodStart object itself, which callers copy. Example, monthly with interval 2: periodStart
     * in month 3 and candidate in month 8 of the same year give (8 - 3) / 2 * 2 = 4, so
     * periodStart plus 4 months.
     */
    private DateTime alignToInterval(DateTime candidate) {
        switch (getFrequency()) {
            case 1:
            {
                int seconds = candidate.subtract(periodStart.Clone()).getSeconds() / getInterval() * getInterval();
                return seconds == 0 ? periodStart : periodStart.addSeconds(seconds);
            }
            case 2:
            {
                int minutes = candidate.subtract(periodStart.Clone()).getMinutes() / getInterval() * getInterval();
                return minutes == 0 ? periodStart : periodStart.addMinutes(minutes);
            }
            case 3:
            {
                int hours = candidate.subtract(periodStart.Clone()).getHours() / getInterval() * getInterval();
                return hours == 0 ? periodStart : periodStart.addHours(hours);
            }
            case 4:
            {
                int days = candidate.subtract(periodStart.Clone()).getDays() / getInterval() * getInterval();
                return days == 0 ? periodStart : periodStart.addDays(days);
            }
            case 5:
            {
                CultureCalendar calendar = CultureInfoProvider.getInstance().getCalendar();
                // The total day difference is rounded by TypeConverter.roundTo, then whole weeks
                // are counted, so a partial week counts as none; 20 days with interval 2 gives 20
                // / 7 = 2, then 2 / 2 * 2 = 2 weeks.
                int weekCount = TypeConverter.roundTo(Double.valueOf(candidate.subtract(periodStart.Clone()).getTotalDays()), 14) / 7 / getInterval() * getInterval();
                if (weekCount == 0) {
                    return periodStart;
                }
                return calendar.addWeeks(periodStart.Clone(), weekCount);
            }
            case 6:
            {
                int months = ((candidate.getYear() - periodStart.getYear()) * 12 + candidate.getMonth() - periodStart.getMonth()) / getInterval() * getInterval();
                return months == 0 ? periodStart : periodStart.addMonths(months);
            }
            case 7:
            {
                int years = (candidate.getYear() - periodStart.getYear()) / getInterval() * getInterval();
                return years == 0 ? periodStart : periodStart.addYears(years);
            }
        }
        // Unknown frequency codes leave the start unaligned.
        return periodStart;
    }

    /**
     * Adds each step through addCandidate, then advances by the interval in seconds; the loop ends
     * when shouldStop holds for the current value or the collection holds more than maxDates
     * dates.
     */
    private void iterateSecondly(DateCollection[] dates, DateTime current, int maxDates) {
        while (!shouldStop(current.Clone(), dates[0].size()) && dates[0].size() <= maxDates) {
            addCandidate(dates, current.Clone());
            current.addSeconds(getInterval()).CloneTo(current);

        }
    }

    /**
     * Each step expands one minute through expandBySecond into a scratch collection and passes it
     * to selectBySetPos, so set positions count within that minute. The stop test uses the start
     * of the minute, except while current still equals periodStart, so a minute that began before
     * the limit is still expanded.
     */
    private void iterateMinutely(DateCollection[] dates, DateTime current, int maxDates) {
        while (!shouldStop((DateTime.op_Inequality(periodStart, current) ? new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), current.getMinute(), 0).Clone() : current.Clone()), dates[0].size()) && dates[0].size() <= maxDates) {
            DateCollection temp = new DateCollection();
            DateCollection[] tempHolder =
            {
                temp
            };
            expandBySecond(tempHolder, current.Clone());
            temp = tempHolder[0];
            temp = temp;
            DateCollection[] sourceHolder =
            {
                temp
            };
            selectBySetPos(dates, sourceHolder);
            temp = sourceHolder[0];
            current.addMinutes(getInterval()).CloneTo(current);

        }
    }

    /**
     * Same pattern as iterateMinutely with the hour as the period: expandByMinute fills it and the
     * stop test uses the start of the hour.
     */
    private void iterateHourly(DateCollection[] dates, DateTime current, int maxDates) {
        while (!shouldStop((DateTime.op_Inequality(periodStart, current) ? new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), 0, 0).Clone() : current.Clone()), dates[0].size()) && dates[0].size() <= maxDates) {
            DateCollection temp = new DateCollection();
            DateCollection[] tempHolder =
            {
                temp
            };
            expandByMinute(tempHolder, current.Clone());
            temp = tempHolder[0];
            temp = temp;
            DateCollection[] sourceHolder =
            {
                temp
            };
            selectBySetPos(dates, sourceHolder);
            temp = sourceHolder[0];
            current.addHours(getInterval()).CloneTo(current);

        }
    }

    /**
     * Each day is expanded from expandByHour, so day-level parts act only as filters through
     * addIntervalCandidate; the stop test uses the day's midnight.
     */
    private void iterateDaily(DateCollection[] dates, DateTime current, int maxDates) {
        while (!shouldStop((DateTime.op_Inequality(periodStart, current) ? new DateTime(current.getYear(), current.getMonth(), current.getDay(), 0, 0, 0).Clone() : current.Clone()), dates[0].size()) && dates[0].size() <= maxDates) {
            DateCollection temp = new DateCollection();
            DateCollection[] tempHolder =
            {
                temp
            };
            expandByHour(tempHolder, current.Clone());
            temp = tempHolder[0];
            temp = temp;
            DateCollection[] sourceHolder =
            {
                temp
            };
            selectBySetPos(dates, sourceHolder);
            temp = sourceHolder[0];
            current.addDays(getInterval()).CloneTo(current);

        }
    }

    /**
     * The stop test uses the week start RecurrenceDateHelper.startOfWeek gives for getWeekStart,
     * each step adds interval weeks through the culture calendar, and expandByDay moves current to
     * each listed weekday of its week.
     */
    private void iterateWeekly(DateCollection[] dates, DateTime current, int maxDates) {
        CultureCalendar calendar = CultureInfoProvider.getInstance().getCalendar();
        while (!shouldStop((DateTime.op_Inequality(periodStart, current) ? RecurrenceDateHelper.startOfWeek(current.Clone(), getWeekStart()).Clone() : current.Clone()), dates[0].size()) && dates[0].size() <= maxDates) {
            DateCollection temp = new DateCollection();
            DateCollection[] tempHolder =
            {
                temp
            };
            expandByDay(tempHolder, current.Clone());
            temp = tempHolder[0];
            temp = temp;
            DateCollection[] sourceHolder =
            {
                temp
            };
            selectBySetPos(dates, sourceHolder);
            temp = sourceHolder[0];
            calendar.addWeeks(current.Clone(), getInterval()).CloneTo(current);

        }
    }

    /**
     * Each month is expanded by expandByWeekOrMonth and thinned by selectBySetPos; the stop test
     * uses the first of the month.
     */
    private void iterateMonthly(DateCollection[] dates, DateTime current, int maxDates) {
        while (!shouldStop((DateTime.op_Inequality(periodStart, current) ? new DateTime(current.getYear(), current.getMonth(), 1, 0, 0, 0).Clone() : current.Clone()), dates[0].size()) && dates[0].size() <= maxDates) {
            DateCollection temp = new DateCollection();
            DateCollection[] tempHolder =
            {
                temp
            };
            expandByWeekOrMonth(tempHolder, current.Clone());
            temp = tempHolder[0];
            temp = temp;
            DateCollection[] sourceHolder =
            {
                temp
            };
            selectBySetPos(dates, sourceHolder);
            temp = sourceHolder[0];
            int offset = 0;
            // With no month-day, day, hour, minute or second parts, months where adding the step
            // lands on a day other than periodStart's are skipped by growing the offset. Example:
            // periodStart on day 31 and interval 1; if addMonths gives another day for the next
            // month, offset becomes 1 and the walk tries two months ahead.
            while (current.addMonths(getInterval() + offset).getDay() != periodStart.getDay() && getByMonthDay().size() == 0 && getByDay().size() == 0 && getByHour().size() == 0 && getByMinute().size() == 0 && getBySecond().size() == 0)
            {
                offset++;
            }
            current.addMonths(getInterval() + offset).CloneTo(current);

        }
    }

    /**
     * Each year is expanded through expandYearly with month 1, day 1 as the stop-test point, then
     * advanced by interval years.
     */
    private void iterateYearly(DateCollection[] dates, DateTime current, int maxDates) {
        while (!shouldStop((DateTime.op_Inequality(periodStart, current) ? new DateTime(current.getYear(), 1, 1, 0, 0, 0).Clone() : current.Clone()), dates[0].size()) && dates[0].size() <= maxDates) {
            DateCollection temp = new DateCollection();
            DateCollection[] tempHolder =
            {
                temp
            };
            expandYearly(tempHolder, current.Clone());
            temp = tempHolder[0];
            temp = temp;
            DateCollection[] sourceHolder =
            {
                temp
            };
            selectBySetPos(dates, sourceHolder);
            temp = sourceHolder[0];
            current.addYears(getInterval()).CloneTo(current);

        }
    }

    /**
     * True once the checked value is after rangeEnd, or when the end type's limit is met: end type
     * 2 at size at least getCount, end type 1 once isBeforeUntil fails, 0 never, and any other
     * value always. Example: count 5 with 5 dates collected gives true.
     */
    private boolean shouldStop(DateTime current, int size) {
        return ((getEndType() != 2 || size >= getCount()) && (getEndType() != 1 || !isBeforeUntil(current)) && getEndType() != 0) || DateTime.op_GreaterThan(current, rangeEnd);
    }

    /**
     * With lastDateTime set, the candidate's date plus the time of day of startDateTime, given a
     * kind through specifyKind, is compared with lastDateTime; otherwise the candidate itself is
     * compared with the until value. Both comparisons are inclusive.
     */
    private boolean isBeforeUntil(DateTime dateTime) {
        if (lastDateTime != null)
            return DateTime.op_LessThanOrEqual(DateTime.specifyKind(dateTime.getDate(), 1L).add(startDateTime.getTimeOfDay()), lastDateTime);

        return DateTime.op_LessThanOrEqual(dateTime, getUntilDateTime());
    }

    /**
     * Inclusive at both ends, so an occurrence exactly at rangeEnd is kept.
     */
    private boolean isInRange(DateTime date) {
        return DateTime.op_GreaterThanOrEqual(date, rangeStart) && DateTime.op_LessThanOrEqual(date, rangeEnd);
    }

    private boolean matchesMonth(DateTime date) {
        return getByMonth().size() <= 0 || getByMonth().containsItem(date.getMonth());
    }

    /**
     * The week number comes from countDayOfWeekFromDate with the rule's week start, and the second
     * test lets negative entries count from the year's end. Example: with 52 weeks, week 52 gives
     * 52 - 52 - 1 = -1, so an entry of -1 matches it.
     */
    private boolean matchesWeekNo(DateTime date) {
        int weekNo = RecurrenceDateHelper.countDayOfWeekFromDate(date.Clone(), getWeekStart());
        return getByWeekNo().size() <= 0 || getByWeekNo().containsItem(weekNo) || getByWeekNo().containsItem(weekNo - RecurrenceDateHelper.weeksInYear(date.getYear(), getWeekStart()) - 1);

    }

    /**
     * Example: day 365 of a 365-day year gives 365 - 365 - 1 = -1, so an entry of -1 matches the
     * last day of the year.
     */
    private boolean matchesYearDay(DateTime date) {
        CultureCalendar calendar = CultureInfoProvider.getInstance().getCalendar();
        return getByYearDay().size() <= 0 || getByYearDay().containsItem(calendar.dayOfYear(date.Clone())) || getByYearDay().containsItem(calendar.dayOfYear(date.Clone()) - calendar.daysInYear(date.getYear()) - 1);

    }

    /**
     * Example: day 30 of a 30-day month gives 30 - 30 - 1 = -1, so an entry of -1 matches the last
     * day of any month.
     */
    private boolean matchesMonthDay(DateTime date) {
        CultureCalendar calendar = CultureInfoProvider.getInstance().getCalendar();
        return getByMonthDay().size() <= 0 || getByMonthDay().containsItem(date.getDay()) || getByMonthDay().containsItem(date.getDay() - calendar.daysInMonth(date.getYear(), date.getMonth()) - 1);

    }

    /**
     * The figures passed to containsMatch depend on the frequency: monthly rules use weekday
     * counts within the month, yearly rules use the month when byMonth lists it and the whole year
     * otherwise, and every other frequency passes zeros.
     */
    private boolean matchesDay(DateTime date) {
        int dayCount = 0;
        int nthOccurrence = 0;
        if (getFrequency() == 6) {
            dayCount = RecurrenceDateHelper.countWeekdaysInMonth(date.Clone());
            nthOccurrence = RecurrenceDateHelper.countDayOfWeekInMonth(date.Clone(), date.getDayOfWeek());
        }

        if (getFrequency() == 7)
            if (getByMonth().size() > 0 && getByMonth().containsItem(date.getMonth())) {
                dayCount = RecurrenceDateHelper.countWeekdaysInMonth(date.Clone());
                nthOccurrence = RecurrenceDateHelper.countDayOfWeekInMonth(date.Clone(), date.getDayOfWeek());
            }
            else {
                dayCount = RecurrenceDateHelper.countWeekdaysInYear(date.Clone());
                nthOccurrence = RecurrenceDateHelper.countDayOfWeekInYear(date.Clone(), date.getDayOfWeek());
            }

        return getByDay().size() <= 0 || getByDay().containsMatch(new ByDay(dayCount, date.getDayOfWeek()), nthOccurrence);
    }

    private boolean matchesHour(DateTime date) {
        return getByHour().size() <= 0 || getByHour().containsItem(date.getHour());
    }

    private boolean matchesMinute(DateTime date) {
        return getByMinute().size() <= 0 || getByMinute().containsItem(date.getMinute());
    }

    private boolean matchesSecond(DateTime date) {
        return getBySecond().size() <= 0 || getBySecond().containsItem(date.getSecond());
    }

    /**
     * Applies every by-part filter; addCandidate uses it for fully expanded candidates, and
     * matchesFrequency falls back to it for frequency 1 and unknown codes.
     */
    final boolean matchesAll(DateTime date) {
        return matchesMonth(date.Clone()) && matchesWeekNo(date.Clone()) && matchesYearDay(date.Clone()) && matchesMonthDay(date.Clone()) && matchesDay(date.Clone()) && matchesHour(date.Clone()) && matchesMinute(date.Clone()) && matchesSecond(date.Clone());
    }

    /**
     * Innermost step of the expand chain: each listed second replaces current's second and goes
     * through addCandidate; with no seconds current itself goes through addIntervalCandidate, so
     * the narrower test of matchesFrequency applies instead of matchesAll.
     */
    private void expandBySecond(DateCollection[] dates, DateTime current) {
        if (getBySecond().size() > 0) {
            for (Object secondItem : getBySecond()) {
                int second = (Integer)secondItem;
                addCandidate(dates, new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), current.getMinute(), second));
            }
        }
        else addIntervalCandidate(dates, current.Clone());
    }

    /**
     * Each listed minute replaces current's minute, keeping its second, and the result goes on to
     * expandBySecond; with no minutes current passes through unchanged.
     */
    private void expandByMinute(DateCollection[] dates, DateTime current) {
        if (getByMinute().size() > 0) {
            for (Object minuteItem : getByMinute()) {
                int minute = (Integer)minuteItem;
                DateTime byMinutePeriodStart = new DateTime(current.getYear(), current.getMonth(), current.getDay(), current.getHour(), minute, current.getSecond());
                expandBySecond(dates, byMinutePeriodStart);
            }
        }
        else expandBySecond(dates, current.Clone());
    }

    /**
     * Each listed hour replaces current's hour, keeping minute and second, and the result goes on
     * to expandByMinute; with no hours current passes through unchanged.
     */
    private void expandByHour(DateCollection[] dates, DateTime current) {
        if (getByHour().size() > 0) {
            for (Object hourItem : getByHour()) {
                int hour = (Integer)hourItem;
                DateTime byHourPeriodStart = new DateTime(current.getYear(), current.getMonth(), current.getDay(), hour, current.getMinute(), current.getSecond());
                expandByMinute(dates, byHourPeriodStart);
            }
        }
        else expandByMinute(dates, current.Clone());
    }

    /**
     * Moves current within its week to each listed weekday by the difference of their distances
     * from the week start, then expands the hours; the nth occurrence is not used here. Example:
     * if daysSince gives 4 for the listed day and 1 for current, current moves 3 days forward.
     */
    private void expandByDay(DateCollection[] dates, DateTime current) {
        if (getByDay().size() > 0) {
            for (ByDay nDay : getByDay()) {
                int nDayDay = RecurrenceDateHelper.daysSince(nDay.getDayOfWeek(), getWeekStart());
                int currentDay = RecurrenceDateHelper.daysSince(current.getDayOfWeek(), getWeekStart());
                expandByHour(dates, current.addDays(nDayDay - currentDay).Clone());
            }
        }
        else expandByHour(dates, current.Clone());
    }

    /**
     * Gathers month-day dates and, except for yearly rules, weekday dates of current's month into
     * a scratch list, each already passed through the hour, minute and second expansion, then
     * expands each again into dates; when none were found current itself is expanded.
     */
    private void expandByWeekOrMonth(DateCollection[] dates, DateTime current) {
        DateCollection candidates = new DateCollection();
        DateCollection[] candidatesHolder =
        {
            candidates
        };
        expandByMonthDayList(candidatesHolder, current.Clone());
        candidates = candidatesHolder[0];
        if (getFrequency() != 7) {
            DateCollection[] dayNamesHolder =
            {
                candidates
            };
            expandByDayNames(dayNamesHolder, current.Clone());
            candidates = dayNamesHolder[0];
        }
        if (candidates.size() > 0) {
            for (DateTime candidate : candidates) {
                expandByHour(dates, candidate.Clone());
            }
        }
        else expandByHour(dates, current.Clone());
    }

    /**
     * Listed days that resolve past the month's length are skipped, so a resolved day 31 gives
     * nothing in a 30-day month; current is reassigned per day but keeps its year, month and time.
     */
    private void expandByMonthDayList(DateCollection[] dates, DateTime current) {
        CultureCalendar calendar = CultureInfoProvider.getInstance().getCalendar();
        for (Object dayItem : getByMonthDay()) {
            int day = (Integer)dayItem;
            int monthDay = RecurrenceDateHelper.resolveOccurrence(day, calendar.daysInMonth(current.getYear(), current.getMonth()));
            if (monthDay <= calendar.daysInMonth(current.getYear(), current.getMonth())) {
                current = new DateTime(current.getYear(), current.getMonth(), monthDay, current.getHour(), current.getMinute(), current.getSecond());
                expandByHour(dates, current.Clone());
            }
        }
    }

    /**
     * An entry with nth 0 yields every date of that weekday in current's month, counted by
     * countDayOfWeekInMonth; any other nth yields the single date nthDayOfMonth returns.
     */
    private void expandByDayNames(DateCollection[] dates, DateTime current) {
        for (ByDay nDay : getByDay()) {
            if (nDay.getNthOccurrence() == 0)
                for (int c = 1; c <= RecurrenceDateHelper.countDayOfWeekInMonth(current.Clone(), nDay.getDayOfWeek()); c++) {
                    RecurrenceDateHelper.nthDayOfMonth(current.Clone(), new ByDay(c, nDay.getDayOfWeek())).CloneTo(current);
                    expandByHour(dates, current.Clone());
                }
            else {
                RecurrenceDateHelper.nthDayOfMonth(current.Clone(), nDay).CloneTo(current);
                expandByHour(dates, current.Clone());
            }
        }
    }

    /**
     * Collects dates from the month, week-number, year-day and weekday parts into one list, then
     * expands each through expandByWeekOrMonth so month days and times apply; with none of these
     * parts current is expanded as it is.
     */
    private void expandYearly(DateCollection[] dates, DateTime current) {
        DateCollection candidates = new DateCollection();
        DateCollection[] monthsHolder =
        {
            candidates
        };
        expandByMonthNames(monthsHolder, current.Clone());
        candidates = monthsHolder[0];
        candidates = candidates;
        DateCollection[] weeksHolder =
        {
            candidates
        };
        expandByWeekNumbers(weeksHolder, current.Clone());
        candidates = weeksHolder[0];
        candidates = candidates;
        DateCollection[] yearDaysHolder =
        {
            candidates
        };
        expandByYearDays(yearDaysHolder, current.Clone());
        candidates = yearDaysHolder[0];
        candidates = candidates;
        DateCollection[] daysHolder =
        {
            candidates
        };
        expandByDayInMonth(daysHolder, current.Clone());
        candidates = daysHolder[0];
        if (candidates.size() > 0) {
            for (DateTime candidate : candidates) {
                expandByWeekOrMonth(dates, candidate.Clone());
            }
        }
        else expandByWeekOrMonth(dates, current.Clone());
    }

    /**
     * Moves current into each listed month, clamping the day to that month's length, so day 31
     * becomes 30 in a 30-day month; the result is expanded by month days when they exist,
     * otherwise added as an interval candidate.
     */
    private void expandByMonthNames(DateCollection[] dates, DateTime current) {
        CultureCalendar calendar = CultureInfoProvider.getInstance().getCalendar();
        for (Object monthItem : getByMonth()) {
            int month = (Integer)monthItem;
            int byMonth = RecurrenceDateHelper.resolveOccurrence(month, calendar.monthsInYear(current.getYear()));
            int daysInMonth = calendar.daysInMonth(current.getYear(), byMonth);
            int day = current.getDay() > daysInMonth ? daysInMonth : current.getDay();
            current = new DateTime(current.getYear(), byMonth, day, current.getHour(), current.getMinute(), current.getSecond());
            if (getByMonthDay().size() > 0)
                expandByMonthDayList(dates, current.Clone());
            else addIntervalCandidate(dates, current.Clone());

        }
    }

    /**
     * Each week number locates a date through nthWeekdayOfYear using periodStart's weekday and the
     * rule's week start; the date keeps current's time of day.
     */
    private void expandByWeekNumbers(DateCollection[] dates, DateTime current) {
        for (int current_i = 0; current_i < getByWeekNo().size(); current_i++) {
            DateTime week = RecurrenceDateHelper.nthWeekdayOfYear(current.getYear(), new ByDay(getByWeekNo().get_Item(current_i).intValue(), periodStart.getDayOfWeek()), getWeekStart()).Clone();
            addIntervalCandidate(dates, new DateTime(week.getYear(), week.getMonth(), week.getDay(), current.getHour(), current.getMinute(), current.getSecond()).Clone());
        }
    }

    /**
     * Each entry is resolved against the year length and counted from month 1, day 1. Example: a
     * resolved day 32 gives day 1 plus 31 days, which is the first day of month 2.
     */
    private void expandByYearDays(DateCollection[] dates, DateTime current) {
        CultureCalendar calendar = CultureInfoProvider.getInstance().getCalendar();
        for (Object dayItem : getByYearDay()) {
            int day = (Integer)dayItem;
            int yearDay = RecurrenceDateHelper.resolveOccurrence(day, calendar.daysInYear(current.getYear()));
            new DateTime(current.getYear(), 1, 1, current.getHour(), current.getMinute(), current.getSecond()).addDays(yearDay - 1).CloneTo(current);
            addIntervalCandidate(dates, current.Clone());
        }
    }

    /**
     * nth 0 yields every date of the weekday in the year; a set nth selects within the year when
     * no months are listed, otherwise within current's month, and that date is kept only when its
     * month is listed.
     */
    private void expandByDayInMonth(DateCollection[] dates, DateTime current) {
        for (ByDay nDay : getByDay()) {
            if (nDay.getNthOccurrence() == 0)
                for (int c = 1; c <= RecurrenceDateHelper.countDayOfWeekInYear(current.Clone(), nDay.getDayOfWeek()); c++) {
                    RecurrenceDateHelper.nthDayOfYear(current.Clone(), new ByDay(c, nDay.getDayOfWeek())).CloneTo(current);
                    addIntervalCandidate(dates, current.Clone());
                }
            else if (getByMonth().size() == 0) {
                RecurrenceDateHelper.nthDayOfYear(current.Clone(), nDay).CloneTo(current);
                addIntervalCandidate(dates, current.Clone());
            }
            else {
                RecurrenceDateHelper.nthDayOfMonth(current.Clone(), nDay).CloneTo(current);
                if (getByMonth().containsItem(current.getMonth()))
                    addIntervalCandidate(dates, current.Clone());

            }
        }
    }

    /**
     * The opening phrase holds the interval when above 1 together with the frequency label; the
     * by-part phrases follow, then the until value or the count according to the end type, and the
     * text ends with a period.
     */
    private String buildFriendlyText() {
        TextBuffer sb = new TextBuffer();
        sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { interval > 1 ? com.aspose.email.internal.b.NumberFormatter.format(interval) : StringHelper.EMPTY, interval > 1 ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { getFrequencyLabel(), ResourceStringDecoder.decode(new byte[] {}) }) : getFrequencyLabel() }));


        sb.append(buildByPartsText());
        if (getEndType() == 1)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { untilDateTime.toString() }));
        else if (getEndType() == 2)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.b.NumberFormatter.format(count) }));

        return StringHelper.concat(new String[] { sb.toString(), ".", });
    }

    /**
     * Unknown codes give empty text here, unlike getFrequencyName, which throws.
     */
    private String getFrequencyLabel() {
        switch (frequency) {
            case 1:
                return ResourceStringDecoder.decode(new byte[] {});
            case 2:
                return ResourceStringDecoder.decode(new byte[] {});
            case 3:
                return ResourceStringDecoder.decode(new byte[] {});
            case 4:
                return ResourceStringDecoder.decode(new byte[] {});
            case 5:
                return ResourceStringDecoder.decode(new byte[] {});
            case 6:
                return ResourceStringDecoder.decode(new byte[] {});
            case 7:
                return ResourceStringDecoder.decode(new byte[] {});
            default:
                return StringHelper.EMPTY;
        }
    }

    /**
     * Adds one phrase per non-empty part in a fixed order; the list helpers leave a comma after
     * the last item, which is trimmed from each phrase and again from the whole text.
     */
    private String buildByPartsText() {
        TextBuffer sb = new TextBuffer();
        if (getByMonth().size() > 0)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { formatByNumbers(getByMonth(), true) }));

        if (getByWeekNo().size() > 0)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimTrailingChars(formatByNumbers(getByWeekNo(), false), new char[] {','}) }));

        if (getByYearDay().size() > 0)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimTrailingChars(formatByNumbers(getByYearDay(), false), new char[] {','}) }));

        if (getByMonthDay().size() > 0)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimTrailingChars(formatByNumbers(getByMonthDay(), false), new char[] {','}) }));

        if (getByDay().size() > 0)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimTrailingChars(formatByDayList(getByDay()), new char[] {','}) }));

        if (getByHour().size() > 0)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimTrailingChars(formatByNumbers(getByHour(), false), new char[] {','}) }));

        if (getBySecond().size() > 0)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimTrailingChars(formatByNumbers(getBySecond(), false), new char[] {','}) }));

        if (getBySetPos().size() > 0)
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimTrailingChars(formatByNumbers(getBySetPos(), false), new char[] {','}) }));

        return StringHelper.trimTrailingChars(sb.toString(), new char[] {','});
    }

    /**
     * The item at index size minus 2 gets a resource separator and every other item a comma,
     * including the last, which callers trim. Entries with a specific occurrence first write its
     * number and a suffix chosen by that number, wrapped in another format when the number is not
     * positive.
     */
    private String formatByDayList(ByDayCollection dayList) {
        TextBuffer sb = new TextBuffer();
        for (int current = 0; current < dayList.size(); current++) {
            String nth_suffix = "";
            String separator = current == dayList.size() - 2 ? ResourceStringDecoder.decode(new byte[] {}) : ",";
            if (!dayList.get_Item(current).isAllOccurrences()) {
                sb.append(StringHelper.trimChars(com.aspose.email.internal.b.NumberFormatter.format(dayList.get_Item(current).getNthOccurrence()), new char[] {}));
                if (StringHelper.equalsValue(StringHelper.trimChars(com.aspose.email.internal.b.NumberFormatter.format(dayList.get_Item(current).getNthOccurrence()), new char[] {}), "1"))
                    nth_suffix = "";
                else if (StringHelper.equalsValue(StringHelper.trimChars(com.aspose.email.internal.b.NumberFormatter.format(dayList.get_Item(current).getNthOccurrence()), new char[] {}), "2"))
                    nth_suffix = "";
                else if (StringHelper.equalsValue(StringHelper.trimChars(com.aspose.email.internal.b.NumberFormatter.format(dayList.get_Item(current).getNthOccurrence()), new char[] {}), "3"))
                    nth_suffix = "";

                if (dayList.get_Item(current).getNthOccurrence() > 0)
                    sb.append(nth_suffix);
                else sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { nth_suffix }));

            }
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { EnumExtensions.toString(DayOfWeekKind.class, dayList.get_Item(current).getDayOfWeek()), separator }));
        }
        return sb.toString();
    }

    /**
     * Month lists write month names; other lists write the number and a suffix chosen by its text,
     * with separate formats for positive and other values. The item at index size minus 2 gets the
     * resource separator and every other item a comma, including the last, which callers trim.
     */
    private String formatByNumbers(ByNumberCollection numbers, boolean isMonth) {
        TextBuffer sb = new TextBuffer();
        for (int current = 0; current < numbers.size(); current++) {
            String separator = current == numbers.size() - 2 ? ResourceStringDecoder.decode(new byte[] {}) : ",";
            if (isMonth)
                sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { getMonthName(numbers.get_Item(current)), separator }));
            else {
                String nth_suffix = "";
                sb.append(StringHelper.trimChars(com.aspose.email.internal.b.NumberFormatter.format(numbers.get_Item(current)), new char[] {}));
                if (StringHelper.equalsValue(StringHelper.trimChars(com.aspose.email.internal.b.NumberFormatter.format(numbers.get_Item(current)), new char[] {}), "1"))
                    nth_suffix = "";
                else if (StringHelper.equalsValue(StringHelper.trimChars(com.aspose.email.internal.b.NumberFormatter.format(numbers.get_Item(current)), new char[] {}), "2"))
                    nth_suffix = "";
                else if (StringHelper.equalsValue(StringHelper.trimChars(com.aspose.email.internal.b.NumberFormatter.format(numbers.get_Item(current)), new char[] {}), "3"))
                    nth_suffix = "";

                if (numbers.get_Item(current) > 0)
                    sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { nth_suffix, separator }));
                else sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { nth_suffix, separator }));

            }
        }
        return sb.toString();
    }

    /**
     * Only months 1 to 12 are mapped; anything else throws ArgumentOutOfRangeException.
     */
    private String getMonthName(int month) {
        switch (month) {
            case 1:
                return ResourceStringDecoder.decode(new byte[] {});
            case 2:
                return ResourceStringDecoder.decode(new byte[] {});
            case 3:
                return ResourceStringDecoder.decode(new byte[] {});
            case 4:
                return ResourceStringDecoder.decode(new byte[] {});
            case 5:
                return ResourceStringDecoder.decode(new byte[] {});
            case 6:
                return ResourceStringDecoder.decode(new byte[] {});
            case 7:
                return ResourceStringDecoder.decode(new byte[] {});
            case 8:
                return ResourceStringDecoder.decode(new byte[] {});
            case 9:
                return ResourceStringDecoder.decode(new byte[] {});
            case 10:
                return ResourceStringDecoder.decode(new byte[] {});
            case 11:
                return ResourceStringDecoder.decode(new byte[] {});
            case 12:
                return ResourceStringDecoder.decode(new byte[] {});
        }

        throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
    }

    /**
     * Sorts the period's candidates; with set positions each position becomes a zero-based index
     * through resolveOccurrence minus 1, out-of-range indexes are skipped, and chosen dates must
     * also pass shouldStop, the duplicate check, periodStart and the range. Without set positions
     * every candidate goes through addCandidate, and an empty candidate list adds nothing.
     */
    private void selectBySetPos(DateCollection[] dates, DateCollection[] source) {
        source[0].sort();
        ArrayList resolvedPositions = new ArrayList();
        if (source[0].size() <= 0)
            return;

        for (Object setPosItem : getBySetPos()) {
            int setPos = (Integer)setPosItem;
            // Example: with 4 candidates, a position that resolveOccurrence turns into 1 gives
            // index 0, the earliest candidate.
            resolvedPositions.addItem(RecurrenceDateHelper.resolveOccurrence(setPos, source[0].size()) - 1);
        }
        if (resolvedPositions.size() > 0) {
            // The indexes are sorted so the chosen dates are added in time order, which matters
            // because shouldStop counts the dates already added.
            resolvedPositions.sort();
            for (Object positionItem : resolvedPositions) {
                int position = (Integer)positionItem;
                if (position < source[0].size() && position >= 0)
                    if (!shouldStop(source[0].getDateTime(position).Clone(), dates[0].size()) && !dates[0].containsItem(source[0].getDateTime(position).Clone()) && DateTime.op_GreaterThanOrEqual(source[0].getDateTime(position), periodStart) && isInRange(source[0].getDateTime(position).Clone()))
                        dates[0].addItem(source[0].getDateTime(position).Clone());

            }
        }
        else for (DateTime candidate : source[0]) {
            addCandidate(dates, candidate.Clone());
        }
    }

    /**
     * Compares every scalar field and every by-part collection; both sides are read through the
     * getters, which create missing collections, so no null collection reaches valuesEqual.
     */
    public boolean equals(RecurrenceRule other) {
        if (com.aspose.email.internal.b.NullSafeEquality.refEquals(null, other))
            return false;

        if (com.aspose.email.internal.b.NullSafeEquality.refEquals(this, other))
            return true;

        return com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getWeekStart(), getWeekStart()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getFrequency(), getFrequency()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getUntilDateTime().Clone(), getUntilDateTime().Clone()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getCount(), getCount()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getInterval(), getInterval()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getEndType(), getEndType()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getBySecond(), getBySecond()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getByMinute(), getByMinute()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getByHour(), getByHour()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getByMonth(), getByMonth()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getBySetPos(), getBySetPos()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getByDay(), getByDay()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getByMonthDay(), getByMonthDay()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getByYearDay(), getByYearDay()) && com.aspose.email.internal.b.NullSafeEquality.valuesEqual(other.getByWeekNo(), getByWeekNo());

    }

    /** 
     Determines whether the specified object is equal to the current RecurrenceRule object.
     
     @param obj The object to compare with the current RecurrenceRule object.
     @return true if the specified object is equal to the current RecurrenceRule object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj) {
        // Requires the exact runtime class RecurrenceRule, so a subclass instance never equals a
        // plain rule, then defers to the typed overload.
        if (com.aspose.email.internal.b.NullSafeEquality.refEquals(null, obj))
            return false;

        if (com.aspose.email.internal.b.NullSafeEquality.refEquals(this, obj))
            return true;

        if (com.aspose.email.internal.b.NullSafeEquality.classOf(obj) != TypeConverter.typeOf(RecurrenceRule.class))
            return false;

        return equals((RecurrenceRule)obj);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, folded with multiplier 397 and XOR, so equal rules hash
        // alike; calling it creates any missing by-part collections.
        int result = getByDay().hashCode();
        result = (result * 397) ^ getByHour().hashCode();
        result = (result * 397) ^ getByMinute().hashCode();
        result = (result * 397) ^ getByMonth().hashCode();
        result = (result * 397) ^ getByMonthDay().hashCode();
        result = (result * 397) ^ getBySecond().hashCode();
        result = (result * 397) ^ getBySetPos().hashCode();
        result = (result * 397) ^ getByWeekNo().hashCode();
        result = (result * 397) ^ getByYearDay().hashCode();
        result = (result * 397) ^ getCount();
        result = (result * 397) ^ getEndType();
        result = (result * 397) ^ getFrequency();
        result = (result * 397) ^ getInterval();
        result = (result * 397) ^ getUntilDateTime().hashCode();
        result = (result * 397) ^ getWeekStart();
        return result;
    }

    /** 
     Lookup table for the string switches above.
    */
    private static final FieldMap partLookup = new FieldMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), "", "", "", "", "", "", "", ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
}
