/*
 * Holds one time zone as a list of ZoneRule spans, each keyed by an abbreviation that may have
 * recurring transition rules in TimeZoneRegistry, and converts date times between kinds 1 and 2
 * with them. toUtc and toLocal first fill a per-year cache of sorted transitions through
 * loadTransitions, convert against the first cached transition after the input, and otherwise fall
 * back to findTransition. findTransition, findRange, findRule and findOffset evaluate the
 * recurrence rules year by year through DateCalculator. fromTimeZone returns a registered zone for
 * a calendar's time zone id or builds one from its STANDARD and DAYLIGHT components.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Comparer;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.ms.System.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.Struct;
import com.aspose.email.private_.collections.ArrayLists;
import com.aspose.email.private_.collections.OrderedHashMap;
import com.aspose.email.private_.diagnostics.Debug;
import com.aspose.email.internal.runtime.StringSwitchMap;

import java.util.ArrayList;
import java.util.Collections;

/**
* Internal use only.
* 
**/
final class TimeZoneData
{

    private String baseName;

    public String getBaseName()
    {
        return baseName;
    }

    void setBaseName(String value)
    {
        baseName = value;
    }
    private String standardName;

    public String getStandardName()
    {
        return standardName;
    }

    void setStandardName(String value)
    {
        standardName = value;
    }
    private String daylightName;

    public String getDaylightName()
    {
        return daylightName;
    }

    void setDaylightName(String value)
    {
        daylightName = value;
    }
    private String abbreviation;

    void setAbbreviation(String value)
    {
        abbreviation = value;
    }
    private int bias;

    public int getBias()
    {
        return bias;
    }

    void setBias(int value)
    {
        bias = value;
    }
    private ArrayList<ZoneRule> rules = new ArrayList<ZoneRule>();

    /**
     * Returns the live list: fromTimeZone adds its rule to it directly, and loadTransitions and
     * findTransition scan it from last to first.
     */
    ArrayList<ZoneRule> getRules()
    {
        return rules;
    }
    /**
     * Maps a year to its transitions sorted by DateTimeComparator; written only by loadTransitions
     * while holding a lock on this map, and each year is computed once.
     */
    private OrderedHashMap<Integer, ArrayList<ZonedDateTime>> cache = new OrderedHashMap<Integer, ArrayList<ZonedDateTime>>();

    public String getDaylightDisplayName()
    {
        // Appends a fixed suffix to the base name, e.g. base name X gives "X (Daylight)".
        return StringHelper.concat(new String[]{getBaseName(), " (Daylight)"});
    }

    public String getStandardDisplayName()
    {
        return StringHelper.concat(new String[]{getBaseName(), " (Standard)"});
    }

    public String getGenericName()
    {
        return getBaseName();
    }

    // Computes the transitions of the given year once and keeps them in the cache.
    private void loadTransitions(int year)
    {
        // The lock makes the key check, the insert of the empty list and its filling one step, so
        // a second thread asking for the same year waits and then finds the key present.
        synchronized (cache)
        {
            if (!cache.containsKey(year))
            {
                // Keyed by UTC instant so a transition found from several rules or years is kept
                // once; the first one put wins, and since rules run from last to first, later
                // rules in the list take precedence.
                OrderedHashMap transitions = new OrderedHashMap();
                cache.put(year, new ArrayList<ZonedDateTime>());
                for (int k = getRules().size() - 1; k >= 0; k--)
                {
                    ZoneRule rule = getRules().get(k);
                    // Keeps only rules whose span touches the year by UTC year or by local year,
                    // e.g. a span starting in December 2023 UTC that is already January 2024 local
                    // still counts for 2024.
                    if (!((rule.getStartPoint().getUtc().getYear() <= year && rule.getEndPoint().getUtc().getYear() >= year) || (rule.getStartPoint().getLocal().getYear() <= year && rule.getEndPoint().getLocal().getYear() >= year)))
                    {
                        continue;
                    }

                    // Rules without registered recurrence rules add no computed transitions here;
                    // their end point can still be added by the second loop.
                    if (!TimeZoneRegistry.getRules().hasRules(rule.getAbbreviation()))
                    {
                        continue;
                    }

                    ArrayList<RecurrenceRule2> localRules = (ArrayList<RecurrenceRule2>) TimeZoneRegistry.getRules().findWindowsTimesZone(rule.getAbbreviation());
                    for (RecurrenceRule2 r : localRules)
                    {
                        // Evaluates the neighbouring years too, so for 2024 the occurrences of
                        // 2023, 2024 and 2025 are all candidates; the start and end point checks
                        // below decide which survive.
                        for (int yy = year - 1; yy <= year + 1; yy++)
                        {
                            if (r.getFromYear() > yy || r.getToYear() < yy)
                            {
                                continue;
                            }

                            if (!DateCalculator.matches(yy, r.getDayFilter()))
                            {
                                continue;
                            }

                            // The save offset in force before this occurrence comes from the other
                            // rules through findOffset; the same offset feeds both the kind 1 and
                            // the kind 2 computation so the pair describes one instant.
                            TimeSpan offset = findOffset(yy, localRules, r, rule.getStartPoint(), rule.getFromOffset().copy()).copy();
                            DateTime utc = DateCalculator.compute(r, yy, rule.getFromOffset().copy(), offset.copy(), 1L).copy();
                            DateTime local = DateCalculator.compute(r, yy, rule.getFromOffset().copy(), offset.copy(), 2L).copy();
                            ZonedDateTime time = new ZonedDateTime(utc.copy(), local.copy(), rule.getFromOffset().copy(), offset.copy());
                            // Skips the occurrence unless ZonedDateTime.isEqual against the rule's
                            // start point holds and isBefore against its end point holds.
                            if (!ZonedDateTime.isEqual(time, rule.getStartPoint()))
                            {
                                continue;
                            }

                            if (!ZonedDateTime.isBefore(time, rule.getEndPoint()))
                            {
                                continue;
                            }

                            if (!transitions.containsKey(time.getUtc().copy()))
                            {
                                transitions.put(time.getUtc().copy(), time);
                            }
                        }
                    }


                }

                // Adds the end point of every rule ending in this year, by UTC or local year, as a
                // transition, unless an occurrence already sits at that UTC instant.
                for (int k = getRules().size() - 1; k >= 0; k--)
                {
                    ZoneRule rule = getRules().get(k);
                    if (rule.getEndPoint().getUtc().getYear() != year && rule.getEndPoint().getLocal().getYear() != year)
                    {
                        continue;
                    }

                    if (!transitions.containsKey(rule.getEndPoint().getUtc().copy()))
                    {
                        transitions.put(rule.getEndPoint().getUtc().copy(), rule.getEndPoint());
                    }
                }

                // Sorts the collected values before appending them to the cached list, so callers
                // can stop at the first transition later than their input.
                ArrayList list = new ArrayList();
                ArrayLists.addAll(list, transitions.values());
                Collections.sort(list, ZonedDateTime.DateTimeComparator.getInstance());
                ArrayLists.addAll(cache.get(year), list);
            }
        }
    }

    /**
     * Turns a kind 1 value into a kind 2 value; kind 0 throws and kind 2 is returned unchanged.
     * The first cached transition of the input's year lying after the input drives
     * DateCalculator.convert with that transition's end and start rules. If none does, the offset
     * from findTransition is added and the result rebuilt from whole fields down to seconds,
     * dropping any sub-second part.
     */
    public DateTime toUtc(DateTime datetime)
    {
        if (datetime.getKind() == 0L)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: datetime");
        }

        if (datetime.getKind() == 2L)
        {
            return datetime;
        }

        // Fills the cache for the input's year first; cache.get below relies on it.
        this.loadTransitions(datetime.getYear());

        ArrayList<ZonedDateTime> dates = cache.get(datetime.getYear());

        if (dates.size() > 0)
        {
            for (ZonedDateTime date : dates)
            {
                if ((DateTime._op_LessThan(datetime, date.getUtc()) && datetime.getKind() == 1L) || (DateTime._op_LessThan(datetime, date.getLocal()) && datetime.getKind() == 2L))
                {
                    return DateCalculator.convert(datetime.copy(), date.getEndRule().copy(), date.getStartRule().copy(), 2L);
                }
            }
        }

        // Reached when the year has no transitions or the input is after all of them; match.rule
        // is dereferenced next, so a point outside every rule span fails there.
        RuleMatch match = findTransition(datetime.copy()).copy();
        Debug.assertTrue(match.rule != null);

        // Adds the rule's from offset and the matched offset, e.g. +1h and +1h take 12:00 to
        // 14:00.
        DateTime value = datetime.add(TimeSpan._op_Addition(match.rule.getFromOffset().copy(), match.offset).copy()).copy();
        return new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), value.getSecond(), 2L);
    }

    /**
     * Turns a kind 2 value into a kind 1 value; kind 0 throws and kind 1 is returned unchanged. It
     * uses the same cache lookup as toUtc, and its fallback subtracts the rule's from offset and
     * the matched offset, e.g. +1h and +1h take 14:00 to 12:00, again keeping whole seconds only.
     */
    public DateTime toLocal(DateTime datetime)
    {
        if (datetime.getKind() == 0L)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: datetime");
        }

        if (datetime.getKind() == 1L)
        {
            return datetime;
        }

        this.loadTransitions(datetime.getYear());

        ArrayList<ZonedDateTime> dates = cache.get(datetime.getYear());

        if (dates.size() > 0)
        {
            for (ZonedDateTime date : dates)
            {
                if ((datetime.getKind() == 1L && DateTime._op_LessThan(datetime, date.getUtc())) || (datetime.getKind() == 2L && DateTime._op_LessThan(datetime, date.getLocal())))
                {
                    return DateCalculator.convert(datetime.copy(), date.getEndRule().copy(), date.getStartRule().copy(), 1L);
                }
            }
        }

        RuleMatch match = findTransition(datetime.copy()).copy();
        Debug.assertTrue(match.rule != null);

        DateTime value = datetime.subtract(match.rule.getFromOffset().copy().copy()).subtract(match.offset.copy()).copy();
        return new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), value.getSecond(), 1L);
    }

    /**
     * Value-style result of findTransition: the ZoneRule whose span holds the point, the offset
     * that applies there and the matched recurrence rule's name. copy duplicates the offset
     * through copyTo but shares the rule reference, and equals compares all three fields.
     */
    static class RuleMatch extends Struct
    {

        public ZoneRule rule;
        /**
         * Created up front so copyTo can write into target.offset without a null check.
         */
        public TimeSpan offset = new TimeSpan();
        public String name;

        public RuleMatch()
        {
        }

        public void copyTo(RuleMatch target)
        {

            target.rule = this.rule;
            this.offset.copyTo(target.offset);
            target.name = this.name;
        }

        public RuleMatch copy()
        {
            RuleMatch dest = new RuleMatch();
            this.copyTo(dest);
            return dest;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameAs(RuleMatch other)
        {
            return (ObjectUtil.equals(other.rule, this.rule)) && (ObjectUtil.equals(other.offset, this.offset))
                    && (ObjectUtil.equals(other.name, this.name));
        }

        @Override
        public boolean equals(Object other)
        {
            assert (other != null);
            if (ObjectUtil.referenceEquals(null, other))
            {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, other))
            {
                return true;
            }
            if (!(other instanceof RuleMatch))
            {
                return false;
            }
            return this.sameAs(((RuleMatch) (other)));
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest)
        {
            this.copyTo(((RuleMatch) (dest)));
        }
    }

    /**
     * Finds the rule whose span [start, end) holds the point, reading both ends as UTC for kind 1
     * and as local otherwise, and takes its offset: the rule's to offset if its abbreviation has
     * no registered recurrence rules, else the offsetTo of the rule findRule picks, or the start
     * point's start rule when none fits. With no containing rule, match.rule stays null and the
     * offset zero.
     */
    RuleMatch findTransition(DateTime point)
    {
        if (point.getKind() == 0L)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: point");
        }

        RuleMatch match = new RuleMatch();
        TimeSpan.Zero.copyTo(match.offset);
        TimeSpan dummy = TimeSpan.Zero.copy();
        TimeSpan offset = TimeSpan.Zero.copy();
        boolean isUtc = point.getKind() == 1L;
        // Encodes the point the same way as toDateRule: year as index, time of day, type 2 for a
        // kind 1 point and 0 otherwise, month, and day of week with day of month as the offset.
        SequencedItem rule = new SequencedItem();
        rule.setIndex(point.getYear());
        rule.setTime(point.getTimeOfDay().copy());
        rule.setType(isUtc ? 2 : 0);
        rule.setMonth(point.getMonth());
        rule.setOffset(new RuleOffset(0, point.getDayOfWeek(), point.getDay()));
        // Scans from the last rule down and stops at the first hit, so where spans overlap the
        // later rule wins.
        for (int k = getRules().size() - 1; k >= 0; k--)
        {
            ZoneRule current = getRules().get(k);

            current.getFromOffset().copyTo(dummy);

            DateTime from = isUtc ? current.getStartPoint().getUtc() : current.getStartPoint().getLocal().copy();
            DateTime to = isUtc ? current.getEndPoint().getUtc() : current.getEndPoint().getLocal().copy();
            // Default offset for the span, used when findRule finds no recurrence rule.
            current.getStartPoint().getStartRule().copyTo(offset);
            if (DateTime._op_GreaterThanOrEqual(point, from) && DateTime._op_LessThan(point, to))
            {
                if (!TimeZoneRegistry.getRules().hasRules(current.getAbbreviation()))
                {
                    match.rule = current;
                    current.getToOffset().copyTo(match.offset);
                }
                else
                {
                    ArrayList<RecurrenceRule2> list = (ArrayList<RecurrenceRule2>) TimeZoneRegistry.getRules().findWindowsTimesZone(current.getAbbreviation());
                    RecurrenceRule2 value = findRule(list, rule, current.getStartPoint(), current.getFromOffset().copy());
                    match.rule = current;
                    match.offset = value == null ? offset.copy() : value.getOffsetTo().copy();
                    // An empty name marks that no recurrence rule matched.
                    match.name = value == null ? "" : value.getName();
                }

                break;
            }

        }

        return match;
    }

    /**
     * Start and end pair returned by findRange; both stay new DateTime values when no range is
     * found.
     */
    static class DateRange extends Struct
    {

        public DateTime start = new DateTime();
        public DateTime end = new DateTime();

        public DateRange()
        {
        }

        public void copyTo(DateRange target)
        {
            this.start.copyTo(target.start);
            this.end.copyTo(target.end);
        }

        public DateRange copy()
        {
            DateRange dest = new DateRange();
            this.copyTo(dest);
            return dest;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameAs(DateRange other)
        {
            return (ObjectUtil.equals(other.start, this.start)) && (ObjectUtil.equals(other.end, this.end));
        }

        @Override
        public boolean equals(Object other)
        {
            assert (other != null);
            if (ObjectUtil.referenceEquals(null, other))
            {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, other))
            {
                return true;
            }
            if (!(other instanceof DateRange))
            {
                return false;
            }
            return this.sameAs(((DateRange) (other)));
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object dest)
        {
            this.copyTo(((DateRange) (dest)));
        }
    }

    /**
     * Finds the recurrence rule in effect at the point, then the one in effect the day before that
     * rule's occurrence, and turns both into dates of the point's year. With a positive match
     * offset the first date is the start and the second the end; with a zero or negative offset
     * they swap. E.g. offset +1h, first date 31 March and second 27 October give 31 March to 27
     * October. If either rule is missing, the default range is returned.
     */
    DateRange findRange(RuleMatch match, DateTime point)
    {
        DateRange range = new DateRange();
        boolean positive = TimeSpan._op_GreaterThan(match.offset, TimeSpan.Zero);
        RecurrenceRule2 from = findRule((ArrayList<RecurrenceRule2>) TimeZoneRegistry.getRules().findWindowsTimesZone(match.rule.getAbbreviation()), toDateRule(point.copy()), match.rule.getStartPoint(), match.rule.getFromOffset().copy());
        if (from != null)
        {
            DateTime startDate = from.toDate(point.getYear()).copy();
            RecurrenceRule2 to = findRule((ArrayList<RecurrenceRule2>) TimeZoneRegistry.getRules().findWindowsTimesZone(match.rule.getAbbreviation()), toDateRule(startDate.addDays(-1.0).copy()), match.rule.getStartPoint(), match.rule.getFromOffset().copy());
            if (to != null)
            {
                DateTime endDate = to.toDate(point.getYear()).copy();
                range.start = (positive ? startDate.copy() : endDate.copy());
                range.end = (positive ? endDate.copy() : startDate.copy());
            }

        }

        return range;
    }

    private SequencedItem toDateRule(DateTime point)
    {
        boolean isUtc = point.getKind() == 1L;
        SequencedItem rule = new SequencedItem();
        rule.setIndex(point.getYear());
        rule.setTime(point.getTimeOfDay().copy());
        rule.setType(isUtc ? 2 : 0);
        rule.setMonth(point.getMonth());
        rule.setOffset(new RuleOffset(0, point.getDayOfWeek(), point.getDay()));
        return rule;
    }

    // Picks the rule whose latest occurrence before the given point is the closest one.
    static RecurrenceRule2 findRule(ArrayList<RecurrenceRule2> list, SequencedItem rule, ZonedDateTime range, TimeSpan offset)
    {
        RecurrenceRule2 match = null;
        TimeSpan dummy = TimeSpan.MaxValue.copy();
        DateTime date = new DateTime();
        // Rules of kind 0 are evaluated as kind 2 dates and others as kind 1; the pivot, the
        // range's start in that kind, is the earliest occurrence accepted.
        long dateTimeKind = rule.getKind() == 0 ? 2L : 1L;
        DateTime pivot = dateTimeKind == 2L ? range.getLocal() : range.getUtc().copy();
        // The target point as a date, computed with no save offset; accepted occurrences must not
        // be after it.
        DateTime year = DateCalculator.compute(rule, rule.getIndex(), offset.copy(), TimeSpan.Zero.copy(), dateTimeKind).copy();
        // minYear holds the year of the best occurrence so far, so candidates ending before it are
        // skipped; -1 lets every rule through at first.
        int minYear = -1;
        int maxYear = 0;
        // A null or empty list gives null.
        if (list == null || list.size() == 0)
        {
            return null;
        }
        for (int r = list.size() - 1; r >= 0; r--)
        {
            RecurrenceRule2 current = list.get(r);
            if (current.getToYear() < minYear)
            {
                continue;
            }

            // At a year boundary with differing kinds, a January occurrence of the next year may
            // still be tried for a December point, e.g. a point in December 2024 and a candidate
            // starting in January 2025.
            if (current.getFromYear() == (rule.getIndex() + 1) && current.getMonth() == 1 && rule.getMonth() == 12 && current.getKind() != rule.getKind())
            {
                maxYear = current.getFromYear();
            }
            else if (current.getFromYear() <= rule.getIndex())
            {
                // Caps the first year tried at the point's year, e.g. a rule for 2000 to 2030 and
                // a point in 2024 start at 2024, while a rule ending in 2020 starts at 2020.
                if (current.getToYear() > rule.getIndex())
                {
                    maxYear = rule.getIndex();
                }
                else
                {
                    maxYear = current.getToYear();
                }

                if (maxYear == rule.getIndex() && maxYear < current.getToYear() && rule.getKind() != current.getKind() && current.getMonth() == 1 && rule.getMonth() == 12)
                {
                    maxYear++;
                }

                // With the same kind, a candidate whose month, or in the same month whose sub-day
                // time, is later than the point's cannot occur before it this year, so the search
                // starts a year earlier, or the rule is skipped if that is before its first year.
                // E.g. a point on 15 March 2024 and an October rule from 2000 start from October
                // 2023.
                if (maxYear == rule.getIndex() && current.getKind() == rule.getKind() && (current.getMonth() > rule.getMonth() || (current.getMonth() == rule.getMonth() && current.getTime().getDays() == 0 && rule.getTime().getDays() == 0 && current.getTime().getTicks() > rule.getTime().getTicks())))
                {
                    if (maxYear > current.getFromYear())
                    {
                        maxYear--;
                    }
                    else
                    {
                        continue;
                    }
                }

            }
            else
            {
                continue;
            }

            for (int mm = maxYear; mm >= current.getFromYear(); mm--)
            {
                if (!DateCalculator.matches(mm, current.getDayFilter()))
                {
                    continue;
                }


                // When the candidate's kind differs from the evaluation kind, its occurrence needs
                // the save offset in force before it, taken from findOffset; otherwise no save
                // offset is applied.
                if ((current.getKind() == 0 && dateTimeKind == 1L) || (current.getKind() != 0 && dateTimeKind == 2L))
                {
                    TimeSpan offset2 = findOffset(mm, list, current, range, offset.copy()).copy();
                    DateCalculator.compute(current, mm, offset.copy(), offset2.copy(), dateTimeKind).copyTo(date);
                }
                else
                {
                    DateCalculator.compute(current, mm, offset.copy(), TimeSpan.Zero.copy(), dateTimeKind).copyTo(date);
                }

                Debug.assertTrue(date.getKind() == year.getKind());
                // An occurrence exactly at the point is not taken unless it falls in the rule's
                // first year; the previous year is tried instead.
                if (DateTime._op_Equality(date, year) && date.getYear() > current.getFromYear())
                {
                    continue;
                }

                // Accepts only occurrences between the pivot and the point; the smallest gap wins,
                // and on a tie the candidate seen first, later in the list, is kept.
                if (DateTime._op_GreaterThanOrEqual(date, pivot) && DateTime._op_GreaterThanOrEqual(year, date))
                {
                    TimeSpan delta = DateTime._op_Subtraction(year, date).copy();
                    if (TimeSpan._op_GreaterThan(dummy, delta))
                    {
                        match = current;
                        delta.copyTo(dummy);
                        minYear = date.getYear();
                    }

                }

                // Per candidate, only the newest year that passes the day filter and the equality
                // check is evaluated.
                break;
            }
        }

        return match;
    }

    /**
     * Returns the offsetTo of the other rule whose latest occurrence is closest before the
     * selector's occurrence in the given year, where that occurrence is computed with the other
     * rule's offset as its save offset; if no rule qualifies, the range's start rule is returned.
     * The selector itself is skipped, and the capping of the first year tried mirrors findRule.
     */
    private static TimeSpan findOffset(int year, ArrayList<RecurrenceRule2> rules, RecurrenceRule2 selector, ZonedDateTime range, TimeSpan offset)
    {
        int minYear = -1;
        TimeSpan minDelta = TimeSpan.MaxValue.copy();
        TimeSpan result = range.getStartRule().copy();
        for (int r = rules.size() - 1; r >= 0; r--)
        {
            if (rules.get(r) == selector)
            {
                continue;
            }

            if (rules.get(r).getFromYear() > year || rules.get(r).getToYear() < minYear)
            {
                continue;
            }

            int maxYear;
            if (rules.get(r).getToYear() > year)
            {
                maxYear = year;
            }
            else
            {
                maxYear = rules.get(r).getToYear();
            }

            if (maxYear == year && rules.get(r).getKind() == selector.getKind() && (rules.get(r).getMonth() > selector.getMonth() || (rules.get(r).getMonth() == selector.getMonth() && rules.get(r).getTime().getDays() == 0 && selector.getTime()
                     .getDays() == 0 && rules.get(r).getTime().getTicks() > selector.getTime().getTicks())))
            {
                if (maxYear > rules.get(r).getFromYear())
                {
                    maxYear--;
                }
                else
                {
                    continue;
                }

            }

            for (int mm = maxYear; mm >= rules.get(r).getFromYear(); mm--)
            {
                if (!DateCalculator.matches(mm, rules.get(r).getDayFilter()))
                {
                    continue;
                }


                DateTime startMonth = new DateTime();
                DateTime endMonth = new DateTime();
                // Kind 0 rules are compared on local times (kind 2), others on UTC times (kind 1).
                if (rules.get(r).getKind() == 0)
                {
                    DateCalculator.compute(rules.get(r), mm, offset.copy(), TimeSpan.Zero.copy(), 2L).copyTo(startMonth);
                    // An occurrence landing exactly on the range's start ends the search for this
                    // rule without a candidate.
                    if (DateTime._op_Equality(range.getLocal(), startMonth))
                    {
                        break;
                    }

                    DateCalculator.compute(selector, year, offset.copy(), rules.get(r).getOffsetTo().copy(), 2L).copyTo(endMonth);
                }
                else
                {
                    DateCalculator.compute(rules.get(r), mm, offset.copy(), TimeSpan.Zero.copy(), 1L).copyTo(startMonth);
                    if (DateTime._op_Equality(range.getUtc(), startMonth))
                    {
                        break;
                    }

                    DateCalculator.compute(selector, year, offset.copy(), rules.get(r).getOffsetTo().copy(), 1L).copyTo(endMonth);
                }

                // Equal times give no gap and the previous year is tried; otherwise the smaller
                // gap wins, e.g. occurrences on 26 March and 29 October before a selector on 30
                // October give about seven months versus one day, so the October rule's offset is
                // kept.
                if (!(DateTime._op_Equality(startMonth, endMonth)))
                {
                    TimeSpan delta = DateTime._op_Subtraction(endMonth, startMonth).copy();
                    if (TimeSpan._op_GreaterThan(minDelta, delta))
                    {
                        rules.get(r).getOffsetTo().copyTo(result);
                        delta.copyTo(minDelta);
                        minYear = startMonth.getYear();
                    }

                    break;
                }

            }
        }

        return result;
    }

    @Override
    public String toString()
    {
        return getBaseName();
    }

    /**
     * Index 0 is STANDARD and 1 is DAYLIGHT, matched against upper-cased component names in
     * fromTimeZone.
     */
    private static final StringSwitchMap TYPE_INDEX = new StringSwitchMap("STANDARD", "DAYLIGHT");

    /**
     * Returns null for a null calendar and throws for a missing or empty time zone id. A zone
     * already known to TimeZoneRegistry by that id, through findZone and then findZoneById, is
     * returned as is; otherwise one ZoneRule spanning DateTime.MinValue to MaxValue is built from
     * the calendar's components.
     */
    public static TimeZoneData fromTimeZone(CalendarDocument calendar)
    {
        if (calendar == null)
        {
            return null;
        }

        if (calendar.getTimeZone() == null || StringHelper.isNullOrEmpty(calendar.getTimeZone().getTzId()))
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("TimeZoneId can't be empty");
        }

        TimeZoneData data = TimeZoneRegistry.findZone(calendar.getTimeZone().getTzId()) != null ? TimeZoneRegistry.findZone(calendar.getTimeZone().getTzId()) : TimeZoneRegistry.findZoneById(calendar.getTimeZone().getTzId());
        if (data != null)
        {
            return data;
        }

        data = new TimeZoneData();
        data.setBaseName(calendar.getTimeZone().getTzId());

        ZoneRule zoneRule = new ZoneRule();
        data.getRules().add(zoneRule);
        // The random GUID suffix gives each built zone its own abbreviation, so its recurrence
        // rules stay apart from those of another zone with the same id.
        zoneRule.setAbbreviation(StringHelper.concat(new String[]{data.getBaseName(), "_", Guid.newGuid().toString()}));
        zoneRule.setStartPoint(new ZonedDateTime(DateTime.MinValue.toUniversalTime().copy(), TimeSpan.Zero.copy(), TimeSpan.Zero.copy()));
        zoneRule.setEndPoint(new ZonedDateTime(DateTime.MaxValue.toUniversalTime().copy(), TimeSpan.Zero.copy(), TimeSpan.Zero.copy()));

        ArrayList<RecurrenceRule2> baseRules = new ArrayList<RecurrenceRule2>();
        // baseRules is handed to the registry under that abbreviation before it is filled; the
        // selectors are added to this same list below.
        TimeZoneRegistry.getRules().loadRules(zoneRule.getAbbreviation(), baseRules);

        ArrayList<TimezoneProperty> standard = new ArrayList<TimezoneProperty>();
        ArrayList<TimezoneProperty> daylight = new ArrayList<TimezoneProperty>();
        ArrayList<TimezoneProperty> all = new ArrayList<TimezoneProperty>();

        for (TimezoneProperty timezone : (Iterable<TimezoneProperty>) calendar.getProperties())
        {
            // Null names count as empty; components other than STANDARD and DAYLIGHT still go into
            // all.
            switch (TYPE_INDEX.indexOf(((timezone.getName() != null ? timezone.getName() : "")).toUpperCase()))
            {
                case 0:
                    standard.add(timezone);
                    break;
                case 1:
                    daylight.add(timezone);
                    break;
                default:
                    break;

            }

            all.add(timezone);
        }

        // Orders by start date time; entries that are null or have no start sort first and compare
        // equal to each other.
        Comparer<TimezoneProperty> itemComparer = new Comparer<TimezoneProperty>()
        {

            @Override
            public int compare(TimezoneProperty e1, TimezoneProperty e2)
            {
                if (e1 != null && e1.getStart() != null)
                {
                    return (e2 != null && e2.getStart() != null ? e1.getStart().getValue().getDateTime().compareTo(e2.getStart().getValue().getDateTime().copy()) : 1);
                }

                return (e2 != null && e2.getStart() != null ? -(1) : 0);
            }
        };

        ArrayLists.sort(standard, itemComparer);
        ArrayLists.sort(daylight, itemComparer);
        ArrayLists.sort(all, itemComparer);

        // Picks the standard component in force now: each one's interval runs from its start to
        // the next standard's start, both turned into UTC by subtracting that component's own
        // offset-to when not already kind 1, and the last one is kept when none holds the current
        // time. E.g. standards from 2000 at +1h and 2010 at +2h, with now in 2024, end on the 2010
        // one, so the from offset becomes +2h.
        DateTime dmin = DateTime.getNow().toUniversalTime().copy();
        TimezoneProperty st = null;
        for (TimezoneProperty item : standard)
        {
            if (st == null)
            {
                st = item;
                continue;
            }
            DateTime from = st.getStart() == null ? DateTime.MinValue.toUniversalTime() : st.getStart().getValue().getDateTime().copy();
            if (from.getKind() != 1L)
            {
                from = DateTime.minus(from, st.getOffsetTo() == null ? TimeSpan.Zero : UtcOffset.parseOffset(st.getOffsetTo().getValue()));
                DateTime.specifyKind(from.copy(), 1L).copyTo(from);
            }
            DateTime to = item.getStart() == null ? DateTime.MaxValue.toUniversalTime() : item.getStart().getValue().getDateTime().copy();
            if (to.getKind() != 1L)
            {
                to = DateTime.minus(to, item.getOffsetTo() == null ? TimeSpan.Zero : UtcOffset.parseOffset(item.getOffsetTo().getValue()));
                DateTime.specifyKind(to.copy(), 1L).copyTo(to);
            }

            if (DateTime._op_GreaterThanOrEqual(dmin, from) && DateTime._op_LessThan(dmin, to))
            {
                break;
            }

            st = item;
        }
        // Without any standard component, or without its offset-to, the zone's from offset is
        // zero.
        zoneRule.copyFromOffset(st != null && st.getOffsetTo() != null ? UtcOffset.parseOffset(st.getOffsetTo().getValue()).copy() : TimeSpan.Zero);

        // One recurrence rule per component in start order; each gets month 0, kind 0 and the full
        // DateTime year range.
        for (final TimezoneProperty x : all)
        {
            RecurrenceRule2 selector = new RecurrenceRule2();
            baseRules.add(selector);
            if (x.getStart() != null)
            {
                DateTime date = x.getStart().getValue().getDateTime().copy();
                // Keeps only the time of day of the start, e.g. 1990-03-25 02:00 gives 02:00.
                selector.setTime(DateTime._op_Subtraction(date, date.getDate()).copy());
            }
            RecurrenceProperty rrule = ((RecurrenceProperty) x.getProperty("RRULE"));
            if (rrule != null)
            {
                // Each RRULE part is used only when it holds exactly one value; otherwise it
                // counts as 0 or null.
                int monthDay = rrule != null && rrule.getRule().getMonthDays().size() == 1 ? ((Integer) rrule.getRule().getMonthDays().get(0)).intValue() : 0;
                WeekDay weekDay = rrule != null && rrule.getRule().getWeekDays().size() == 1 ? (WeekDay) rrule.getRule().getWeekDays().get(0) : null;
                int weekOffset = rrule != null && rrule.getRule().getOffsets().size() == 1 ? ((Integer) rrule.getRule().getOffsets().get(0)).intValue() : 0;
                selector.setInterval(monthDay);
                // A single positive offset takes precedence over a single weekday, which is stored
                // with its ordinal and day.
                if (weekOffset > 0)
                {
                    selector.setOffset(new RuleOffset(0, 0, weekOffset));
                }
                else if (weekDay != null)
                {
                    selector.setOffset(new RuleOffset(2, weekDay.getOrdinal(), weekDay.getDay()));
                }
            }
            if (x.getOffsetTo() != null)
            {
                // Stored relative to the zone's from offset, e.g. an offset-to of +0200 with a
                // from offset of +0100 gives +1h, and the chosen standard component gives zero.
                selector.setOffsetTo(TimeSpan._op_Subtraction(UtcOffset.parseOffset(x.getOffsetTo().getValue()).copy(), zoneRule.getFromOffset()).copy());
            }
            if (x.getName() != null && x.getName().length() > 0)
            {
                // Names shrink to their upper-cased first letter, so STANDARD gives S and daylight
                // gives D.
                selector.setName(Character.toString(x.getName().charAt(0)).toUpperCase());
            }
            selector.setMonth(0);
            selector.setKind(0);
            selector.setFromYear(DateTime.MinValue.getYear());
            selector.setToYear(DateTime.MaxValue.getYear());
        }

        return data;
    }
}
