/*
 * Models a recurrence rule and turns it into concrete occurrence dates, rule text and a readable
 * description. parse feeds a rule string through splitRule, validatePart, applyEndRule,
 * parseFrequency, parseWeekStart and parseByPart to fill the frequency, interval, end settings and
 * the lazily created BY collections. generateDates copies its start and range arguments into
 * shared fields, then drives one iterate* loop chosen by frequency. Each loop expands a period
 * through the expand* chain, narrows candidates through applySetPos, addCandidate or
 * addIfInPeriod, and tests them with the matches* predicates and isAtEnd. toRuleString and
 * buildFriendlyText read the same fields back out as text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.m.CalendarProvider;
import com.aspose.email.internal.m.CalendarSystem;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Date;
import java.util.Iterator;

public class RecurrenceRule {
    /**
     * Defaults to 1, the value parseWeekStart returns for a missing or empty value and the one
     * getWeekStartText leaves out of the rule text.
     */
    private int weekStart = 1;
    
    /**
     * Defaults to 4, which generateDates dispatches to iterateDays; values 1 to 7 pick the
     * seconds, minutes, hours, days, weeks, months or years loop.
     */
    private int frequency = 4;
    /**
     * Only read when endType is 1; isAtEnd then stops once a date passes it.
     */
    private DateTime untilDateTime = DateTime.MaxValue.Clone();
    /**
     * Zero means no counting pass in generateDates; setCount accepts only positive values.
     */
    private int count;
    private int interval = 1;
    /**
     * 0 means no end by rule, 1 means stop after untilDateTime, 2 means stop after count dates;
     * setUntilDateTime, setCount and applyEndRule set it, so the last one called decides.
     */
    private int endType;
    /**
     * Each BY collection stays null until its getter first runs, so equals, hashCode and
     * toRuleString can call the getters without null checks.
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
     * These three hold the arguments of the latest generateDates call; isAtEnd, isInRange,
     * addCandidate, applySetPos and alignToInterval read them, so they must be set before any
     * iterate or expand method runs.
     */
    private DateTime startDate = new DateTime();
    private DateTime rangeStart = new DateTime();
    private DateTime rangeEnd = new DateTime();

    /**
     * Rebuilt on every call from the current fields; nothing is cached.
     */
    public final String getFriendlyText() {
        return buildFriendlyText();
    }

    public final int getWeekStart() {

        return weekStart;
    }

    public final void setWeekStart(int value) {
        weekStart = value;
    }

    public final int getFrequency() {

        return frequency;
    }

    public final void setFrequency(int value) {
        frequency = value;
    }

    public final int getInterval() {

        return interval;
    }

    /**
     * Zero or negative intervals are rejected because alignToInterval divides by the interval and
     * every iterate loop steps by it; a zero step would never advance.
     */
    public final void setInterval(int value) {
        if (value > 0) {
            interval = value;
        } else {
            throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }
    }

    public final int getEndType() {

        return endType;
    }

    public final void setEndType(int value) {
        endType = value;
    }

    public final int getCount() {

        return count;
    }

    /**
     * A valid count also switches endType to 2, so it replaces any until limit set earlier.
     */
    public final void setCount(int value) {
        if (value > 0) {
            count = value;
            setEndType(2);
        } else {
            throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }
    }

    public final Date getUntil() {

        // Returns the stored value even when endType is not 1, in which case it is still the
        // MaxValue default unless changed.
        return DateTime.toJava(getUntilDateTime());
    }

    DateTime getUntilDateTime() {
        return untilDateTime;
    }

    public final void setUntil(Date value) {
        setUntilDateTime(DateTime.fromJava(value));
    }

    /**
     * Writes into the existing untilDateTime object and switches endType to 1, replacing any count
     * limit set earlier.
     */
    void setUntilDateTime(DateTime value) {
        value.CloneTo(untilDateTime);
        setEndType(1);
    }

    /**
     * Each BY getter builds its collection on first access with the constructor arguments shown
     * and returns the same instance afterwards, so callers may add to it directly.
     */
    public final ByNumberCollection getBySecond() {
        if (bySecond == null) {
            bySecond = new ByNumberCollection(0, 59, false);
        }
        return bySecond;
    }

    public final ByNumberCollection getByMinute() {
        if (byMinute == null) {
            byMinute = new ByNumberCollection(0, 59, false);
        }
        return byMinute;
    }

    public final ByNumberCollection getByHour() {
        if (byHour == null) {
            byHour = new ByNumberCollection(0, 23, false);
        }
        return byHour;
    }

    public final ByNumberCollection getByMonth() {
        if (byMonth == null) {
            byMonth = new ByNumberCollection(1, 12, false);
        }
        return byMonth;
    }

    public final ByDayCollection getByDay() {
        if (byDay == null) {
            byDay = new ByDayCollection();
        }
        return byDay;
    }

    public final ByNumberCollection getBySetPos() {
        if (bySetPos == null) {
            bySetPos = new ByNumberCollection(1, 366, true);
        }
        return bySetPos;
    }

    public final ByNumberCollection getByMonthDay() {
        if (byMonthDay == null) {
            byMonthDay = new ByNumberCollection(1, 31, true);
        }
        return byMonthDay;
    }

    public final ByNumberCollection getByYearDay() {
        if (byYearDay == null) {
            byYearDay = new ByNumberCollection(1, 366, true);
        }
        return byYearDay;
    }

    public final ByNumberCollection getByWeekNo() {
        if (byWeekNo == null) {
            byWeekNo = new ByNumberCollection(1, 53, true);
        }
        return byWeekNo;
    }

    /**
     * Returns the sorted occurrences between rangeStart and rangeEnd, both inclusive. It first
     * seeds the result with the first period, then optionally walks count occurrences from the
     * rule start, then walks from the range boundary. The last argument is passed to the iterate
     * loops as their size cap: a loop keeps running while the result holds no more than that many
     * dates. The date arguments are copied into fields that the helpers read.
     */
    final DateCollection generateDates(DateTime startDate, DateTime rangeStart, DateTime rangeEnd, int month) {
        // Week numbers are accepted only when frequency is 7, the value dispatched to
        // iterateYears.
        if (getByWeekNo().size() > 0 && getFrequency() != 7) {
            throw new AsposeException(
                    StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        // A rule with set positions but no other BY part is rejected, because applySetPos would
        // have nothing to pick positions from.
        if (getBySetPos().size() > 0 && getByMinute().size() == 0 && getBySecond().size() == 0 && getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0 && getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0) {
            throw new AsposeException(
                    StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        // A ByDay with a nonzero occurrence number is allowed only for frequency 6 or 7, the
        // monthly and yearly loops, since matchesDayRule passes 0 for the other frequencies.
        if (getFrequency() != 7 && getFrequency() != 6) {
            for (ByDay day : getByDay()) {
                if (day.getNthOccurrence() != 0) {
                    throw new AsposeException(
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
                }
            }
        }

        // The fields must be filled before isAtEnd runs on the next line, since it compares
        // against rangeEnd and untilDateTime.
        startDate.CloneTo(this.startDate);
        rangeStart.CloneTo(this.rangeStart);
        rangeEnd.CloneTo(this.rangeEnd);
        DateCollection result = new DateCollection();

        // Seeding is skipped when the start date is already past the range end or the end rule;
        // then only the later passes can add anything.
        if (!isAtEnd(this.startDate.Clone(), result.size())) {
            // The stored start is lowered to midnight of the start day while the first period is
            // expanded, so the dt >= startDate test in addCandidate admits candidates on that day
            // whatever their time.
            startDate.getDate().CloneTo(this.startDate);
            try {
                // Seeded candidates must not come before the later of rangeStart and the start
                // date; e.g. with the range starting two days after the start, candidates from
                // those first two days are dropped.
                DateTime firstBoundary = DateTime.op_GreaterThan(rangeStart, startDate) ? rangeStart : startDate;
                firstBoundary = firstBoundary.Clone();

                // Weekly and monthly rules with BY days expand the whole first period, because the
                // start date itself may not be one of the wanted weekdays.
                if ((getFrequency() == 5 || getFrequency() == 6) && getByDay().size() > 0) {
                    Iterable<DateTime> expandedDates;
                    DateCollection dates = new DateCollection();

                    if (getFrequency() == 5) {
                        DateCollection[] resultArr = {
                                dates
                        };
                        // A cap of 1 lets the loop stop after the first iteration that leaves more
                        // than one date, so normally only the first period is expanded.
                        iterateWeeks(resultArr, startDate.Clone(), 1);
                        expandedDates = resultArr[0];
                    } else {
                        DateCollection[] resultArr = {
                                dates
                        };
                        iterateMonths(resultArr, startDate.Clone(), 1);
                        expandedDates = resultArr[0];
                    }

                    for (DateTime candidate : expandedDates) {
                        if (DateTime.op_LessThanOrEqual(firstBoundary, candidate)) {
                            result.addItem(candidate.Clone());
                        }
                    }
                } else if (getFrequency() == 7 && getByMonthDay().size() > 0) {
                    DateCollection dates = new DateCollection();
                    DateCollection[] resultArr = {
                            dates
                    };
                    iterateYears(resultArr, startDate.Clone(), 1);
                    for (DateTime candidate : resultArr[0]) {
                        if (DateTime.op_LessThanOrEqual(firstBoundary, candidate)) {
                            result.addItem(candidate.Clone());
                        }
                    }
                } else {
                    // Every other rule uses the start date itself as the first occurrence, without
                    // matching it against the BY parts.
                    result.addItem(startDate.Clone());
                }
            } finally {
                // Restores the full start date even if expansion throws, since every later step
                // compares against it.
                startDate.CloneTo(this.startDate);
            }
        }

        // The range pass begins at whichever is later, the start date or rangeStart, so periods
        // before the range are not walked.
        DateTime nextBoundary = DateTime.op_GreaterThan(this.startDate, this.rangeStart) ? this.startDate : this.rangeStart;
        nextBoundary = nextBoundary.Clone();
        // With an interval above 1 the boundary is pulled back to a period that lies a whole
        // number of intervals from the start, so the range pass stays in step with the rule.
        if (getInterval() > 1) {
            alignToInterval(nextBoundary.Clone()).CloneTo(nextBoundary);
        }

        // The boundary takes the start's time of day, because the loops build candidates from the
        // walked date's hour, minute and second.
        if (TimeSpan.op_Inequality(this.startDate.getTimeOfDay(), nextBoundary.getTimeOfDay())) {
            nextBoundary.getDate().add(startDate.getTimeOfDay().Clone()).CloneTo(nextBoundary);
        }

        // With a count limit, occurrences must be counted from the rule start rather than from the
        // range, so this pass walks from the start date until count dates are gathered.
        if (getCount() != 0) {
            DateCollection[] resultArr = {result};
            switch (getFrequency()) {
                case 7:
                    iterateYears(resultArr, this.startDate.Clone(), getCount());
                    break;
                case 6:
                    iterateMonths(resultArr, this.startDate.Clone(), getCount());
                    break;
                case 5:
                    iterateWeeks(resultArr, this.startDate.Clone(), getCount());
                    break;
                case 4:
                    iterateDays(resultArr, this.startDate.Clone(), getCount());
                    break;
                case 3:
                    iterateHours(resultArr, this.startDate.Clone(), getCount());
                    break;
                case 2:
                    iterateMinutes(resultArr, this.startDate.Clone(), getCount());
                    break;
                case 1:
                    iterateSeconds(resultArr, this.startDate.Clone(), getCount());
                    break;
                default:
                    break;
            }
            result = resultArr[0];

            // If even the last counted occurrence is before the range, none of them can fall
            // inside it, so an empty collection is returned.
            if (result.size() > 0 && DateTime.op_LessThan(result.get_Item(result.size() - 1), this.rangeStart)) {
                return new DateCollection();
            }
        }

        // Walks from the boundary; when the counting pass already filled count dates, isAtEnd
        // stops this loop at once and nothing more is added.
        DateCollection[] resultArr1 = {result};
        switch (getFrequency()) {
            case 7:
                iterateYears(resultArr1, nextBoundary.Clone(), month);
                break;
            case 6:
                iterateMonths(resultArr1, nextBoundary.Clone(), month);
                break;
            case 5:
                iterateWeeks(resultArr1, nextBoundary.Clone(), month);
                break;
            case 4:
                iterateDays(resultArr1, nextBoundary.Clone(), month);
                break;
            case 3:
                iterateHours(resultArr1, nextBoundary.Clone(), month);
                break;
            case 2:
                iterateMinutes(resultArr1, nextBoundary.Clone(), month);
                break;
            case 1:
                iterateSeconds(resultArr1, nextBoundary.Clone(), month);
                break;
            default:
                break;
        }
        result = resultArr1[0];

        // Both passes can add dates outside the range, such as the seeded start or whole periods
        // that straddle a range edge, so the result is filtered with isInRange and sorted before
        // it is returned.
        DateCollection letResult = new DateCollection();
        Iterator<DateTime> iterator = result.iterator();
        DateTime date;
        while (iterator.hasNext()) {
            date = iterator.next();
            if (isInRange(date.Clone())) {
                letResult.addItem(date.Clone());
            }
        }
        letResult.sort();
        return letResult;
    }

    /**
     * Fills one format with the frequency, week start, count, until and interval texts followed by
     * the nine BY parts in fixed order; parts that are unset or at their default contribute an
     * empty string.
     */
    final String toRuleString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getFrequencyText(),
                getWeekStartText(), getCountText(), getUntilText(), getIntervalText(),
                joinNumbers(getByMonth(), StringDecoder.decode(new byte[]{})),
                joinNumbers(getByWeekNo(), StringDecoder.decode(new byte[]{})),
                joinNumbers(getByYearDay(), StringDecoder.decode(new byte[]{})),
                joinNumbers(getByMonthDay(), StringDecoder.decode(new byte[]{})), getByDayText(),
                joinNumbers(getByHour(), StringDecoder.decode(new byte[]{})),
                joinNumbers(getByMinute(), StringDecoder.decode(new byte[]{})),
                joinNumbers(getBySecond(), StringDecoder.decode(new byte[]{})),
                joinNumbers(getBySetPos(), StringDecoder.decode(new byte[]{}))});
    }

    /**
     * Null or empty input yields null rather than a rule; any other input is parsed and may throw
     * on malformed text.
     */
    static RecurrenceRule parse(String recurrenceStr) {
        if (StringHelper.isNullOrEmpty(recurrenceStr)) {
            return null;
        }
        RecurrenceRule rule = new RecurrenceRule();
        rule.parseRule(recurrenceStr);
        return rule;
    }

    /**
     * Frequency values outside 1 to 7 have no text and throw.
     */
    private String getFrequencyText() {
        switch (getFrequency()) {
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
                return StringDecoder.decode(new byte[]{});
        }
        throw new AsposeException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Empty when the week start is 1, the default, so such rules omit the week start part.
     */
    private String getWeekStartText() {

        return getWeekStart() == 1 ? ""
                : StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{})
                        , getWeekDayCode(getWeekStart())});
    }

    private String getCountText() {

        // Only produced when endType is 2; a count set earlier but replaced by an until limit is
        // left out.
        return getEndType() == 2
                ? StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{StringDecoder.decode(new byte[]{}),
                                GenderHelper.toString(getCount())})
                : "";
    }

    private String getUntilText() {

        // Only produced when endType is 1; the until value is passed to the format as a DateTime.
        return getEndType() == 1
                ? StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{StringDecoder.decode(new byte[]{}), getUntilDateTime().Clone()})
                : "";
    }

    private String getIntervalText() {

        // The default interval of 1 is omitted.
        return getInterval() != 1
                ? StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{StringDecoder.decode(new byte[]{}),
                                GenderHelper.toString(getInterval())})
                : "";
    }

    /**
     * Returns an empty string for an empty collection. Otherwise it formats ';', the key and '='
     * as a prefix, then formats the text so far with each number and a comma after every item but
     * the last.
     */
    private String joinNumbers(ByNumberCollection number, String string) {
        String joined = "";
        if (number.size() > 0) {
            joined = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{";", string, "="});

            for (int i = 0; i < number.size(); i++) {

                joined = StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{joined, GenderHelper.toString(number.get_Item(i).intValue()),
                                i + 1 == number.size() ? "" : ","});
            }
        }
        return joined;
    }

    /**
     * Each ByDay is written as its occurrence number, left out when 0, then its weekday code, with
     * commas between entries.
     */
    private String getByDayText() {
        String joined = "";
        if (getByDay().size() > 0) {
            TextBuilder builder = new TextBuilder(StringDecoder.decode(new byte[]{}));
            for (int i = 0; i < getByDay().size(); i++) {
                builder.append(StringHelper.concat(new String[]{
                        getByDay().get_Item(i).getNthOccurrence() == 0 ? ""
                                : GenderHelper.toString(getByDay().get_Item(i).getNthOccurrence())
                        , getWeekDayCode(getByDay().get_Item(i).getDayOfWeek())
                        , i + 1 == getByDay().size() ? "" : ","}));
            }
            joined = builder.toString();
        }
        return joined;
    }

    /**
     * Defined for weekday values 0 through 6; any other value throws.
     */
    static String getWeekDayCode(int dayOfWeek) {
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
        }
        throw new AsposeException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Having both an until and a count is an error. A count goes through setCount, which rejects
     * values of zero or less; an until sets endType 1; with neither, endType becomes 0 so the rule
     * never ends on its own.
     */
    private void applyEndRule(String[] parts) {
        String untillStr = RuleParserHelper.findValue(parts, StringDecoder.decode(new byte[]{}));
        String countStr = RuleParserHelper.findValue(parts, StringDecoder.decode(new byte[]{}));
        if (untillStr != null && countStr != null) {
            throw new AsposeException(
                    StringDecoder.decode(new byte[]{}));
        }

        if (countStr != null) {
            setCount(ByteArrayHelper.parse(countStr));
            setEndType(2);
        } else if (untillStr != null) {
            setUntilDateTime(RuleParserHelper.parseDateTime(StringHelper.replace(untillStr, "", "")).Clone());
            setEndType(1);
        } else {
            setEndType(0);
        }
    }

    /**
     * Keyword indexes 0 to 6 map to frequencies 1 to 7, one more than the index; any other value,
     * including a missing one, throws with the value in the message.
     */
    private int parseFrequency(String[] parts) {
        int added;

        String value = RuleParserHelper.findValue(parts, StringDecoder.decode(new byte[]{}));

        switch (keywords.indexOf(value)) {
            case 0:
                added = 1;
                break;
            case 1:
                added = 2;
                break;
            case 2:
                added = 3;
                break;
            case 3:
                added = 4;
                break;
            case 4:
                added = 5;
                break;
            case 5:
                added = 6;
                break;
            case 6:
                added = 7;
                break;
            default:
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{StringDecoder.decode(new byte[]{})
                                , value
                                , "'"}));
        }
        return added;
    }

    /**
     * A missing or empty value gives 1. Keyword indexes 7 to 13 map to 0 to 6, seven less than the
     * index, and anything else throws. parseByPart also calls this to read the weekday code of
     * each BY day entry.
     */
    private int parseWeekStart(String value) {
        int added;
        if (StringHelper.isNullOrEmpty(value)) {
            added = 1;
        } else {
            switch (keywords.indexOf(value)) {
                case 7:
                    added = 0;
                    break;
                case 8:
                    added = 1;
                    break;
                case 9:
                    added = 2;
                    break;
                case 10:
                    added = 3;
                    break;
                case 11:
                    added = 4;
                    break;
                case 12:
                    added = 5;
                    break;
                case 13:
                    added = 6;
                    break;
                default:
                    throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{StringDecoder.decode(new byte[]{})
                                    , value, "'"}));
            }
        }
        return added;
    }

    /**
     * The end rule is applied before the frequency and the rest, so a bad count fails before any
     * other part is read.
     */
    private void parseRule(String recurrenceStr) {

        String[] parts = splitRule(recurrenceStr);
        applyEndRule(parts);
        setFrequency(parseFrequency(parts));

        // A missing interval defaults to 1; a parsed value of zero or less makes setInterval
        // throw.
        String intervalStr = RuleParserHelper.findValue(parts, StringDecoder.decode(new byte[]{}));

        int added = 1;
        if (intervalStr != null) {
            added = ByteArrayHelper.parse(intervalStr);
        }

        setInterval(added);
        setWeekStart(parseWeekStart(RuleParserHelper.findValue(parts, StringDecoder.decode(new byte[]{}))));

        // The nine BY keys are read in turn; keys that are absent leave their collection
        // untouched.
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
        parseByPart(parts, StringDecoder.decode(new byte[]{}));
    }

    // Maps rule keywords to the case indexes used by the parsing switches.
    private static final StringSwitchMap keywords = new StringSwitchMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "", "", "", "", "", "", ""
            , StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    ); 

    /**
     * The text must contain ':' and split on it into exactly two pieces whose second is not blank;
     * e.g. text with two colons splits into three pieces and is rejected. The second piece is
     * split on ';' and every part is validated before any value is read.
     */
    private String[] splitRule(String recurrenceStr) {

        if (StringHelper.indexOf(recurrenceStr, ":") <= -1) {
            throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }

        String[] args = StringHelper.split(recurrenceStr, ':');

        if (args.length != 2 || "".equals(StringHelper.trim(args[1]))) {
            throw new AsposeException(StringHelper.format(
                    StringDecoder.decode(new byte[]{})
                    , new Object[]{}));
        }
        String[] parts = StringHelper.split(args[1], ';');
        for (String part : parts) {
            validatePart(part);
        }
        return parts;
    }
    /**
     * Keys accepted by validatePart; a part whose key is not listed makes parsing fail.
     */
    private static final List<String> validKeys = new List<String>(
            Array.toGenericList(
                    new String[]{}));

    /**
     * A part must split on '=' into exactly two pieces, with a non-empty value and a key in
     * validKeys; e.g. a part with no '=' or with two '=' signs throws.
     */
    private static void validatePart(String part) {
        String[] partparts = StringHelper.split(part, '=');
        if (partparts.length != 2) {
            throw new AsposeException(
                    StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }
        if ("".equals(partparts[1])) {
            throw new AsposeException(
                    StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}));
        }
        if (!validKeys.containsItem(partparts[0])) {
            throw new AsposeException(
                    StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringDecoder.decode(new byte[]{}), StringHelper.split(part, '=')[0],
                            "'"}));
        }
    }

    /**
     * Does nothing when the key is absent. Otherwise the value is split on ',' and each item is
     * parsed and added to the collection chosen by the key's keyword index, 14 to 22.
     */
    private void parseByPart(String[] parts , String key){
        String val = RuleParserHelper.findValue(parts, key);
        if (val == null) {
            return;
        }

        for (String numberOrDay : StringHelper.split(val, ',')) {
            int nn;
            try {
                // For the key compared here, each item is read as an optional number followed by a
                // two-character weekday code: the last two characters are removed and the rest
                // parsed, with "0" used when nothing remains, so a bare code gives occurrence 0
                // and a "-1" prefix gives -1.
                nn = !StringDecoder.decode(new byte[]{}).equals(key) 
                        ? ByteArrayHelper.parse(numberOrDay)
                        : ByteArrayHelper.parse("".equals(StringHelper.remove(numberOrDay, numberOrDay.length() - 2, 2)) ? "0" : StringHelper.remove(numberOrDay, numberOrDay.length() - 2, 2));
            } catch (FormatException e) {
                throw new AsposeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
                        StringDecoder.decode(new byte[]{})
                        , key, "="
                        , val
                        , "'"}));
            }
            // The message naming the bad item is built before the switch so it is ready when a
            // collection rejects the value.
            String partInvalidEx = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{
                    StringDecoder.decode(new byte[]{})
                    , key
                    , StringDecoder.decode(new byte[]{})
                    , numberOrDay
                    , "'"});
            try {
                // Index 22 pairs the parsed number with the weekday read from the item's last two
                // characters; a key whose index is not in 14 to 22 adds nothing.
                switch (keywords.indexOf(key)) {
                    case 14:
                        getBySecond().add(nn);
                        break;
                    case 15:
                        getByMinute().add(nn);
                        break;
                    case 16:
                        getByHour().add(nn);
                        break;
                    case 17:
                        getByMonth().add(nn);
                        break;
                    case 18:
                        getBySetPos().add(nn);
                        break;
                    case 19:
                        getByMonthDay().add(nn);
                        break;
                    case 20:
                        getByYearDay().add(nn);
                        break;
                    case 21:
                        getByWeekNo().add(nn);
                        break;
                    case 22:
                        getByDay().add(new ByDay(nn, parseWeekStart(StringHelper.substring(numberOrDay, numberOrDay.length() - 2))));
                        break;
                }
            } catch (RuntimeException e) {
                // Any runtime failure from a collection's add is rethrown with its own message
                // joined to the message naming the item.
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{e.getMessage(), partInvalidEx}));
            }
        }
    }

    /**
     * With set positions, the start and end checks are skipped so every matching candidate of the
     * period is collected before applySetPos picks positions; without them, the candidate must
     * also be at or after the start and not past the end.
     */
    private void addCandidate(DateCollection[] result, DateTime dt) {
        if (getBySetPos().size() > 0) {
            if (matchesAll(dt.Clone()) && !result[0].containsItem(dt.Clone())) {
                result[0].addItem(dt.Clone());
            }
        } else {
            if (DateTime.op_GreaterThanOrEqual(dt, startDate) && !isAtEnd(dt.Clone(), result[0].size()) && matchesAll(dt.Clone()) && !result[0].containsItem(dt.Clone())) {
                result[0].addItem(dt.Clone());
            }
        }
    }

    /**
     * Adds a date that passes the frequency-level checks, even past the end when set positions
     * exist, since applySetPos applies the end check itself; duplicates are ignored.
     */
    private void addIfInPeriod(DateCollection[] result, DateTime dt) {
        if (!isAtEnd(dt.Clone(), result[0].size()) || getBySetPos().size() > 0) {
            if (matchesFrequency(dt.Clone())) {
                if (!result[0].containsItem(dt.Clone())) {
                    result[0].addItem(dt.Clone());
                }
            }
        }
    }

    /**
     * Each frequency checks only its own subset of BY parts, which grows as the period gets
     * shorter: yearly checks week numbers only, monthly adds month and year day, weekly adds month
     * day, daily adds the day rule, hourly adds hour, and minutely adds minute. Frequency 1 and
     * unknown values check every part.
     */
    private boolean matchesFrequency(DateTime dt) {
        switch (getFrequency()) {
            case 7:
                return matchesWeekNo(dt.Clone());
            case 6:
                return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone());
            case 5:
                return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone()) && matchesMonthDay(dt.Clone());
            case 4:
                return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone()) && matchesMonthDay(dt.Clone()) && matchesDayRule(dt.Clone());
            case 3:
                return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone()) && matchesMonthDay(dt.Clone()) && matchesDayRule(dt.Clone()) && matchesHour(dt.Clone());
            case 2:
                return matchesMonth(dt.Clone()) && matchesWeekNo(dt.Clone()) && matchesYearDay(dt.Clone()) && matchesMonthDay(dt.Clone()) && matchesDayRule(dt.Clone()) && matchesHour(dt.Clone()) && matchesMinute(dt.Clone());
            case 1:
                return matchesAll(dt.Clone());
            default:
                return matchesAll(dt.Clone());
        }
    }

    /**
     * Moves the start date forward by the largest whole number of intervals that fits before
     * recurDate. For yearly with interval 3 and recurDate five years after the start, intervals is
     * 5 / 3 * 3 = 3, so the start moves three years. Zero intervals returns the start date itself.
     */
    private DateTime alignToInterval(DateTime recurDate) {
        DateTime startDateToUse;
        int intervals;
        switch (getFrequency()) {
            case 7:
                intervals = (recurDate.getYear() - startDate.getYear()) / getInterval() * getInterval();
                startDateToUse = intervals == 0 ? startDate : startDate.addYears(intervals);
                break;
            case 6:
                intervals = (((recurDate.getYear() - startDate.getYear()) * 12) + recurDate.getMonth() - startDate.getMonth()) / getInterval() * getInterval();
                startDateToUse = intervals == 0 ? startDate:startDate.addMonths(intervals);
                break;
            case 5:
                // The weekly case turns the total days between the dates into an int through
                // ResponseCodeFormatter.toInt32, divides by 7 for whole weeks, then rounds down to
                // the interval; e.g. 20 days at interval 2 gives 20 / 7 = 2 weeks, kept as 2.
                CalendarSystem sc = CalendarProvider.getInstance().getCalendar();
                intervals = ((ResponseCodeFormatter.toInt32(Double.valueOf((recurDate.subtract(startDate.Clone())).getTotalDays()),
                        14)) / 7) / getInterval() * getInterval();
                startDateToUse = intervals == 0 ? startDate:sc.addWeeks(startDate.Clone(), intervals);
                break;
            case 4:
                // The day, hour, minute and second cases use the matching component of the
                // difference between the two dates and round it down to a multiple of the
                // interval.
                intervals = (recurDate.subtract(startDate.Clone())).getDays() / getInterval() * getInterval();
                startDateToUse = intervals == 0 ? startDate:startDate.addDays(intervals);
                break;
            case 3:
                intervals = (recurDate.subtract(startDate.Clone())).getHours() / getInterval() * getInterval();
                startDateToUse = intervals == 0 ? startDate:startDate.addHours(intervals);
                break;
            case 2:
                intervals = (recurDate.subtract(startDate.Clone())).getMinutes() / getInterval() * getInterval();
                startDateToUse = intervals == 0 ? startDate:startDate.addMinutes(intervals);
                break;
            case 1:
                intervals = (recurDate.subtract(startDate.Clone())).getSeconds() / getInterval() * getInterval();
                startDateToUse = intervals == 0 ? startDate:startDate.addSeconds(intervals);
                break;
            default:
                startDateToUse = startDate;
                break;
        }
        return startDateToUse;
    }

    /**
     * The shared loop shape: stop when isAtEnd says so or when the result has grown past the cap,
     * then add this period's candidates and step by the interval.
     */
    private void iterateSeconds(DateCollection[] result, DateTime recurDate, int month) {
        while (!isAtEnd(recurDate.Clone(), result[0].size()) && result[0].size() <= month) {
            addCandidate(result, recurDate.Clone());
            recurDate.addSeconds(getInterval()).CloneTo(recurDate);
        }
    }

    private void iterateMinutes(DateCollection[] result, DateTime recurDate, int month) {
        // Except on the start date itself, the end test uses the start of the minute, so a minute
        // whose first second is still before the end is expanded even if some of its seconds are
        // past it.
        while (!isAtEnd((DateTime.op_Inequality(startDate, recurDate) ? new DateTime(recurDate.getYear(), recurDate.getMonth(), recurDate.getDay(), recurDate.getHour(), recurDate.getMinute(), 0) : recurDate).Clone(), result[0].size()) && result[0].size() <= month) {
            DateCollection candidates = new DateCollection();
            DateCollection[] candidatesArr = {candidates};
            // Candidates go into a fresh collection per period so applySetPos can number them
            // within that period only.
            expandBySecond(candidatesArr, recurDate.Clone());
            candidates = candidatesArr[0];
            applySetPos(result, candidatesArr);
            candidates = candidatesArr[0];
            recurDate.addMinutes(getInterval()).CloneTo(recurDate);
        }
    }

    private void iterateHours(DateCollection[] result, DateTime recurDate, int month) {
        // The end test uses the top of the hour, so an hour that begins before the end is still
        // expanded.
        while (!isAtEnd((DateTime.op_Inequality(startDate, recurDate) ? new DateTime(recurDate.getYear(), recurDate.getMonth(), recurDate.getDay(),
                recurDate.getHour(), 0, 0) : recurDate).Clone(), result[0].size()) && result[0].size() <= month) {
            DateCollection candidates = new DateCollection();
            DateCollection[] candidatesArr = {candidates};
            expandByMinute(candidatesArr, recurDate.Clone());
            candidates = candidatesArr[0];
            applySetPos(result, candidatesArr);
            candidates = candidatesArr[0];
            recurDate.addHours(getInterval()).CloneTo(recurDate);
        }
    }

    private void iterateDays(DateCollection[] result, DateTime recurDate, int month) {
        // The end test uses midnight of the day, so a day that begins before the end is still
        // expanded.
        while (!isAtEnd((DateTime.op_Inequality(startDate, recurDate) ? new DateTime(recurDate.getYear(), recurDate.getMonth(), recurDate.getDay(),
                0, 0, 0) : recurDate).Clone(), result[0].size()) && result[0].size() <= month) {
            DateCollection candidates = new DateCollection();
            DateCollection[] candidatesArr = {candidates};
            expandByHour(candidatesArr, recurDate.Clone());
            candidates = candidatesArr[0];
            applySetPos(result, candidatesArr);
            candidates = candidatesArr[0];
            recurDate.addDays(getInterval()).CloneTo(recurDate);
        }
    }

    /**
     * The end test uses the start of the week computed with the week start setting, and each step
     * adds interval weeks through the calendar.
     */
    private void iterateWeeks(DateCollection[] result, DateTime recurDate, int month) {

        CalendarSystem calc = CalendarProvider.getInstance().getCalendar();
        while (!isAtEnd((DateTime.op_Inequality(this.startDate, recurDate) ?
                RecurrenceDateHelper.getStartOfWeek(recurDate.Clone(), getWeekStart()) : recurDate).Clone(), result[0].size()) && result[0].size() <= month) {
            DateCollection candidates = new DateCollection();
            DateCollection[] candidatesArr = {candidates};
            expandByDay(candidatesArr, recurDate.Clone());
            candidates = candidatesArr[0];
            applySetPos(result, candidatesArr);
            candidates = candidatesArr[0];
            calc.addWeeks(recurDate.Clone(), getInterval()).CloneTo(recurDate );
        }
    }

    /**
     * The end test uses the first day of the month at midnight, so a month that begins before the
     * end is still expanded.
     */
    private void iterateMonths(DateCollection[] result, DateTime recurDate, int month) {
        while (!isAtEnd((DateTime.op_Inequality(startDate, recurDate) ?
                new DateTime(recurDate.getYear(), recurDate.getMonth(), 1, 0, 0, 0) : recurDate).Clone()
                , result[0].size()) && result[0].size() <= month) {
            DateCollection candidates = new DateCollection();
            DateCollection[] candidatesArr = {candidates};
            expandByWeek(candidatesArr, recurDate.Clone());
            candidates = candidatesArr[0];
            applySetPos(result, candidatesArr);
            candidates = candidatesArr[0];

            // Without BY* parts, skip months that lack the start day of month.
            int num = 0;
            // If the month interval months ahead returns a day other than the start day, for
            // example when that month is too short, num grows until a month with that day is
            // found; any BY day, month day, hour, minute or second part skips this search.
            while (true) {
                if (recurDate.addMonths(getInterval() + num).getDay() == startDate.getDay() || getByMonthDay().size() != 0 || getByDay().size() != 0 ||
                        getByHour().size() != 0 || getByMinute().size() != 0 || getBySecond().size() != 0) {
                    recurDate.addMonths(getInterval() + num).CloneTo(recurDate);
                    break;
                }
                num++;
            }
        }
    }

    /**
     * The end test uses the first day of the year at midnight, and each step adds interval years.
     */
    private void iterateYears(DateCollection[] result, DateTime recurDate, int month) {
        while (!isAtEnd((DateTime.op_Inequality(startDate, recurDate) ?
                new DateTime(recurDate.getYear(), 1, 1, 0, 0, 0) : recurDate).Clone(), result[0].size()) && result[0].size() <= month) {
            DateCollection candidates = new DateCollection();
            DateCollection[] candidatesArr = {candidates};
            expandByYear(candidatesArr, recurDate.Clone());
            candidates = candidatesArr[0];
            applySetPos(result, candidatesArr);
            candidates = candidatesArr[0];
            recurDate.addYears(getInterval()).CloneTo(recurDate);
        }
    }

    // True once the count or until limit is reached, or the date is past the range end.
    private boolean isAtEnd(DateTime recurDate, int resultSize) {

        // A count rule ends once resultSize reaches count, e.g. count 5 with 5 dates gathered; an
        // until rule ends once recurDate is after untilDateTime; endType 0 never ends here.
        boolean temp = (getEndType() != 2 || resultSize >= getCount())
                && (getEndType() != 1 || !DateTime.op_LessThanOrEqual(recurDate, getUntilDateTime()))
                && getEndType() != 0;

        // Passing the range end always ends the walk, whatever the end rule.
        if (DateTime.op_GreaterThan(recurDate, this.rangeEnd)) {
            temp = true;
        }
        return temp;
    }

    /**
     * Both ends are inclusive, so a date equal to rangeEnd is kept.
     */
    private boolean isInRange(DateTime date) {

        return DateTime.op_GreaterThanOrEqual(date, rangeStart) && DateTime.op_LessThanOrEqual(date, rangeEnd);
    }

    private boolean matchesMonth(DateTime date) {

        return getByMonth().size() <= 0 || getByMonth().containsItem(date.getMonth());
    }

    private boolean matchesWeekNo(DateTime date) {

        // A date matches either by its week number from countWeekdaysUntilNextYear or by the
        // negative form counted from the end of the year; e.g. if the number equals the year's
        // week count, the negative form is that number minus the count minus 1, giving -1.
        int weeksInYear = RecurrenceDateHelper.countWeekdaysUntilNextYear(date.Clone(), getWeekStart());
        return getByWeekNo().size() <= 0
                || getByWeekNo().containsItem(weeksInYear)
                || getByWeekNo().containsItem(weeksInYear - RecurrenceDateHelper.getWeeksInIsoYear(date.getYear(), getWeekStart()) - 1);
    }

    private boolean matchesYearDay(DateTime date) {

        CalendarSystem calc = CalendarProvider.getInstance().getCalendar();
        // Negative year days count from the end: the last day of a 365-day year has day 365, and
        // 365 - 365 - 1 = -1.
        return getByYearDay().size() <= 0
                || getByYearDay().containsItem(calc.getDayOfYear(date.Clone()))
                || getByYearDay().containsItem(calc.getDayOfYear(date.Clone()) - calc.getDaysInYear(date.getYear()) - 1);
    }

    private boolean matchesMonthDay(DateTime date) {

        CalendarSystem calc = CalendarProvider.getInstance().getCalendar();
        // Negative month days count from the end: day 31 of a 31-day month gives 31 - 31 - 1 = -1,
        // so -1 selects the last day.
        return getByMonthDay().size() <= 0
                || getByMonthDay().containsItem(date.getDay())
                || getByMonthDay().containsItem(date.getDay() - calc.getDaysInMonth(date.getYear(), date.getMonth()) - 1);
    }

    /**
     * Only monthly and yearly rules compute a week count and the date's weekday count for the
     * period; other frequencies pass 0 for both, which is why generateDates rejects nonzero
     * occurrence numbers for them.
     */
    private boolean matchesDayRule(DateTime date) {

        int intervalNumber = 0;
        int cnt = 0;
        if (getFrequency() == 6) {

            intervalNumber = RecurrenceDateHelper.weeksInMonth(date.Clone());
            cnt = RecurrenceDateHelper.countWeekdayInMonth(date.Clone(), date.getDayOfWeek());
        }
        if (getFrequency() == 7) {

            intervalNumber = RecurrenceDateHelper.weeksInYear(date.Clone());
            cnt = RecurrenceDateHelper.countWeekdayInYear(date.Clone(), date.getDayOfWeek());
        }
        return getByDay().size() <= 0 || getByDay().containsEquivalent(new ByDay(intervalNumber, date.getDayOfWeek()), cnt);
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
     * Every BY part must accept the date; an empty part accepts any date.
     */
    private boolean matchesAll(DateTime date) {

        return matchesMonth(date.Clone())
                && matchesWeekNo(date.Clone())
                && matchesYearDay(date.Clone())
                && matchesMonthDay(date.Clone())
                && matchesDayRule(date.Clone())
                && matchesHour(date.Clone())
                && matchesMinute(date.Clone())
                && matchesSecond(date.Clone());
    }

    /**
     * The innermost step of the expansion chain: one candidate per listed second, each tested by
     * addCandidate, or the date itself through addIfInPeriod when no seconds are listed.
     */
    private void expandBySecond(DateCollection[] result, DateTime recurDate) {

        if (getBySecond().size() > 0) {

            for (int second : getBySecond()) {

                addCandidate(result, new DateTime(recurDate.getYear(), recurDate.getMonth(), recurDate.getDay(),
                        recurDate.getHour(), recurDate.getMinute(), second));
            }
        } else {

            addIfInPeriod(result, recurDate.Clone());
        }
    }

    /**
     * Fans out over listed minutes, keeping the second, and hands each to expandBySecond; with no
     * minutes listed the date passes through unchanged.
     */
    private void expandByMinute(DateCollection[] result, DateTime recurDate) {

        if (getByMinute().size() > 0) {

            for (int minute : getByMinute()) {
                DateTime newDate = new DateTime(recurDate.getYear(), recurDate.getMonth(), recurDate.getDay(),
                        recurDate.getHour(), minute, recurDate.getSecond());
                expandBySecond(result, newDate.Clone());
            }
        } else {

            expandBySecond(result, recurDate.Clone());
        }
    }

    /**
     * Fans out over listed hours, keeping minute and second, before the minute step; with no hours
     * listed the date passes through.
     */
    private void expandByHour(DateCollection[] result, DateTime recurDate) {

        if (getByHour().size() > 0) {
            
            for (int hour : getByHour()) {
                DateTime newDate = new DateTime(recurDate.getYear(), recurDate.getMonth(), recurDate.getDay(),
                        hour, recurDate.getMinute(), recurDate.getSecond());
                expandByMinute(result, newDate.Clone());
            }
        } else {

            expandByMinute(result, recurDate.Clone());
        }
    }

    /**
     * Moves within the week to each listed weekday by the difference of their offsets from the
     * week start; e.g. if the wanted weekday is 3 days after the week start and recurDate is 1 day
     * after, recurDate moves 2 days forward.
     */
    private void expandByDay(DateCollection[] result, DateTime recurDate) {

        if (getByDay().size() > 0) {

            for (ByDay byDay : getByDay()) {
                int daysDiff = RecurrenceDateHelper.daysBetweenWeekdays(byDay.getDayOfWeek(), getWeekStart()) 
                        - RecurrenceDateHelper.daysBetweenWeekdays(recurDate.getDayOfWeek(), getWeekStart());
                expandByHour(result, recurDate.addDays(daysDiff).Clone());
            }
        } else {

            expandByHour(result, recurDate.Clone());
        }
    }

    private void expandByWeek(DateCollection[] result, DateTime recurDate) {
        // Month days and, except for yearly rules, nth weekdays are gathered into a temporary
        // collection first; yearly rules skip the nth weekday step because expandByYear already
        // produced those dates.
        DateCollection dates = new DateCollection();
        DateCollection[] datesArr = {dates};
        expandByMonthDay(datesArr, recurDate.Clone());
        dates = datesArr[0];

        if (getFrequency() != 7) {

            datesArr[0] = dates;
            expandByNthDay(datesArr, recurDate.Clone());
            dates = datesArr[0];
        }

        // Each gathered date is then expanded by hour, minute and second into the result; if none
        // were gathered, the period's date itself is expanded.
        if (dates.size() > 0) {
            for (DateTime date : dates) {
                expandByHour(result, date.Clone());
            }
        } else {
            expandByHour(result, recurDate.Clone());
        }
    }

    private void expandByMonthDay(DateCollection[] result, DateTime recurDate) {
        CalendarSystem calc = CalendarProvider.getInstance().getCalendar();
        for (int monthDay : getByMonthDay()) {
            // Each month day is resolved against the month's length, and a result greater than the
            // month's day count is skipped rather than moved into the next month.
            int month = RecurrenceDateHelper.resolveOccurrence(monthDay, calc.getDaysInMonth(recurDate.getYear(), recurDate.getMonth()));
            if (month <= calc.getDaysInMonth(recurDate.getYear(), recurDate.getMonth())) {
                // recurDate keeps its year, month and time, so only the day changes between loop
                // passes.
                recurDate = new DateTime(recurDate.getYear(), recurDate.getMonth(), month, recurDate.getHour(), recurDate.getMinute(), recurDate.getSecond());
                expandByHour(result, recurDate.Clone());
            }
        }
    }

    private void expandByNthDay(DateCollection[] result, DateTime recurDate) {

        for (ByDay byDay : getByDay()) {

            // Occurrence 0 means every such weekday in the month, so it walks occurrences 1 up to
            // that weekday's count in the month; any other value picks just that occurrence.
            if (byDay.getNthOccurrence() == 0) {

                for (int i = 1; i <= RecurrenceDateHelper.countWeekdayInMonth(recurDate.Clone(), byDay.getDayOfWeek()); i++) {
                    RecurrenceDateHelper.getNthWeekdayOfMonth(recurDate.Clone(), new ByDay(i, byDay.getDayOfWeek())).CloneTo(recurDate);
                    expandByHour(result, recurDate.Clone());
                }
            } else {

                RecurrenceDateHelper.getNthWeekdayOfMonth(recurDate.Clone(), byDay).CloneTo(recurDate);
                expandByHour(result, recurDate.Clone());
            }
        }
    }

    private void expandByYear(DateCollection[] result, DateTime recurDate) {
        // Months, week numbers, year days and nth weekdays all add to the same collection, so the
        // year's dates are the union of these expansions before each is passed to expandByWeek.
        DateCollection dates = new DateCollection();
        DateCollection[] datesArr = {dates};
        expandByMonthNumber(datesArr, recurDate.Clone());
        dates = datesArr[0];

        datesArr[0] = dates;
        expandByWeekNumber(datesArr, recurDate.Clone());
        dates = datesArr[0];

        datesArr[0] = dates;
        expandByYearDay(datesArr, recurDate.Clone());
        dates = datesArr[0];

        datesArr[0] = dates;
        expandByNthWeekDay(datesArr, recurDate.Clone());
        dates = datesArr[0];

        // A year with none of these parts expands the period's date itself.
        if (dates.size() > 0) {
            for (DateTime date : dates) {
                expandByWeek(result, date.Clone());
            }
        } else {
            expandByWeek(result, recurDate.Clone());
        }
    }

    private void expandByMonthNumber(DateCollection[] result, DateTime recurDate) {
        CalendarSystem calc = CalendarProvider.getInstance().getCalendar();
        // The day is taken once before the loop and clamped to each month's length; e.g. a start
        // day of 31 in a 30-day month gives day 30.
        int startDay = recurDate.getDay();
        for (int month : getByMonth()) {
            month = RecurrenceDateHelper.resolveOccurrence(month, calc.getMonthsInYear(recurDate.getYear()));
            int endOfMonth = calc.getDaysInMonth(recurDate.getYear(), month);
            int day = startDay > endOfMonth ? endOfMonth : startDay;
            recurDate = new DateTime(recurDate.getYear(), month, day, recurDate.getHour(), recurDate.getMinute(), recurDate.getSecond());
            // With month days present, each month is expanded by those days instead of being added
            // as a single date.
            if (getByMonthDay().size() > 0) {
                expandByMonthDay(result, recurDate.Clone());
            } else {
                addIfInPeriod(result, recurDate.Clone());
            }
        }
    }

    private void expandByWeekNumber(DateCollection[] result, DateTime recurDate) {

        for (int i = 0; i < getByWeekNo().size(); i++) {
            // Each week number is turned into a date on the start date's weekday in that week,
            // keeping recurDate's time of day.
            DateTime dateOfWeek = RecurrenceDateHelper.getDateForNthWeekday(recurDate.getYear(), new ByDay(getByWeekNo().get_Item(i).intValue(), startDate.getDayOfWeek()), getWeekStart()).Clone();
            dateOfWeek = new DateTime(dateOfWeek.getYear(), dateOfWeek.getMonth(), dateOfWeek.getDay(), recurDate.getHour(), recurDate.getMinute(), recurDate.getSecond());
            addIfInPeriod(result, dateOfWeek.Clone());
        }
    }

    private void expandByYearDay(DateCollection[] result, DateTime recurDate) {
        CalendarSystem calc = CalendarProvider.getInstance().getCalendar();
        for (int numberByYear : getByYearDay()) {
            int yearDay = RecurrenceDateHelper.resolveOccurrence(numberByYear, calc.getDaysInYear(recurDate.getYear()));
            DateTime startDateForYear = new DateTime(recurDate.getYear(), 1, 1, recurDate.getHour(), recurDate.getMinute(), recurDate.getSecond());
            // The year day counts from the first day of the year, so 1 gives that day and 32 gives
            // the first day of the second month.
            startDateForYear.addDays(yearDay - 1).CloneTo(recurDate);
            addIfInPeriod(result, recurDate.Clone());
        }
    }

    private void expandByNthWeekDay(DateCollection[] result, DateTime recurDate) {
            for (ByDay byDay : getByDay()) {
                // Occurrence 0 adds every such weekday in the year, walking from 1 to that
                // weekday's yearly count; any other value adds only that occurrence.
                if (byDay.getNthOccurrence() == 0) {
                    for (int i = 1; i <= RecurrenceDateHelper.countWeekdayInYear(recurDate.Clone(), byDay.getDayOfWeek()); i++) {
                        RecurrenceDateHelper.getNthWeekdayOfYear(recurDate.Clone(), new ByDay(i, byDay.getDayOfWeek())).CloneTo(recurDate);
                        addIfInPeriod(result, recurDate.Clone());
                    }
                } else {
                    RecurrenceDateHelper.getNthWeekdayOfYear(recurDate.Clone(), byDay).CloneTo(recurDate);
                    addIfInPeriod(result, recurDate.Clone());
            }
        }
    }

    private String buildFriendlyText() {
        TextBuilder builder = new TextBuilder();
        // The interval number appears only when it is above 1, and then the frequency word is
        // formatted together with a second word.
        builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{interval > 1 ? GenderHelper.toString(interval) : StringHelper.EMPTY
                        , interval > 1 ? StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{getFrequencyWord(), StringDecoder.decode(new byte[]{})})
                        : getFrequencyWord()}));
        builder.append(buildByParts());
        // The until text is added only for endType 1 and the count text only for endType 2,
        // matching the rule text; the description always ends with ".".
        if (getEndType() == 1) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{untilDateTime.toString()}));
        } else if (getEndType() == 2) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{GenderHelper.toString(count)}));
        }
        return StringHelper.concat(new String[]{builder.toString(), "."});
    }

    private String getFrequencyWord() {
        // Unlike getFrequencyText, an unknown frequency yields an empty word instead of throwing.
        switch (frequency) {
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringHelper.EMPTY;
        }
    }

    private String buildByParts() {
        TextBuilder builder = new TextBuilder();
        // Appends one phrase per non-empty BY collection in a fixed order; months are written by
        // name and the other numbers get endings. Trailing commas are trimmed from each list and
        // from the whole text.
        if (getByMonth().size() > 0) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{formatNumbers(getByMonth(), true)}));
        }
        if (getByWeekNo().size() > 0) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatNumbers(getByWeekNo(), false), new char[]{','})}));
        }
        if (getByYearDay().size() > 0) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatNumbers(getByYearDay(), false), new char[]{','})}));
        }
        if (getByMonthDay().size() > 0) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatNumbers(getByMonthDay(), false), new char[]{','})}));
        }
        if (getByDay().size() > 0) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatByDays(getByDay()), new char[]{','})}));
        }
        if (getByHour().size() > 0) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumbers(getByHour(), false), new char[]{','})}));
        }
        if (getBySecond().size() > 0) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumbers(getBySecond(), false), new char[]{','})}));
        }
        if (getBySetPos().size() > 0) {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.trimEnd(formatNumbers(getBySetPos(), false), new char[]{','})}));
        }
        return StringHelper.trimEnd(builder.toString(), new char[]{','});
    }

    private String formatByDays(ByDayCollection byDays) {
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < byDays.size(); i++) {
            String ending = "";
            // The item before the last gets a different separator so the last item is joined
            // differently from the others.
            String separator = i == byDays.size() - 2 ? StringDecoder.decode(new byte[]{}) : ",";

            // Entries covering all occurrences print no number; others print the number with an
            // ending chosen by whether its text ends in 1, 2 or 3, and negative numbers use a
            // separate format.
            if (!(byDays.get_Item(i).isAllOccurrences())) {
                builder.append(StringHelper.trimStart(GenderHelper.toString(byDays.get_Item(i).getNthOccurrence()), new char[]{}));
                if (StringHelper.endsWith(StringHelper.trimStart(GenderHelper.toString(byDays.get_Item(i).getNthOccurrence()), new char[]{}), "1")) {
                    ending = "";
                } else if (StringHelper.endsWith(StringHelper.trimStart(GenderHelper.toString(byDays.get_Item(i).getNthOccurrence()), new char[]{}), "2")) {
                    ending = "";
                } else if (StringHelper.endsWith(StringHelper.trimStart(GenderHelper.toString(byDays.get_Item(i).getNthOccurrence()), new char[]{}), "3")) {
                    ending = "";
                }
                if (byDays.get_Item(i).getNthOccurrence() > 0) {
                    builder.append(ending);
                } else {
                    builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ending}));
                }
            }
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(DayOfWeek.class, byDays.get_Item(i).getDayOfWeek()), separator}));
        }
        return builder.toString();
    }

    private String formatNumbers(ByNumberCollection numbers, boolean monthName) {
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < numbers.size(); i++) {
            String ending = "";
            String separator = i == numbers.size() - 2 ? StringDecoder.decode(new byte[]{}) : ",";
            // Month mode prints names through getMonthName; otherwise each number gets an ending
            // chosen by its last digit, and positive and non-positive numbers use separate
            // formats.
            if (monthName) {
                builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getMonthName(numbers.get_Item(i).intValue()), separator}));
            } else {
                ending = "";
                builder.append(StringHelper.trimStart(GenderHelper.toString(numbers.get_Item(i).intValue()), new char[]{}));
                if (StringHelper.endsWith(StringHelper.trimStart(GenderHelper.toString(numbers.get_Item(i).intValue()), new char[]{}), "1")) {
                    ending = "";
                } else if (StringHelper.endsWith(StringHelper.trimStart(GenderHelper.toString(numbers.get_Item(i).intValue()), new char[]{}), "2")) {
                    ending = "";
                } else if (StringHelper.endsWith(StringHelper.trimStart(GenderHelper.toString(numbers.get_Item(i).intValue()), new char[]{}), "3")) {
                    ending = "";
                }
                if (numbers.get_Item(i).intValue() > 0) {
                    builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ending, separator}));
                } else {
                    builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ending, separator}));
                }
            }
        }
        return builder.toString();
    }

    private String getMonthName(int monthNo) {
        // Only months 1 to 12 have names; anything else throws an out-of-range exception.
        switch (monthNo) {
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{});
            case 7:
                return StringDecoder.decode(new byte[]{});
            case 8:
                return StringDecoder.decode(new byte[]{});
            case 9:
                return StringDecoder.decode(new byte[]{});
            case 10:
                return StringDecoder.decode(new byte[]{});
            case 11:
                return StringDecoder.decode(new byte[]{});
            case 12:
                return StringDecoder.decode(new byte[]{});
        }

        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    private void applySetPos(DateCollection[] result, DateCollection[] candidatesArr) {
        DateCollection dates = candidatesArr[0];
        // Candidates are sorted so positions count from the earliest one in the period.
        dates.sort();
        ArrayList setPos = new ArrayList();
        if (dates.size() > 0) {
            for (int setPosInt : getBySetPos()) {
                // Each set position is resolved against the candidate count and made zero-based;
                // e.g. if it resolves to 4 out of 4 candidates, index 3, the last, is taken.
                setPos.addItem(RecurrenceDateHelper.resolveOccurrence(setPosInt, dates.size()) - 1);
            }

            if (setPos.size() > 0) {
                setPos.sort();
                for (Integer value : (Iterable<Integer>) setPos) {
                    int index = value;
                    // Indexes outside the candidates are skipped; a chosen date must also not be
                    // past the end, not already present, at or after the start and inside the
                    // range.
                    if (index < dates.size() && index >= 0) {
                        if (!isAtEnd(dates.getItemAt(index).Clone(), result[0].size())) {
                            if (!result[0].containsItem(dates.getItemAt(index).Clone())) {
                                if (DateTime.op_GreaterThanOrEqual(dates.getItemAt(index), startDate) && isInRange(dates.getItemAt(index).Clone())) {
                                    result[0].addItem(dates.getItemAt(index).Clone());
                                }
                            }
                        }
                    }
                }
            } else {
                // Without set positions each candidate is passed through addCandidate again, now
                // with its start and end checks, before it reaches the result.
                for (DateTime value : dates) {
                    addCandidate(result, value.Clone());
                }
            }
        }
    }

    /**
     * Compares every rule setting but not startDate, rangeStart or rangeEnd, which only hold
     * generateDates arguments; calling the BY getters here creates any collection not yet created,
     * on both rules.
     */
    public boolean equals(RecurrenceRule other) {
        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, other)) {
            return true;
        }

        return ObjectComparer.areEqual(Integer.valueOf(other.getWeekStart()), Integer.valueOf(getWeekStart()))
                && ObjectComparer.areEqual(Integer.valueOf(other.getFrequency()), Integer.valueOf(getFrequency()))
                && ObjectComparer.areEqual(other.getUntilDateTime().Clone(), getUntilDateTime().Clone())
                && ObjectComparer.areEqual(Integer.valueOf(other.getCount()), Integer.valueOf(getCount()))
                && ObjectComparer.areEqual(Integer.valueOf(other.getInterval()), Integer.valueOf(getInterval()))
                && ObjectComparer.areEqual(Integer.valueOf(other.getEndType()), Integer.valueOf(getEndType()))
                && ObjectComparer.areEqual(other.getBySecond(), getBySecond())
                && ObjectComparer.areEqual(other.getByMinute(), getByMinute())
                && ObjectComparer.areEqual(other.getByHour(), getByHour())
                && ObjectComparer.areEqual(other.getByMonth(), getByMonth())
                && ObjectComparer.areEqual(other.getBySetPos(), getBySetPos())
                && ObjectComparer.areEqual(other.getByDay(), getByDay())
                && ObjectComparer.areEqual(other.getByMonthDay(), getByMonthDay())
                && ObjectComparer.areEqual(other.getByYearDay(), getByYearDay())
                && ObjectComparer.areEqual(other.getByWeekNo(), getByWeekNo());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        // The exact runtime type must match, so an instance of a subclass never equals a plain
        // rule.
        if (ObjectComparer.getType(obj) != ResponseCodeFormatter.typeOf(RecurrenceRule.class)) {
            return false;
        }
        return equals((RecurrenceRule) obj);
    }

    @Override
    public int hashCode() {
        // Folds each collection's hash, the count, end type, frequency, interval, until date and
        // week start with multiply-by-397-then-xor, covering the same fields as equals.
        return (((((((((((((getByDay().hashCode() * 397 ^ getByHour().hashCode()) * 397 ^ getByMinute().hashCode())
                * 397 ^ getByMonth().hashCode()) * 397 ^ getByMonthDay().hashCode()) * 397 ^ getBySecond().hashCode())
                * 397 ^ getBySetPos().hashCode()) * 397 ^ getByWeekNo().hashCode()) * 397 ^ getByYearDay().hashCode())
                * 397 ^ getCount()) * 397 ^ getEndType()) * 397 ^ getFrequency()) * 397 ^ getInterval()) * 397
                ^ getUntilDateTime().hashCode()) * 397 ^ getWeekStart();
    }
}
