/*
 * Converts instants between UTC and this zone's local time. It uses a list of zone periods
 * (ZoneRule2) plus daylight rule sets that TimeZoneRegistry keys by each period's display name.
 * toLocal and toUtc first fill a per-year cache of offset-change transitions through
 * cacheTransitions, then convert with the first cached transition later than the instant; when
 * none is later, findRule finds the covering period and its save. findMatchingRule picks the
 * daylight rule that last fired before a date, and computeOffset supplies the save in force before
 * a rule fires. The rules list is scanned from its end, so later entries take precedence, and the
 * cache is filled while holding its own lock.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.Struct;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

// Date time kinds used below: 0 is unspecified, 1 is UTC, 2 is local.
final class TimeZoneInfo
{
    // Internal data
    private final List<ZoneRule2> rules = new List<ZoneRule2>();
    /**
     * Cache from calendar year to that year's transitions, sorted by UTC start. Only
     * cacheTransitions adds a year, and nothing in this class removes one.
     */
    private final Dictionary<Integer, List<ZoneTransition>> rulesByYear = new Dictionary<Integer, List<ZoneTransition>>();

    private String timeZoneId;
    private String standardName;
    private String daylightName;
    private String label;
    private int baseUtcOffset;
    private static final com.aspose.email.internal.util.StringIndexMap STANDARD_DAYLIGHT_NAMES = new com.aspose.email.internal.util.StringIndexMap("STANDARD", "DAYLIGHT");

    public String getTimeZoneId()
    {
        return timeZoneId;
    }
    void setTimeZoneId(String value)
    {
        timeZoneId = value;
    }
    public String getStandardName()
    {
        return standardName;
    }
    void setStandardName(String value)
    {
        standardName = value;
    }
    public String getDaylightName()
    {
        return daylightName;
    }    
    void setDaylightName(String value)
    {
        daylightName = value;
    }
    void setLabel(String value)
    {
        label = value;
    }

    public int getBaseUtcOffset()
    {
        return baseUtcOffset;
    }
    void setBaseUtcOffset(int value)
    {
        baseUtcOffset = value;
    }
    List<ZoneRule2> getRules()
    {
        return rules;
    }

    public String getDaylightDisplayName()
    {
        return StringExtensions.concat(new String[]{getTimeZoneId(), " (Daylight)"});
    }

    public String getStandardDisplayName()
    {
        return StringExtensions.concat(new String[]{getTimeZoneId(), " (Standard)"});
    }

    public String getDisplayName()
    {
        return getTimeZoneId();
    }

    /**
     * The zone's name: its identifier, the key under which calendars file the zone.
     */
    String getName()
    {
        return getTimeZoneId();
    }

    /**
     * Builds the transitions for one year under the cache lock. A year already present is left as
     * it is, so each year is computed once per instance.
     */
    private void cacheTransitions(int year)
    {
        synchronized(rulesByYear)
        {
            if (!rulesByYear.containsKey(year))
            {
                // Keyed by UTC start, so when two sources yield the same instant only the first is
                // kept; given the reverse scan, that is the entry from the later period in the
                // list.
                Dictionary<DateTime, ZoneTransition> transitionSet = new Dictionary<DateTime, ZoneTransition>();
                rulesByYear.addItem(year, new List<ZoneTransition>());

                // look for transitions
                for (int i = getRules().size() - 1; i >= 0; i--)
                {
                    // A period qualifies when its span reaches the year on either the UTC or the
                    // local clock, which catches periods whose edges cross New Year on only one of
                    // the two clocks.
                    ZoneRule2 rule = getRules().get_Item(i);
                    // quick check
                    if ((rule.getStart().getUtcStart().getYear() <= year && rule.getEnd().getUtcStart().getYear() >= year) ||
                        (rule.getStart().getLocalEnd().getYear() <= year && rule.getEnd().getLocalEnd().getYear() >= year))
                    {
                        // check if there any transitions
                        if (TimeZoneRegistry.getRuleSets().containsKey(rule.getDisplayName()))
                        {
                            // have transitions
                            List<DaylightRule> ruleSet = TimeZoneRegistry.getRuleSets().get_Item(rule.getDisplayName());
                            for (DaylightRule ruleInfo : ruleSet)
                            {
                                // Transitions of the neighbouring years inside the period are kept
                                // too, so an instant after this year's last change still finds a
                                // later transition in the cached list.
                                for (int transitionYear = year - 1; transitionYear <= year + 1; transitionYear++)
                                {
                                    if (ruleInfo.getFromYear() <= transitionYear &&
                                        ruleInfo.getToYear() >= transitionYear &&
                                        ZoneRuleParser.isYearInRule(transitionYear, ruleInfo.getAnnualCycle()))
                                    {
                                        // compare with current transition
                                        TimeSpan dstOffset = computeOffset(
                                            transitionYear, ruleSet, ruleInfo, rule.getStart(), rule.getOffset().Clone()).Clone();
                                        DateTime transitionUtc = ZoneRuleParser.convertRuleTime(
                                            ruleInfo, transitionYear, rule.getOffset().Clone(), dstOffset.Clone(), 1L).Clone();
                                        DateTime transitionLocal = ZoneRuleParser.convertRuleTime(
                                            ruleInfo, transitionYear, rule.getOffset().Clone(), dstOffset.Clone(), 2L).Clone();

                                        // The period's base offset goes into the constructor's
                                        // third slot (daylightOffset) and the computed save into
                                        // its fourth (standardOffset), the order in which toLocal
                                        // and toUtc later hand them to convertDateTimeKind.
                                        ZoneTransition transition = new ZoneTransition(transitionUtc.Clone(), transitionLocal.Clone(), rule.getOffset().Clone(), dstOffset.Clone());
                                        // The transition is kept only when it is strictly after
                                        // the period's start and no later than its end on both
                                        // clocks. A firing at the period's own start is dropped,
                                        // while one at its end is kept and then blocks the
                                        // period-end entry below, which has the same UTC key.
                                        if (ZoneTransition.isAfter(transition, rule.getStart()) &&
                                            ZoneTransition.isBefore(transition, rule.getEnd()))
                                        {
                                            // this transition belongs to the rule
                                            if (!transitionSet.containsKey(transition.getUtcStart().Clone()))
                                                transitionSet.addItem(transition.getUtcStart().Clone(), transition);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // add rule ends for this year
                for (int i = getRules().size() - 1; i >= 0; i--)
                {
                    ZoneRule2 rule = getRules().get_Item(i);
                    // Period ends whose UTC or local year is this year become transitions too, so
                    // changes between periods are cached even for periods without daylight rules.
                    if (rule.getEnd().getUtcStart().getYear() == year || rule.getEnd().getLocalEnd().getYear() == year)
                    {
                        if (!transitionSet.containsKey(rule.getEnd().getUtcStart().Clone()))
                            transitionSet.addItem(rule.getEnd().getUtcStart().Clone(), rule.getEnd());
                    }
                }

                // sort and cache
                List<ZoneTransition> yearSet = new List<ZoneTransition>();
                yearSet.addRange(transitionSet.getValues());

                // sort start date
                yearSet.sort(ZoneTransition.TransitionComparator.create());
                rulesByYear.get_Item(year).addRange(yearSet);
            }
        }
    }

    /**
     * Converts a UTC instant to local time. A Local input is returned as it is, and an Unspecified
     * one throws.
     */
    public DateTime toLocal(DateTime datetime)
    {
        if (datetime.getKind() == DateTimeKind.Unspecified)
            throw new ArgumentException("Unspecified date time kind", "datetime");

        if (datetime.getKind() == DateTimeKind.Local)
        {
            return datetime;
        }

        // The UTC year selects the cache entry; near New Year the neighbouring years' transitions
        // held in that entry still cover the instant.
        cacheTransitions(datetime.getYear());
        List<ZoneTransition> transitions = rulesByYear.get_Item(datetime.getYear());
        if (transitions.size() > 0)
        {
            for (ZoneTransition transition : transitions)
            {
                // The first transition later than the instant carries the offsets in force until
                // it, so those offsets convert the instant.
                if ((DateTime.op_LessThan(datetime, transition.getUtcStart()) &&
                    datetime.getKind() == DateTimeKind.Utc) ||
                    (DateTime.op_LessThan(datetime, transition.getLocalEnd()) &&
                    datetime.getKind() == DateTimeKind.Local))
                {
                    return ZoneRuleParser.convertDateTimeKind(
                        datetime.Clone(), transition.getDaylightOffset().Clone(), transition.getStandardOffset().Clone(), 2L);
                }
            }
        }

        // Reached when no cached transition is later than the instant. findRule then supplies the
        // covering period, and a period of null trips the assertion.
        RuleMatch rm = findRule(datetime.Clone()).copy();
        Logger.assertTrue(rm.rule != null);
        // Local time is UTC plus the base offset plus the save. For a +01:00 period with a +01:00
        // save, 10:30 UTC becomes 12:30.
        DateTime local = datetime.add(TimeSpan.op_Addition(rm.rule.getOffset().Clone(), rm.adjustment).Clone()).Clone();
        // The result is rebuilt with kind Local from fields down to whole seconds, so any fraction
        // of a second is not carried over.
        return new DateTime(
            local.getYear(),
            local.getMonth(),
            local.getDay(),
            local.getHour(),
            local.getMinute(),
            local.getSecond(),
            DateTimeKind.Local);
    }

    /**
     * Converts a local time to UTC, mirroring toLocal. A UTC input is returned as it is, and an
     * Unspecified one throws.
     */
    public DateTime toUtc(DateTime datetime)
    {
        if (datetime.getKind() == DateTimeKind.Unspecified)
            throw new ArgumentException("Unspecified date time kind", "datetime");

        if (datetime.getKind() == DateTimeKind.Utc)
        {
            return datetime;
        }

        cacheTransitions(datetime.getYear());
        List<ZoneTransition> transitions = rulesByYear.get_Item(datetime.getYear());
        if (transitions.size() > 0)
        {
            for (ZoneTransition transition : transitions)
            {
                // At this point the instant is Local, so it is compared against each transition's
                // local end.
                if ((datetime.getKind() == DateTimeKind.Utc && DateTime.op_LessThan(datetime, transition.getUtcStart())) ||
                    (datetime.getKind() == DateTimeKind.Local && DateTime.op_LessThan(datetime, transition.getLocalEnd())))
                {
                    return ZoneRuleParser.convertDateTimeKind(
                        datetime.Clone(), transition.getDaylightOffset().Clone(), transition.getStandardOffset().Clone(), 1L);
                }
            }
        }
        RuleMatch rm = findRule(datetime.Clone()).copy();
        Logger.assertTrue(rm.rule != null);

        // Both the base offset and the save are subtracted. For 12:30 local in a +01:00 period
        // with a +01:00 save, the result is 10:30 UTC.
        DateTime utc = datetime
            .add(TimeSpan.op_UnaryNegation(rm.rule.getOffset().Clone()).Clone())
            .add(TimeSpan.op_UnaryNegation(rm.adjustment).Clone()).Clone();
        return new DateTime(
            utc.getYear(),
            utc.getMonth(),
            utc.getDay(),
            utc.getHour(),
            utc.getMinute(),
            utc.getSecond(),
            DateTimeKind.Utc);
    }

    /**
     * Value-style result of findRule, holding the covering period, the save in force and the
     * daylight rule's abbreviation. copy and CloneTo write these into another RuleMatch.
     */
    static class RuleMatch extends Struct
    {
        public ZoneRule2 rule;
        /**
         * Starts as a fresh TimeSpan so that copyTo can write into it in place.
         */
        public TimeSpan adjustment = new TimeSpan();
        /**
         * Stays null when the period has no daylight rule set, and is empty when a set exists but
         * no rule in it matched.
         */
        public String abbreviation;

        // === struct helpers
        public RuleMatch()
        {
        }

        public void copyTo(RuleMatch target)
        {
            target.rule = rule;
            adjustment.CloneTo(target.adjustment);
            target.abbreviation = abbreviation;
        }

        public RuleMatch copy()
        {
            RuleMatch c = new RuleMatch();
            this.copyTo(c);
            return c;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        /**
         * Equality covers all three fields, each compared with ObjectHelper.areEqual.
         */
        private boolean sameAs(RuleMatch target)
        {
            return (ObjectHelper.areEqual(target.rule, this.rule) &&
                ObjectHelper.areEqual(target.adjustment, this.adjustment) &&
                ObjectHelper.areEqual(target.abbreviation, this.abbreviation));
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj))
                return false;

            if (ObjectHelper.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof RuleMatch))
                return false;

            return this.sameAs((RuleMatch)obj);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((RuleMatch)target);
        }
    }

    /**
     * Finds the period that contains point on the clock of point's kind, together with the save in
     * force. The result's rule stays null when no period contains the point, and Unspecified input
     * throws.
     */
    RuleMatch findRule(DateTime point)
    {
        if (point.getKind() == DateTimeKind.Unspecified)
            throw new ArgumentException("Unspecified date time kind", "point");

        RuleMatch rm = new RuleMatch();
        TimeSpan.Zero.CloneTo(rm.adjustment);

        TimeSpan adjustment = TimeSpan.Zero.Clone();
        TimeSpan standardAdjustment = TimeSpan.Zero.Clone();
        boolean inUtc = point.getKind() == DateTimeKind.Utc;
        // The point is recast as a rule date so that findMatchingRule can compare it with daylight
        // rules. Its time of day becomes the offset, suffix type 2 marks a UTC point and 0 a local
        // one, and the day goes in as a RelativeDay with operator 0, its weekday and its day of
        // month.
        TransitionDate testDate = new TransitionDate();
        testDate.setYear(point.getYear());
        testDate.setOffset(point.getTimeOfDay().Clone());
        testDate.setSuffixType(inUtc ? 2 : 0);
        testDate.setMonth(point.getMonth());
        testDate.copyByDayTo(new RelativeDay(0, point.getDayOfWeek(), point.getDay()));

        // find period point is in
        // NOTE: use reverse order so that newer rules can override
        // older ones.
        for (int i = getRules().size() - 1; i >= 0; i--)
        {
            ZoneRule2 rule = getRules().get_Item(i);
            rule.getOffset().CloneTo(adjustment);

            DateTime ruleStart;
            DateTime ruleEnd;

            // Period bounds are taken on the same clock as the point: UTC start for UTC points and
            // local end for local ones.
            if (inUtc)
            {
                ruleStart = rule.getStart().getUtcStart();
                ruleEnd = rule.getEnd().getUtcStart();
            }
            else
            {
                ruleStart = rule.getStart().getLocalEnd().Clone();
                ruleEnd = rule.getEnd().getLocalEnd().Clone();
            }

            rule.getStart().getStandardOffset().CloneTo(standardAdjustment);

            // Periods are half-open, so a point equal to a period's end falls outside it.
            if (DateTime.op_GreaterThanOrEqual(point, ruleStart) &&
                DateTime.op_LessThan(point, ruleEnd))
            {
                // When the period has no daylight rule set, its own fixed daylight offset is used
                // as the save.
                if (!TimeZoneRegistry.getRuleSets().containsKey(rule.getDisplayName()))
                {
                    rule.getDstOffset().CloneTo(rm.adjustment);
                    rm.rule = rule;
                }
                else
                {
                    List<DaylightRule> ruleSet = TimeZoneRegistry.getRuleSets().get_Item(rule.getDisplayName());
                    // find rule matching
                    DaylightRule match = findMatchingRule(
                        ruleSet,
                        testDate,
                        rule.getStart(),
                        rule.getOffset().Clone());

                    rm.rule = rule;
                    (match == null ? standardAdjustment : match.getSave()).CloneTo(rm.adjustment);
                    rm.abbreviation = match == null ? StringExtensions.EMPTY : match.getAbbreviation();
                }
                // The first containing period in the reverse scan wins.
                break;
            }
        }
        return rm;
    }

    /**
     * Start and end pair returned by getTransitionRange. Both begin as default DateTime values and
     * stay that way when no range is found.
     */
    static class TimeRange extends Struct
    {
        public DateTime start = new DateTime();
        public DateTime end = new DateTime();

        // === struct helpers
        public TimeRange()
        {
        }

        public void copyTo(TimeRange target)
        {
            start.CloneTo(target.start);
            end.CloneTo(target.end);
        }

        public TimeRange copy()
        {
            TimeRange c = new TimeRange();
            this.copyTo(c);
            return c;
        }
        @Override
        public Object clone()
        {
            return this.copy();
        }
        private boolean sameAs(TimeRange target)
        {
            return (ObjectHelper.areEqual(target.start, this.start) && ObjectHelper.areEqual(target.end, this.end));
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;

            if (ObjectHelper.referenceEquals(null, obj))
                return false;

            if (ObjectHelper.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof TimeRange))
                return false;

            return this.sameAs((TimeRange)obj);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            this.copyTo((TimeRange)target);
        }
    }

    /**
     * Finds, in the date's year, the date of the daylight rule in force and the date of the rule
     * that was in force the day before that one fires. It orders the two by whether rm carries a
     * positive save. rm.rule must be set, as findRule sets it when a period matches.
     */
    TimeRange getTransitionRange(RuleMatch rm, DateTime date)
    {
        TimeRange range = new TimeRange();

        // determine if we want the first or second transition
        boolean isDst = TimeSpan.op_GreaterThan(rm.adjustment, TimeSpan.Zero);

        if (TimeZoneRegistry.getRuleSets().containsKey(rm.rule.getDisplayName()))
        {
            // find matching rule
            DaylightRule rule = findMatchingRule(TimeZoneRegistry.getRuleSets().get_Item(rm.rule.getDisplayName()), toRuleDate(date.Clone()), rm.rule.getStart(), rm.rule.getOffset().Clone());
            if (rule != null)
            {
                // match against the previous day
                DateTime start = rule.getDateForYear(date.getYear()).Clone();
                // Searching one day before the found rule's date returns the rule that was in
                // force until it fired.
                rule = findMatchingRule(TimeZoneRegistry.getRuleSets().get_Item(rm.rule.getDisplayName()), toRuleDate(start.addDays(-1.0).Clone()), rm.rule.getStart(), rm.rule.getOffset().Clone());
                if (rule != null)
                {
                    DateTime end = rule.getDateForYear(date.getYear()).Clone();
                    (isDst ? start : end).CloneTo(range.start);
                    (isDst ? end : start).CloneTo(range.end);
                }
            }
        }

        // If the period has no rule set, or either lookup fails, both ends keep their default
        // values.
        return range;
    }

    /**
     * Builds the same rule-date form that findRule builds for its point.
     */
    private TransitionDate toRuleDate(DateTime date)
    {
        boolean inUtc = date.getKind() == DateTimeKind.Utc;
        TransitionDate rd = new TransitionDate();

        rd.setYear(date.getYear());
        rd.setOffset(date.getTimeOfDay().Clone());
        rd.setSuffixType(inUtc ? 2 : 0);
        rd.setMonth(date.getMonth());
        rd.copyByDayTo(new RelativeDay(0, date.getDayOfWeek(), date.getDay()));

        return rd;
    }

    /**
     * Returns the daylight rule whose latest firing lies between the transition and rd, choosing
     * the firing closest before rd. It returns null when no firing does, or when rules is null or
     * empty.
     */
    static DaylightRule findMatchingRule(List<DaylightRule> rules, final TransitionDate rd, final ZoneTransition transition, final TimeSpan dstOffset)
    {
        DaylightRule match = null;
        TimeSpan smallestDiff = TimeSpan.MaxValue.Clone();
        DateTime ruleDate = new DateTime();
        // Suffix type 0 marks rd as local time, so firings are compared as local times; any other
        // suffix type compares them in UTC.
        long kind = rd.getSuffixType() == 0 ? 2L : 1L;
        // The period's start, taken on the chosen clock, is the earliest firing accepted.
        DateTime startDate = kind == 2L ? transition.getLocalEnd() : transition.getUtcStart().Clone();
        // rd is turned into a moment using the base offset and no save.
        DateTime endDate = ZoneRuleParser.convertRuleTime(rd, rd.getYear(), dstOffset.Clone(), TimeSpan.Zero.Clone(), kind).Clone();
        int bestYear = -1;

        // check if we have rules
        if (rules == null || rules.size() == 0)
            return null;

        // we'll take the best transition
        for (int i = rules.size() - 1; i >= 0; i--)
        {

            DaylightRule rule = rules.get_Item(i);

            // skip rules that have smaller range from the best diff
            if (rule.getToYear() < bestYear)
                continue;

            // adjust the rule year to see if we can find a match
            // use proposed year unless rule ends in that year
            // if so we have to stick to the range for the rule

            // move from next year to dec where the rule doesn't
            // end in Dec for this year
            int adjAnnualYear;
            // A rule starting next January can fire before a December rd once the differing clock
            // kinds are reconciled, so its first year is tried.
            if (rule.getFromYear() == rd.getYear() + 1 &&
                rule.getMonth() == 1 && rd.getMonth() == 12 &&
                rule.getSuffixType() != rd.getSuffixType())
            {
                adjAnnualYear = rule.getFromYear();
            }
            else if (rule.getFromYear() <= rd.getYear())
            {
                // Otherwise the search starts from rd's year, or from the rule's last year if the
                // rule ended earlier.
                adjAnnualYear = rule.getToYear() > rd.getYear() ? rd.getYear() : rule.getToYear();
                // This is the December and January case again, for a rule still running after rd's
                // year: the next year's January firing is tried.
                if (adjAnnualYear == rd.getYear() && adjAnnualYear < rule.getToYear() &&
                    rd.getSuffixType() != rule.getSuffixType() &&
                    rule.getMonth() == 1 && rd.getMonth() == 12)
                    adjAnnualYear++;

                // On the same clock, a rule that fires later in the year than rd, such as an
                // October rule for a June date, has not fired yet this year, so the search starts
                // a year earlier. A rule with no earlier year is skipped.
                if (adjAnnualYear == rd.getYear() &&
                    rule.getSuffixType() == rd.getSuffixType())
                {
                    if (rule.getMonth() > rd.getMonth() ||
                        (rule.getMonth() == rd.getMonth() &&
                        rule.getByDay().getOperator() == 0 &&
                        rd.getByDay().getOperator() == 0 &&
                        rule.getByDay().getDay() > rd.getByDay().getDay()))
                    {
                        if (adjAnnualYear <= rule.getFromYear())
                            continue;
                        adjAnnualYear--;
                    }

                }
            }
            else
                continue;

            // Walks back one year at a time down to the rule's first year. The break below means
            // only the latest firing not after rd is weighed.
            for (int year = adjAnnualYear; year >= rule.getFromYear(); year--)
            {
                // check if match annual cycle
                if (!ZoneRuleParser.isYearInRule(year, rule.getAnnualCycle()))
                    continue;

                // When the rule's clock differs from the comparison clock, the conversion needs
                // the save in force before the firing, and computeOffset supplies it. On the same
                // clock no save is applied.
                if ((rule.getSuffixType() == 0 && kind == 1L) ||
                    (rule.getSuffixType() != 0 && kind == 2L))
                {
                    TimeSpan adj = computeOffset(
                                    year, rules, rule, transition, dstOffset.Clone()).Clone();
                    ZoneRuleParser.convertRuleTime(
                        rule, year, dstOffset.Clone(), adj.Clone(), kind).CloneTo(ruleDate);
                }
                else
                {
                    ZoneRuleParser.convertRuleTime(
                        rule, year, dstOffset.Clone(), TimeSpan.Zero.Clone(), kind).CloneTo(ruleDate);
                }

                Logger.assertTrue(ruleDate.getKind() == endDate.getKind());
                // A firing after rd is retried a year earlier, unless it already sits at the
                // rule's first year.
                if (DateTime.op_GreaterThan(ruleDate, endDate))
                {
                    if (ruleDate.getYear() <= rule.getFromYear())
                        break;
                    continue;
                }
                // A firing inside the window counts by its gap to rd. For a June rd, a March rule
                // about two and a half months back beats an October rule from the previous year
                // about eight months back. Ties keep the rule seen first, which is the one later
                // in the list.
                if (DateTime.op_GreaterThanOrEqual(ruleDate, startDate) && DateTime.op_GreaterThanOrEqual(endDate, ruleDate))
                {
                    TimeSpan diff = DateTime.op_Subtraction(endDate, ruleDate).Clone();
                    if (TimeSpan.op_GreaterThan(smallestDiff, diff))
                    {
                        match = rule;
                        diff.CloneTo(smallestDiff);
                        bestYear = ruleDate.getYear();
                    }
                }
                // Stops even when the firing falls before the period's start, since earlier years
                // would lie further back still.
                break; // search for best date in rule range
            }
        }
        return match;
    }

    /**
     * Returns the save of the other rule whose latest firing, at or after the threshold
     * transition, comes closest before rule fires in year. When no such firing exists, the
     * threshold's standard offset is returned.
     */
    private static TimeSpan computeOffset(int year, List<DaylightRule> rules, DaylightRule rule, ZoneTransition thresholdTransition, TimeSpan dstOffset)
    {
        int bestYear = -1;
        TimeSpan smallestDiff = TimeSpan.MaxValue.Clone();
        TimeSpan realOffset = thresholdTransition.getStandardOffset().Clone();
        for (int i = rules.size() - 1; i >= 0; i--)
        {
            // Reference inequality excludes rule itself, and rules ending before the best year
            // found cannot come closer.
            if (rules.get_Item(i) != rule &&
                rules.get_Item(i).getFromYear() <= year && rules.get_Item(i).getToYear() >= bestYear)
            {
                int adjAnnualYear = rules.get_Item(i).getToYear() > year ? year : rules.get_Item(i).getToYear();
                // Uses the same one-year step back as findMatchingRule, measured against rule's
                // month and day.
                if (adjAnnualYear == year && rules.get_Item(i).getSuffixType() == rule.getSuffixType())
                {
                    if (rules.get_Item(i).getMonth() > rule.getMonth() ||
                        (rules.get_Item(i).getMonth() == rule.getMonth() &&
                        rules.get_Item(i).getByDay().getOperator() == 0 &&
                        rule.getByDay().getOperator() == 0 &&
                        rules.get_Item(i).getByDay().getDay() > rule.getByDay().getDay()))
                    {
                        if (adjAnnualYear <= rules.get_Item(i).getFromYear())
                            continue;

                        adjAnnualYear--;
                    }
                }

                for (int adjYear = adjAnnualYear; adjYear >= rules.get_Item(i).getFromYear(); adjYear--)
                {
                    // check if match annual cycle
                    if (!ZoneRuleParser.isYearInRule(adjYear, rules.get_Item(i).getAnnualCycle()))
                        continue;
                    DateTime startTransTest = new DateTime();
                    DateTime endTransTest = new DateTime();
                    // Candidates with suffix type 0 are compared on the local clock and others in
                    // UTC. In both cases the candidate fires without a save, while rule is placed
                    // using the candidate's save, as if that save were in force when rule fires.
                    if (rules.get_Item(i).getSuffixType() == 0)
                    {
                        // compare against local time
                        ZoneRuleParser.convertRuleTime(
                            rules.get_Item(i), adjYear, dstOffset.Clone(), TimeSpan.Zero.Clone(), 2L).CloneTo(startTransTest);

                        // A firing before the threshold belongs to an earlier period, and earlier
                        // years would be earlier still, so this candidate is abandoned.
                        if (DateTime.op_GreaterThan(thresholdTransition.getLocalEnd(), startTransTest))
                            break;

                        // create transition w/ same standard offset
                        ZoneRuleParser.convertRuleTime(rule, year, dstOffset.Clone(),
                            rules.get_Item(i).getSave().Clone(), 2L).CloneTo(endTransTest);
                    }
                    else
                    {
                        // compare against utc time
                        ZoneRuleParser.convertRuleTime(
                            rules.get_Item(i), adjYear, dstOffset.Clone(), TimeSpan.Zero.Clone(), 1L).CloneTo(startTransTest);

                        if (DateTime.op_GreaterThan(thresholdTransition.getUtcStart(), startTransTest))
                            break;

                        // create transition w/ same standard offset
                        ZoneRuleParser.convertRuleTime(rule, year, dstOffset.Clone(),
                            rules.get_Item(i).getSave().Clone(), 1L).CloneTo(endTransTest);
                    }
                    // A candidate firing after rule is retried a year earlier.
                    if (DateTime.op_GreaterThan(startTransTest, endTransTest))
                        continue;

                    TimeSpan offsetDiff = DateTime.op_Subtraction(endTransTest, startTransTest).Clone();
                    if (TimeSpan.op_GreaterThan(smallestDiff, offsetDiff))
                    {
                        rules.get_Item(i).getSave().CloneTo(realOffset);
                        offsetDiff.CloneTo(smallestDiff);
                        bestYear = startTransTest.getYear();
                    }
                    // Only the latest qualifying firing of each candidate is weighed.
                    break;
                }
            }
        }
        return realOffset;
    }


    /**
     * Resolves a parsed time zone component to a registered zone by its identifier, trying getZone
     * before findZone. Null input returns null, and a missing or empty identifier throws.
     */
    public static TimeZoneInfo fromTimeZoneInfo(TimeZoneComponent tzInfo)
    {
        if (tzInfo == null)
            return null;

        if (tzInfo.getTimeZoneId() != null &&
            !StringExtensions.isNullOrEmpty(tzInfo.getTimeZoneId().getValue()))
        {
            TimeZoneInfo winTimeZone = TimeZoneRegistry.getZone(tzInfo.getTimeZoneId().getValue());
            if (winTimeZone == null)
                winTimeZone = TimeZoneRegistry.findZone(tzInfo.getTimeZoneId().getValue());
            return winTimeZone;
        }
        else
        {
            throw new ArgumentException("TimeZoneId can't be empty");
        }
    }

    @Override
    public String toString()
    {
        return this.getTimeZoneId();
    }
}
