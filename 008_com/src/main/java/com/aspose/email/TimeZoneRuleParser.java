package com.aspose.email;

import com.aspose.email.internal.common.ByteArrayHelper;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Parser helpers for converting abstract TZ rules
 * into concrete {@link RecurrenceCalculator} instances.
 */
class TimeZoneRuleParser
{

    /**
     * Splits a Time Zone info per the TZ file format
     */
    public static List<String> splitTokens(String value, int maxTokens)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            return null;
        }
        // Splits on white space but keeps quoted text together; '#' starts a comment
        List<String> tokens = new List<String>();
        int i = 0;
        while (true)
        {
            if (i < value.length() && CharHelper.isWhiteSpace(value.charAt(i)))
            {
                ++i;
                continue;
            }
            if (i >= value.length() || value.charAt(i) == '#')
            {
                return tokens;
            }
            if (maxTokens > 0 && tokens.size() + 1 == maxTokens)
            {
                // Last token
                break;
            }
            // Let's cut the tokens
            int start = i;
            do
            {
                if (value.charAt(i++) == '\"')
                {
                    // Skip everything until a closing quote is encountered
                    do
                    {
                        if (i >= value.length())
                        {
                            // Unterminated quote
                            throw new AsposeException(zbfb.a(new byte[]{}));
                        }
                    }
                    while (value.charAt(i++) != '\"');
                }
            }
            while (i < value.length() && !CharHelper.isWhiteSpace(value.charAt(i)) && value.charAt(i) != '#');
            // If we found additional characters we consider it as a new token
            if (i != start)
            {
                tokens.addItem(StringHelper.substring(value, start, i - start));
            }
        }
        // The last token takes the rest of the text
        tokens.addItem(StringHelper.substring(value, i));
        return tokens;
    }

    /**
     * Creates a TimeSpan from a valid TZ timezone offset string.
     * Valid values include:
     * - hh
     * - hh:mm
     * - hh:mm:ss
     */
    public static com.aspose.email.system.TimeSpan parseOffset(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        // "-" stands for a zero offset
        if ("-".equals(value))
        {
            return com.aspose.email.system.TimeSpan.Zero.Clone();
        }
        String[] tokens = StringHelper.split(value, ':');
        int totalSeconds = ByteArrayHelper.toInt32(tokens[0]) * 3600;
        int minutes = 0;
        int seconds = 0;
        // Minutes and seconds take the sign of the hours
        int offset = MathHelper.sign(totalSeconds);
        if (offset == 0 && tokens[0].startsWith("-"))
        {
            offset = -1;
        }
        if (tokens.length > 1)
        {
            minutes = ByteArrayHelper.toInt32(tokens[1]) * (offset == 0 ? 1 : offset) * 60;
        }
        if (tokens.length > 2)
        {
            seconds = ByteArrayHelper.toInt32(tokens[2]) * (offset == 0 ? 1 : offset);
        }
        return new com.aspose.email.system.TimeSpan(0, 0, totalSeconds + minutes + seconds);
    } // Private Shared Function parseOffset

    static final String[] monthNames = { };

    static final String[] weekNames = { };

    static final String[] yearNames = { };

    /**
     * Converts a Month text -or ID- into its corresponding Month number
     * @return Month number for a 1 based gregorian calendar
     */
    static int parseMonth(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }
        List<Integer> matches = new List<Integer>();
        for (int i = 0; i < monthNames.length; ++i)
        {
            String monthName = monthNames[i];
            if (matchesPattern(StringHelper.normalizeCase(value), monthName))
            {
                matches.addItem(i + 1);
            }
        }
        if (matches.size() == 1)
        {
            return matches.get_Item(0);
        }
        else if (matches.size() > 1)
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), value);
        }
        else
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), value);
        }
    }

    /**
     * Determines if a month matches its TZ cycle
     * @param month gregorian month 1 based
     * @param matchCycle TZ offset DST cycle
     */
    public static boolean matchesCycle(int month, int matchCycle)
    {
        switch (matchCycle)
        {
            case 0:
                return true;
            case 1:
                return month % 2 == 0;
            case 2:
                return month % 2 == 1;
            case 3:
                // 4 and 3 will be considered the same
            case 4:
                return month % 4 != 0;
            case 5:
                return month % 4 == 0;
            default:
                return false;
        } // Select value
    } // Private Shared Function matchesCycle

    /**
     * Is a potential day name matching the current input?
     * - 'MON' will match 'Monday'
     * - 'Mo' will match 'Monday'
     * - 'Monday' will match 'Monday'
     * ...
     * - 'Mondie' won't match 'Monday'
     * - 'Monbl' will'nt match 'Monday'
     */
    private static boolean matchesPattern(String value, String name)
    {
        if (StringHelper.isNullOrEmpty(value) || StringHelper.isNullOrEmpty(name))
        {
            return false;
        }
        String normalizedValue = StringHelper.normalizeCase(value);
        String normalizedName = StringHelper.normalizeCase(name);
        if (StringHelper.areEqual(normalizedValue, normalizedName))
        {
            return true;
        }
        // The first characters must match
        if (normalizedValue.charAt(0) != normalizedName.charAt(0))
        {
            return false;
        }
        // Every other character of the value must appear in the name, in order
        int valuePosition = 1;
        for (int namePosition = 1; namePosition < normalizedValue.length(); ++namePosition)
        {
            do
            {
                if (valuePosition >= name.length())
                {
                    // Out of range: there won't ever be a match
                    return false;
                }
                // There might be a match with an upcoming character
                if (normalizedName.charAt(valuePosition++) == normalizedValue.charAt(namePosition))
                {
                    break;
                }
            }
            while (true);
        }
        return true;
    } // Private Shared Function matchesPattern

    /**
     * Create a date calculator from the tokens of a TZ rule line
     */
    public static ZoneRuleInfo parseRule(List<String> tokens)
    {
        ArgumentGuard.requireNonNull(tokens, zbfb.a(new byte[]{}));
        // Tokens: 0 keyword, 1 name, 2 from, 3 to, 4 type, 5 in, 6 on, 7 at, 8 save, 9 letters
        ZoneRuleInfo zone = new ZoneRuleInfo();
        Assertions.check(tokens.size() == 10);
        Assertions.check(zbfb.a(new byte[]{}).equals(tokens.get_Item(0)));
        zone.setName(tokens.get_Item(1));
        zone.setSave(parseOffset(tokens.get_Item(8)).Clone());
        zone.setLetters(tokens.get_Item(9));
        String yearText = tokens.get_Item(2);
        String weekText = tokens.get_Item(3);
        String unitText = tokens.get_Item(4);
        // FROM year parsing
        List<String> yearCandidates = new List<String>();
        for (String s : yearNames)
        {
            if (matchesPattern(yearText, s))
            {
                yearCandidates.addItem(s);
            }
        }
        if (yearCandidates.size() == 0)
        {
            zone.setFromYear(GenderHelper.parseInt(yearText));
        }
        else if (yearCandidates.size() == 1)
        {
            if (StringHelper.areEqual(yearCandidates.get_Item(0), yearNames[0]))
            {
                zone.setFromYear(DateTime.MinValue.Clone().getYear());
            }
            else
            {
                zone.setFromYear(DateTime.MaxValue.Clone().getYear());
            }
        }
        else
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), yearText);
        }



        // TO year parsing
        yearCandidates.clear();
        for (String s : weekNames)
        {
            if (matchesPattern(weekText, s))
            {
                yearCandidates.addItem(s);
            }
        }
        if (yearCandidates.size() == 0)
        {
            zone.setToYear(GenderHelper.parseInt(weekText));
        }
        else if (yearCandidates.size() == 1)
        {
            if (StringHelper.areEqual(yearCandidates.get_Item(0), weekNames[0]))
            {
                zone.setToYear(DateTime.MinValue.Clone().getYear());
            }
            else if (StringHelper.areEqual(yearCandidates.get_Item(0), weekNames[1]))
            {
                zone.setToYear(DateTime.MaxValue.Clone().getYear());
            }
            else
            {
                zone.setToYear(zone.getFromYear());
            }
        }
        else
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), weekText);
        }



        if (zone.getFromYear() > zone.getToYear())
        {
            throw new ArgumentException(zbfb.a(new byte[]{}));
        }

        // Map the rule type to a year cycle
        switch (unitLookup.indexOf(unitText))
        {
            case 0:
            case 1:
                zone.setCycle(0);
                break;
            case 2:
                zone.setCycle(1);
                break;
            case 3:
                zone.setCycle(2);
                break;
            case 4:
                zone.setCycle(5);
                break;
            case 5:
                zone.setCycle(3);
                break;
            case 6:
                zone.setCycle(4);
                break;
            default:
                throw new ArgumentException(StringHelper.concat(new String[]{}));
        }

        parseDateSpec(zone, tokens.get_Item(5), tokens.get_Item(6), tokens.get_Item(7));

        return zone;
    } // Public Shared Function parseRule



    private static final CategoryMapping unitLookup = new CategoryMapping("", "-",
            zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}));

    static final String[] dayNames = { };

    static final String[] ordinalNames = { };

    static final int[] weekdayIndexes = { 0, 1, 2, 3, 4, 5, 6 };

    static final int[] maxValues = { };

    /**
     * Parse month, day and offset (at) information
     */
    private static void parseDateSpec(RecurrenceCalculator zone, /**
     * Month
     */
    String monthText, /**
     * Day info
     */
    String dayInfo, /**
     * Time [HHH:MM] with an optional suffix
     */
    String offsetText)
    {
        // Month
        zone.setInterval(parseMonth(monthText));
        zone.setCount(0);
        // Time offset parsing
        if (StringHelper.endsWith(offsetText, ""))
        {
            zone.setCount(1);
            zone.setOffset(parseOffset(StringHelper.substring(offsetText, 0, offsetText.length() - 1)).Clone());
        }
        else if (StringHelper.endsWith(offsetText, ""))
        {
            zone.setCount(0);
            zone.setOffset(parseOffset(StringHelper.substring(offsetText, 0, offsetText.length() - 1)).Clone());
        }
        else if (!StringHelper.endsWith(offsetText, "") && !StringHelper.endsWith(offsetText, "") && !StringHelper.endsWith(offsetText, ""))
        {
            // No suffix: the time is taken as is
            zone.setOffset(parseOffset(offsetText).Clone());
        }
        else
        {
            zone.setCount(2);
            zone.setOffset(parseOffset(StringHelper.substring(offsetText, 0, offsetText.length() - 1)).Clone());
        }
        // Day
        List<Integer> candidates = new List<Integer>();
        for (int i = 0; i < dayNames.length; ++i)
        {
            if (matchesPattern(dayInfo, dayNames[i]))
            {
                // If we get here, we have a day number
                candidates.addItem(weekdayIndexes[i]);
            }
        }
        if (candidates.size() == 1)
        {
            zone.copyDayRuleTo(new DateCondition(3, candidates.get_Item(0), -1));
        }
        else
        {
            int selectionDay = 0;
            int selectionOperator;
            int opIndex;
            if ((opIndex = StringHelper.indexOf(dayInfo, "<")) != -1)
            {
                selectionOperator = 3;
            }
            else if ((opIndex = StringHelper.indexOf(dayInfo, ">")) != -1)
            {
                selectionOperator = 2;
            }
            else
            {
                opIndex = 0;
                selectionOperator = 0;
            }
            if (selectionOperator != 0)
            {
                opIndex++;
                if (dayInfo.charAt(opIndex++) != '\u003d')
                {
                    throw new ArgumentException(zbfb.a(new byte[]{}), dayInfo);
                }
                List<Integer> selectedMatches;
                List<Integer> selectedDays = new List<Integer>();
                selectedMatches = selectedDays;
                for (int i = 0; i < ordinalNames.length; i++)
                {
                    String ordinal = ordinalNames[i];
                    if (matchesPattern(StringHelper.substring(dayInfo, 0, opIndex - 2), ordinal))
                    {
                        selectedMatches.addItem(weekdayIndexes[i]);
                    }
                }
                if (selectedDays.size() != 1)
                {
                    throw new ArgumentException(zbfb.a(new byte[]{}), dayInfo);
                }
                selectionDay = selectedDays.get_Item(0);
            }
            int selectionDoM = GenderHelper.parseInt(StringHelper.substring(dayInfo, opIndex));
            // Validate
            zone.copyDayRuleTo(new DateCondition(selectionOperator, selectionDay, selectionDoM));

            if (zone.getDayRule().getEnd() > 0 && zone.getDayRule().getEnd() <= TimeZoneRuleParser.maxValues[zone.getInterval() - 1])
            {
                // All checks passed
            }
            else
            {
                throw new ArgumentException(zbfb.a(new byte[]{}), dayInfo);
            }
        }
    }

    /**
     * Gather data from a single TZ segment.
     * @param compactFormat
     *            True if the tokens start directly with the offset instead of
     *            the zone name
     * @return whether daylight saving information was present
     */
    public static boolean parseSegment(List<String> tzTokens, RuleSegment[] segments, boolean compactFormat)
    {
        if (!compactFormat)
        {
            if (tzTokens.size() < 5 || tzTokens.size() > 9)
            {
                throw new ArgumentException(zbfb.a(new byte[]{}));
            }
        }
        else
        {
            if (tzTokens.size() < 3 || tzTokens.size() > 7)
            {
                throw new ArgumentException(zbfb.a(new byte[]{}));
            }
        }
        int offsetIndex;
        int stdNameIndex;
        int dstNameIndex;
        int dstOffsetIndex;
        int dateInfoIndex;
        int monthIndex;
        int dayIndex;
        RuleSegment recurrence = segments[0];
        if (compactFormat)
        {
            offsetIndex = 0;
            dstNameIndex = 1;
            stdNameIndex = 2;
            dstOffsetIndex = 3;
            dateInfoIndex = 4;
            monthIndex = 5;
            dayIndex = 6;
        }
        else
        {
            offsetIndex = 2;
            dstNameIndex = 3;
            stdNameIndex = 4;
            dstOffsetIndex = 5;
            dateInfoIndex = 6;
            monthIndex = 7;
            dayIndex = 8;
            recurrence.setName(tzTokens.get_Item(1));
        }
        TimeZoneRule rule = new TimeZoneRule();
        rule.setBaseOffset(parseOffset(tzTokens.get_Item(offsetIndex)).Clone());
        rule.setStandardName(tzTokens.get_Item(stdNameIndex));
        rule.setDaylightName(tzTokens.get_Item(dstNameIndex));
        boolean isTzTimed = tzTokens.size() > dstOffsetIndex;
        if (isTzTimed)
        {
            rule.setBiasInfo(new BiasInfo());
            rule.getBiasInfo().setBias(ByteArrayHelper.toInt32(tzTokens.get_Item(dstOffsetIndex)));
            String dateInfo = tzTokens.size() > dateInfoIndex ? tzTokens.get_Item(dateInfoIndex) : zbfb.a(new byte[]{});
            String dateMonth = tzTokens.size() > monthIndex ? tzTokens.get_Item(monthIndex) : "1";
            String dateTime = tzTokens.size() > dayIndex ? tzTokens.get_Item(dayIndex) : "0";
            parseDateSpec(rule.getBiasInfo(), dateInfo, dateMonth, dateTime);
        }
        recurrence.getRules().addItem(rule);
        return isTzTimed;
    } // Public Shared Function parseSegment

    /**
     * Gets the rule's date for a year as a local date/time.
     * @param tzOffset When parsing a TZ File, this is the timezone offset
     * @param dstOffset For TZ files: this is the TZ savings time offset
     */
    public static com.aspose.email.system.DateTime addOffsets(RecurrenceCalculator recurrence, int year, com.aspose.email.system.TimeSpan tzOffset, com.aspose.email.system.TimeSpan dstOffset)
    {
        com.aspose.email.system.DateTime universalDate = recurrence.getDateForYear(year).Clone();
        switch (recurrence.getCount())
        {
            case 1:
                universalDate.add(dstOffset.Clone()).CloneTo(universalDate);
                break;
            case 2:
                universalDate.add(TimeSpan.op_Addition(tzOffset, dstOffset).Clone()).CloneTo(universalDate);
                break;
        } // Select Case
        return DateTime.specifyKind(universalDate.Clone(), 2L);
    }

    /**
     * Gets the rule's date for a year as a universal date/time.
     * @param tzOffset When parsing a TZ File, this is the timezone offset
     * @param dstOffset For TZ files: this is the TZ savings time offset
     */
    public static com.aspose.email.system.DateTime subtractOffsets(RecurrenceCalculator recurrence, int year, com.aspose.email.system.TimeSpan tzOffset, com.aspose.email.system.TimeSpan dstOffset)
    {
        com.aspose.email.system.DateTime universalDate = recurrence.getDateForYear(year).Clone();
        switch (recurrence.getCount())
        {
            case 0:
                universalDate.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(dstOffset, tzOffset)).Clone()).CloneTo(universalDate);
                break;
            case 1:
                universalDate.add(TimeSpan.op_UnaryNegation(tzOffset).Clone()).CloneTo(universalDate);
                break;
        } // Select Case
        return DateTime.specifyKind(universalDate.Clone(), 1L);
    } // Private Shared Function subtractOffsets

    /**
     * Gets the rule's date for a year in the requested kind.
     * @param tzOffset When parsing a TZ File, this is the timezone offset
     * @param dstOffset For TZ files: this is the TZ savings time offset
     */
    public static DateTime resolveTime(RecurrenceCalculator recurrence, int year, com.aspose.email.system.TimeSpan tzOffset, com.aspose.email.system.TimeSpan dstOffset, long targetKind)
    {
        if (targetKind == 0L)
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }
        if (targetKind == 2L)
        {
            return addOffsets(recurrence, year, tzOffset.Clone(), dstOffset.Clone());
        }
        else
        {
            return subtractOffsets(recurrence, year, tzOffset.Clone(), dstOffset.Clone());
        }
    } // Public Shared Function resolveTime

    /**
     * Converts a DateTime to the specified kind.
     */
    public static DateTime convertKind(DateTime target, com.aspose.email.system.TimeSpan tzOffset, com.aspose.email.system.TimeSpan dstOffset, long targetKind)
    {
        if (targetKind == 0L)
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }
        if (target.getKind() == 0L)
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }
        if (target.getKind() == targetKind)
        {
            // No change
            return target;
        }
        DateTime result = DateTime.specifyKind(target.Clone(), targetKind).Clone();
        if (target.getKind() == 1L)
        {
            // Converting from UTC
            result.add(TimeSpan.op_Addition(tzOffset, dstOffset).Clone()).CloneTo(result);
        }
        else
        {
            // Converting from local
            result.subtract(TimeSpan.op_Addition(tzOffset, dstOffset).Clone()).CloneTo(result);
        }
        return result;
    } // Public Shared Function convertKind


}
