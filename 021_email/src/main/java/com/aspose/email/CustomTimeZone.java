/*
 * Converts date-times between UTC and a zone's local time using a list of TimeZoneRule periods,
 * each of which may name a set of yearly TransitionRule entries in TimeZoneRegistry's rule table
 * under its daylight name. convertToLocal and convertToUtc first call populateYear, which computes
 * the year's transitions, plus those of the neighbouring years, into transitionCache. They then
 * use the offsets of the first cached transition after the input, and fall back to findRuleAt when
 * none lies after it. findTransitionRule and computeRuleOffset do the year-by-year search behind
 * these paths, picking the rule or offset whose transition falls closest before a target.
 * fromSource builds a zone from parsed STANDARD/DAYLIGHT entries when the registry has none for
 * the id.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

// Date time kinds: 0 = unspecified, 1 = UTC, 2 = local
final class CustomTimeZone
{
    /**
     * Result of findRuleAt: the rule whose period holds a point, the offset that rule adds on top
     * of its standard offset there, and the matching transition rule's name, or empty. It behaves
     * as a value: equals and hashCode compare all three fields, and copy returns a new instance.
     */
    static class ZoneMatch extends com.aspose.email.system.Struct
    {
        public TimeZoneRule rule;
        /**
         * Starts as its own TimeSpan instance; findRuleAt and copyTo write into it through CloneTo
         * rather than replacing it.
         */
        public com.aspose.email.system.TimeSpan offset = new com.aspose.email.system.TimeSpan();
        public String name;

        /**
         * The rule reference is shared with the target, while offset is written into the target's
         * own offset instance through CloneTo, so value.offset must not be null.
         */
        public void copyTo(ZoneMatch value)
        {
            value.rule = rule;
            offset.CloneTo(value.offset);
            value.name = name;
        }

        public final ZoneMatch copy()
        {
            ZoneMatch temp = new ZoneMatch();
            copyTo(temp);
            return temp;
        }

        @Override
        public final Object clone()
        {
            return copy();
        }

        private boolean valuesEqual(ZoneMatch value)
        {
            return ObjectUtils.equals(value.rule, rule) && ObjectUtils.equals(value.offset, offset) &&
                       ObjectUtils.equals(value.name, name);
        }


        /**
         * Combines the same three fields that valuesEqual compares, so equal matches hash alike; a
         * null field counts as 0.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + ((offset == null) ? 0 : offset.hashCode());
            result = prime * result + ((rule == null) ? 0 : rule.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            // With assertions enabled a null argument fails here; without them the reference check
            // below returns false.
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof ZoneMatch))
            {
                return false;
            }

            return valuesEqual((ZoneMatch)obj);
        }

        public ZoneMatch()
        {

        }

		/**
		 * Struct overrides that delegate to copy and copyTo, so every copy path takes the same
		 * route.
		 */
		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object value) {
			copyTo((ZoneMatch)value);			
		}
    }

    /**
     * Start and end instants filled by getTransitionRange; both stay at default DateTime values
     * when no transition rule applies.
     */
    static class DateRange extends com.aspose.email.system.Struct
    {
        public DateTime start = new DateTime();
        public DateTime end = new DateTime();

        /**
         * Both bounds are written into the target's own DateTime instances through CloneTo.
         */
        public void copyTo(DateRange value)
        {
            start.CloneTo(value.start);
            end.CloneTo(value.end);
        }

        public final DateRange copy()
        {
            DateRange temp = new DateRange();
            copyTo(temp);
            return temp;
        }

        @Override
        public final Object clone()
        {
            return copy();
        }

        /**
         * Value comparison of both bounds, used by equals after the null, identity and type
         * checks.
         */
        private boolean valuesEqual(DateRange value)
        {
            return ObjectUtils.equals(value.start, start) &&
                       ObjectUtils.equals(value.end, end);
        }


        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((end == null) ? 0 : end.hashCode());
            result = prime * result + ((start == null) ? 0 : start.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof DateRange))
            {
                return false;
            }

            return valuesEqual((DateRange)obj);
        }

        public DateRange()
        {

        }

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object value) {
			copyTo((DateRange)value);			
		}
    }

    /**
     * Periods of this zone; findRuleAt and populateYear scan them from last to first, so where
     * periods overlap a later entry takes precedence.
     */
    private final List<TimeZoneRule> rules = new List<TimeZoneRule>();
    private String timeZoneId;
    private String daylightName;
    private String standardName;
    private String displayName;
    private int baseOffset;

    /**
     * Maps an upper-cased entry name to 0 for STANDARD and 1 for DAYLIGHT; fromSource switches on
     * that index, and any other name matches neither case.
     */
    private static final ItemFieldLookup transitionTypeLookup = new ItemFieldLookup("STANDARD", "DAYLIGHT");

    final List<TimeZoneRule> getRules()
    {
        return rules;
    }

    /**
     * Per calendar year, the sorted transitions built by populateYear; each year is computed once
     * and reused by later conversions. The map also serves as the lock for that computation.
     */
    private final com.aspose.email.system.collections.generic.Dictionary<Integer, List<DateTimeRange>> transitionCache = new com.aspose.email.system.collections.generic.Dictionary<Integer, List<DateTimeRange>>();

    public final String getTimeZoneId()
    {
        return timeZoneId;
    }

    final void setTimeZoneId(String value)
    {
        timeZoneId = value;
    }

    public final String getDaylightName()
    {
        return daylightName;
    }

    final void setDaylightName(String value)
    {
        daylightName = value;
    }

    public final String getStandardName()
    {
        return standardName;
    }

    final void setStandardName(String value)
    {
        standardName = value;
    }

    final void setDisplayName(String value)
    {
        displayName = value;
    }

    public final int getBaseOffset()
    {
        return baseOffset;
    }

    final void setBaseOffset(int value)
    {
        baseOffset = value;
    }

    /**
     * Display names are built from the id alone, not from daylightName or standardName.
     */
    public final String getDaylightDisplayName()
    {
        return StringHelper.concat(new String[] { getTimeZoneId(), " (Daylight)" });
    }

    public final String getStandardDisplayName()
    {
        return StringHelper.concat(new String[] { getTimeZoneId(), " (Standard)" });
    }

    public final String getId()
    {
        return getTimeZoneId();
    }

    /**
     * Fills transitionCache for year under the cache lock, and does nothing if the year is already
     * present. The empty list is registered before computing and filled only at the end, after
     * sorting. Transitions are gathered in a dictionary keyed by UTC instant, so when two rules
     * yield the same instant, the one met first is kept, which is the later rule in the list.
     */
    private void populateYear(int year)
    {
        synchronized (transitionCache)
        {
            if (!transitionCache.containsKey(year))
            {
                com.aspose.email.system.collections.generic.Dictionary<DateTime, DateTimeRange> dic = new com.aspose.email.system.collections.generic.Dictionary<DateTime, DateTimeRange>();
                transitionCache.addItem(year, new List<DateTimeRange>());

                // A rule counts when its period covers year by either its UTC years or its local
                // years, so a period whose UTC and local years differ at its edges is still
                // included.
                for (int i = (getRules().size() - 1); i >= 0; i--)
                {
                    TimeZoneRule rule = getRules().get_Item(i);

                    if ((rule.getStartTransition().getUtcTime().getYear() <= year && rule.getEndTransition().getUtcTime().getYear() >= year) || (rule.getStartTransition().getLocalTime().getYear() <= year && rule.getEndTransition().getLocalTime().getYear() >= year))
                    {
                        if (TimeZoneRegistry.getRuleTable().containsKey(rule.getDaylightName()))
                        {
                            List<TransitionRule> transitionRules = (List<TransitionRule>) TimeZoneRegistry.getRuleTable().get_Item(rule.getDaylightName());

                            for (TransitionRule transitionRule : transitionRules)
                            {
                                // Transitions of the years on either side are also computed, so a
                                // date late in year can still find the next year's first
                                // transition after it.
                                for (int validYear = (year - 1); validYear <= (year + 1); validYear++)
                                {
                                    if (transitionRule.getFromYear() <= validYear && transitionRule.getToYear() >= validYear && TransitionCalculator.matchesYear(validYear, transitionRule.getValidYears()))
                                    {
                                        // offset is the offset in force just before this
                                        // transition, taken from the other transition rules by
                                        // computeRuleOffset; both the UTC and the local instant
                                        // below are derived from it and the standard offset.
                                        com.aspose.email.system.TimeSpan offset = computeRuleOffset(validYear, transitionRules, transitionRule, rule.getStartTransition(), rule.getStandardOffset().Clone()).Clone();
                                        DateTime utcTime = TransitionCalculator.computeTransitionTime(transitionRule, validYear, rule.getStandardOffset().Clone(), offset.Clone(), 1L).Clone();
                                        DateTime localTime = TransitionCalculator.computeTransitionTime(transitionRule, validYear, rule.getStandardOffset().Clone(), offset.Clone(), 2L).Clone();
                                        // Each cached transition stores the offset in force before
                                        // it, so the first transition after a date carries the
                                        // offsets that apply at that date.
                                        DateTimeRange transition = new DateTimeRange(utcTime.Clone(), localTime.Clone(), rule.getStandardOffset().Clone(), offset.Clone());

                                        // Transitions outside the rule's own start and end are
                                        // dropped, and a UTC instant already present is not
                                        // replaced.
                                        if (DateTimeRange.isAfter(transition, rule.getStartTransition()) && DateTimeRange.isNotAfter(transition, rule.getEndTransition()) && !dic.containsKey(transition.getUtcTime().Clone()))
                                        {
                                            dic.addItem(transition.getUtcTime().Clone(), transition);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Each rule that ends in year also adds its end transition, so the switch from one
                // period to the next is listed even when no transition rule produces it.
                for (int i = (getRules().size() - 1); i >= 0; i--)
                {
                    TimeZoneRule rule = getRules().get_Item(i);

                    if (rule.getEndTransition().getUtcTime().getYear() == year || rule.getEndTransition().getLocalTime().getYear() == year)
                    {
                        if (!dic.containsKey(rule.getEndTransition().getUtcTime().Clone()))
                        {
                            dic.addItem(rule.getEndTransition().getUtcTime().Clone(), rule.getEndTransition());
                        }
                    }
                }

                List<DateTimeRange> transitions = new List<DateTimeRange>();
                transitions.addRange(dic.getValues());
                // Sorting by start time lets the converters stop at the first later transition.
                transitions.sort(DateTimeRange.StartTimeComparer.getInstance());
                transitionCache.get_Item(year).addRange(transitions);
            }
        }
    }

    /**
     * Throws for an unspecified kind and returns local input unchanged. UTC input is compared
     * against year's sorted transitions and converted with the first one whose UTC instant is
     * later, using that transition's standard and daylight offsets. When the input is past every
     * listed transition, it falls back to findRuleAt and adds the rule's standard offset plus the
     * matched offset.
     */
    public final DateTime convertToLocal(DateTime dateTime)
    {
        if (dateTime.getKind() == 0L)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException("Unspecified date time kind", "datetime");
        }

        if (dateTime.getKind() == 2L)
        {
            return dateTime;
        }

        populateYear(dateTime.getYear());
        List<DateTimeRange> transitions = transitionCache.get_Item(dateTime.getYear());

        if (transitions.size() > 0)
        {
            for (DateTimeRange transition : transitions)
            {
                // Because the list is sorted, the first later transition is the nearest one ahead
                // of the input.
                if ((com.aspose.email.system.DateTime.op_LessThan(dateTime.Clone(), transition.getUtcTime().Clone()) && dateTime.getKind() == 1L) || (com.aspose.email.system.DateTime.op_LessThan(dateTime.Clone(), transition.getLocalTime().Clone()) && dateTime.getKind() == 2L))
                {
                    return TransitionCalculator.convertTime(dateTime.Clone(), transition.getDaylightOffset().Clone(), transition.getStandardOffset().Clone(), 2L);
                }
            }
        }

        CustomTimeZone.ZoneMatch zoneMatch = findRuleAt(dateTime.Clone()).copy();
        // If no period holds the input, rule stays null and reading its standard offset below
        // throws.
        Debug.assertTrue(zoneMatch.rule != null);
        // Example: standard +01:00 and matched offset +01:00 turn 10:00:30.500 UTC into 12:00:30
        // local; rebuilding the value from year down to second drops the fraction and sets kind 2.
        DateTime result = dateTime.add(com.aspose.email.system.TimeSpan.op_Addition(zoneMatch.rule.getStandardOffset().Clone(), zoneMatch.offset).Clone()).Clone();
        return new DateTime(result.getYear(), result.getMonth(), result.getDay(), result.getHour(), result.getMinute(), result.getSecond(), 2L);
    }

    /**
     * Mirror of convertToLocal: throws for an unspecified kind, returns UTC input unchanged, and
     * converts local input with the first cached transition whose local instant is later.
     * Otherwise it subtracts both the standard and the matched offset.
     */
    public final DateTime convertToUtc(DateTime dateTime)
    {
        if (dateTime.getKind() == 0L)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException("Unspecified date time kind", "datetime");
        }

        if (dateTime.getKind() == 1L)
        {
            return dateTime;
        }

        populateYear(dateTime.getYear());

        List<DateTimeRange> transitions = transitionCache.get_Item(dateTime.getYear());
        if (transitions.size() > 0)
        {
            for (DateTimeRange transition : transitions)
            {
                if ((dateTime.getKind() == 1L && com.aspose.email.system.DateTime.op_LessThan(dateTime.Clone(), transition.getUtcTime().Clone())) || (dateTime.getKind() == 2L && com.aspose.email.system.DateTime.op_LessThan(dateTime.Clone(), transition.getLocalTime().Clone())))
                {
                    return TransitionCalculator.convertTime(dateTime.Clone(), transition.getDaylightOffset().Clone(), transition.getStandardOffset().Clone(), 1L);
                }

            }
        }

        ZoneMatch zoneMatch = findRuleAt(dateTime.Clone()).copy();
        Debug.assertTrue(zoneMatch.rule != null);

        // Example: 12:00 local with standard +01:00 and matched +01:00 becomes 10:00 UTC, rebuilt
        // to whole seconds with kind 1.
        DateTime result = dateTime.add(com.aspose.email.system.TimeSpan.op_UnaryNegation(zoneMatch.rule.getStandardOffset().Clone()).Clone()).add(com.aspose.email.system.TimeSpan.op_UnaryNegation(zoneMatch.offset).Clone()).Clone();
        return new DateTime(result.getYear(), result.getMonth(), result.getDay(), result.getHour(), result.getMinute(), result.getSecond(), 1L);
    }

    /**
     * Scans rules from last to first and takes the first whose period holds point, compared in
     * point's own kind, with start included and end excluded. Without registered transition rules
     * the match takes the rule's fixed daylight offset. With them, findTransitionRule picks the
     * rule in force, whose offset and name are used. When no period holds point, rule stays null
     * and offset stays zero.
     */
    ZoneMatch findRuleAt(DateTime point)
    {
        if (point.getKind() == 0L)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException("Unspecified date time kind", "point");
        }

        ZoneMatch zoneMatch = new ZoneMatch();
        com.aspose.email.system.TimeSpan.Zero.CloneTo(zoneMatch.offset);
        com.aspose.email.system.TimeSpan standardOffset = com.aspose.email.system.TimeSpan.Zero.Clone();
        com.aspose.email.system.TimeSpan daylightOffset = com.aspose.email.system.TimeSpan.Zero.Clone();

        // point is described as a TransitionDate for findTransitionRule: kind 2 marks UTC and 0
        // local, and the weekday rule carries the day of week and the day of month.
        boolean isUtc = point.getKind() == 1L;
        TransitionDate currentDate = new TransitionDate();
        currentDate.setNumber(point.getYear());
        currentDate.setTimeOfDay(point.getTimeOfDay().Clone());
        currentDate.setKind(isUtc ? 2 : 0);
        currentDate.setMonth(point.getMonth());
        currentDate.setWeekdayRule(new WeekdayRule(0, point.getDayOfWeek(), point.getDay()));

        for (int i = (getRules().size() - 1); i >= 0; i--)
        {
            TimeZoneRule rule = getRules().get_Item(i);
            rule.getStandardOffset().CloneTo(standardOffset);

            // Both bounds are read in the same kind as point, so the comparison below does not mix
            // UTC and local instants.
            DateTime startUtc = isUtc ? rule.getStartTransition().getUtcTime() : rule.getStartTransition().getLocalTime().Clone();
            DateTime endUtc = isUtc ? rule.getEndTransition().getUtcTime() : rule.getEndTransition().getLocalTime().Clone();
            // Fallback offset used when no transition rule is found in force: the start
            // transition's standard offset.
            rule.getStartTransition().getStandardOffset().CloneTo(daylightOffset);

            if (com.aspose.email.system.DateTime.op_GreaterThanOrEqual(point.Clone(), startUtc.Clone()) && com.aspose.email.system.DateTime.op_LessThan(point.Clone(), endUtc.Clone()))
            {
                if (!TimeZoneRegistry.getRuleTable().containsKey(rule.getDaylightName()))
                {
                    zoneMatch.rule = rule;
                    rule.getDaylightOffset().CloneTo(zoneMatch.offset);
                }
                else
                {
                    List<TransitionRule> rules = (List<TransitionRule>) TimeZoneRegistry.getRuleTable().get_Item(rule.getDaylightName());
                    TransitionRule transitionRule = findTransitionRule(rules, currentDate, rule.getStartTransition(), rule.getStandardOffset().Clone());
                    zoneMatch.rule = rule;
                    (transitionRule == null ? daylightOffset : transitionRule.getOffset()).CloneTo(zoneMatch.offset);
                    // An empty name means no transition rule was in force at point.
                    zoneMatch.name = (transitionRule == null ? StringHelper.EMPTY : transitionRule.getName());
                }
                break;
            }
        }

        return zoneMatch;
    }

    /**
     * Finds the dates of the transitions around the rule in force at value. It takes that rule's
     * date in value's year, then finds the rule in force one day earlier and takes its date in the
     * same year. A positive matched offset keeps the found order, and any other offset swaps it.
     * zoneMatch.rule must be non-null, because its daylight name is read first.
     */
    DateRange getTransitionRange(ZoneMatch zoneMatch, DateTime value)
    {
        DateRange range = new DateRange();
        // Example: with a +1h rule in March and a zero rule in October, a July value gives March
        // then October; a January value gives October then March, which the swap turns into March
        // to October.
        boolean reverseDirection = com.aspose.email.system.TimeSpan.op_GreaterThan(zoneMatch.offset, com.aspose.email.system.TimeSpan.Zero);
        TransitionRule transitionRule = null;

        if (TimeZoneRegistry.getRuleTable().containsKey(zoneMatch.rule.getDaylightName()))
        {
            TransitionDate currentDate = toRuleDate(value.Clone());
            transitionRule = findTransitionRule((List<TransitionRule>) TimeZoneRegistry.getRuleTable().get_Item(zoneMatch.rule.getDaylightName()), currentDate, zoneMatch.rule.getStartTransition(), zoneMatch.rule.getStandardOffset().Clone());
        }

        if (transitionRule != null)
        {
            DateTime startDate = transitionRule.getDateForYear(value.getYear()).Clone();
            // The day before the found rule's date lies in the preceding period, so this search
            // returns the rule that precedes it.
            TransitionDate currentDate = toRuleDate(startDate.addDays(-1D).Clone());
            transitionRule = findTransitionRule((List<TransitionRule>) TimeZoneRegistry.getRuleTable().get_Item(zoneMatch.rule.getDaylightName()), currentDate, zoneMatch.rule.getStartTransition(), zoneMatch.rule.getStandardOffset().Clone());

            if (transitionRule != null)
            {
                DateTime endDate = transitionRule.getDateForYear(value.getYear()).Clone();
                (reverseDirection ? startDate : endDate).CloneTo(range.start);
                (reverseDirection ? endDate : startDate).CloneTo(range.end);
            }
        }

        return range;
    }

    /**
     * Same encoding as in findRuleAt: kind 2 for UTC input and 0 otherwise, plus year, month, time
     * of day, weekday and day of month taken from value.
     */
    private TransitionDate toRuleDate(DateTime value)
    {
        boolean isUtc = value.getKind() == 1L;
        TransitionDate ruleDate = new TransitionDate();
        ruleDate.setNumber(value.getYear());
        ruleDate.setTimeOfDay(value.getTimeOfDay().Clone());
        ruleDate.setKind(isUtc ? 2 : 0);
        ruleDate.setMonth(value.getMonth());
        ruleDate.setWeekdayRule(new WeekdayRule(0, value.getDayOfWeek(), value.getDay()));

        return ruleDate;
    }

    /**
     * Returns the rule in currentRules whose latest transition at or before date is closest to it,
     * ignoring transitions before span's start. Returns null for null or empty input or when no
     * rule qualifies. date becomes the instant target in date's kind (local when the kind is 0,
     * UTC otherwise) with zero extra offset. Each rule's candidate transition is computed in that
     * same kind, and span's instant in that kind is the lower bound index.
     */
    static TransitionRule findTransitionRule(List<TransitionRule> currentRules, TransitionDate date, DateTimeRange span, com.aspose.email.system.TimeSpan standardOffset)
    {
        TransitionRule result = null;
        com.aspose.email.system.TimeSpan gap = com.aspose.email.system.TimeSpan.MaxValue.Clone();
        DateTime transition = new DateTime();

        long kind = (date.getKind() == 0 ? 2L : 1L);
        DateTime index = (kind == 2L ? span.getLocalTime() : span.getUtcTime().Clone());

        DateTime target = TransitionCalculator.computeRuleDate(date, date.getNumber(), standardOffset.Clone(), com.aspose.email.system.TimeSpan.Zero.Clone(), kind).Clone();
        int targetYear = -1;
        int count = 0;

        if (currentRules == null || currentRules.size() == 0)
        {
            return null;
        }

        // Go backwards through the rules; the rule whose transition is closest before the target wins
        for (int i = (currentRules.size() - 1); i >= 0; i--)
        {
            TransitionRule current = currentRules.get_Item(i);

            // Skip rules that end before the year of the best match so far
            if (current.getToYear() < targetYear)
            {
                continue;
            }

            int year;
            // For a January rule whose first year follows date's December year, with a different
            // kind, that first year is tried: its early-January time, once shifted by the offset,
            // can land in date's December.
            if (current.getFromYear() == (date.getNumber() + 1) && current.getMonth() == 1 && date.getMonth() == 12 && current.getKind() != date.getKind())
            {
                year = current.getFromYear();
            }
            else if (current.getFromYear() <= date.getNumber())
            {
                // The search starts from date's year, or from the rule's last year if it ended
                // earlier; for example, toYear 2006 and a 2024 date start at 2006.
                year = (current.getToYear() > date.getNumber() ? date.getNumber() : current.getToYear());

                // The same cross-kind December case for a rule still running next year: its next
                // January transition is tried first.
                if ((year == date.getNumber()) && (year < current.getToYear()) && date.getKind() != current.getKind() && (current.getMonth() == 1 && date.getMonth() == 12))
                {
                    year++;
                }

                // With the same kind, when the rule's month comes later than date's month (or, in
                // the same month, its time of day does), this year's transition has not happened
                // yet. The search therefore starts a year earlier, and the rule is skipped if that
                // year would be before fromYear. Times of day are compared only when both are
                // under one day.
                if (year == date.getNumber() && current.getKind() == date.getKind() && (current.getMonth() > date.getMonth() || (current.getMonth() == date.getMonth() && current.getTimeOfDay().getDays() == 0 && date.getTimeOfDay().getDays() == 0 && current.getTimeOfDay().getTicks() > date.getTimeOfDay().getTicks())))
                {
                    if (year <= current.getFromYear())
                    {
                        continue;
                    }
                    year--;
                }
            }
            else
            {
                continue;
            }

            // Walks back towards fromYear, but the break below ends the walk after the first valid
            // year that is not later than target.
            for (; year >= current.getFromYear(); year--)
            {
                if (!TransitionCalculator.matchesYear(year, current.getValidYears()))
                {
                    continue;
                }

                // When the rule's kind differs from the comparison kind, converting its time needs
                // the offset in force before it, taken from computeRuleOffset; otherwise zero is
                // passed.
                if ((current.getKind() == 0 && kind == 1L) || (current.getKind() != 0 && kind == 2L))
                {
                    com.aspose.email.system.TimeSpan other = (computeRuleOffset(year, currentRules, current, span, standardOffset.Clone()).Clone());
                    (TransitionCalculator.computeTransitionTime(current, year, standardOffset.Clone(), other.Clone(), kind).Clone()).CloneTo(transition);
                }
                else
                {
                    (TransitionCalculator.computeTransitionTime(current, year, standardOffset.Clone(), com.aspose.email.system.TimeSpan.Zero.Clone(), kind).Clone()).CloneTo(transition);
                }

                Debug.assertTrue(transition.getKind() == target.getKind());

                // we've gone too far beyond target; try an earlier year
                if (com.aspose.email.system.DateTime.op_GreaterThan(transition.Clone(), target.Clone()) && transition.getYear() > current.getFromYear())
                {
                    continue;
                }

                // A transition counts only between span's start instant and target, and the
                // smallest target minus transition wins. A transition after target in the rule's
                // first year also reaches here, fails the bound and ends the search for this rule.
                if (com.aspose.email.system.DateTime.op_GreaterThanOrEqual(transition.Clone(), index.Clone()) && com.aspose.email.system.DateTime.op_GreaterThanOrEqual(target.Clone(), transition.Clone()))
                {
                    com.aspose.email.system.TimeSpan p = com.aspose.email.system.DateTime.op_Subtraction(target.Clone(), transition.Clone()).Clone();

                    if (com.aspose.email.system.TimeSpan.op_GreaterThan(gap.Clone(), p.Clone()))
                    {
                        result = current;
                        p.CloneTo(gap);
                        targetYear = transition.getYear();
                    }
                }
                break;
            }
        }

        return result;
    }

    /**
     * Returns the offset set by whichever other rule's transition falls closest before
     * targetRule's transition in year, or span's standard offset when none qualifies. Transitions
     * before span's start are not considered. For each other rule the search starts from the
     * latest year not after year. It steps back a year when that year's transition still comes
     * later in the calendar than targetRule's, then compares the first valid year.
     */
    private static com.aspose.email.system.TimeSpan computeRuleOffset(int year, List<TransitionRule> currentRules, TransitionRule targetRule, DateTimeRange span, com.aspose.email.system.TimeSpan standardOffset)
    {
        int targetYear = -1;
        com.aspose.email.system.TimeSpan gap = com.aspose.email.system.TimeSpan.MaxValue.Clone();
        com.aspose.email.system.TimeSpan delta = span.getStandardOffset().Clone();
        for (int i = (currentRules.size() - 1); i >= 0; i--)
        {
            // Skip the target rule itself
            if (currentRules.get_Item(i) == targetRule)
            {
                continue;
            }

            // Rules that start after year, or that end before the year of the best candidate so
            // far, cannot be closer and are skipped.
            if (currentRules.get_Item(i).getFromYear() <= year && !(currentRules.get_Item(i).getToYear() < targetYear))
            {
                int transitionYear = (currentRules.get_Item(i).getToYear() > year ? year : currentRules.get_Item(i).getToYear());
                if (transitionYear == year && currentRules.get_Item(i).getKind() == targetRule.getKind() && (currentRules.get_Item(i).getMonth() > targetRule.getMonth() || (currentRules.get_Item(i).getMonth() == targetRule.getMonth() && currentRules.get_Item(i).getTimeOfDay().getDays() == 0 && targetRule.getTimeOfDay().getDays() == 0 && currentRules.get_Item(i).getTimeOfDay().getTicks() > targetRule.getTimeOfDay().getTicks())))
                {
                    if (transitionYear <= currentRules.get_Item(i).getFromYear())
                    {
                        continue;
                    }
                    transitionYear--;
                }
                for (; transitionYear >= currentRules.get_Item(i).getFromYear(); transitionYear--)
                {
                    if (!TransitionCalculator.matchesYear(transitionYear, currentRules.get_Item(i).getValidYears()))
                    {
                        continue;
                    }

                    DateTime a = new DateTime();
                    DateTime b = new DateTime();

                    // The other rule's time is computed with zero extra offset, in local time for
                    // kind 0 and in UTC otherwise. targetRule's transition is then computed in the
                    // same kind, assuming the other rule's offset is in force just before it.
                    if (currentRules.get_Item(i).getKind() == 0)
                    {
                        TransitionCalculator.computeTransitionTime(currentRules.get_Item(i), transitionYear, standardOffset.Clone(), com.aspose.email.system.TimeSpan.Zero.Clone(), 2L).CloneTo(a);

                        // Once a candidate falls before span's start, earlier years would too, so
                        // the search for this rule stops.
                        if (com.aspose.email.system.DateTime.op_GreaterThan(span.getLocalTime().Clone(), a.Clone()))
                        {
                            break;
                        }

                        TransitionCalculator.computeTransitionTime(targetRule, year, standardOffset.Clone(), currentRules.get_Item(i).getOffset().Clone(), 2L).CloneTo(b);
                    }
                    else
                    {
                        TransitionCalculator.computeTransitionTime(currentRules.get_Item(i), transitionYear, standardOffset.Clone(), com.aspose.email.system.TimeSpan.Zero.Clone(), 1L).CloneTo(a);
                        if (com.aspose.email.system.DateTime.op_GreaterThan(span.getUtcTime().Clone(), a.Clone()))
                        {
                            break;
                        }

                        TransitionCalculator.computeTransitionTime(targetRule, year, standardOffset.Clone(), currentRules.get_Item(i).getOffset().Clone(), 1L).CloneTo(b);
                    }

                    // A candidate after targetRule's transition is not a predecessor, so the year
                    // before is tried.
                    if (com.aspose.email.system.DateTime.op_GreaterThan(a.Clone(), b.Clone()))
                    {
                        continue;
                    }
                    // The smallest gap b minus a wins; for example, candidates 30 days and 180
                    // days before targetRule pick the 30-day one. The walk then stops for this
                    // rule.
                    com.aspose.email.system.TimeSpan p = com.aspose.email.system.DateTime.op_Subtraction(b.Clone(), a.Clone()).Clone();
                    if (com.aspose.email.system.TimeSpan.op_GreaterThan(gap.Clone(), p.Clone()))
                    {
                        currentRules.get_Item(i).getOffset().CloneTo(delta);
                        p.CloneTo(gap);
                        targetYear = a.getYear();
                    }
                    break;
                }
            }
        }

        return delta;
    }

    /**
     * Returns null for a null source and throws when the identifier or its id is missing or empty.
     * A zone that TimeZoneRegistry already knows, or can load, is returned as is. Otherwise one
     * rule covering all time is created, its transition list is registered in the registry's rule
     * table under a daylight name made unique with a new GUID, and the list is then filled from
     * every entry of source.
     */
    public static CustomTimeZone fromSource(TimeZoneSource source)
    {
        if (source == null)
        {
            return null;
        }

        if (source.getIdentifier() == null || StringHelper.isNullOrEmpty(source.getIdentifier().getId()))
        {
            throw new com.aspose.email.system.exceptions.ArgumentException("TimeZoneId can't be empty");
        }

        {
            CustomTimeZone itemZeroResult = TimeZoneRegistry.findTimeZone(source.getIdentifier().getId());
            if (itemZeroResult == null)
            {
                itemZeroResult = TimeZoneRegistry.loadTimeZone(source.getIdentifier().getId());
            }
            if (itemZeroResult != null)
            {
                return itemZeroResult;
            }
        }

        CustomTimeZone zone = new CustomTimeZone();
        zone.setTimeZoneId(source.getIdentifier().getId());

        TimeZoneRule rule = new TimeZoneRule();
        zone.getRules().addItem(rule);
        // The GUID suffix keeps two zones built from the same id from colliding in the shared rule
        // table.
        rule.setDaylightName(StringHelper.concat(new String[] { zone.getTimeZoneId(), "_", Guid.newGuid().toString() }));
        rule.setStartTransition(new DateTimeRange(DateTime.MinValue.toUniversalTime().Clone(), com.aspose.email.system.TimeSpan.Zero.Clone(), com.aspose.email.system.TimeSpan.Zero.Clone()));
        rule.setEndTransition(new DateTimeRange(DateTime.MaxValue.toUniversalTime().Clone(), com.aspose.email.system.TimeSpan.Zero.Clone(), com.aspose.email.system.TimeSpan.Zero.Clone()));
        List<TransitionRule> transitionRules = new List<TransitionRule>();
        // The list is registered while still empty; the loop at the end adds one transition rule
        // per entry to it.
        TimeZoneRegistry.getRuleTable().addItem(rule.getDaylightName(), transitionRules);

        List<TimeZoneEntry> standardEntries = new List<TimeZoneEntry>();
        List<TimeZoneEntry> daylightEntries = new List<TimeZoneEntry>();
        List<TimeZoneEntry> entries = new List<TimeZoneEntry>();

        for (TimeZoneEntry entry : source.getEntries())
        {
            String entryName = entry.getName();
            if (entryName == null)
            {
                entryName = StringHelper.EMPTY;
            }

            // Names are matched upper-cased. Entries named neither STANDARD nor DAYLIGHT are added
            // only to entries, which still turns each of them into a transition rule below.
            switch (CustomTimeZone.transitionTypeLookup.indexOf(StringHelper.toUpperCase(entryName)))
            {
                case 0:
                    standardEntries.addItem(entry);
                    break;
                case 1:
                    daylightEntries.addItem(entry);
                    break;
            }
            entries.addItem(entry);
        }

        // Orders entries by start date-time; null entries and entries without a start sort first
        // and compare equal to each other.
        Comparison zoneEntryComparison = new Comparison()
        {
            public int compareEntries(TimeZoneEntry x, TimeZoneEntry y)
            {
                if (x == null || x.getStart() == null)
                {
                    return ((y == null || y.getStart() == null) ? 0 : -1);
                }

                if (y == null || y.getStart() == null)
                {
                    return 1;
                }

                return x.getStart().getValue().getDateTime().compareTo(y.getStart().getValue().getDateTime().Clone());
            }

            @Override
            public int invoke(Object x, Object y)
            {
                return compareEntries((TimeZoneEntry)x, (TimeZoneEntry)y);
            }
        };

        standardEntries.sort(zoneEntryComparison);
        daylightEntries.sort(zoneEntryComparison);
        entries.sort(zoneEntryComparison);

        // Picks the standard entry in force now. Each sorted standard entry's window runs from its
        // start to the next entry's start, read as UTC, and the walk stops at the window that
        // holds the current UTC time. When no window holds it, current ends as the last standard
        // entry; with a single entry, it is that entry.
        DateTime value = DateTime.getNow().toUniversalTime().Clone();
        TimeZoneEntry current = null;

        for (TimeZoneEntry timeZoneEntry : standardEntries)
        {
            if (current == null)
            {
                current = timeZoneEntry;
                continue;
            }

            DateTime standardStart = current.getStart() == null ? DateTime.MinValue.toUniversalTime() : current.getStart().getValue().getDateTime().Clone();

            // A start not marked as UTC is shifted by that entry's parsed offset and then marked
            // UTC; a missing offset shifts it by zero.
            if (standardStart.getKind() != 1L)
            {
                (com.aspose.email.system.DateTime.op_Addition(standardStart, current.getOffset() == null ? com.aspose.email.system.TimeSpan.Zero : UtcOffsetParser.parseOffset(current.getOffset().getValue()))).CloneTo(standardStart);
                (com.aspose.email.system.DateTime.specifyKind(standardStart.Clone(), 1L)).CloneTo(standardStart);
            }

            DateTime standardEnd = timeZoneEntry.getStart() == null ? DateTime.MaxValue.toUniversalTime() : timeZoneEntry.getStart().getValue().getDateTime().Clone();

            if (standardEnd.getKind() != 1L)
            {
                (com.aspose.email.system.DateTime.op_Addition(standardEnd, timeZoneEntry.getOffset() == null ? com.aspose.email.system.TimeSpan.Zero : UtcOffsetParser.parseOffset(timeZoneEntry.getOffset().getValue()))).CloneTo(standardEnd);
                (com.aspose.email.system.DateTime.specifyKind(standardEnd.Clone(), 1L)).CloneTo(standardEnd);
            }

            if (com.aspose.email.system.DateTime.op_GreaterThanOrEqual(value, standardStart) && com.aspose.email.system.DateTime.op_LessThan(value, standardEnd))
            {
                break;
            }

            current = timeZoneEntry;
        }

        // Falls back to zero when there are no standard entries or the chosen one has no offset.
        rule.setStandardOffset((current != null && current.getOffset() != null ? UtcOffsetParser.parseOffset(current.getOffset().getValue()).Clone() : com.aspose.email.system.TimeSpan.Zero));

        for (TimeZoneEntry entry : entries)
        {
            TransitionRule transitionRule = new TransitionRule();
            transitionRules.addItem(transitionRule);
            if (entry.getStart() != null)
            {
                DateTime startTime = entry.getStart().getValue().getDateTime().Clone();
                // The time of day is the start minus its own midnight; for example, a 02:00 start
                // gives two hours.
                transitionRule.setTimeOfDay(com.aspose.email.system.DateTime.op_Subtraction(startTime, startTime.getDate()).Clone());
            }

            RecurrenceProperty rrule = (RecurrenceProperty)(entry.getProperty("RRULE"));
            if (rrule != null)
            {
                // Month, weekday and set position are used only when the rule lists exactly one of
                // each; otherwise they stay 0 or null. A positive set position wins and becomes
                // WeekdayRule(0, 0, nth). Otherwise the single weekday and its ordinal become
                // WeekdayRule(2, ...), and with neither no weekday rule is set.
                int m = (rrule != null && rrule.getRule().getMonths().size() == 1 ? (Integer) rrule.getRule().getMonths().get_Item(0) : 0);
                WeekdayOrdinal wo = (rrule != null && rrule.getRule().getWeekdays().size() == 1 ? (WeekdayOrdinal) rrule.getRule().getWeekdays().get_Item(0) : null);
                int nth = (rrule != null && rrule.getRule().getSetPositions().size() == 1 ? (Integer) rrule.getRule().getSetPositions().get_Item(0) : 0);

                transitionRule.setMonth(m);

                if (nth > 0)
                {
                    transitionRule.setWeekdayRule(new WeekdayRule(0, 0, nth));
                }
                else if (wo != null)
                {
                    transitionRule.setWeekdayRule(new WeekdayRule(2, wo.getWeekday(), wo.getOrdinal()));
                }
            }

            if (entry.getOffset() != null)
            {
                // Stored relative to the zone's standard offset: an entry at +02:00 with a
                // standard offset of +01:00 stores one hour.
                transitionRule.setOffsetFromStandard(com.aspose.email.system.TimeSpan.op_Subtraction(UtcOffsetParser.parseOffset(entry.getOffset().getValue()).Clone(), rule.getStandardOffset()).Clone());
            }

            if (entry.getName() != null && entry.getName().length() > 0)
            {
                // The sign is the upper-cased first letter of the name, so STANDARD gives S and
                // daylight gives D.
                transitionRule.setSign(StringHelper.toUpperCase(CharHelper.toString(entry.getName().charAt(0))));
            }

            // Kind 0 is the kind that findTransitionRule and computeRuleOffset compute in local
            // time, and the year bounds make the rule apply to every year.
            transitionRule.setKind(0);
            transitionRule.setFromYear(0);
            transitionRule.setToYear(DateTime.MaxValue.getYear());
            transitionRule.setMinYear(DateTime.MinValue.getYear());

        }

        return zone;
    }

    /**
     * Shows the zone by its id, which may be null for a zone built without one.
     */
    @Override
    public String toString()
    {
        return getTimeZoneId();
    }
}
