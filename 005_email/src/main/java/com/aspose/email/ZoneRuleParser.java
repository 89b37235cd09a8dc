/*
 * Reads the text of ZoneInfo rule and zone lines, turns it into rule objects, and moves the dates
 * those rules produce between two DateTime kinds. splitTokens breaks a line into columns.
 * parseZoneRule takes a ten-column rule line and addRuleLine takes a zone or continuation line.
 * Both use parseUtcOffset for time amounts and parseRuleTime, which combines parseMonth and
 * matchesPrefix to decode the month, day and time columns. Keyword and name matching goes through
 * matchesPrefix, so abbreviations are accepted but one that fits several names is an error.
 * toUtcTime, toLocalTime, convertWithKind and convertDateTime apply the parsed offsets to computed
 * dates.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.ValueConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Static helper used for parsing text extracted from a ZoneInfo reference file and converting the strings found
 * there into time zone objects.
 */
class ZoneRuleParser
{
    /**
     * Month names in calendar order: parseMonth turns position i into month number i + 1, which
     * parseRuleTime stores as the interval and later uses to index dayLimits.
     */
    static final String[] monthNames = new String[] {};

    /**
     * Keywords allowed in the first year column; a match on the first entry gives the year of
     * DateTime.MinValue, a match on any other entry the year of DateTime.MaxValue.
     */
    static final String[] minYearTokens = new String[] {};

    /**
     * Keywords allowed in the second year column: the first entry maps to the MinValue year, the
     * second to the MaxValue year, and any further entry repeats the already parsed first year.
     */
    static final String[] maxYearTokens = new String[] {};

    /**
     * Weekday names accepted as the whole day column; the position of a match selects the entry of
     * dayIndexes.
     */
    static final String[] weekdayNames = new String[] {};

    /**
     * Weekday names matched against the text before a "<=" or ">=" in the day column.
     */
    static final String[] weekdayTokens = new String[] {};

    /**
     * Translates a position in weekdayNames or weekdayTokens into the day number given to
     * DayComparison; here position and number are equal.
     */
    static final int[] dayIndexes = new int[] { 0, 1, 2, 3, 4, 5, 6 };

    /**
     * Largest accepted day number per month, indexed by month number minus one; parseRuleTime
     * rejects day numbers above it.
     */
    static final int[] dayLimits = new int[] {};

    /**
     * Splits a line on whitespace until an unquoted '#' or the end of the line; a quoted section
     * keeps its blanks and '#' characters, and the quotes stay in the token. Null or empty input
     * returns null, while a line of only blanks or a comment returns an empty list. With
     * maxTokenCount above zero, the first maxTokenCount - 1 tokens are split out and all text
     * after them, comment included, becomes the last token, e.g. "Zone  X a b" with limit 2 gives
     * "Zone" and "X a b".
     */
    public static List<String> splitTokens(String input, int maxTokenCount)
    {
        if (StringHelper.isNullOrEmpty(input))
            return null;
        List<String>
            result = new List<String>();
        int i = 0, tokenStart = 0;
        while (true)
        {
            if (i < input.length() && CharClassifier.isWhiteSpace(input.charAt(i)))
            {
                ++i;
                continue;
            }
            // '#' starts a comment that runs to the end of the line
            if (i >= input.length() || input.charAt(i) == '#')
                return result;
            // Checked after skipping blanks and after the comment test, so the final token starts
            // at a non-blank character and a trailing comment alone adds no token.
            if (maxTokenCount > 0 && result.size() + 1 == maxTokenCount)
                break;
            // find the end of the token which may contain quoted sub-strings as well
            tokenStart = i;
            do
            {
                // An opening quote switches to scanning for the closing quote, so blanks and '#'
                // inside the quotes do not end the token.
                if (input.charAt(i++) == '\"')
                {
                    do
                    {
                        // Reaching the end of input before the closing quote is an error rather
                        // than a truncated token.
                        if (i >= input.length())
                            throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
                    }
                    while (input.charAt(i++) != '\"');
                }
            }
            while (i < input.length() && !CharClassifier.isWhiteSpace(input.charAt(i)) && input.charAt(i) != '#');
            if (i != tokenStart)
                result.addItem(StringHelper.substring(input, tokenStart, i - tokenStart));
        }
        // the token limit is reached, so the rest of the line becomes the last token
        result.addItem(StringHelper.substringFrom(input, i));
        return result;
    }

    /**
     * Turns "[-]h[:m[:s]]" into a TimeSpan by converting every part to seconds; "-" means zero and
     * null or empty text throws. The sign of the hour part carries over to the minutes and
     * seconds, so "-1:30" gives -3600 - 1800 = -5400 seconds.
     */
    public static TimeSpan parseUtcOffset(String name)
    {
        if (StringHelper.isNullOrEmpty(name))
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        if ("-".equals(name))
            return TimeSpan.Zero.Clone();

        int hours, minutes, secSign;
        int seconds = minutes = hours = 0;
        final String[] parts = StringHelper.split(name, ':');

        hours = ValueConverter.toInt32(parts[0]) * 3600;
        // secSign is -1, 0 or 1 from the hour total and multiplies the later parts.
        secSign = ArrayOps.sign(hours);
        // a zero hour part such as "-0:30" still carries the sign
        if (secSign == 0 && name.charAt(0) == '-')
            secSign = -1;
        if (parts.length > 1)
            minutes = ValueConverter.toInt32(parts[1]) * (secSign != 0 ? secSign : 1) * 60;
        if (parts.length > 2)
            seconds = ValueConverter.toInt32(parts[2]) * (secSign != 0 ? secSign : 1);
        // Everything is already in seconds, so hours and minutes are passed as zero.
        return new TimeSpan(0, 0, hours + minutes + seconds);
    }

    /**
     * Maps the rule type column to the index used by the rule set.
     */
    private static final CategoryMapper zoneNameParser = new CategoryMapper("", "-",
        ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}));

    /**
     * Lowercases the token and compares it as an abbreviation with every entry of monthNames.
     * Exactly one match returns its 1-based month number; no match or several matches throw
     * ArgumentException, so an ambiguous abbreviation is never resolved to the first fit.
     */
    static int parseMonth(String token)
    {
        if (StringHelper.isNullOrEmpty(token))
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        final List<Integer>
            months = new List<Integer>();
        for (int i = 0; i < monthNames.length; i++)
        {
            String month = monthNames[i];
            if (ZoneRuleParser.matchesPrefix(StringHelper.toLower(token), month))
                months.addItem(i + 1);
        }
        if (months.size() == 1)
            return months.get_Item(months.size() - 1);
        else if (months.size() > 1)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), token);
        else throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), token);
    }

    /**
     * Year filter selected by a cycle code: 0 accepts every year, 1 even years, 2 odd years, 5
     * years divisible by 4, 3 and 4 years not divisible by 4, and any other code no year. For
     * 2024, code 5 gives true and code 3 false.
     */
    public static boolean matchesCycle(int year, int cycle)
    {
        boolean accept = false;
        switch (cycle)
        {
            case 3:
            case 4:
                accept = year % 4 != 0;
                break;
            case 0:
                accept = true;
                break;
            case 1:
                accept = year % 2 == 0;
                break;
            case 2:
                accept = year % 2 == 1;
                break;
            case 5:
                accept = year % 4 == 0;
                break;
        }
        return accept;
    }

    /**
     * Case-insensitive abbreviation test: equal texts match; otherwise the first characters must
     * be equal and the remaining characters of lower must occur in candidate in the same order,
     * not necessarily adjacent. "fb" fits "Feb": 'f' matches, 'e' is skipped, 'b' matches. Null or
     * empty text on either side gives false.
     */
    private static boolean matchesPrefix(String lower, String candidate)
    {
        if (StringHelper.isNullOrEmpty(lower) || StringHelper.isNullOrEmpty(candidate))
            return false;
        String lowerText = StringHelper.toLower(lower);
        String lowerCandidate = StringHelper.toLower(candidate);
        // eliminate redundant comparisons
        if (StringHelper.areEqual(lowerText, lowerCandidate))
            return true;
        // A differing first character rejects at once, so the abbreviation must begin like the
        // name.
        if (lowerText.charAt(0) != lowerCandidate.charAt(0))
            return false;
        int offset = 1;
        for (int i = 1; i < lowerText.length(); ++i)
        {
            // scan the candidate string for the corresponding value
            while (true)
            {
                // Running out of candidate characters before every abbreviation character is found
                // means no match.
                if (offset >= candidate.length())
                    return false;
                if (lowerCandidate.charAt(offset++) == lowerText.charAt(i))
                    break;
            }
        }
        return true;
    }

    /**
     * Builds a ZoneRuleSet from the ten columns of a rule line: column 1 is the name, 2 and 3 the
     * year range, 4 a type keyword, 5 to 7 the month, day and time, 8 the saving amount and 9 the
     * rule name. The debug checks demand exactly ten columns and a fixed keyword in column 0. Year
     * keywords are resolved with matchesPrefix and plain years with NumberParser; a range whose
     * start is after its end throws.
     */
    public static ZoneRuleSet parseZoneRule(List<String> ruleParts)
    {
        ArgumentGuard.requireNonNull(ruleParts, ResourceStringDecoder.decode(new byte[] {}));
        final ZoneRuleSet
            result = new ZoneRuleSet();
        DebugAssert.requireCondition(ruleParts.size() == 10);
        DebugAssert.requireCondition(ResourceStringDecoder.decode(new byte[] {}).equals(ruleParts.get_Item(0)));
        result.setName(ruleParts.get_Item(1));
        result.setSavings(parseUtcOffset(ruleParts.get_Item(8)).Clone());
        result.setRuleName(ruleParts.get_Item(9));
        final String minYearText = ruleParts.get_Item(2);
        final String maxYearText = ruleParts.get_Item(3);
        final String monthText = ruleParts.get_Item(4);
        List<String>
            candidates = new List<String>();
        // those are special tokens, used for keyword-only years
        for (String special : ZoneRuleParser.minYearTokens)
            if (ZoneRuleParser.matchesPrefix(minYearText, special))
                candidates.addItem(special);

        // No keyword means a plain number; one keyword maps to the MinValue or MaxValue year; an
        // abbreviation that fits several keywords throws.
        if (candidates.size() == 0)
            result.setMinYear(NumberParser.parse(minYearText));
        else if (candidates.size() == 1)
            if (StringHelper.areEqual(candidates.get_Item(0), ZoneRuleParser.minYearTokens[0]))
                result.setMinYear(DateTime.MinValue.Clone().getYear());
            else result.setMinYear(DateTime.MaxValue.Clone().getYear());
        else throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), minYearText);
        // The list is reused for the second year column, so it must be emptied first.
        candidates.clear();
        for (String special : ZoneRuleParser.maxYearTokens)
            if (ZoneRuleParser.matchesPrefix(maxYearText, special))
                candidates.addItem(special);
        // The first year must already be set here because one keyword copies it into the maximum.
        if (candidates.size() == 0)
            result.setMaxYear(NumberParser.parse(maxYearText));
        else
            if (candidates.size() == 1)
                if (StringHelper.areEqual((String)candidates.get_Item(0), ZoneRuleParser.maxYearTokens[0]))
                    result.setMaxYear(DateTime.MinValue.Clone().getYear());
                else
                    if (StringHelper.areEqual((String)candidates.get_Item(0), ZoneRuleParser.maxYearTokens[1]))
                        result.setMaxYear(DateTime.MaxValue.Clone().getYear());
                    else
                        result.setMaxYear(result.getMinYear());
        else throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), maxYearText);
        // Checked only after both columns are resolved, so a first-column keyword giving the
        // MaxValue year followed by a plain year is rejected here.
        if (result.getMinYear() > result.getMaxYear())
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        // The lookup result for the type column is remapped to the value stored with setMonth:
        // results 0 and 1 both give 0, results 2 to 6 give 1, 2, 5, 3 and 4, and anything else
        // throws.
        switch (ZoneRuleParser.zoneNameParser.lookup(monthText))
        {
            case 0:
            case 1:
                result.setMonth(0);
                break;
            case 2:
                result.setMonth(1);
                break;
            case 3:
                result.setMonth(2);
                break;
            case 4:
                result.setMonth(5);
                break;
            case 5:
                result.setMonth(3);
                break;
            case 6:
                result.setMonth(4);
                break;
            default:
                throw new ArgumentException(StringHelper.concat(new String[] {}));
            }

        // Month, day and time columns are decoded last, into the same result.
        ZoneRuleParser.parseRuleTime(result, ruleParts.get_Item(5), ruleParts.get_Item(6), ruleParts.get_Item(7));
        return result;
    }


    /**
     * Decodes the month, day and time columns into target: the month number becomes the interval,
     * the time becomes count and offset, and the day becomes a DayComparison. Because the month is
     * stored first, the closing range check can index dayLimits with it.
     */
    private static void parseRuleTime(RecurrenceRule2 target, String month, String day, String time)
    {
        int months = parseMonth(month);
        target.setInterval(months);
        // Default count; it stays 0 when none of the suffix tests below succeeds.
        target.setCount(0);
        // Each suffix test sets count to 1, 0 or 2 and strips the last character before the time
        // is parsed as an offset.
        if (StringHelper.endsWith(time, ""))
        {
            target.setCount(1);
            target.setOffset(parseUtcOffset(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else
            if (StringHelper.endsWith(time, ""))
            {
                target.setCount(0);
                target.setOffset(parseUtcOffset(StringHelper.substring(time, 0, time.length() - 1)).Clone());
            }
            else
                if (StringHelper.endsWith(time, "")
                    || StringHelper.endsWith(time, "")
                    || StringHelper.endsWith(time, ""))
                {
                    target.setCount(2);
                    target.setOffset(parseUtcOffset(StringHelper.substring(time, 0, time.length() - 1)).Clone());
                }
                else
                    target.setOffset(parseUtcOffset(time).Clone());

        // parse the day of the rule
        List<Integer>
            daysOfWeek = new List<Integer>();
        // A day column that is just a weekday name matching exactly one entry becomes
        // DayComparison(3, weekday, -1) and returns before the day-number range check.
        for (int i = 0; i < weekdayNames.length; i++)
            if (ZoneRuleParser.matchesPrefix(day, weekdayNames[i]))
                daysOfWeek.addItem(dayIndexes[i]);
        if (daysOfWeek.size() == 1)
        {
            target.setRule(new DayComparison(3, daysOfWeek.get_Item(daysOfWeek.size() - 1), -1));
            return;
        }
        // "<=" and ">=" pick a weekday relative to a day number; otherwise the text is the day number itself
        int idx = StringHelper.indexOf(day, "<");
        int dayOfWeek = 0;
        int comparison = 0;
        if (idx != -1)
            comparison = 3;
        else
        {
            idx = StringHelper.indexOf(day, ">");
            if (idx != -1)
                comparison = 2;
            else
                idx = 0;
        }
        // For "Sun>=8": idx of '>' is 3, the '=' at 4 is required, idx ends at 5, the weekday text
        // is "Sun" and the day number is 8 with comparison 2.
        if (comparison != 0)
        {
            ++idx;
            // Only "<=" and ">=" are accepted; a lone '<' or '>' throws.
            if (day.charAt(idx++) != '=')
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), day);
            List<Integer>
                candidates = new List<Integer>();
            for (int i = 0; i < weekdayTokens.length; i++)
            {
                String name = weekdayTokens[i];
                // idx - 2 is the position of '<' or '>', so only the text before the operator is
                // matched.
                if (ZoneRuleParser.matchesPrefix(StringHelper.substring(day, 0, idx - 2), name))
                    candidates.addItem(dayIndexes[i]);
            }
            // The weekday must fit exactly one name.
            if (candidates.size() != 1)
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), day);
            dayOfWeek = candidates.get_Item(candidates.size() - 1);
        }
        // With no operator idx is 0, so the whole column is the day number and both comparison and
        // weekday stay 0.
        target.setRule(new DayComparison(comparison, dayOfWeek, NumberParser.parse(StringHelper.substringFrom(day, idx))));

        // The day number, the last value given to DayComparison, must lie between 1 and the limit
        // for the month held in the interval.
        if (target.getRule().getSecond() <= 0 || (target.getRule().getSecond() > ZoneRuleParser.dayLimits[target.getInterval() - 1]))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), day);
    }

    /**
     * Adds one TimeZoneRule to rules[0] from a zone line or, when addingSuffix is true, from a
     * continuation line without the two leading columns. Column indexes shift by two between the
     * cases: offset, daylight name, standard name, adjustment, month, day and time. Only a zone
     * line renames rules[0] from column 1. Returns true when the adjustment column is present; a
     * ZoneOffsetInfo is then attached and filled from the later columns, with day "1" and time "0"
     * used for absent ones.
     */
    public static boolean addRuleLine(List<String> columns, TimeZoneInfo[] rules, boolean addingSuffix)
    {
        int offset, standard, daylight, adjust, phase, month, day;
        if (!addingSuffix)
        {
            // A zone line needs 5 to 9 columns, from the standard-name column up to the time
            // column; a continuation line needs 3 to 7.
            if (columns.size() < 5 || columns.size() > 9)
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
            offset = 2;
            daylight = 3;
            standard = 4;
            adjust = 5;
            phase = 8;
            month = 6;
            day = 7;
        }
        else
        {
            if (columns.size() < 3 || columns.size() > 7)
                throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
            offset = 0;
            daylight = 1;
            standard = 2;
            adjust = 3;
            month = 4;
            day = 5;
            phase = 6;
        }

        TimeZoneInfo rule = rules[0];
        if (!addingSuffix)
            rule.setName(columns.get_Item(1));
        TimeZoneRule standardInfo = new TimeZoneRule();
        standardInfo.setOffset(parseUtcOffset(columns.get_Item(offset)).Clone());
        standardInfo.setStandardName(columns.get_Item(standard));
        standardInfo.setDaylightName(columns.get_Item(daylight));
        // The adjustment and the month, day and time after it are parsed only when the adjustment
        // column exists.
        boolean dstSet = columns.size() > adjust;
        if (dstSet)
        {
            standardInfo.setAdjustment(new ZoneOffsetInfo());
            // The adjustment column is read as a whole number of minutes, not as an h:m offset.
            standardInfo.getAdjustment().setOffsetMinutes(ValueConverter.toInt32(columns.get_Item(adjust)));
            ZoneRuleParser.parseRuleTime(standardInfo.getAdjustment(), (columns.size() > month) ?
                (String)columns.get_Item(month) : ResourceStringDecoder.decode(new byte[] {}),
                columns.size() > day ? (String)columns.get_Item(day) : "1", (columns.size() > phase) ?
                    (String)columns.get_Item(phase) : "0");
        }
        // The rule is appended whether or not an adjustment was found.
        rule.getRules().addItem(standardInfo);
        return dstSet;
    }

    /**
     * Takes the date the rule yields for year and shifts it by the rule's count: 1 adds
     * suffixOffset, 2 adds utcOffset plus suffixOffset, and other counts leave it as is. The
     * result is marked with kind 2. E.g. count 2 at 02:00 with utcOffset 1:00 and suffixOffset
     * 0:00 gives 03:00.
     */
    public static DateTime toUtcTime(RecurrenceRule2 rule, int year, final TimeSpan utcOffset, final TimeSpan suffixOffset)
    {
        DateTime
            result = rule.getDateForYear(year).Clone();
        switch (rule.getCount())
        {
            case 1:
                // add returns the sum, which CloneTo writes back into result.
                result.add(suffixOffset.Clone()).CloneTo(result);
                break;
            case 2:
                result.add(TimeSpan.op_Addition(utcOffset, suffixOffset).Clone()).CloneTo(result);
                break;
        }
        return DateTime.specifyKind(result.Clone(), 2L);
    }

    /**
     * Counterpart marked with kind 1: count 0 subtracts suffixOffset plus utcOffset, count 1
     * subtracts utcOffset, and other counts leave the date alone. Count 0 at 02:00 with both
     * offsets 1:00 gives 00:00.
     */
    public static DateTime toLocalTime(RecurrenceRule2 rule, int year, final TimeSpan utcOffset, final TimeSpan suffixOffset)
    {
        DateTime
            result = rule.getDateForYear(year).Clone();
        switch (rule.getCount())
        {
            case 0:
                result.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(suffixOffset, utcOffset)).Clone()).CloneTo(result);
                break;
            case 1:
                result.add(TimeSpan.op_UnaryNegation(utcOffset).Clone()).CloneTo(result);
                break;
        }
        return DateTime.specifyKind(result.Clone(), 1L);
    }

    /**
     * Dispatches on kind: 0 throws, 2 uses toUtcTime and any other value toLocalTime.
     */
    public static DateTime convertWithKind(RecurrenceRule2 rule, int year, final TimeSpan utcOffset,
            final TimeSpan suffixOffset, long kind)
    {
        if (kind == 0L)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(new byte[] {}));
        if (kind == 2L)
            return toUtcTime(rule, year, utcOffset.Clone(), suffixOffset.Clone());
        return toLocalTime(rule, year, utcOffset.Clone(), suffixOffset.Clone());
    }

    /**
     * Relabels source with targetKind and moves it by utcOffset plus suffixOffset, forward when
     * source has kind 1 and backward otherwise. Kind 0 on either side throws, and equal kinds
     * return source itself. Source 10:00 with kind 1 and offsets 1:00 and 1:00 becomes 12:00 with
     * kind 2.
     */
    public static DateTime convertDateTime(final DateTime source, final TimeSpan utcOffset, final TimeSpan suffixOffset, long targetKind)
    {
        if (targetKind == 0L)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        if (source.getKind() == 0L)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        if (source.getKind() == targetKind)
            return source;

        DateTime
            result = DateTime.specifyKind(source.Clone(), targetKind).Clone();
        if (source.getKind() == 1L)
            result.add(TimeSpan.op_Addition(utcOffset, suffixOffset).Clone()).CloneTo(result);
        else result.subtract(TimeSpan.op_Addition(utcOffset, suffixOffset).Clone()).CloneTo(result);
        return result;
    }
}
