/*
 * Models an iCalendar-style recurrence rule. It stores the frequency, interval, end condition,
 * week start and the BY-part collections, parses them from a "name:KEY=VALUE;..." string, writes
 * them back out, and expands them into concrete dates. collectOccurrences copies the cycle start
 * and the range bounds into instance fields, which hasMoreOccurrences, isInRange, addCandidate and
 * addCandidateList read. It then runs one fill method chosen by frequency. Each fill method steps
 * a cursor by the interval and drives the expand chain (months, weeks, days, hours, minutes,
 * seconds), which ends in addCandidate or addCandidateForDay adding matching dates to a collection
 * passed as a one-element array. Because those fields are overwritten on every call, concurrent
 * calls on one instance would share them.
 */
package com.aspose.email;

import com.aspose.email.internal.calendar.DateFormats;
import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.common.IntegerExtensions;
import com.aspose.email.internal.b.IntegerParser;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.text.MessageBuilder;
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
 * Defines a recurrence rule for repetitive events.
 */
public class RecurrenceRule {
    /**
     * Gets friendly text describing the recurrence rule.
     */
    public final String getFriendlyText() {
        // The text is rebuilt by describe on every call from the current settings, so it always
        // reflects later setter calls.
        return describe();
    }

    /**
     * Holds a weekday code 0..6, the range that parseWeekStart produces and getWeekDayName
     * accepts. The default 1 is never written out by getWeekStartString. fillWeekly, expandDays
     * and the week-number code use it to decide where a week begins.
     */
    private int weekStart = 1;

    /**
     * Gets the first day of a week.
     */
    public final int getWeekStart() {
        return weekStart;
    }

    /**
     * Sets the first day of a week.
     */
    public final void setWeekStart(int value) {
        // No range check happens here; an out-of-range value only fails later, when getWeekDayName
        // is reached while building the rule string.
        weekStart = value;
    }

    /**
     * Frequency code 1..7, which collectOccurrences maps to seconds, minutes, hours, days, weeks,
     * months and years in that order. The default 4 therefore selects the daily filler.
     */
    private int frequency = 4;

    /**
     * Gets the recurrence type.
     */
    public final int getFrequency() {
        return frequency;
    }

    /**
     * Sets the recurrence type.
     */
    public final void setFrequency(int value) {
        // Any int is accepted. Values outside 1..7 make getFrequencyString throw, and
        // collectOccurrences generates nothing beyond the first-occurrence step.
        frequency = value;
    }

    /**
     * Only read when endType is 1. setUntilValue copies into this field with CloneTo, so it needs
     * its own instance from the start.
     */
    private DateTime until = DateTime.MaxValue.Clone();
    /**
     * 0 means no count was given. Only the setter can make it positive, and it is only consulted
     * when endType is 2.
     */
    private int count = 0;
    /**
     * Kept at 1 or above by setInterval, because the fill loops and alignToInterval step and
     * divide by it.
     */
    private int interval = 1;
    /**
     * 0 means no end, 1 means until and 2 means count. The until and count setters switch it
     * themselves, and parseEndRule sets it explicitly.
     */
    private int endType;
    /**
     * Each BY collection stays null until its getter first runs. The third constructor argument is
     * true exactly for set position, month day, year day and week number: the collections whose
     * values the matching or position code also reads in negative, from-the-end form.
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
     * These three are written only by collectOccurrences and act as shared state for the helpers.
     * rangeEnd stops generation in hasMoreOccurrences, both range fields drive isInRange, and
     * cycleStart is the lower bound in addCandidate and addCandidateList.
     */
    private DateTime cycleStart = new DateTime();
    private DateTime rangeStart = new DateTime();
    private DateTime rangeEnd = new DateTime();
    /**
     * The set of key names validatePart allows on the left of each KEY=VALUE part; any other key
     * makes parsing throw.
     */
    private static final List validParamNames = new List(Array.toGenericList(new String[]
    {
    }));

    /**
     * Gets the interval at which the recurrence repeats, based on the recurrence type.
     */
    public final int getInterval() {
        return interval;
    }

    /**
     * Sets the interval at which the recurrence repeats, based on the recurrence type.
     */
    public final void setInterval(int value) {
        // The fill loops advance their cursor by the interval, and alignToInterval divides by it.
        // Zero would leave the cursor in place and a negative value would move it backwards, so
        // both are rejected.
        if (value > 0) {
            interval = value;
        } else {
            throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{}));
        }

    }

    /**
     * Gets the end type of the recurrence pattern.
     */
    public final int getEndType() {
        return endType;
    }

    /**
     * Sets the end type of the recurrence pattern.
     */
    public final void setEndType(int value) {
        endType = value;
    }

    /**
     * Gets the number of recurrences defined in the pattern. A value of 0 is ignored.
     */
    public final int getCount() {
        return count;
    }

    /**
     * Sets the number of recurrences defined in the pattern. A value of 0 is ignored.
     */
    public final void setCount(int value) {
        // A positive count also switches the end type to 2, so it replaces any until-based end.
        // Zero or negative input throws rather than being ignored.
        if (value > 0) {
            count = value;
            this.setEndType(2);
        } else {
            throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{}));
        }

    }

    /**
     * Gets the datetime value of the recurrence pattern end date.
     */
    public final Date getUntil() {
        // Converts the internal DateTime to a java.util.Date. The default MaxValue is converted as
        // well when no until date was ever set.
        return DateTime.toJava(getUntilValue());
    }

    /**
     * The internal accessors work on DateTime directly and are used by the parser, the serializer,
     * equals and hashCode.
     */
    DateTime getUntilValue() {
        return until;
    }

    /**
     * Sets the datetime value of the recurrence pattern end date.
     */
    public final void setUntil(Date value) {
        setUntilValue(DateTime.fromJava(value));
    }

    void setUntilValue(DateTime value) {
        // Copying into the existing field and then setting end type 1 replaces a count-based end.
        // The count field keeps its old value, which equals and hashCode still compare.
        value.CloneTo(until);
        this.setEndType(1);
    }

    /**
     * Gets the seconds of the minute during which the iCalendar recurrence rule expands or limits the recurrence set.
     */
    public final ByNumberCollection getBySecond() {
        // Each BY getter creates its collection on first access, so callers never see null. Even
        // read-only checks such as size() allocate an empty collection. Seconds are allowed from 0
        // to 59.
        if (bySecond == null) {
            bySecond = new ByNumberCollection(0, 59, false);
        }

        return bySecond;
    }

    /**
     * Gets the minutes of the hour during which the iCalendar recurrence rule expands or limits the recurrence set.
     */
    public final ByNumberCollection getByMinute() {
        if (byMinute == null) {
            byMinute = new ByNumberCollection(0, 59, false);
        }

        return byMinute;
    }

    /**
     * Gets the hours of the day during which the iCalendar recurrence rule expands or limits the recurrence set.
     */
    public final ByNumberCollection getByHour() {
        // Hours are bounded 0..23, matching the hour component that matchesHour and expandHours
        // read.
        if (byHour == null) {
            byHour = new ByNumberCollection(0, 23, false);
        }

        return byHour;
    }

    /**
     * Gets the months during which the iCalendar recurrence rule expands or limits the recurrence set.
     */
    public final ByNumberCollection getByMonth() {
        // Months are bounded 1..12. expandMonthsByMonth still passes each value through
        // normalizeOccurrence against the months in the year.
        if (byMonth == null) {
            byMonth = new ByNumberCollection(1, 12, false);
        }

        return byMonth;
    }

    /**
     * Gets the days of the week during which the iCalendar recurrence rule expands or limits the recurrence set.
     */
    public final ByDayCollection getByDay() {
        // Holds weekday entries with an optional nth occurrence. A non-zero occurrence is only
        // accepted for monthly or yearly frequency when collectOccurrences runs.
        if (byDay == null) {
            byDay = new ByDayCollection();
        }

        return byDay;
    }

    /**
     * Gets the occurrence number during which the iCalendar recurrence rule expands or limits the recurrence set.
     */
    public final ByNumberCollection getBySetPos() {
        if (bySetPos == null) {
            // Positions refer to the sorted candidates of one period in addCandidateList. The
            // upper bound 366 matches the most days a yearly period can produce.
            bySetPos = new ByNumberCollection(1, 366, true);
        }

        return bySetPos;
    }

    /**
     * Gets the days of the month during which the iCalendar recurrence rule expands or limits the recurrence set.
     */
    public final ByNumberCollection getByMonthDay() {
        if (byMonthDay == null) {
            // Positive values are days of the month. matchesMonthDay also accepts the from-the-end
            // form, where -1 is the last day.
            byMonthDay = new ByNumberCollection(1, 31, true);
        }

        return byMonthDay;
    }

    /**
     * Gets the days of the year during which the iCalendar recurrence rule expands or limits the recurrence set.
     */
    public final ByNumberCollection getByYearDay() {
        if (byYearDay == null) {
            byYearDay = new ByNumberCollection(1, 366, true);
        }

        return byYearDay;
    }

    /**
     * Gets the week numbers during which the iCalendar recurrence rule expands or limits the recurrence set.
     */
    public final ByNumberCollection getByWeekNo() {
        if (byWeekNo == null) {
            byWeekNo = new ByNumberCollection(1, 53, true);
        }

        return byWeekNo;
    }

    /**
     * Creates recurrence set from a recurrency rule.
     */
    final DateCollection collectOccurrences(DateTime cycleStartDate, DateTime rangeStartDate, DateTime rangeEndDate, int maxDates)
    {
        // Week numbers are only honoured by the yearly frequency (7). Any other frequency with
        // week numbers is rejected before any state is touched.
        if (getByWeekNo().size() > 0 && getFrequency() != 7) {
            throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        // A set-position list is rejected unless at least one other BY part is present to produce
        // candidates for it to choose from.
        if (getBySetPos().size() > 0 && getByMinute().size() == 0 && getBySecond().size() == 0 && getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0 && getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0) {
            throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        // For frequencies other than monthly (6) and yearly (7), matchesDay passes an occurrence
        // of 0. Entries such as "second Monday" could never be honoured there, so they are
        // rejected up front.
        if (getFrequency() != 7 && getFrequency() != 6) {
            for (ByDay byDayOccurence : getByDay()) {
                if (byDayOccurence.getNthOccurrence() != 0) {
                    throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{}));
                }

            }
        }

        //keep all required dates in class variables
        cycleStartDate.CloneTo(cycleStart);
        // The helpers read these three dates from fields instead of parameters, so they must be
        // set before any fill method runs.
        rangeStartDate.CloneTo(rangeStart);
        rangeEndDate.CloneTo(rangeEnd);

        //list all occurrence candidates - it will be longer than expected, but needs to be filtered
        //at the end
        DateCollection occurrences = new DateCollection();

        //the very first recurrence must always be included
        if (!hasMoreOccurrences(cycleStart.Clone(), occurrences.size())) {
            // While the first occurrence is computed, the cycle start field is truncated to
            // midnight. Candidates earlier on the first day then pass addCandidate's lower bound,
            // and the fill loops see a cursor different from the field. The finally block restores
            // the full value even if expansion throws.
            cycleStartDate.getDate().CloneTo(cycleStart);
            try {
                // Dates from the first period that fall before both the range start and the cycle
                // start are dropped.
                DateTime referenceDate = (DateTime.op_GreaterThan(rangeStartDate, cycleStartDate) ? rangeStartDate : cycleStartDate).Clone();
                // For weekly or monthly rules with weekdays, and yearly rules with month days, the
                // start date itself may not fit the pattern. One period is expanded instead of
                // adding the start blindly. With maxCount 1 the loop runs while at most one date
                // is held, so it can cover more than one period.
                if ((getFrequency() == 5 || getFrequency() == 6) && getByDay().size() > 0) {
                    //find first occurrence
                    DateCollection firstDateCollection = new DateCollection();
                    if (getFrequency() == 5) {
                        fillWeekly(new DateCollection[]{firstDateCollection}, cycleStartDate.Clone(), 1);
                    } else {
                        fillMonthly(new DateCollection[]{firstDateCollection}, cycleStartDate.Clone(), 1);
                    }

                    for (DateTime firstDate : firstDateCollection) {
                        if (DateTime.op_LessThanOrEqual(referenceDate, firstDate)) {
                            occurrences.addItem(firstDate.Clone());
                        }
                    }
                } else if (getFrequency() == 7 && getByMonthDay().size() > 0) {
                    //find first yearly occurrence
                    DateCollection firstDateCollection = new DateCollection();
                    fillYearly(new DateCollection[]{firstDateCollection}, cycleStartDate.Clone(), 1);
                    for (DateTime firstDate : firstDateCollection) {
                        if (DateTime.op_LessThanOrEqual(referenceDate, firstDate)) {
                            occurrences.addItem(firstDate.Clone());
                        }
                    }
                } else {
                    // Without those BY parts the cycle start itself counts as the first
                    // occurrence, even if it does not match the other BY filters.
                    occurrences.addItem(cycleStartDate.Clone());
                }

            } finally {
                cycleStartDate.CloneTo(cycleStart);
            }

        }

        //start filling the occurrence list from the later of cycle start and range start
        DateTime filterDate = (DateTime.op_GreaterThan(cycleStart, rangeStart) ? cycleStart : rangeStart).Clone();
        //adjust date to the nearest interval boundary
        if (getInterval() > 1) {
            // alignToInterval moves the filter date back to the last date reachable from the cycle
            // start in whole intervals, so later steps stay in phase. For example, a daily rule
            // with interval 3 starting Jan 1, with the range starting Jan 8, gives 7 / 3 * 3 = 6
            // days, so filling starts at Jan 7.
            alignToInterval(filterDate.Clone()).CloneTo(filterDate);
        }

        // The aligned date keeps its day but takes the cycle start's time of day, so generated
        // times match the series. After the finally block, the cycle start field and
        // cycleStartDate hold the same value.
        if (TimeSpan.op_Inequality(cycleStart.getTimeOfDay(), filterDate.getTimeOfDay())) {
            filterDate.getDate().add(cycleStartDate.getTimeOfDay().Clone()).CloneTo(filterDate);
        }

        // With a count, dates must be counted from the very first occurrence, not from the range
        // start. This pass therefore fills from cycleStart, and hasMoreOccurrences stops it once
        // the count is reached.
        if (getCount() != 0) {
            //all dates up to the given count are requested
            switch (getFrequency()) {
                case 1:
                    addCandidateSeconds(new DateCollection[]{occurrences}, cycleStart.Clone(), getCount());
                    break;
                case 2:
                    fillMinutely(new DateCollection[]{occurrences}, cycleStart.Clone(), getCount());
                    break;
                case 3:
                    fillHourly(new DateCollection[]{occurrences}, cycleStart.Clone(), getCount());
                    break;
                case 4:
                    fillDaily(new DateCollection[]{occurrences}, cycleStart.Clone(), getCount());
                    break;
                case 5:
                    fillWeekly(new DateCollection[]{occurrences}, cycleStart.Clone(), getCount());
                    break;
                case 6:
                    fillMonthly(new DateCollection[]{occurrences}, cycleStart.Clone(), getCount());
                    break;
                case 7:
                    fillYearly(new DateCollection[]{occurrences}, cycleStart.Clone(), getCount());
                    break;
                default:
                    break;
            }

            //it could happen, that the count has just been finished but the range start is not reached yet
            //then no occurrence lies in the range
            if (occurrences.size() > 0 && DateTime.op_LessThan((DateTime) occurrences.get_Item(occurrences.size() - 1), rangeStart)) {
                // Example: a daily rule with count 5 from Jan 1 and a range starting Jan 10 ends
                // at Jan 5, so nothing can fall in the range and an empty collection is returned
                // at once.
                return new DateCollection();
            }

        }

        //Fill occurrences according to range type (for now, that means ending will be checked at most)
        switch (getFrequency()) {
            // This pass fills from the aligned filter date up to maxDates. If a count was already
            // reached above, hasMoreOccurrences stops these loops immediately, and duplicates are
            // skipped by containsItem. The cap is checked only between periods, so the collection
            // can grow past it.
            case 1:
                addCandidateSeconds(new DateCollection[]{occurrences}, filterDate.Clone(), maxDates);
                break;
            case 2:
                fillMinutely(new DateCollection[]{occurrences}, filterDate.Clone(), maxDates);
                break;
            case 3:
                fillHourly(new DateCollection[]{occurrences}, filterDate.Clone(), maxDates);
                break;
            case 4:
                fillDaily(new DateCollection[]{occurrences}, filterDate.Clone(), maxDates);
                break;
            case 5:
                fillWeekly(new DateCollection[]{occurrences}, filterDate.Clone(), maxDates);
                break;
            case 6:
                fillMonthly(new DateCollection[]{occurrences}, filterDate.Clone(), maxDates);
                break;
            case 7:
                fillYearly(new DateCollection[]{occurrences}, filterDate.Clone(), maxDates);
                break;
            default:
                break;
        }

        // The candidates can include dates before the range start, for example from the count pass
        // or the first period. Only dates within the inclusive range are kept.
        DateCollection filteredResult = new DateCollection();
        for (DateTime occurrence : occurrences) {
            if (isInRange(occurrence.Clone())) {
                filteredResult.addItem(occurrence.Clone());
            }

        }

        // The first-occurrence step and the per-period fills can add dates out of order, so the
        // result is sorted before it is returned.
        filteredResult.sort();
        return filteredResult;
    }

    /**
     * This function builds string representation of the rule, starting from property values.
     */
    final String buildRuleString()
    {
        // Every piece is an empty string when its setting is at its default or its collection is
        // empty. The format can therefore always receive all parts: frequency, week start, count,
        // until and interval, then the BY parts from month through set position.
        return StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{getFrequencyString(), getWeekStartString(), getCountString(), getUntilString(), getIntervalString(), buildByPart(getByMonth(), XorStringDecoder.decode(new byte[]{})), buildByPart(getByWeekNo(), XorStringDecoder.decode(new byte[]{})), buildByPart(getByYearDay(), XorStringDecoder.decode(new byte[]{})), buildByPart(getByMonthDay(), XorStringDecoder.decode(new byte[]{})), getByDayString(), buildByPart(getByHour(), XorStringDecoder.decode(new byte[]{})), buildByPart(getByMinute(), XorStringDecoder.decode(new byte[]{})), buildByPart(getBySecond(), XorStringDecoder.decode(new byte[]{})), buildByPart(getBySetPos(), XorStringDecoder.decode(new byte[]{}))});
    }

    //Helper parsing methods
    /**
     * Static method for parsing a string rule.
     */
    static RecurrenceRule parse(String rule) {
        // A null or empty rule yields null rather than an empty rule. Any other text goes through
        // parseRule, which throws on malformed input.
        if (StringExtensions.isNullOrEmpty(rule)) {
            return null;
        }

        RecurrenceRule result;
        (result = new RecurrenceRule()).parseRule(rule);
        return result;
    }

    private String getFrequencyString() {
        // Frequencies outside 1..7 throw here, so building a rule string fails for them, while
        // describeFrequency returns an empty string for the same values.
        switch (getFrequency()) {
            case 1:
                return XorStringDecoder.decode(new byte[]{});
            case 2:
                return XorStringDecoder.decode(new byte[]{});
            case 3:
                return XorStringDecoder.decode(new byte[]{});
            case 4:
                return XorStringDecoder.decode(new byte[]{});
            case 5:
                return XorStringDecoder.decode(new byte[]{});
            case 6:
                return XorStringDecoder.decode(new byte[]{});
            case 7:
                return XorStringDecoder.decode(new byte[]{});
            default:
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

    }

    private String getWeekStartString() {
        // The default week start is omitted, keeping rule strings minimal. Any other code is
        // written with its weekday name.
        if (getWeekStart() == 1) {
            return "";
        }

        return StringExtensions.concat(new String[]{XorStringDecoder.decode(new byte[]{}), getWeekDayName(getWeekStart())});
    }

    private String getCountString() {
        // The count is only written when the end type is 2. A stale count left after setUntil is
        // therefore not serialized.
        if (getEndType() == 2) {
            return StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), IntegerExtensions.toString(getCount())});
        }

        return "";
    }

    private String getUntilString() {
        // The until value is only written for end type 1, so the MaxValue default never appears in
        // the output.
        if (getEndType() == 1) {
            return StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), getUntilValue().Clone()});
        }

        return "";
    }

    private String getIntervalString() {
        // An interval of 1 is the default and is left out.
        if (getInterval() != 1) {
            return StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), IntegerExtensions.toString(getInterval())});
        }

        return "";
    }

    private String buildByPart(ByNumberCollection targetList, String name) {
        if (targetList.size() > 0) {
            // The leading part receives ";", the part name and "=" as arguments. Each value is
            // then appended with a comma separator, except the last, whose separator argument is
            // empty, so no comma trails the list.
            String arrayAsString = StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{";", name, "="});
            for (int i = 0; i < targetList.size(); i++) {
                arrayAsString = StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{arrayAsString, IntegerExtensions.toString(((Integer) targetList.get_Item(i)).intValue()), i + 1 == targetList.size() ? "" : ","});
            }

            return arrayAsString;
        }

        return "";
    }

    private String getByDayString() {
        if (getByDay().size() > 0) {
            MessageBuilder result = new MessageBuilder(XorStringDecoder.decode(new byte[]{}));
            for (int i = 0; i < getByDay().size(); i++) {
                // An occurrence of 0 means every such weekday, so only the day name is written.
                // Any other occurrence, including a negative one, is written as a number before
                // the day name, and a comma separates entries except after the last.
                result.append(StringExtensions.concat(new String[]{((ByDay) getByDay().get_Item(i)).getNthOccurrence() == 0 ? "" : IntegerExtensions.toString(((ByDay) getByDay().get_Item(i)).getNthOccurrence()), getWeekDayName(((ByDay) getByDay().get_Item(i)).getDayOfWeek()), i + 1 == getByDay().size() ? "" : ","}));
            }

            return result.toString();
        }

        return "";
    }

    static String getWeekDayName(int value) {
        // Accepts only the weekday codes 0..6. Any other value throws, so an out-of-range week
        // start or weekday fails when the rule string is built.
        switch (value) {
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
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

    }

    private void parseEndRule(String[] rules) {
        // Count and until are mutually exclusive: both present throws. With neither, the end type
        // becomes 0 and the rule is unbounded.
        String countRule = CalendarValueParser.findHeaderValue(rules, XorStringDecoder.decode(new byte[]{}));
        String untilRule;
        if ((untilRule = CalendarValueParser.findHeaderValue(rules, XorStringDecoder.decode(new byte[]{}))) != null && countRule != null) {
            throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }

        if (countRule != null) {
            // setCount already sets end type 2 and throws for values of 0 or below; IntegerParser
            // may also throw on non-numeric text.
            this.setCount(IntegerParser.parse(countRule));
            this.setEndType(2);
        } else if (untilRule != null) {
            // The until text goes through a replace before parseDateTime, and setUntilValue
            // switches the end type to 1.
            this.setUntilValue(CalendarValueParser.parseDateTime(StringExtensions.replace(untilRule, "", "")).Clone());
            this.setEndType(1);
        } else {
            this.setEndType(0);
        }

    }

    private int parseFrequency(String[] rules) {
        int result;
        String original;
        // keywordTable indexes 0..6 are the frequency names and map to codes 1..7. Any other
        // lookup result throws with the offending value quoted.
        switch (keywordTable.lookup((original = CalendarValueParser.findHeaderValue(rules, XorStringDecoder.decode(new byte[]{}))))) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 4;
                break;
            case 4:
                result = 5;
                break;
            case 5:
                result = 6;
                break;
            case 6:
                result = 7;
                break;
            default:
                throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), original, "'"}));
        }

        return result;
    }

    private int parseWeekStart(String value) {
        // A missing or empty week start falls back to code 1. parseByPart also uses this method to
        // turn the trailing weekday name of each weekday item into a code.
        if (StringExtensions.isNullOrEmpty(value)) {
            return 1;
        }

        int result;
        // keywordTable indexes 7..13 are the weekday names and map to codes 0..6. Unknown names
        // throw with the value quoted.
        switch (keywordTable.lookup(value)) {
            case 7:
                result = 0;
                break;
            case 8:
                result = 1;
                break;
            case 9:
                result = 2;
                break;
            case 10:
                result = 3;
                break;
            case 11:
                result = 4;
                break;
            case 12:
                result = 5;
                break;
            case 13:
                result = 6;
                break;
            default:
                throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), value, "'"}));
        }

        return result;
    }

    private void parseRule(String rule) {
        // splitRule validates every KEY=VALUE part before any setter runs, so a malformed key or
        // an empty value fails before this object changes.
        String[] rules = splitRule(rule);
        //parsing end rule
        parseEndRule(rules);
        //parsing frequency
        this.setFrequency(parseFrequency(rules));
        //parsing interval
        String interval = CalendarValueParser.findHeaderValue(rules, XorStringDecoder.decode(new byte[]{}));
        // A missing interval defaults to 1. setInterval rejects values of 0 or below, so a parsed
        // non-positive interval throws.
        this.setInterval(interval == null ? 1 : IntegerParser.parse(interval));
        //parsing week start
        this.setWeekStart(parseWeekStart(CalendarValueParser.findHeaderValue(rules, XorStringDecoder.decode(new byte[]{}))));
        //parsing ByParts
        parseByPart(rules, XorStringDecoder.decode(new byte[]{}));
        // The nine BY parts are parsed one after another. Each call looks up its own key and
        // returns at once when the key is absent.
        parseByPart(rules, XorStringDecoder.decode(new byte[]{}));
        parseByPart(rules, XorStringDecoder.decode(new byte[]{}));
        parseByPart(rules, XorStringDecoder.decode(new byte[]{}));
        parseByPart(rules, XorStringDecoder.decode(new byte[]{}));
        parseByPart(rules, XorStringDecoder.decode(new byte[]{}));
        parseByPart(rules, XorStringDecoder.decode(new byte[]{}));
        parseByPart(rules, XorStringDecoder.decode(new byte[]{}));
        parseByPart(rules, XorStringDecoder.decode(new byte[]{}));
    }

    private String[] splitRule(String rule) {
        // The rule must contain a colon, and splitting on it must give exactly two pieces with
        // non-blank text after the colon. Anything before the colon is ignored. For example,
        // "X:A=1;B=2" yields the parts "A=1" and "B=2".
        if (StringExtensions.indexOf(rule, ":") < 0) {
            throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        String[] ruleParts;
        String[] rules;
        if ((ruleParts = StringExtensions.split(rule, ':')).length != 2 || "".equals(StringExtensions.trim(ruleParts[1]))) {
            throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        for (String part : (rules = StringExtensions.split(ruleParts[1], ';'))) {
            validatePart(part);
        }

        return rules;
    }

    private static void validatePart(String rule) {
        String[] ruleParts;
        // Each part must split into exactly one name and one non-empty value on "=", and the name
        // must be in validParamNames. Otherwise an exception names the key.
        if ((ruleParts = StringExtensions.split(rule, '=')).length != 2) {
            throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        if ("".equals(ruleParts[1])) {
            throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        if (!validParamNames.containsItem(ruleParts[0])) {
            throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), StringExtensions.split(rule, '=')[0], "'"}));
        }

    }

    private void parseByPart(String[] rules, String byPartName) {
        String byPartValue;
        // A missing part leaves its collection untouched, so BY parts absent from the text stay
        // empty.
        if ((byPartValue = CalendarValueParser.findHeaderValue(rules, byPartName)) == null) {
            return;
        }

        for (String part : StringExtensions.split(byPartValue, ',')) {
            int val = 0;
            try {
                // For most parts the whole comma-separated item is parsed as the number. For the
                // part name compared here, a substring of the item is parsed instead, and an empty
                // substring counts as 0.
                val = IntegerParser.parse(!XorStringDecoder.decode(new byte[]{}).equals(byPartName) ? part : "".equals(StringExtensions.substring(part, part.length() - 2, 2)) ? "0" : StringExtensions.substring(part, part.length() - 2, 2));
            } catch (FormatException e) {
                throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), byPartName, "=", byPartValue, "'"}));
            }

            // The description is built before the value is stored, so any failure below can report
            // which part and item caused it.
            String valueDescription = StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), byPartName, XorStringDecoder.decode(new byte[]{}), part, "'"});
            try {
                // keywordTable indexes 14..22 are the BY part names. Each one routes the parsed
                // value to its collection through the lazy getter.
                switch (keywordTable.lookup(byPartName)) {
                    case 14:
                        getBySecond().add(val);
                        break;
                    case 15:
                        getByMinute().add(val);
                        break;
                    case 16:
                        getByHour().add(val);
                        break;
                    case 17:
                        getByMonth().add(val);
                        break;
                    case 18:
                        getBySetPos().add(val);
                        break;
                    case 19:
                        getByMonthDay().add(val);
                        break;
                    case 20:
                        getByYearDay().add(val);
                        break;
                    case 21:
                        getByWeekNo().add(val);
                        break;
                    case 22:
                        // For weekday items, the last two characters are read as the weekday name
                        // through parseWeekStart, and val is used as the nth occurrence.
                        getByDay().add(new ByDay(val, parseWeekStart(StringExtensions.substringFrom(part, part.length() - 2))));
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException ex) {
                // Any runtime failure while storing a value is rethrown with the original message
                // followed by the item description.
                throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{ex.getMessage(), valueDescription}));
            }

        }

    }

    private void addCandidate(DateCollection[] dateCollections, DateTime candidateDate) {
        // With a set-position list, this only checks the BY filters and duplicates. The cycle
        // start, end condition and range checks are left to addCandidateList, which applies them
        // after choosing positions.
        if (getBySetPos().size() > 0) {
            if (matchesAll(candidateDate.Clone()) && !dateCollections[0].containsItem(candidateDate.Clone())) {
                dateCollections[0].addItem(candidateDate.Clone());
            }

        } else if (DateTime.op_GreaterThanOrEqual(candidateDate, cycleStart) && !hasMoreOccurrences(candidateDate.Clone(), dateCollections[0].size()) && matchesAll(candidateDate.Clone()) && !dateCollections[0].containsItem(candidateDate.Clone())) {
            dateCollections[0].addItem(candidateDate.Clone());
        }

    }

    private void addCandidateForDay(DateCollection[] dateCollections, DateTime candidateDate) {
        // Used where an expand step produces a date that should only be checked at the frequency's
        // level. There is no cycle start check here, and with set positions the end check is
        // skipped as well.
        if ((!hasMoreOccurrences(candidateDate.Clone(), dateCollections[0].size()) || getBySetPos().size() > 0) && matchesFrequency(candidateDate.Clone()) && !dateCollections[0].containsItem(candidateDate.Clone())) {
            dateCollections[0].addItem(candidateDate.Clone());
        }

    }

    private boolean matchesFrequency(DateTime date) {
        // Each frequency checks only the BY parts that its expand chain does not generate. Daily
        // (4) checks month, week number, year day, month day and weekday, but not hour, because
        // expandHours produces the hours. Weekly leaves weekdays to expandDays, and yearly checks
        // only the week number.
        switch (getFrequency()) {
            case 1:
                return matchesAll(date.Clone());
            case 2:
                if (matchesMonth(date.Clone()) && matchesWeekNo(date.Clone()) && matchesYearDay(date.Clone()) && matchesMonthDay(date.Clone()) && matchesDay(date.Clone()) && matchesHour(date.Clone()) && matchesMinute(date.Clone())) {
                    return true;
                } else {
                    return false;
                }

            case 3:
                if (matchesMonth(date.Clone()) && matchesWeekNo(date.Clone()) && matchesYearDay(date.Clone()) && matchesMonthDay(date.Clone()) && matchesDay(date.Clone()) && matchesHour(date.Clone())) {
                    return true;
                } else {
                    return false;
                }

            case 4:
                if (matchesMonth(date.Clone()) && matchesWeekNo(date.Clone()) && matchesYearDay(date.Clone()) && matchesMonthDay(date.Clone()) && matchesDay(date.Clone())) {
                    return true;
                } else {
                    return false;
                }

            case 5:
                if (matchesMonth(date.Clone()) && matchesWeekNo(date.Clone()) && matchesYearDay(date.Clone()) && matchesMonthDay(date.Clone())) {
                    return true;
                } else {
                    return false;
                }

            case 6:
                if (matchesMonth(date.Clone()) && matchesWeekNo(date.Clone()) && matchesYearDay(date.Clone())) {
                    return true;
                } else {
                    return false;
                }

            case 7:
                return matchesWeekNo(date.Clone());
            default:
                return matchesAll(date.Clone());
        }

    }

    private DateTime alignToInterval(DateTime target) {
        // Returns the cycle start moved by the largest whole multiple of the interval that does
        // not exceed the difference to the target, using integer division. The callers pass
        // targets no earlier than the cycle start, so the difference is never negative there.
        switch (getFrequency()) {
            case 1:
                int secondDifference;
                if ((secondDifference = target.subtract(cycleStart.Clone()).getSeconds() / getInterval() * getInterval()) == 0) {
                    return cycleStart;
                } else {
                    return cycleStart.addSeconds(secondDifference);
                }

            case 2:
                int minuteDifference;
                if ((minuteDifference = target.subtract(cycleStart.Clone()).getMinutes() / getInterval() * getInterval()) == 0) {
                    return cycleStart;
                } else {
                    return cycleStart.addMinutes(minuteDifference);
                }

            case 3:
                int hourDifference;
                if ((hourDifference = target.subtract(cycleStart.Clone()).getHours() / getInterval() * getInterval()) == 0) {
                    return cycleStart;
                } else {
                    return cycleStart.addHours(hourDifference);
                }

            case 4:
                int dayDifference;
                if ((dayDifference = target.subtract(cycleStart.Clone()).getDays() / getInterval() * getInterval()) == 0) {
                    return cycleStart;
                } else {
                    return cycleStart.addDays(dayDifference);
                }

            case 5:
                com.aspose.email.internal.calendar.CalendarMath cm = DateFormats.getInstance().getCalendar();
                int weekDifference;
                // The total day difference is rounded to 14 decimals before dividing by 7, so
                // floating-point residue in getTotalDays does not shift the whole-week count.
                if ((weekDifference = TypeCast.roundTo(Double.valueOf(target.subtract(cycleStart.Clone()).getTotalDays()), 14) / 7 / getInterval() * getInterval()) == 0) {
                    return cycleStart;
                } else {
                    return cm.addWeeks(cycleStart.Clone(), weekDifference);
                }

            case 6:
                int monthDifference;
                // Months are counted on the calendar, not by elapsed time. For example, with
                // interval 2, a cycle start in Jan 2024 and a target in Jun 2024 give 5 months, 5
                // / 2 * 2 = 4, so the result is May 2024.
                if ((monthDifference = ((target.getYear() - cycleStart.getYear()) * 12 + target.getMonth() - cycleStart.getMonth()) / getInterval() * getInterval()) == 0) {
                    return cycleStart;
                } else {
                    return cycleStart.addMonths(monthDifference);
                }

            case 7:
                int yearDifference;
                if ((yearDifference = (target.getYear() - cycleStart.getYear()) / getInterval() * getInterval()) == 0) {
                    return cycleStart;
                } else {
                    return cycleStart.addYears(yearDifference);
                }

            default:
                // Any frequency outside 1..7 leaves the date at the cycle start.
                return cycleStart;
        }

    }

    private void addCandidateSeconds(DateCollection[] dateCollections, DateTime cycleStart, int maxCount) {
        // The parameter shadows the cycleStart field and serves as a local cursor. Each
        // second-step is offered to addCandidate, and the loop stops on the end condition, on
        // passing rangeEnd, or once more than maxCount dates are held.
        while (!hasMoreOccurrences(cycleStart.Clone(), dateCollections[0].size()) && dateCollections[0].size() <= maxCount) {
            addCandidate(dateCollections, cycleStart.Clone());
            cycleStart.addSeconds(getInterval()).CloneTo(cycleStart);
        }

    }

    private void fillMinutely(DateCollection[] dateCollections, DateTime cycleStart, int maxCount) {
        // Once the cursor has moved away from the cycle start field, the end test uses the start
        // of the cursor's minute, so a minute that begins within the limits is still expanded.
        // Each minute is expanded into a fresh collection, so set positions apply within that
        // minute only.
        while (!hasMoreOccurrences((DateTime.op_Inequality(this.cycleStart, cycleStart) ? new DateTime(cycleStart.getYear(), cycleStart.getMonth(), cycleStart.getDay(), cycleStart.getHour(), cycleStart.getMinute(), 0) : cycleStart).Clone(), dateCollections[0].size()) && dateCollections[0].size() <= maxCount) {
            DateCollection expandedDates = new DateCollection();
            DateCollection[] expandedCollections = {expandedDates};
            expandSeconds(expandedCollections, cycleStart.Clone());
            addCandidateList(dateCollections, expandedCollections);
            cycleStart.addMinutes(getInterval()).CloneTo(cycleStart);
        }

    }

    private void fillHourly(DateCollection[] dateCollections, DateTime cycleStart, int maxCount) {
        // The end test uses the top of the cursor's hour, and that hour's minutes and seconds are
        // expanded into a fresh collection before the set-position filtering in addCandidateList.
        while (!hasMoreOccurrences((DateTime.op_Inequality(this.cycleStart, cycleStart) ? new DateTime(cycleStart.getYear(), cycleStart.getMonth(), cycleStart.getDay(), cycleStart.getHour(), 0, 0) : cycleStart).Clone(), dateCollections[0].size()) && dateCollections[0].size() <= maxCount) {
            DateCollection expandedDates = new DateCollection();
            DateCollection[] expandedCollections = {expandedDates};
            expandMinutes(expandedCollections, cycleStart.Clone());
            addCandidateList(dateCollections, expandedCollections);
            cycleStart.addHours(getInterval()).CloneTo(cycleStart);
        }

    }

    private void fillDaily(DateCollection[] dateCollections, DateTime cycleStart, int maxCount) {
        // The end test uses the cursor's midnight. Each day expands through hours, minutes and
        // seconds, and the cursor then advances by the interval in days.
        while (!hasMoreOccurrences((DateTime.op_Inequality(this.cycleStart, cycleStart) ? new DateTime(cycleStart.getYear(), cycleStart.getMonth(), cycleStart.getDay(), 0, 0, 0) : cycleStart).Clone(), dateCollections[0].size()) && dateCollections[0].size() <= maxCount) {
            DateCollection expandedDates = new DateCollection();
            DateCollection[] expandedCollections = {expandedDates};
            expandHours(expandedCollections, cycleStart.Clone());
            addCandidateList(dateCollections, expandedCollections);
            cycleStart.addDays(getInterval()).CloneTo(cycleStart);
        }

    }

    private void fillWeekly(DateCollection[] dateCollections, DateTime cycleStart, int maxCount) {
        com.aspose.email.internal.calendar.CalendarMath cm = DateFormats.getInstance().getCalendar();
        // The period start is found by RecurrenceCalculator.getWeekStart using the configured week
        // start. The cursor advances by the interval in weeks through the shared calendar.
        while (!hasMoreOccurrences((DateTime.op_Inequality(this.cycleStart, cycleStart) ? RecurrenceCalculator.getWeekStart(cycleStart.Clone(), getWeekStart()) : cycleStart).Clone(), dateCollections[0].size()) && dateCollections[0].size() <= maxCount) {
            DateCollection expandedDates = new DateCollection();
            DateCollection[] expandedCollections = {expandedDates};
            expandDays(expandedCollections, cycleStart.Clone());
            addCandidateList(dateCollections, expandedCollections);
            cm.addWeeks(cycleStart.Clone(), getInterval()).CloneTo(cycleStart);
        }

    }

    private void fillMonthly(DateCollection[] dateCollections, DateTime cycleStart, int maxCount) {
        // The end test uses the first day of the cursor's month. Each month is expanded through
        // expandWeeks before the cursor moves on.
        while (!hasMoreOccurrences((DateTime.op_Inequality(this.cycleStart, cycleStart) ? new DateTime(cycleStart.getYear(), cycleStart.getMonth(), 1, 0, 0, 0) : cycleStart).Clone(), dateCollections[0].size()) && dateCollections[0].size() <= maxCount) {
            DateCollection expandedDates = new DateCollection();
            DateCollection[] expandedCollections = {expandedDates};
            expandWeeks(expandedCollections, cycleStart.Clone());
            addCandidateList(dateCollections, expandedCollections);
            //without BY parts, skip months that do not contain the cycle start day
            int skippedMonths;
            // Applies only when there are no month-day, weekday, hour, minute or second parts.
            // Months where adding the offset changes the day of month are skipped. Example:
            // starting Jan 31 with interval 1, addMonths(1) lands on the last day of February,
            // which differs from 31, so skippedMonths becomes 1 and the cursor moves to Mar 31.
            for (skippedMonths = 0; cycleStart.addMonths(getInterval() + skippedMonths).getDay() != this.cycleStart.getDay() && getByMonthDay().size() == 0 && getByDay().size() == 0 && getByHour().size() == 0 && getByMinute().size() == 0 && getBySecond().size() == 0; skippedMonths++) {
            }
            cycleStart.addMonths(getInterval() + skippedMonths).CloneTo(cycleStart);
        }

    }

    private void fillYearly(DateCollection[] dateCollections, DateTime cycleStart, int maxCount) {
        // The end test uses Jan 1 of the cursor's year. expandMonths produces that year's
        // candidates, and the cursor then advances by the interval in years.
        while (!hasMoreOccurrences((DateTime.op_Inequality(this.cycleStart, cycleStart) ? new DateTime(cycleStart.getYear(), 1, 1, 0, 0, 0) : cycleStart).Clone(), dateCollections[0].size()) && dateCollections[0].size() <= maxCount) {
            DateCollection expandedDates = new DateCollection();
            DateCollection[] expandedCollections = {expandedDates};
            expandMonths(expandedCollections, cycleStart.Clone());
            addCandidateList(dateCollections, expandedCollections);
            cycleStart.addYears(getInterval()).CloneTo(cycleStart);
        }

    }

    private boolean hasMoreOccurrences(DateTime cycleStart, int eventCount) {
        // Returns true when generation must stop: a count end (2) with eventCount at or above
        // count, an until end (1) with the date after until, an unknown end type, or any date
        // after rangeEnd. Example: count 3 with three dates already held returns true.
        if (!((getEndType() == 2 && eventCount < getCount()) || (getEndType() == 1 && DateTime.op_LessThanOrEqual(cycleStart, getUntilValue())) || (getEndType() == 0)) || DateTime.op_GreaterThan(cycleStart, rangeEnd)) {
            return true;
        }

        return false;
    }

    private boolean isInRange(DateTime date) {
        // Both bounds are inclusive, so dates exactly at rangeStart or rangeEnd are kept.
        if (DateTime.op_GreaterThanOrEqual(date, rangeStart) && DateTime.op_LessThanOrEqual(date, rangeEnd)) {
            return true;
        }

        return false;
    }

    private boolean matchesMonth(DateTime date) {
        // This and the other match methods treat an empty collection as no restriction.
        if (getByMonth().size() > 0 && !getByMonth().containsItem(date.getMonth())) {
            return false;
        }

        return true;
    }

    private boolean matchesWeekNo(DateTime date) {
        int weekNo = RecurrenceCalculator.countOccurrencesInYear(date.Clone(), getWeekStart());
        // The negative form counts weeks from the end of the year. In a year of 52 weeks, week 52
        // gives 52 - 52 - 1 = -1, so a week number of -1 matches the last week.
        if (getByWeekNo().size() > 0 && !getByWeekNo().containsItem(weekNo) && !getByWeekNo().containsItem(weekNo - RecurrenceCalculator.getWeeksInYear(date.getYear(), getWeekStart()) - 1)) {
            return false;
        }

        return true;
    }

    private boolean matchesYearDay(DateTime date) {
        com.aspose.email.internal.calendar.CalendarMath cm = DateFormats.getInstance().getCalendar();
        // Negative year days count from the end. In a 365-day year, day 365 gives 365 - 365 - 1 =
        // -1; in a leap year, day 366 gives -1.
        if (getByYearDay().size() > 0 && !getByYearDay().containsItem(cm.getDayOfYear(date.Clone())) && !getByYearDay().containsItem(cm.getDayOfYear(date.Clone()) - cm.getDaysInYear(date.getYear()) - 1)) {
            return false;
        }

        return true;
    }

    private boolean matchesMonthDay(DateTime date) {
        com.aspose.email.internal.calendar.CalendarMath cm = DateFormats.getInstance().getCalendar();
        // Negative month days count from the end. In a 28-day February, day 28 gives 28 - 28 - 1 =
        // -1, so -1 always selects the last day of the month.
        if (getByMonthDay().size() > 0 && !getByMonthDay().containsItem(date.getDay()) && !getByMonthDay().containsItem(date.getDay() - cm.getDaysInMonth(date.getYear(), date.getMonth()) - 1)) {
            return false;
        }

        return true;
    }

    private boolean matchesDay(DateTime date) {
        int weekOccurre = 0;
        int dayOccurre = 0;
        // Only monthly and yearly rules compute the week and day occurrence counts. Other
        // frequencies pass 0, which is why collectOccurrences rejects nth weekdays for them.
        if (getFrequency() == 6) {
            weekOccurre = RecurrenceCalculator.countWeeksInMonth(date.Clone());
            dayOccurre = RecurrenceCalculator.countDaysOfWeekInMonth(date.Clone(), date.getDayOfWeek());
        }

        if (getFrequency() == 7) {
            weekOccurre = RecurrenceCalculator.countWeeksInYear(date.Clone());
            dayOccurre = RecurrenceCalculator.countDaysOfWeekInYear(date.Clone(), date.getDayOfWeek());
        }

        if (getByDay().size() > 0 && !getByDay().containsMatch(new ByDay(weekOccurre, date.getDayOfWeek()), dayOccurre)) {
            return false;
        }

        return true;
    }

    private boolean matchesHour(DateTime date) {
        if (getByHour().size() > 0 && !getByHour().containsItem(date.getHour())) {
            return false;
        }

        return true;
    }

    private boolean matchesMinute(DateTime date) {
        if (getByMinute().size() > 0 && !getByMinute().containsItem(date.getMinute())) {
            return false;
        }

        return true;
    }

    private boolean matchesSecond(DateTime date) {
        if (getBySecond().size() > 0 && !getBySecond().containsItem(date.getSecond())) {
            return false;
        }

        return true;
    }

    private boolean matchesAll(DateTime date) {
        // Requires all eight BY filters to pass. The checks stop at the first one that fails.
        if (matchesMonth(date.Clone()) && matchesWeekNo(date.Clone()) && matchesYearDay(date.Clone()) && matchesMonthDay(date.Clone()) && matchesDay(date.Clone()) && matchesHour(date.Clone()) && matchesMinute(date.Clone()) && matchesSecond(date.Clone())) {
            return true;
        }

        return false;
    }

    private void expandSeconds(DateCollection[] dateCollections, DateTime cycleStart) {
        // The end of the expand chain. Each listed second becomes a full candidate through
        // addCandidate. Without seconds, the date itself is offered through addCandidateForDay,
        // which only checks the frequency-level filters.
        if (getBySecond().size() > 0) {
            for (Integer second : getBySecond()) {
                addCandidate(dateCollections, new DateTime(cycleStart.getYear(), cycleStart.getMonth(), cycleStart.getDay(), cycleStart.getHour(), cycleStart.getMinute(), second));
            }

            return;
        } else {
            addCandidateForDay(dateCollections, cycleStart.Clone());
        }

    }

    private void expandMinutes(DateCollection[] dateCollections, DateTime cycleStart) {
        if (getByMinute().size() > 0) {
            for (Integer minute : getByMinute()) {
                // Each listed minute replaces the minute of the date, keeps its second, and then
                // goes through second expansion. Without minutes, the date passes through
                // unchanged.
                expandSeconds(dateCollections, new DateTime(cycleStart.getYear(), cycleStart.getMonth(), cycleStart.getDay(), cycleStart.getHour(), minute, cycleStart.getSecond()));
            }

            return;
        } else {
            expandSeconds(dateCollections, cycleStart.Clone());
        }

    }

    private void expandHours(DateCollection[] dateCollections, DateTime cycleStart) {
        if (getByHour().size() > 0) {
            for (Integer hour : getByHour()) {
                // Each listed hour replaces the hour, keeps the minute and second, and continues
                // into minute expansion.
                expandMinutes(dateCollections, new DateTime(cycleStart.getYear(), cycleStart.getMonth(), cycleStart.getDay(), hour, cycleStart.getMinute(), cycleStart.getSecond()));
            }

            return;
        } else {
            expandMinutes(dateCollections, cycleStart.Clone());
        }

    }

    private void expandDays(DateCollection[] dateCollections, DateTime cycleStart) {
        if (getByDay().size() > 0) {
            for (ByDay day : getByDay()) {
                // Moves the date within its week to each listed weekday by the difference between
                // the two weekdays' offsets from the week start, then expands the hours of that
                // day.
                expandHours(dateCollections, cycleStart.addDays(RecurrenceCalculator.getDayOffset(day.getDayOfWeek(), getWeekStart()) - RecurrenceCalculator.getDayOffset(cycleStart.getDayOfWeek(), getWeekStart())).Clone());
            }

            return;
        } else {
            expandHours(dateCollections, cycleStart.Clone());
        }

    }

    private void expandWeeks(DateCollection[] dateCollections, DateTime cycleStart) {
        // Used by monthly and yearly expansion. Month days and, except for yearly rules, weekdays
        // in the month are first expanded into a temporary collection. Every date found there is
        // then expanded again into the caller's collection. With none, the date itself is
        // expanded.
        DateCollection expandedDates = new DateCollection();
        DateCollection[] monthDayCollections = {expandedDates};
        expandMonthDays(monthDayCollections, cycleStart.Clone());
        DateCollection monthDays = monthDayCollections[0];
        // Yearly rules skip weekday expansion here because expandMonths already produced weekday
        // dates for the whole year through expandWeekDaysInYear.
        if (getFrequency() != 7) {
            monthDayCollections[0] = monthDays;
            expandWeekDays(monthDayCollections, cycleStart.Clone());
            monthDays = monthDayCollections[0];
        }

        if (monthDays.size() > 0) {
            for (DateTime day : monthDays) {
                expandHours(dateCollections, day.Clone());
            }

            return;
        } else {
            expandHours(dateCollections, cycleStart.Clone());
        }

    }

    private void expandMonthDays(DateCollection[] dateCollections, DateTime cycleStart) {
        com.aspose.email.internal.calendar.CalendarMath cm = DateFormats.getInstance().getCalendar();
        for (Integer day : getByMonthDay()) {
            // Negative days are normalized against the month length. Days past the end of the
            // month, such as 31 in April, are skipped instead of rolling into the next month.
            int eventDay = RecurrenceCalculator.normalizeOccurrence(day, cm.getDaysInMonth(cycleStart.getYear(), cycleStart.getMonth()));
            if (eventDay <= cm.getDaysInMonth(cycleStart.getYear(), cycleStart.getMonth())) {
                cycleStart = new DateTime(cycleStart.getYear(), cycleStart.getMonth(), eventDay, cycleStart.getHour(), cycleStart.getMinute(), cycleStart.getSecond());
                expandHours(dateCollections, cycleStart.Clone());
            }

        }

    }

    private void expandWeekDays(DateCollection[] dateCollections, DateTime cycleStart) {
        for (ByDay day : getByDay()) {
            if (day.getNthOccurrence() == 0) {
                // An occurrence of 0 means every such weekday in the month, so each one from the
                // first up to the count in that month is expanded. Otherwise only the requested
                // nth day is used.
                for (int i = 1; i <= RecurrenceCalculator.countDaysOfWeekInMonth(cycleStart.Clone(), day.getDayOfWeek()); i++) {
                    RecurrenceCalculator.getNthDayOfMonth(cycleStart.Clone(), new ByDay(i, day.getDayOfWeek())).CloneTo(cycleStart);
                    expandHours(dateCollections, cycleStart.Clone());
                }

            } else {
                RecurrenceCalculator.getNthDayOfMonth(cycleStart.Clone(), day).CloneTo(cycleStart);
                expandHours(dateCollections, cycleStart.Clone());
            }

        }

    }

    private void expandMonths(DateCollection[] dateCollections, DateTime cycleStart) {
        // Yearly expansion gathers dates from months, week numbers, year days and weekdays in the
        // year into one collection. Each date is then expanded further through expandWeeks; if
        // none were found, the cursor date itself is used.
        DateCollection expandedDates = new DateCollection();
        DateCollection[] mixedCollections = {expandedDates};
        expandMonthsByMonth(mixedCollections, cycleStart.Clone());
        expandWeekNumbers(mixedCollections, cycleStart.Clone());
        expandYearDays(mixedCollections, cycleStart.Clone());
        expandWeekDaysInYear(mixedCollections, cycleStart.Clone());
        DateCollection mixedDates = mixedCollections[0];
        if (mixedDates.size() > 0) {
            for (DateTime day : mixedDates) {
                expandWeeks(dateCollections, day.Clone());
            }

            return;
        }

        expandWeeks(dateCollections, cycleStart.Clone());
    }

    private void expandMonthsByMonth(DateCollection[] dateCollections, DateTime cycleStart) {
        com.aspose.email.internal.calendar.CalendarMath cm = DateFormats.getInstance().getCalendar();
        int startDay = cycleStart.getDay();
        for (Integer month : getByMonth()) {
            int eventMonth = RecurrenceCalculator.normalizeOccurrence(month, cm.getMonthsInYear(cycleStart.getYear()));
            int maxMonthDay = cm.getDaysInMonth(cycleStart.getYear(), eventMonth);
            // The day is clamped to the month's length. For example, a start on day 31 with month
            // 2 in a 28-day February gives day 28.
            int day = startDay > maxMonthDay ? maxMonthDay : startDay;
            cycleStart = new DateTime(cycleStart.getYear(), eventMonth, day, cycleStart.getHour(), cycleStart.getMinute(), cycleStart.getSecond());
            if (getByMonthDay().size() > 0) {
                expandMonthDays(dateCollections, cycleStart.Clone());
            } else {
                addCandidateForDay(dateCollections, cycleStart.Clone());
            }

        }

    }

    private void expandWeekNumbers(DateCollection[] dateCollections, DateTime cycleStart) {
        for (Integer week : getByWeekNo()) {
            // Uses the weekday of the cycle start field, so each listed week contributes the day
            // in that week that shares the series' weekday, at the cursor's time.
            DateTime firstWeekDay = RecurrenceCalculator.getNthDayOfWeekInYear(cycleStart.getYear(), new ByDay(week, this.cycleStart.getDayOfWeek()), getWeekStart()).Clone();
            addCandidateForDay(dateCollections, (new DateTime(firstWeekDay.getYear(), firstWeekDay.getMonth(), firstWeekDay.getDay(), cycleStart.getHour(), cycleStart.getMinute(), cycleStart.getSecond())).Clone());
        }

    }

    private void expandYearDays(DateCollection[] dateCollections, DateTime cycleStart) {
        com.aspose.email.internal.calendar.CalendarMath cm = DateFormats.getInstance().getCalendar();
        for (Integer day : getByYearDay()) {
            // The year day is normalized against the year length and added to Jan 1, minus one.
            // For example, day 60 in a 365-day year is Jan 1 plus 59 days, which is Mar 1.
            new DateTime(cycleStart.getYear(), 1, 1, cycleStart.getHour(), cycleStart.getMinute(), cycleStart.getSecond()).addDays(RecurrenceCalculator.normalizeOccurrence(day, cm.getDaysInYear(cycleStart.getYear())) - 1).CloneTo(cycleStart);
            addCandidateForDay(dateCollections, cycleStart.Clone());
        }

    }

    private void expandWeekDaysInYear(DateCollection[] dateCollections, DateTime cycleStart) {
        for (ByDay day : getByDay()) {
            if (day.getNthOccurrence() == 0) {
                // An occurrence of 0 expands to every such weekday in the year; otherwise only the
                // requested nth one. Each date is checked with addCandidateForDay.
                for (int i = 1; i <= RecurrenceCalculator.countDaysOfWeekInYear(cycleStart.Clone(), day.getDayOfWeek()); i++) {
                    RecurrenceCalculator.getNthDayOfYear(cycleStart.Clone(), new ByDay(i, day.getDayOfWeek())).CloneTo(cycleStart);
                    addCandidateForDay(dateCollections, cycleStart.Clone());
                }

            } else {
                RecurrenceCalculator.getNthDayOfYear(cycleStart.Clone(), day).CloneTo(cycleStart);
                addCandidateForDay(dateCollections, cycleStart.Clone());
            }

        }

    }

    private String describe()
    {
        MessageBuilder resultList;
        (resultList = new MessageBuilder()).append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{this.interval > 1 ? IntegerExtensions.toString(this.interval) : StringExtensions.EMPTY, this.interval > 1 ? StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{describeFrequency(), XorStringDecoder.decode(new byte[]{})}) : describeFrequency()}));
        resultList.append(describeByParts());
        //Compulsory - from .. to .. or just from.
        if (getEndType() == 1) {
            resultList.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{this.until.toString()}));
        } else if (getEndType() == 2) {
            resultList.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{IntegerExtensions.toString(this.count)}));
        }

        return StringExtensions.concat(new String[]{resultList.toString(), "."});
    }

    private String describeFrequency() {
        // Unknown frequencies yield an empty string here, so describe does not throw where
        // buildRuleString would.
        switch (this.frequency) {
            case 1:
                return XorStringDecoder.decode(new byte[]{});
            case 2:
                return XorStringDecoder.decode(new byte[]{});
            case 3:
                return XorStringDecoder.decode(new byte[]{});
            case 4:
                return XorStringDecoder.decode(new byte[]{});
            case 5:
                return XorStringDecoder.decode(new byte[]{});
            case 6:
                return XorStringDecoder.decode(new byte[]{});
            case 7:
                return XorStringDecoder.decode(new byte[]{});
            default:
                return StringExtensions.EMPTY;
        }

    }

    private String describeByParts() {
        // Each present part is formatted with trailing commas trimmed. The joined text is trimmed
        // once more, so no part leaves a dangling comma.
        MessageBuilder sb = new MessageBuilder();
        if (getByMonth().size() > 0) {
            sb.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{formatNumbers(getByMonth(), true)}));
        }

        if (getByWeekNo().size() > 0) {
            sb.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.trimEnd(formatNumbers(getByWeekNo(), false), new char[]{','})}));
        }

        if (getByYearDay().size() > 0) {
            sb.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.trimEnd(formatNumbers(getByYearDay(), false), new char[]{','})}));
        }

        if (getByMonthDay().size() > 0) {
            sb.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.trimEnd(formatNumbers(getByMonthDay(), false), new char[]{','})}));
        }

        if (getByDay().size() > 0) {
            sb.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.trimEnd(formatByDay(getByDay()), new char[]{','})}));
        }

        if (getByHour().size() > 0) {
            sb.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.trimEnd(formatNumbers(getByHour(), false), new char[]{','})}));
        }

        if (getBySecond().size() > 0) {
            sb.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.trimEnd(formatNumbers(getBySecond(), false), new char[]{','})}));
        }

        if (getBySetPos().size() > 0) {
            sb.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{StringExtensions.trimEnd(formatNumbers(getBySetPos(), false), new char[]{','})}));
        }

        return StringExtensions.trimEnd(sb.toString(), new char[]{','});
    }

    private String formatByDay(ByDayCollection targets) {
        MessageBuilder result = new MessageBuilder();
        for (int i = 0; i < targets.size(); i++) {
            String postfix = "";
            // The item just before the last gets a different separator from the other items. Every
            // other item, including the last, gets a comma, which the callers remove with trimEnd.
            String separator = i == targets.size() - 2 ? XorStringDecoder.decode(new byte[]{}) : ",";
            // Entries that cover all occurrences print only the day name. Otherwise the occurrence
            // number is printed, followed by a suffix chosen by comparing its text with "1", "2"
            // and "3".
            if (!((ByDay) targets.get_Item(i)).isAllOccurrences()) {
                result.append(StringExtensions.trimChars(IntegerExtensions.toString(((ByDay) targets.get_Item(i)).getNthOccurrence()), new char[]{}));
                if (StringExtensions.matches(StringExtensions.trimChars(IntegerExtensions.toString(((ByDay) targets.get_Item(i)).getNthOccurrence()), new char[]{}), "1")) {
                    postfix = "";
                } else if (StringExtensions.matches(StringExtensions.trimChars(IntegerExtensions.toString(((ByDay) targets.get_Item(i)).getNthOccurrence()), new char[]{}), "2")) {
                    postfix = "";
                } else if (StringExtensions.matches(StringExtensions.trimChars(IntegerExtensions.toString(((ByDay) targets.get_Item(i)).getNthOccurrence()), new char[]{}), "3")) {
                    postfix = "";
                }

                // Positive occurrences get the suffix directly; zero or negative ones have it
                // wrapped by a separate format.
                if (((ByDay) targets.get_Item(i)).getNthOccurrence() > 0) {
                    result.append(postfix);
                } else {
                    result.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{postfix}));
                }

            }

            // The day name comes from the DayOfWeek enum through EnumExtensions, not from
            // getWeekDayName.
            result.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(DayOfWeek.class, ((ByDay) targets.get_Item(i)).getDayOfWeek()), separator}));
        }

        return result.toString();
    }

    private String formatNumbers(ByNumberCollection targets, boolean formatToMonthNames) {
        MessageBuilder result = new MessageBuilder();
        for (int i = 0; i < targets.size(); i++) {
            String separator = i == targets.size() - 2 ? XorStringDecoder.decode(new byte[]{}) : ",";
            // Month collections are printed as month names. Other numbers are printed with an
            // ordinal-style suffix, and positive and non-positive values use different formats.
            if (formatToMonthNames) {
                result.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{getMonthName(((Integer) targets.get_Item(i)).intValue()), separator}));
            } else {
                String postfix = "";
                result.append(StringExtensions.trimChars(IntegerExtensions.toString(((Integer) targets.get_Item(i)).intValue()), new char[]{}));
                if (StringExtensions.matches(StringExtensions.trimChars(IntegerExtensions.toString(((Integer) targets.get_Item(i)).intValue()), new char[]{}), "1")) {
                    postfix = "";
                } else if (StringExtensions.matches(StringExtensions.trimChars(IntegerExtensions.toString(((Integer) targets.get_Item(i)).intValue()), new char[]{}), "2")) {
                    postfix = "";
                } else if (StringExtensions.matches(StringExtensions.trimChars(IntegerExtensions.toString(((Integer) targets.get_Item(i)).intValue()), new char[]{}), "3")) {
                    postfix = "";
                }

                if (((Integer) targets.get_Item(i)).intValue() > 0) {
                    result.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{postfix, separator}));
                } else {
                    result.append(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{postfix, separator}));
                }

            }

        }

        return result.toString();
    }

    private String getMonthName(int month) {
        // Only 1..12 have names; anything else throws ArgumentOutOfRangeException.
        switch (month) {
            case 1:
                return XorStringDecoder.decode(new byte[]{});
            case 2:
                return XorStringDecoder.decode(new byte[]{});
            case 3:
                return XorStringDecoder.decode(new byte[]{});
            case 4:
                return XorStringDecoder.decode(new byte[]{});
            case 5:
                return XorStringDecoder.decode(new byte[]{});
            case 6:
                return XorStringDecoder.decode(new byte[]{});
            case 7:
                return XorStringDecoder.decode(new byte[]{});
            case 8:
                return XorStringDecoder.decode(new byte[]{});
            case 9:
                return XorStringDecoder.decode(new byte[]{});
            case 10:
                return XorStringDecoder.decode(new byte[]{});
            case 11:
                return XorStringDecoder.decode(new byte[]{});
            case 12:
                return XorStringDecoder.decode(new byte[]{});
            default:
                throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

    }

    private void addCandidateList(DateCollection[] dateCollections, DateCollection[] allCandidates) {
        // Candidates are sorted first so that set positions refer to chronological order within
        // the period. An empty period adds nothing.
        allCandidates[0].sort();
        ArrayList validPositions = new ArrayList();
        if (allCandidates[0].size() <= 0) {
            return;//Nothing to filter, the list is already empty
        }

        // Positions are 1-based, so after normalizeOccurrence, subtracting 1 gives a list index.
        // Indexes outside the candidate list are skipped by the bounds test below.
        for (Integer bySetPos : getBySetPos()) {
            //normalizing negative indexes to go from the list's end
            validPositions.addItem(RecurrenceCalculator.normalizeOccurrence(bySetPos, allCandidates[0].size()) - 1);
        }

        if (validPositions.size() > 0) {
            //adding all valid BYSETPOS values to the final list indicated by pos
            validPositions.sort();
            for (Object position : validPositions) {
                int pos = (Integer) position;
                // These checks repeat what addCandidate skips when set positions exist: the end
                // condition, duplicates, the cycle start lower bound, and the range.
                if (pos < allCandidates[0].size() && pos >= 0 && !hasMoreOccurrences(allCandidates[0].getDateTime(pos).Clone(), dateCollections[0].size()) && !dateCollections[0].containsItem(allCandidates[0].getDateTime(pos).Clone()) && DateTime.op_GreaterThanOrEqual(allCandidates[0].getDateTime(pos), cycleStart) && isInRange(allCandidates[0].getDateTime(pos).Clone())) {
                    dateCollections[0].addItem(allCandidates[0].getDateTime(pos).Clone());
                }

            }

        } else {
            //adding all dates to the final list without filtering
            for (DateTime nextPos : allCandidates[0]) {
                // Without set positions, every candidate goes through addCandidate's full checks.
                addCandidate(dateCollections, nextPos.Clone());
            }

        }

    }

    /**
     * Every stored setting is compared, including until and count regardless of the end type, so
     * two rules can generate the same dates yet compare unequal. The getters create empty
     * collections on both objects as a side effect.
     */
    public boolean equals(RecurrenceRule other) {
        if (ReferenceComparer.referenceEquals(null, other)) {
            return false;
        }

        if (ReferenceComparer.referenceEquals(this, other)) {
            return true;
        }

        if (ReferenceComparer.valuesEqual(other.getWeekStart(), this.getWeekStart()) && ReferenceComparer.valuesEqual(other.getFrequency(), this.getFrequency()) && ReferenceComparer.valuesEqual(other.getUntilValue().Clone(), this.getUntilValue().Clone()) && ReferenceComparer.valuesEqual(other.getCount(), this.getCount()) && ReferenceComparer.valuesEqual(other.getInterval(), this.getInterval()) && ReferenceComparer.valuesEqual(other.getEndType(), this.getEndType()) && ReferenceComparer.valuesEqual(other.getBySecond(), this.getBySecond()) && ReferenceComparer.valuesEqual(other.getByMinute(), this.getByMinute()) && ReferenceComparer.valuesEqual(other.getByHour(), this.getByHour()) && ReferenceComparer.valuesEqual(other.getByMonth(), this.getByMonth()) && ReferenceComparer.valuesEqual(other.getBySetPos(), this.getBySetPos()) && ReferenceComparer.valuesEqual(other.getByDay(), this.getByDay()) && ReferenceComparer.valuesEqual(other.getByMonthDay(), this.getByMonthDay()) && ReferenceComparer.valuesEqual(other.getByYearDay(), this.getByYearDay()) && ReferenceComparer.valuesEqual(other.getByWeekNo(), this.getByWeekNo())) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean equals(Object other) {
        if (ReferenceComparer.referenceEquals(null, other)) {
            return false;
        }

        if (ReferenceComparer.referenceEquals(this, other)) {
            return true;
        }

        // The runtime types must match exactly, so an instance of a subclass is never equal to a
        // RecurrenceRule.
        if (ReferenceComparer.getType(other) != TypeCast.typeOf(RecurrenceRule.class)) {
            return false;
        }

        return equals((RecurrenceRule) other);
    }

    @Override
    public int hashCode() {
        {
            // Combines the same fields that equals compares, mixing each one in with multiply by
            // 397 and XOR.
            int hashCode = getByDay().hashCode();
            hashCode = (hashCode * 397) ^ (getByHour().hashCode());
            hashCode = (hashCode * 397) ^ (getByMinute().hashCode());
            hashCode = (hashCode * 397) ^ (getByMonth().hashCode());
            hashCode = (hashCode * 397) ^ (getByMonthDay().hashCode());
            hashCode = (hashCode * 397) ^ (getBySecond().hashCode());
            hashCode = (hashCode * 397) ^ (getBySetPos().hashCode());
            hashCode = (hashCode * 397) ^ (getByWeekNo().hashCode());
            hashCode = (hashCode * 397) ^ (getByYearDay().hashCode());
            hashCode = (hashCode * 397) ^ (getCount());
            hashCode = (hashCode * 397) ^ (getEndType());
            hashCode = (hashCode * 397) ^ (getFrequency());
            hashCode = (hashCode * 397) ^ (getInterval());
            hashCode = (hashCode * 397) ^ (getUntilValue().hashCode());
            hashCode = (hashCode * 397) ^ (getWeekStart());
            return hashCode;
        }
    }

    /**
     * Lookup table shared by the parsers. Indexes 0..6 are frequency names, 7..13 weekday names
     * and 14..22 BY part names, matching the switch cases in parseFrequency, parseWeekStart and
     * parseByPart.
     */
    private static final com.aspose.email.internal.collections.ValueMapper keywordTable = new com.aspose.email.internal.collections.ValueMapper(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), "", "", "", "", "", "", "",
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
}
