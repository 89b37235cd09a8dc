/*
 * Converts DateTime values between UTC (kind 1) and local time (kind 2) for one zone, described by
 * a list of ConversionState change rules; kind 0 is rejected. toLocal and toUniversal first call
 * loadRulesForYear, which expands the rules registered in RuleRegistry into a sorted per-year list
 * of DaylightTimeRule entries kept in cache. If no cached entry lies after the point, they fall
 * back to findAdjustment. findAdjustment picks the change rule whose span holds the point, then
 * uses findTransition and computeTransitionOffset to choose the registered transition and its
 * offset. isDaylightTime builds on toUniversal and findAdjustment.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.system.TimeSpan;
import com.aspose.ms.java.Struct;

import java.util.ArrayList;
import java.util.Collections;

final class TimeZoneConverter {

    /**
     * Result of findAdjustment: the change rule whose span held the point, the offset found for it
     * and a display label. When no rule matched, rule stays null and offset stays zero.
     */
    static final class LookupResult extends Struct {
        public LookupResult() {
        }

        /**
         * Copies the offset's value into the target's own TimeSpan, while rule and displayName are
         * shared by reference.
         */
        private void copyTo(LookupResult __value) {
            __value.rule = rule;
            offset.copyTo(__value.offset);
            __value.displayName = displayName;
        }

        public final LookupResult duplicate() {
            LookupResult __value = new LookupResult();
            copyTo(__value);
            return __value;
        }

        public final Object clone() {
            return duplicate();
        }

        /**
         * Equal when rule, offset and displayName all compare equal through ObjectHelper.areEqual.
         */
        public final boolean equals(Object __value) {
            assert __value != null;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(null, __value)) {
                return false;
            }
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(this, __value)) {
                return true;
            }
            if (!(__value instanceof LookupResult)) {
                return false;
            }
            LookupResult __different = (LookupResult) __value;
            LookupResult __this = this;
            if ((com.aspose.ms.System.ObjectHelper.areEqual(__different.rule, __this.rule)
                    && com.aspose.ms.System.ObjectHelper.areEqual(__different.offset, __this.offset)
                    && com.aspose.ms.System.ObjectHelper.areEqual(__different.displayName, __this.displayName))) {
                return true;
            }
            return false;
        }

        public final Object Clone() {
            return duplicate();
        }

        public final void CloneTo(Object otherStruct) {
            copyTo((LookupResult) otherStruct);
        }

        public ConversionState rule;
        public TimeSpan offset = new TimeSpan();
        public String displayName;
    }


    private String name;
    private String shortName;
    private String longName;
    private int offset;
    /**
     * Holds ConversionState entries. The lookups walk them from last to first, so where two
     * entries produce the same key or span, the later entry wins.
     */
    private ArrayList changeRules = new ArrayList();
    /**
     * Maps an Integer year to the sorted ArrayList of DaylightTimeRule entries built by
     * loadRulesForYear. Nothing here removes entries, so each year is built once.
     */
    private com.aspose.email.private_.collections.Hashtable cache = new com.aspose.email.private_.collections.Hashtable();

    public final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    public final String getShortName() {
        return shortName;
    }

    final void setShortName(String value) {
        shortName = value;
    }

    public final String getLongName() {
        return longName;
    }

    final void setLongName(String value) {
        longName = value;
    }

    public final int getOffset() {
        return offset;
    }

    final void setOffset(int value) {
        offset = value;
    }

    /**
     * Returns the live list, which is how rules get added. Rules added after a year was cached do
     * not appear in that year's cached entries, so fill the list before converting.
     */
    final ArrayList getChangeRules() {
        return changeRules;
    }

    /**
     * Appends a fixed suffix to name; for example, name "Zone" gives "Zone (Daylight)". A null
     * name is appended by StringBuffer as "null".
     */
    public final String getDaylightName() {
        StringBuffer buf = new StringBuffer();
        TimeZoneConverter thisTimeZoneConverter = this;
        return buf.append(name).append(" (Daylight)").toString();
    }

    public final String getStandardName() {
        StringBuffer buf = new StringBuffer();
        TimeZoneConverter thisTimeZoneConverter = this;
        return buf.append(name).append(" (Standard)").toString();
    }

    public final String getDisplayName() {
        TimeZoneConverter thisTimeZoneConverter = this;
        return name;
    }

    /**
     * Builds the cached list for year once, under the cache lock. Candidate transitions are keyed
     * by their UTC time in a local Hashtable so each instant is kept once, then sorted with
     * TransitionComparator.
     */
    private void loadRulesForYear(int year) {
        synchronized (cache) {
            if (!cache.containsKey(_Integer.valueOf(year))) {
                com.aspose.email.private_.collections.Hashtable rules = new com.aspose.email.private_.collections.Hashtable();
                // The empty list is stored before the build starts, so an exception during the
                // build leaves the year mapped to that empty list, and the year is not rebuilt.
                cache.put(_Integer.valueOf(year), new ArrayList());
                TimeZoneConverter thisTimeZoneConverter = this;
                for (int i = changeRules.size() - 1; i >= 0; i--) {
                    TimeZoneConverter thisTimeZoneConverter4 = this;
                    ConversionState val = ((ConversionState) changeRules.get(i));
                    // A rule qualifies when year falls between the years of its encoding and its
                    // fallbackEncoding, in UTC or in local terms, and its value has a transition
                    // list in RuleRegistry. For example, a rule running from 2020 to 2030
                    // qualifies for 2024.
                    if (((val.getEncoding().getUtcDateTime().getYear() <= year && (val.getFallbackEncoding().getUtcDateTime().getYear() >= year))
                            || ((val.getEncoding().getLocalDateTime().getYear() <= year) && (val.getFallbackEncoding().getLocalDateTime().getYear() >= year)))
                            && RuleRegistry.getRules().contains(val.getValue())) {
                        ArrayList indexList = ((ArrayList) RuleRegistry.getRules().lookup(val.getValue()));
                        for (Object ii : indexList) {
                            ItemInfo ii1 = (ItemInfo) ii;
                            // Tries the neighbouring years too, so for 2024 it evaluates 2023,
                            // 2024 and 2025. A transition is kept for a year only if its
                            // index..count year range and its rule type allow that year.
                            for (int yearIndex = (year - 1); yearIndex <= (year + 1); yearIndex++) {
                                if ((ii1.getIndex() <= yearIndex) && (ii1.getCount() >= yearIndex) && TransitionCalculator.matchesRuleType(yearIndex, ii1.getFlags())) {
                                    // The offset is taken from the other registered transition
                                    // whose occurrence most nearly precedes this one. Start and
                                    // end times are then taken with kind arguments 1 and 2.
                                    TimeSpan offset = computeTransitionOffset(yearIndex, indexList, ii1, val.getEncoding(), val.getHeaderBuffer().copy()).copy();
                                    com.aspose.email.system.DateTime trStart = TransitionCalculator.getTransitionTime(ii1, yearIndex, val.getHeaderBuffer().copy(), offset.copy(), 1L).copy();
                                    com.aspose.email.system.DateTime trEnd = TransitionCalculator.getTransitionTime(ii1, yearIndex, val.getHeaderBuffer().copy(), offset.copy(), 2L).copy();
                                    DaylightTimeRule dtr = new DaylightTimeRule(trStart.copy(), trEnd.copy(), val.getHeaderBuffer().copy(), offset.copy());
                                    // Keeps only entries that sameRange matches against the rule's
                                    // encoding and that sameRangeExact matches against its
                                    // fallbackEncoding. It drops a UTC time already present, so
                                    // the first rule visited, which is the later one in
                                    // changeRules, wins.
                                    if (!(DaylightTimeRule.sameRange(dtr, val.getEncoding()) && DaylightTimeRule.sameRangeExact(dtr, val.getFallbackEncoding())) || rules.containsKey(dtr.getUtcDateTime().copy())) {
                                        continue;
                                    }
                                    rules.put(dtr.getUtcDateTime().copy(), dtr);
                                }
                            }
                        }
                    }
                }
                TimeZoneConverter thisTimeZoneConverter2 = this;
                // Also adds each rule's own fallbackEncoding when it ends in year, unless a
                // computed entry already has the same UTC time.
                for (int i = changeRules.size() - 1; i >= 0; i--) {
                    TimeZoneConverter thisTimeZoneConverter6 = this;
                    ConversionState val = ((ConversionState) changeRules.get(i));
                    if ((val.getFallbackEncoding().getUtcDateTime().getYear() == year) || (val.getFallbackEncoding().getLocalDateTime().getYear() == year)) {
                        if (!rules.containsKey(val.getFallbackEncoding().getUtcDateTime().copy())) {
                            rules.put(val.getFallbackEncoding().getUtcDateTime().copy(), val.getFallbackEncoding());
                        }
                    }
                }

                ArrayList list = new ArrayList();

                list.addAll(rules.values());

                Collections.sort(list, new DaylightTimeRule.TransitionComparator());

                ((ArrayList) cache.get(_Integer.valueOf(year))).addAll(list);
            }
        }
    }

    /**
     * Returns a local (kind 2) DateTime. A local input is returned as is, and kind 0 throws.
     */
    public final com.aspose.email.system.DateTime toLocal(com.aspose.email.system.DateTime point) {
        if (point.getKind() == 0L) {
            throw new com.aspose.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: datetime");
        }
        if (point.getKind() == 2L) {
            return point;
        }
        loadRulesForYear(point.getYear());
        ArrayList daylights = (ArrayList) cache.get(_Integer.valueOf(point.getYear()));
        if (daylights.size() > 0) {
            for (Object tor : daylights) {
                DaylightTimeRule tor1 = (DaylightTimeRule) tor;
                // point is UTC here. The first sorted entry whose UTC time lies after point
                // converts it through that entry's end and start rules.
                if (com.aspose.email.system.DateTime.lessThan(point, tor1.getUtcDateTime()) && (point.getKind() == 1L) || com.aspose.email.system.DateTime.lessThan(point, tor1.getLocalDateTime()) && (point.getKind() == 2L)) {
                    return TransitionCalculator.toKindDateTime(point.copy(), tor1.getEndRule().copy(), tor1.getStartRule().copy(), 2L);
                }
            }
        }
        LookupResult lookupResult;
        // Needs a change rule whose span contains point. The offset applied is that rule's header
        // buffer plus the offset that was found.
        com.aspose.email.private_.diagnostics.Debug.assertTrue((lookupResult = this.findAdjustment(point.copy()).duplicate()).rule != null);
        com.aspose.email.system.DateTime result = point.add(TimeSpan.add(lookupResult.rule.getHeaderBuffer().copy(), lookupResult.offset).copy()).copy();
        // Rebuilt from the year down to the second with kind 2, so only these fields carry over.
        // For example, 10:00:30 UTC with a header of 1h and an offset of 1h gives 12:00:30.
        return new com.aspose.email.system.DateTime(result.getYear(), result.getMonth(), result.getDay(), result.getHour(), result.getMinute(), result.getSecond(), 2L);
    }

    /**
     * Mirrors toLocal. UTC input is returned as is, and local input is compared against each
     * cached entry's local time. The fallback subtracts the header buffer and the offset; for
     * example, 12:00:30 local with 1h and 1h gives 10:00:30 UTC.
     */
    public final com.aspose.email.system.DateTime toUniversal(com.aspose.email.system.DateTime point) {
        if (point.getKind() == 0L) {
            throw new com.aspose.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: datetime");
        }
        if (point.getKind() == 1L) {
            return point;
        }
        loadRulesForYear(point.getYear());
        ArrayList daylights = (ArrayList) cache.get(_Integer.valueOf(point.getYear()));
        if (daylights.size() > 0) {
            for (Object tor : daylights) {
                DaylightTimeRule tor1 = (DaylightTimeRule) tor;
                if (((point.getKind() == 1L) && com.aspose.email.system.DateTime.lessThan(point, tor1.getUtcDateTime())) || (point.getKind() == 2L) && com.aspose.email.system.DateTime.lessThan(point, tor1.getLocalDateTime())) {
                    return TransitionCalculator.toKindDateTime(point.copy(), tor1.getEndRule().copy(), tor1.getStartRule().copy(), 1L);
                }
            }
        }
        LookupResult lookupResult;
        com.aspose.email.private_.diagnostics.Debug.assertTrue((lookupResult = this.findAdjustment(point.copy()).duplicate()).rule != null);
        com.aspose.email.system.DateTime result = point.subtract(lookupResult.rule.getHeaderBuffer().copy().copy()).subtract(lookupResult.offset.copy()).copy();
        return new com.aspose.email.system.DateTime(result.getYear(), result.getMonth(), result.getDay(), result.getHour(), result.getMinute(), result.getSecond(), 1L);
    }

    /**
     * Scans changeRules from last to first and takes the first rule whose span contains point,
     * with the start included and the end excluded. It compares UTC times for a UTC point and
     * local times otherwise.
     */
    final LookupResult findAdjustment(com.aspose.email.system.DateTime point) {
        if (point.getKind() == 0L) {
            throw new com.aspose.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: point");
        }
        TimeSpan rule1Offset = TimeSpan.ZERO.copy();
        TimeSpan rule2Offset = TimeSpan.ZERO.copy();
        boolean isUtc = (point.getKind() == 1L);
        IndexedEntry indexedEntry = new IndexedEntry();
        indexedEntry.setIndex(point.getYear());
        indexedEntry.setTimeOfDay(point.getTimeOfDay().copy());
        // The IndexedEntry time kind is 2 for a UTC point and 0 for a local one. findTransition
        // maps 0 back to DateTime kind 2 and any other value to kind 1.
        indexedEntry.setTimeKind(isUtc ? 2 : 0);
        indexedEntry.setMonth(point.getMonth());
        // The point's date becomes a type-0 RuleDay holding its weekday and day of month, which
        // the same-month day comparisons in findTransition read.
        indexedEntry.setRuleDay(new RuleDay(0, point.getDayOfWeek(), point.getDay()));
        LookupResult result = new LookupResult();
        TimeSpan.ZERO.copyTo(result.offset);
        TimeZoneConverter thisTimeZoneConverter = this;
        for (int i = changeRules.size() - 1; i >= 0; i--) {
            TimeZoneConverter thisTimeZoneConverter1 = this;
            ConversionState rule = ((ConversionState) changeRules.get(i));
            rule.getHeaderBuffer().copyTo(rule1Offset);
            com.aspose.email.system.DateTime rule1Start = isUtc ? rule.getEncoding().getUtcDateTime() : rule.getEncoding().getLocalDateTime().copy();
            com.aspose.email.system.DateTime rule1End = isUtc ? rule.getFallbackEncoding().getUtcDateTime() : rule.getFallbackEncoding().getLocalDateTime().copy();
            rule.getEncoding().getStartRule().copyTo(rule2Offset);
            if (!com.aspose.email.system.DateTime.greaterThanOrEqual(point, rule1Start) || !com.aspose.email.system.DateTime.lessThan(point, rule1End)) {
                continue;
            }
            // Without registered transitions, the rule's value buffer becomes the offset and
            // displayName stays null.
            if (!RuleRegistry.getRules().contains(rule.getValue())) {
                result.rule = rule;
                rule.getValueBuffer().copyTo(result.offset);
            } else {
                ItemInfo ii = findTransition(((ArrayList) RuleRegistry.getRules().lookup(rule.getValue())), indexedEntry, rule.getEncoding(), rule.getHeaderBuffer().copy());
                result.rule = rule;
                // When no transition is found, the offset falls back to the encoding's start rule
                // and the label to an empty string.
                result.offset = ((ii == null) ? rule2Offset : ii.getAttributes()).copy();
                result.displayName = ((ii == null) ? "" : ii.getLabel());
            }
            break;
        }
        return result;
    }

    /**
     * Returns the transition whose latest occurrence on or before the point lies nearest to it,
     * and that occurrence must not be earlier than the rule's start time; returns null when none
     * qualifies. For example, take 10 July 2024 with a March and a November transition, both
     * yearly from 2020: November resolves to 2023 and March to 2024, so March wins with the
     * smaller gap.
     */
    static ItemInfo findTransition(ArrayList transitions, IndexedEntry point, DaylightTimeRule rule, TimeSpan offset) {
        ItemInfo selected = null;
        TimeSpan minDiff = (TimeSpan.MAX_VALUE.copy());
        com.aspose.email.system.DateTime entryTime = new com.aspose.email.system.DateTime();
        long kind = point.getTimeKind() == 0 ? 2L : 1L;
        com.aspose.email.system.DateTime ruleStartTime = (kind == 2L) ? rule.getLocalDateTime() : rule.getUtcDateTime().copy();
        // The point itself, expressed as a DateTime of the chosen kind; each occurrence is
        // measured against it.
        com.aspose.email.system.DateTime potentialPoint = TransitionCalculator.getTransitionTime(point, point.getIndex(), offset.copy(), (TimeSpan.ZERO.copy()), kind).copy();

        // Year of the best occurrence so far. A transition whose last year ends before it cannot
        // come closer, so it is skipped.
        int lastYearUsed = -1;
        for (int tidx = transitions.size() - 1; tidx >= 0; tidx--) {
            ItemInfo ii2 = (ItemInfo) transitions.get(tidx);
            if (ii2.getCount() < lastYearUsed) {
                continue;
            }

            int endYear;
            // A transition starting in January of the next year is still tried for a December
            // point when their time kinds differ, and its search then ends in that next year.
            if (ii2.getIndex() == (point.getIndex() + 1) && ii2.getMonth() == 1 && point.getMonth() == 12 && ii2.getTimeKind() != point.getTimeKind()) {
                endYear = ii2.getIndex();
            } else {
                if (ii2.getIndex() > point.getIndex()) {
                    continue;
                }

                // Searches downward from the smaller of count and the point's year. If the kinds
                // match and the transition falls later in the year than the point, the point's
                // year is stepped back, or the transition is skipped if it starts that year. Later
                // means a later month, or the same month with a larger day when both RuleDays are
                // type 0.
                endYear = (ii2.getCount() > point.getIndex()) ? point.getIndex() : ii2.getCount();
                if ((endYear == point.getIndex()) && (endYear < ii2.getCount()) && (point.getTimeKind() != ii2.getTimeKind()) && (ii2.getMonth() == 1) && (point.getMonth() == 12)) {
                    endYear++;
                }
                if ((endYear == point.getIndex()) && ii2.getTimeKind() == point.getTimeKind()) {
                    if (((ii2.getMonth() > point.getMonth())) || ((ii2.getMonth() == point.getMonth()) && (ii2.getRuleDay().getType() == 0) &&
                            (point.getRuleDay().getType() == 0) && (ii2.getRuleDay().getDay() > point.getRuleDay().getDay()))) {
                        if (endYear > ii2.getIndex()) {
                            endYear--;
                        } else {
                            continue;
                        }
                    }
                }
            }

            // Only the latest year that passes matchesRuleType is evaluated, and the break below
            // ends the loop after it. The exception is an occurrence after the point in a year
            // past the transition's first year; then the previous year is tried.
            for (int yearIndex = endYear; yearIndex >= ii2.getIndex(); yearIndex--) {
                if (!TransitionCalculator.matchesRuleType(yearIndex, ii2.getFlags())) {
                    continue;
                }

                // When the transition's time kind differs from the requested kind, its time is
                // computed with the offset from computeTransitionOffset instead of zero.
                if ((ii2.getTimeKind() == 0 && kind == 1L) || (ii2.getTimeKind() != 0 && kind == 2L)) {
                    TimeSpan osd = computeTransitionOffset(yearIndex, transitions, ii2, rule, offset.copy()).copy();
                    TransitionCalculator.getTransitionTime(ii2, yearIndex, offset.copy(), osd.copy(), kind).copyTo(entryTime);
                } else {
                    TransitionCalculator.getTransitionTime(ii2, yearIndex, offset.copy(), (TimeSpan.ZERO.copy()), kind).copyTo(entryTime);
                }
                com.aspose.email.private_.diagnostics.Debug.assertTrue(entryTime.getKind() == potentialPoint.getKind());
                if (com.aspose.email.system.DateTime.greaterThan(entryTime, potentialPoint) && (entryTime.getYear() > ii2.getIndex())) {
                    continue;
                }

                if (com.aspose.email.system.DateTime.greaterThanOrEqual(entryTime, ruleStartTime) && com.aspose.email.system.DateTime.greaterThanOrEqual(potentialPoint, entryTime)) {
                    TimeSpan diff = (com.aspose.email.system.DateTime.difference(potentialPoint, entryTime).copy());
                    // The strict comparison keeps the earlier-found transition on a tie, which is
                    // the later one in the list.
                    if (TimeSpan.greaterThan(minDiff, diff)) {
                        selected = ii2;
                        diff.copyTo(minDiff);
                        lastYearUsed = entryTime.getYear();
                    }
                }
                break;
            }
        }
        return selected;
    }

    /**
     * Among the other transitions, picks the one whose occurrence most nearly precedes entry's
     * occurrence in year and returns its attributes. If none qualifies, it returns a copy of the
     * rule's start rule. For example, with entry a November transition and another March
     * transition of 1h, both active in 2024, March 2024 precedes November 2024, so 1h is returned.
     */
    private static TimeSpan computeTransitionOffset(int year, ArrayList transitions, ItemInfo entry, DaylightTimeRule rule, TimeSpan defaultOffset) {
        int lastYearUsed = -1;
        TimeSpan minDiff = (TimeSpan.MAX_VALUE.copy());
        TimeSpan resultOffset = rule.getStartRule().copy();
        for (int tidx = transitions.size() - 1; tidx >= 0; tidx--) {
            if (transitions.get(tidx) == entry) {
                continue;
            }

            if (((ItemInfo) transitions.get(tidx)).getIndex() > year) {
                continue;
            }

            if (((ItemInfo) transitions.get(tidx)).getCount() < lastYearUsed) {
                continue;
            }

            // Uses the same year clamp and step-back as findTransition, but compares against
            // entry's month and day instead of a point.
            int endYear = (((ItemInfo) transitions.get(tidx)).getCount() > year) ? year : ((ItemInfo) transitions.get(tidx)).getCount();
            if ((endYear == year) &&
                    (((ItemInfo) transitions.get(tidx)).getTimeKind() == entry.getTimeKind()) && ((((ItemInfo) transitions.get(tidx)).getMonth() > entry.getMonth()) ||
                    (((ItemInfo) transitions.get(tidx)).getMonth() == entry.getMonth() && (((ItemInfo) transitions.get(tidx)).getRuleDay().getType() == 0) &&
                            (entry.getRuleDay().getType() == 0) && (((ItemInfo) transitions.get(tidx)).getRuleDay().getDay() > entry.getRuleDay().getDay())))) {

                if (endYear > ((ItemInfo) transitions.get(tidx)).getIndex()) {
                    endYear--;
                } else {
                    continue;
                }
            }

            for (int ridx = endYear; ridx >= ((ItemInfo) transitions.get(tidx)).getIndex(); ridx--) {
                if (!TransitionCalculator.matchesRuleType(ridx, ((ItemInfo) transitions.get(tidx)).getFlags())) {
                    continue;
                }

                com.aspose.email.system.DateTime configRuleTime = new com.aspose.email.system.DateTime();
                com.aspose.email.system.DateTime daylightRuleTime = new com.aspose.email.system.DateTime();
                if (((ItemInfo) transitions.get(tidx)).getTimeKind() == 0) {
                    TransitionCalculator.getTransitionTime(((RecurrenceSet) transitions.get(tidx)), ridx, defaultOffset.copy(), (TimeSpan.ZERO.copy()), 2L).copyTo(configRuleTime);
                    // An occurrence before the rule's own start time ends the search for this
                    // transition.
                    if (com.aspose.email.system.DateTime.greaterThan(rule.getLocalDateTime(), configRuleTime)) {
                        break;
                    }
                    // Entry's occurrence in year is computed with this candidate's attributes
                    // passed as the extra offset argument.
                    TransitionCalculator.getTransitionTime(entry, year, defaultOffset.copy(), ((ItemInfo) transitions.get(tidx)).getAttributes().copy(), 2L).copyTo(daylightRuleTime);
                } else {
                    TransitionCalculator.getTransitionTime(((RecurrenceSet) transitions.get(tidx)), ridx, defaultOffset.copy(), (TimeSpan.ZERO.copy()), 1L).copyTo(configRuleTime);
                    if (com.aspose.email.system.DateTime.greaterThan(rule.getUtcDateTime(), configRuleTime)) {
                        break;
                    }
                    TransitionCalculator.getTransitionTime(entry, year, defaultOffset.copy(), ((ItemInfo) transitions.get(tidx)).getAttributes().copy(), 1L).copyTo(daylightRuleTime);
                }
                // A candidate that occurs after entry is rejected for this year, and the previous
                // year is tried.
                if (com.aspose.email.system.DateTime.greaterThan(configRuleTime, daylightRuleTime)) {
                    continue;
                }

                TimeSpan diff = (com.aspose.email.system.DateTime.difference(daylightRuleTime, configRuleTime).copy());
                if (TimeSpan.greaterThan(minDiff, diff)) {
                    ((ItemInfo) transitions.get(tidx)).getAttributes().copyTo(resultOffset);
                    diff.copyTo(minDiff);
                    lastYearUsed = configRuleTime.getYear();
                }
                break;
            }
        }
        return resultOffset;
    }

    /**
     * Converts to UTC first, so kind 0 throws there, then reports daylight when the found offset
     * is greater than zero. A UTC point that matches no change rule has zero offset and gives
     * false.
     */
    public final boolean isDaylightTime(com.aspose.email.system.DateTime point) {
        LookupResult result = findAdjustment(this.toUniversal(point.copy()).copy());
        return TimeSpan.greaterThan(result.offset, TimeSpan.ZERO);
    }

}
