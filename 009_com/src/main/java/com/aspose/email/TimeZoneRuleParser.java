/*
 * Parses time-zone rule text in stages: splitTokens cuts a line into tokens, parseRecurrence turns
 * a ten-token rule line into a RecurrenceRule, and parseZoneEntry turns a zone or continuation
 * line into a RuleEntry added to ruleSinks[0]. Both rely on parseRuleDay for month, day and time,
 * and on matchesAbbreviation to accept shortened names against the static tables.
 * matchesYearPattern tests a year against the year-rule codes that parseRecurrence assigns. The
 * applyStep family and rescaleStep move a step's base value by two x amounts and tag the result
 * with direction 1 or 2.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.I;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.x;

class TimeZoneRuleParser {
    // Tokenizes a raw timezone rule line while respecting quoted segments.
    public static i<String> splitTokens(String rawLine, int limit) {
        // A line for which r.a holds yields null rather than an empty list, so callers must handle
        // both.
        if (r.a(rawLine)) {
            return null;
        }
        i<String> tokens = new i<String>();
        int start;
        int at;
        // skip leading whitespace
        for (at = 0; at < rawLine.length() && I.l(rawLine.charAt(at)); at++) {
        }
        // Scanning stops at the first '#' met between tokens; a '#' inside a token also ends that
        // token, unless it sits within double quotes.
        while (at < rawLine.length() && rawLine.charAt(at) != '#') {
            // With a positive limit, once limit-1 tokens are collected, r.b of the line from the
            // current position becomes the final token; for limit 3 with "a" and "b" found, the
            // third token starts at the next non-separator character. A limit of 0 or less means
            // no cap.
            if (limit > 0 && ((tokens.size() + 1) == limit)) {
                tokens.addItem(r.b(rawLine, at));
                break;
            }
            start = at;
            do {
                // The character is consumed before the quote test, so a quote anywhere in a token
                // opens a run that goes through separators and '#' up to the next double quote,
                // and the quotes lie inside the token's span.
                if (rawLine.charAt(at++) == '"') {
                    do {
                        if (at >= rawLine.length()) {
                            // An opening quote with no closing quote before the end of the line
                            // throws instead of yielding a partial token.
                            throw new AsposeException(StringDecoder.decode(new byte[]{}));
                        }
                    } while (rawLine.charAt(at++) != '"');
                }
            } while (at < rawLine.length() && !I.l(rawLine.charAt(at)) && rawLine.charAt(at) != '#');
            if (at != start) {
                tokens.addItem(r.b(rawLine, start, at - start));
            }
            // Separators after a token are skipped so the next pass starts on a token character,
            // '#' or the end.
            while (at < rawLine.length() && I.l(rawLine.charAt(at))) {
                at++;
            }
        }
        return tokens;
    }

    // Parses clock-time strings used inside time-zone rules.
    public static x parseTimeOfDay(String rawTime) {
        // Input for which r.a holds is rejected with an exception; the single string "-" returns
        // x.dRm's value instead of being parsed.
        if (r.a(rawTime)) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[]{}));
        }
        if ("-".equals(rawTime)) {
            return x.dRm.bBj();
        }
        // The text is split on ':' into hours and optional minutes and seconds; any fourth piece
        // is ignored, and each piece is read by K.d.
        String[] pieces = r.a(rawTime, ':');
        int totalSeconds = K.d(pieces[0]) * 3600;
        int minuteContribution = 0;
        int secondContribution = 0;
        // the sign of the hour part also applies to minutes and seconds, even when the hour is zero
        int sign = pieces[0].startsWith("-") ? -1 : E.b(totalSeconds);
        // A sign of 0 is treated as 1; for "-0:30" the '-' forces sign -1, so the minutes count
        // negative though the hour product is zero, while "0:30" adds them as positive.
        if (pieces.length > 1) {
            minuteContribution = K.d(pieces[1]) * 60 * (sign == 0 ? 1 : sign);
        }
        if (pieces.length > 2) {
            secondContribution = K.d(pieces[2]) * (sign == 0 ? 1 : sign);
        }
        totalSeconds += minuteContribution + secondContribution;
        // The total goes in only as the third x constructor argument, with the first two 0.
        return new x(0, 0, totalSeconds);
    }

    /**
     * Returns the 1-based position of the single monthNames entry that the r.e form of monthName
     * abbreviates; several matches and no match each throw, so an abbreviation must be long enough
     * to be unambiguous. parseRuleDay subtracts one from this result to index maxDaysPerMonth.
     */
    static int parseMonthIndex(String monthName) {
        if (r.a(monthName)) {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[]{}));
        }
        i<Integer> candidates = new i<Integer>();
        for (int index = 0; index < monthNames.length; index++) {
            String candidate = monthNames[index];
            if (matchesAbbreviation(r.e(monthName), candidate)) {
                candidates.addItem(index + 1);
            }
        }
        if (candidates.size() == 1) {
            return candidates.get_Item(0);
        }
        if (candidates.size() > 1) {
            throw new d(StringDecoder.decode(new byte[]{}), monthName);
        }
        throw new d(StringDecoder.decode(new byte[]{}), monthName);
    }

    /**
     * Codes: 0 matches every year, 1 even years, 2 odd years, 3 and 4 years not divisible by four,
     * 5 years divisible by four, any other code no year; for year 7, codes 0, 2, 3 and 4 hold.
     */
    public static boolean matchesYearPattern(int year, int yearRule) {
        switch (yearRule) {
        case 0:
            return true;
        case 1:
            return year % 2 == 0;
        case 2:
            return year % 2 == 1;
        case 3:
        case 4:
            return year % 4 != 0;
        case 5:
            return year % 4 == 0;
        default:
            return false;
        }
    }

    // Every remaining character of source must occur in candidate, in order.
    private static boolean matchesAbbreviation(String source, String candidate) {
        if (r.a(source) || r.a(candidate)) {
            return false;
        }
        source = r.e(source);
        String normalizedCandidate = r.e(candidate);
        if (r.e(source, normalizedCandidate)) {
            return true;
        }
        // Apart from an exact r.e match, the first characters must be equal; given r.e leaves
        // these letters unchanged, "nj" never matches "june" while "jn" does, its 'n' found at
        // candidate index 2.
        if (source.charAt(0) != normalizedCandidate.charAt(0)) {
            return false;
        }
        int candidateIndex = 1;
        // candidateIndex only moves forward, so each later source character must be found after
        // the previous match; running past the candidate length returns false.
        for (int sourceIndex = 1; sourceIndex < source.length(); sourceIndex++) {
            do {
                if (candidateIndex >= candidate.length()) {
                    return false;
                }
            } while (normalizedCandidate.charAt(candidateIndex++) != source.charAt(sourceIndex));
        }
        return true;
    }

    // Parses a recurring rule entry description.
    public static RecurrenceRule parseRecurrence(i<String> tokens) {
        // Exactly ten tokens are required: name at 1, start and end years at 2 and 3, the lookup
        // token at 4, month, day and time at 5 to 7, time of day at 8 and suffix at 9; token 0
        // must equal a fixed decoded string.
        ArgumentGuard.requireNonNull(tokens, StringDecoder.decode(new byte[]{}));
        RecurrenceRule rule = new RecurrenceRule();
        AssertHelper.assertTrue(tokens.size() == 10);
        AssertHelper.assertTrue(StringDecoder.decode(new byte[]{}).equals(tokens.get_Item(0)));
        rule.setName(tokens.get_Item(1));
        rule.setTimeOfDay(parseTimeOfDay(tokens.get_Item(8)).bBj());
        rule.setSuffix(tokens.get_Item(9));
        String yearStartToken = tokens.get_Item(2);
        String yearEndToken = tokens.get_Item(3);
        String ruleType = tokens.get_Item(4);
        i<String> wildcardEntries = new i<String>();
        // A start year matching no startYearTokens entry is read as a number by ab.a; a single
        // match on the first entry takes g.dRe's year, any other single match g.dRf's year, and
        // several matches throw.
        for (String candidate : startYearTokens) {
            if (matchesAbbreviation(yearStartToken, candidate)) {
                wildcardEntries.addItem(candidate);
            }
        }
        if (wildcardEntries.size() == 0) {
            rule.setStartYear(ab.a(yearStartToken));
        } else if (wildcardEntries.size() == 1) {
            if (r.e(wildcardEntries.get_Item(0), startYearTokens[0])) {
                rule.setStartYear(g.dRe.bAZ().getYear());
            } else {
                rule.setStartYear(g.dRf.bAZ().getYear());
            }
        } else {
            throw new d(StringDecoder.decode(new byte[]{}), yearStartToken);
        }
        // Clearing keeps start-year matches from counting toward the end-year decision.
        wildcardEntries.clear();
        for (String candidate : endYearTokens) {
            if (matchesAbbreviation(yearEndToken, candidate)) {
                wildcardEntries.addItem(candidate);
            }
        }
        if (wildcardEntries.size() == 0) {
            rule.setEndYear(ab.a(yearEndToken));
        } else if (wildcardEntries.size() == 1) {
            if (r.e(wildcardEntries.get_Item(0), endYearTokens[0])) {
                rule.setEndYear(g.dRe.bAZ().getYear());
            } else if (r.e(wildcardEntries.get_Item(0), endYearTokens[1])) {
                rule.setEndYear(g.dRf.bAZ().getYear());
            } else {
                // A single match beyond the first two end-year tokens copies the start year, so
                // the rule covers one year only.
                rule.setEndYear(rule.getStartYear());
            }
        } else {
            throw new d(StringDecoder.decode(new byte[]{}), yearEndToken);
        }
        // Start after end is rejected, so each accepted rule covers at least one year.
        if (rule.getStartYear() > rule.getEndYear()) {
            throw new d(StringDecoder.decode(new byte[]{}));
        }
        // maps the rule-type name to the year rule checked by matchesYearPattern
        switch (ruleTypeLookup.a(ruleType)) {
        // The lookup result becomes a matchesYearPattern code: 0 and 1 both mean every year, 4
        // maps to 5 (divisible by four), while 5 and 6 map to 3 and 4 (not divisible).
        case 0:
        case 1:
            rule.setYearRule(0);
            break;
        case 2:
            rule.setYearRule(1);
            break;
        case 3:
            rule.setYearRule(2);
            break;
        case 5:
            rule.setYearRule(3);
            break;
        case 6:
            rule.setYearRule(4);
            break;
        case 4:
            rule.setYearRule(5);
            break;
        default:
            // Any other lookup result throws, so an unknown rule type never reaches
            // matchesYearPattern's default.
            throw new d(r.a(new String[]{}));
        }
        parseRuleDay(rule, tokens.get_Item(5), tokens.get_Item(6), tokens.get_Item(7));
        return rule;
    }

    /**
     * Fills a RuleStep's month, kind, offset and day comparison; shared by recurring rules and
     * zone entries.
     */
    private static void parseRuleDay(RuleStep rule, String monthStr, String dayStr, String timeStr) {
        // Month is set first because the day-count check at the end indexes maxDaysPerMonth with
        // it.
        rule.setMonth(parseMonthIndex(monthStr));
        rule.setKind(0);
        // a suffix on the time selects how it is interpreted
        if (r.c(timeStr, "")) {
            rule.setKind(1);
            rule.setOffset(parseTimeOfDay(r.b(timeStr, 0, timeStr.length() - 1)).bBj());
        } else if (r.c(timeStr, "")) {
            rule.setKind(0);
            rule.setOffset(parseTimeOfDay(r.b(timeStr, 0, timeStr.length() - 1)).bBj());
        } else if (r.c(timeStr, "") || r.c(timeStr, "") || r.c(timeStr, "")) {
            rule.setKind(2);
            rule.setOffset(parseTimeOfDay(r.b(timeStr, 0, timeStr.length() - 1)).bBj());
        } else {
            rule.setOffset(parseTimeOfDay(timeStr).bBj());
        }
        i<Integer> weekdayCandidates = new i<Integer>();
        for (int index = 0; index < dayNames.length; index++) {
            String pattern = dayNames[index];
            if (matchesAbbreviation(dayStr, pattern)) {
                weekdayCandidates.addItem(index);
            }
        }
        // A day string abbreviating exactly one dayNames entry becomes comparator 3 with that
        // weekday code and count -1; the range check below sits only in the other branch, so this
        // -1 is not checked.
        if (weekdayCandidates.size() == 1) {
            rule.setComparison(new ComparisonRule(3, dayCodes[weekdayCandidates.get_Item(0)], -1));
        } else {
            int position;
            int comparator;
            // Otherwise the forms weekday<=n (comparator 3), weekday>=n (comparator 2) and a plain
            // day number (comparator 0) are told apart by searching for '<' first, then '>'.
            if ((position = r.i(dayStr, "<", (short) 4)) != -1) {
                comparator = 3;
            } else if ((position = r.i(dayStr, ">", (short) 4)) != -1) {
                comparator = 2;
            } else {
                comparator = 0;
                position = 0;
            }
            int targetWeekdayCode = 0;
            if (comparator != 0) {
                // For "Sun>=8", '>' is at index 3, position becomes 4 where '=' must sit, then 5;
                // r.b(dayStr, 0, 3) is matched as the weekday and r.b(dayStr, 5) is read as the
                // day count.
                position++;
                if (dayStr.charAt(position++) != '=') {
                    throw new d(StringDecoder.decode(new byte[]{}), dayStr);
                }
                i<Integer> weekdayMatches = new i<Integer>();
                for (int index = 0; index < relativeDayNames.length; index++) {
                    String pattern = relativeDayNames[index];
                    if (matchesAbbreviation(r.b(dayStr, 0, position - 2), pattern)) {
                        weekdayMatches.addItem(index);
                    }
                }
                // The weekday part must abbreviate exactly one relativeDayNames entry; that index
                // picks the code from dayCodes.
                if (weekdayMatches.size() == 1) {
                    targetWeekdayCode = dayCodes[weekdayMatches.get_Item(0)];
                } else {
                    throw new d(StringDecoder.decode(new byte[]{}), dayStr);
                }
            }
            // A plain number keeps position 0 and weekday code 0, so the whole string is read as
            // the day count.
            int offsetDays = ab.a(r.b(dayStr, position));
            rule.setComparison(new ComparisonRule(comparator, targetWeekdayCode, offsetDays));
            // The count must lie from 1 up to the month's maxDaysPerMonth entry; for month 2 the
            // bound is maxDaysPerMonth[1].
            if (rule.getComparison().getCount() <= 0 || rule.getComparison().getCount() > maxDaysPerMonth[rule.getMonth() - 1]) {
                throw new d(StringDecoder.decode(new byte[]{}), dayStr);
            }
        }
    }

    // Parses a zone entry line and wires it into the target rule collection.
    public static boolean parseZoneEntry(i<String> entryTokens, TimeZoneRules[] ruleSinks, boolean isContinuation) {
        // A first zone line carries two extra leading tokens, the second being the zone name, so
        // it allows 5 to 9 tokens where a continuation allows 3 to 7, and each field index below
        // is shifted by two.
        if (!isContinuation) {
            if (entryTokens.size() < 5 || entryTokens.size() > 9) {
                throw new d(StringDecoder.decode(new byte[]{}));
            }
        } else {
            if (entryTokens.size() < 3 || entryTokens.size() > 7) {
                throw new d(StringDecoder.decode(new byte[]{}));
            }
        }
        // Only the first element of ruleSinks is written.
        TimeZoneRules zone = ruleSinks[0];
        int offset;
        int descIndex;
        int sumIndex;
        int ruleIndex;
        int ruleMaskIndex;
        int ruleDayIndex;
        int ruleTimeIndex;
        if (isContinuation) {
            offset = 0;
            descIndex = 1;
            sumIndex = 2;
            ruleIndex = 3;
            ruleMaskIndex = 4;
            ruleDayIndex = 5;
            ruleTimeIndex = 6;
        } else {
            offset = 2;
            descIndex = 3;
            sumIndex = 4;
            ruleIndex = 5;
            ruleMaskIndex = 6;
            ruleDayIndex = 7;
            ruleTimeIndex = 8;
            zone.setName(entryTokens.get_Item(1));
        }
        RuleEntry entry = new RuleEntry();
        // The token at index offset (0 or 2) is parsed as a time and becomes the entry's start;
        // description and summary follow at the next two positions, description first.
        entry.copyStartDateTo(parseTimeOfDay(entryTokens.get_Item(offset)).bBj());
        entry.setSummary(entryTokens.get_Item(sumIndex));
        entry.setDescription(entryTokens.get_Item(descIndex));
        // For a 3-token continuation the result is false and the entry gets no occurrence; with 5
        // tokens the index comes from token 3 by K.d and parseRuleDay gets token 4, with day "1"
        // and time "0" filled in.
        boolean result = entryTokens.size() > ruleIndex;
        if (result) {
            entry.setOccurrence(new IndexedEntry());
            entry.getOccurrence().setIndex(K.d(entryTokens.get_Item(ruleIndex)));
            parseRuleDay(
                    entry.getOccurrence(),
                    entryTokens.size() > ruleMaskIndex ? entryTokens.get_Item(ruleMaskIndex) : StringDecoder.decode(new byte[]{}),
                    entryTokens.size() > ruleDayIndex ? entryTokens.get_Item(ruleDayIndex) : "1",
                    entryTokens.size() > ruleTimeIndex ? entryTokens.get_Item(ruleTimeIndex) : "0");
        }
        // The entry is added whether or not it has an occurrence.
        zone.getRules().addItem(entry);
        return result;
    }

    /**
     * Starts from step.getBase(flag) through bAZ; mode 0 and unknown modes are left as is, mode 1
     * is moved by second and mode 2 by x.c(first, second), and g.a tags the result with 2.
     */
    public static g applyForwardStep(RuleStep step, int flag, x first, x second) {
        g result = step.getBase(flag).bAZ();
        switch (step.getMode()) {
        case 0:
            break;
        case 1:
            result.c(second.bBj()).F(result);
            break;
        case 2:
            result.c(x.c(first, second).bBj()).F(result);
            break;
        default:
            break;
        }
        return g.a(result.bAZ(), 2L);
    }

    /**
     * Mirror of applyForwardStep: mode 2 is left as is, mode 1 is moved by x.h(first) and mode 0
     * by x.h of x.c(second, first), and the result is tagged with 1.
     */
    public static g applyBackwardStep(RuleStep step, int flag, x first, x second) {
        g result = step.getBase(flag).bAZ();
        switch (step.getMode()) {
        case 0:
            result.c(x.h(x.c(second, first)).bBj()).F(result);
            break;
        case 1:
            result.c(x.h(first).bBj()).F(result);
            break;
        case 2:
            break;
        default:
            break;
        }
        return g.a(result.bAZ(), 1L);
    }

    /**
     * Direction 0 throws, 2 picks the forward form, and every other value, not just 1, falls to
     * the backward form.
     */
    public static g applyStep(RuleStep step, int flag, x first, x second, long direction) {
        if (direction == 0) {
            throw new d(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (direction == 2L) {
            return applyForwardStep(step, flag, first.bBj(), second.bBj());
        }
        return applyBackwardStep(step, flag, first.bBj(), second.bBj());
    }

    public static g rescaleStep(g value, x first, x second, long direction) {
        if (direction == 0) {
            throw new d(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        // A value whose bAK() is 0 is rejected like a zero direction; one already equal to
        // direction comes back unchanged.
        if (value.bAK() == 0) {
            throw new d(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (value.bAK() == direction) {
            return value;
        }
        // Otherwise a new g with the requested direction is built from value and moved by
        // x.c(first, second), through c when the old bAK() was 1 and through d for any other
        // value.
        g result = g.a(value.bAZ(), direction).bAZ();
        if (value.bAK() == 1L) {
            result.c(x.c(first, second).bBj()).F(result);
        } else {
            result.d(x.c(first, second).bBj()).F(result);
        }
        return result;
    }

    /**
     * Position in monthNames plus one is the month number parseMonthIndex returns.
     */
    static final String[] monthNames;
    /**
     * Abbreviation targets for start-year tokens in parseRecurrence; order matters, since a match
     * on the first entry picks g.dRe and any other g.dRf.
     */
    static final String[] startYearTokens;
    static final String[] endYearTokens;
    static final String[] dayNames;
    static final String[] relativeDayNames;
    /**
     * Maps a match index in dayNames or relativeDayNames to the weekday code stored in
     * ComparisonRule; here each code equals its index.
     */
    static final int[] dayCodes;
    /**
     * Indexed by month minus one, it bounds the day count accepted in parseRuleDay.
     */
    static final int[] maxDaysPerMonth;

    static {
        monthNames = new String[] {};
        startYearTokens = new String[] {};
        endYearTokens = new String[] {};
        dayNames = new String[] {};
        relativeDayNames = new String[] {};
        dayCodes = new int[]
            { 0, 1, 2, 3, 4, 5, 6 };
        maxDaysPerMonth = new int[] {};
    }

    /**
     * The value its a method returns for token 4 selects the year rule in parseRecurrence's
     * switch.
     */
    private static final e ruleTypeLookup = new e("", "-",
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
        );
}
