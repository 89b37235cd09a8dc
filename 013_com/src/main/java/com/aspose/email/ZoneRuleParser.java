/*
 * Parses whitespace-separated zone and rule text lines into rule objects, and converts transition
 * dates between date kinds by adding or subtracting offsets. splitFields breaks a raw line into
 * fields. parseZone and parseLine read those fields, using parseOffset, parseMonth and matchesName
 * to read offsets and abbreviated names. Both hand the month, day and time columns to
 * parseRuleDates, which fills the shared BaseObject fields. applyForward, applyBackward,
 * resolveTime and convertKind later use a parsed rule's time kind to move its transition date
 * between kind 1 and kind 2.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BoolConverter;
import com.aspose.email.internal.lang.CharUtil;
import com.aspose.email.internal.lang.IntHolder;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ZoneRuleParser
{
    /**
     * Lookup tables are matched with matchesName; the position of a hit in monthNames plus one is
     * the month number.
     */
    static final String[] monthNames = new String[]{};
    static final String[] minMaxYearKeywords = new String[]{};
    static final String[] minMaxMonthKeywords = new String[]{};
    static final String[] weekdayNames = new String[]{};
    static final String[] weekdayOrdinalNames = new String[]{};
    /**
     * Parallel to weekdayNames and weekdayOrdinalNames: a hit at position i in either table yields
     * weekdayValues[i].
     */
    static final int[] weekdayValues = new int[]{0, 1, 2, 3, 4, 5, 6};
    /**
     * Indexed by month number minus one; gives the largest day number parseRuleDates accepts for
     * that month.
     */
    static final int[] maxOffsets = new int[]{};

    /**
     * Returns null for a null or empty line. A max of zero or less means no limit on the field
     * count. Example: with max 2, the line a "b c" d gives [a, "b c" d], and the quotes stay in
     * the text. With max 0 it gives [a, "b c", d].
     */
    public static List<String> splitFields(String line, int max)
    {
        if (StringHelper.isNullOrEmpty(line))
        {
            return null;
        }
        List<String> fields = new List<String>();
        int i = 0;
        while (true)
        {
            // A line holding only whitespace or only a comment returns an empty list, not null.
            while (i < line.length() && CharUtil.isWhiteSpace(line.charAt(i)))
            {
                i++;
            }
            // a '#' starts a comment that runs to the end of the line
            if (i >= line.length() || line.charAt(i) == '#')
            {
                return fields;
            }
            // the last allowed field takes the rest of the line
            if (max > 0 && fields.size() + 1 == max)
            {
                fields.addItem(StringHelper.substring(line, i));
                return fields;
            }
            int start = i;
            do
            {
                // An opening quote makes the scan run to the matching closing quote, so whitespace
                // and '#' inside quotes do not end the field.
                if (line.charAt(i++) == '"')
                {
                    do
                    {
                        // Reaching the end of the line before a closing quote throws
                        // AsposeException.
                        if (i >= line.length())
                        {
                            throw new AsposeException(
                                    ResourceStringDecoder.decode(new byte[]{}));
                        }
                    }
                    while (line.charAt(i++) != '"');
                }
            }
            while (i < line.length() && !CharUtil.isWhiteSpace(line.charAt(i)) && line.charAt(i) != '#');
            if (i != start)
            {
                fields.addItem(StringHelper.substring(line, start, i - start));
            }
        }
    }

    /**
     * Null or empty input throws ArgumentNullException, and "-" means a zero offset. Otherwise the
     * colon-separated hours, minutes and seconds are summed as seconds.
     */
    public static TimeSpan parseOffset(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new ArgumentNullException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        if ("-".equals(value))
        {
            return TimeSpan.Zero.Clone();
        }
        String[] parts = StringHelper.split(value, ':');
        int hours = BoolConverter.toInt32(parts[0]) * 3600;
        int minutes = 0;
        int seconds = 0;
        // The sign of the hours carries over to the minutes and seconds. Example: "-1:30" gives
        // -3600 + (30 * -1 * 60) = -5400 s. A zero sign counts as positive.
        int sign = MathUtils.sign(hours);
        if (parts.length > 1)
        {
            minutes = BoolConverter.toInt32(parts[1]) * (sign == 0 ? 1 : sign) * 60;
        }
        if (parts.length > 2)
        {
            seconds = BoolConverter.toInt32(parts[2]) * (sign == 0 ? 1 : sign);
        }
        return new TimeSpan(0, 0, hours + minutes + seconds);
    }

    /**
     * Returns the 1-based month whose name the value abbreviates. It throws ArgumentException,
     * carrying the value, when no name matches and also when more than one name matches.
     */
    static int parseMonth(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new ArgumentNullException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        List<Integer> matched = new List<Integer>();
        for (int i = 0; i < monthNames.length; i++)
        {
            String m = monthNames[i];
            if (matchesName(StringHelper.normalize(value), m))
            {
                matched.addItem(i + 1);
            }
        }
        // An abbreviation that fits several names is ambiguous. For example, "Jn" fits both "June"
        // and "January" under matchesName.
        if (matched.size() == 1)
        {
            return matched.get_Item(0);
        }
        else if (matched.size() > 1)
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}), value);
        }
        else
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}), value);
        }
    }

    /**
     * Year filters by rule code. Code 0 accepts every year, 1 even years, 2 odd years, 3 and 4
     * years not divisible by 4, and 5 years divisible by 4. Any other code accepts none. Example:
     * year 2023 with rule 2 gives 2023 % 2 == 1, so true.
     */
    public static boolean matchesRule(int year, int rule)
    {
        switch (rule)
        {
            case 0:
                return true;
            case 1:
                return (year % 2) == 0;
            case 2:
                return (year % 2) == 1;
            case 3:
            case 4:
                return (year % 4) != 0;
            case 5:
                return (year % 4) == 0;
            default:
                return false;
        }
    }

    // Matches an abbreviation: same first character, the remaining characters appear in order.
    private static boolean matchesName(String value, String current)
    {
        // A null or empty value or name never matches.
        if (StringHelper.isNullOrEmpty(value) || StringHelper.isNullOrEmpty(current))
        {
            return false;
        }
        String normalizedValue = StringHelper.normalize(value);
        String normalizedCurrent = StringHelper.normalize(current);
        if (StringHelper.areEqual(normalizedValue, normalizedCurrent))
        {
            return true;
        }
        // After the exact-match test fails, the first characters must be equal, so "Jn" can never
        // match "August".
        if (normalizedValue.charAt(0) != normalizedCurrent.charAt(0))
        {
            return false;
        }
        // The index cur only moves forward, so the characters of the value must appear in the name
        // in the same order. Example: for "Jn" against "June", 'n' is found at index 2 and the
        // match succeeds.
        int cur = 1;
        for (int i = 1; i < normalizedValue.length(); i++)
        {
            do
            {
                // Running out of name characters before every value character is found means no
                // match.
                if (cur >= current.length())
                {
                    return false;
                }
            }
            while (normalizedCurrent.charAt(cur++) != normalizedValue.charAt(i));
        }
        return true;
    }

    /**
     * Builds a StatusInfo from a 10-field line. Field 1 is the name, 2 and 3 are the first and
     * last year, 4 is the category, 5 to 7 are the month, day and time, 8 is the offset stored as
     * the duration, and 9 is the description.
     */
    public static StatusInfo parseZone(List<String> fields)
    {
        ArgumentValidator.notNull(fields,
                ResourceStringDecoder.decode(new byte[]{}));
        StatusInfo zone = new StatusInfo();
        Logger2.assertCondition(fields.size() == 10);
        Logger2.assertCondition(
                ResourceStringDecoder.decode(new byte[]{}).equals(fields.get_Item(0)));
        zone.setName(fields.get_Item(1));
        zone.setDuration(parseOffset(fields.get_Item(8)).Clone());
        zone.setDescription(fields.get_Item(9));
        String minYear = fields.get_Item(2);
        String maxYear = fields.get_Item(3);
        String category = fields.get_Item(4);
        List<String> matches = new List<String>();
        // The first year is an integer unless it matches exactly one keyword.
        // minMaxYearKeywords[0] stands for DateTime.MinValue's year and any other keyword for
        // DateTime.MaxValue's year. Two or more keyword matches throw.
        for (String year : minMaxYearKeywords)
        {
            if (matchesName(minYear, year))
            {
                matches.addItem(year);
            }
        }
        if (matches.size() == 0)
        {
            zone.setAttempts(IntHolder.parse(minYear));
        }
        else if (matches.size() == 1)
        {
            if (StringHelper.areEqual(matches.get_Item(0), minMaxYearKeywords[0]))
            {
                zone.setAttempts(DateTime.MinValue.Clone().getYear());
            }
            else
            {
                zone.setAttempts(DateTime.MaxValue.Clone().getYear());
            }
        }
        else
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}), minYear);
        }
        matches.clear();
        // The last year works the same way with minMaxMonthKeywords, plus a third case: any
        // keyword other than the first two makes the last year equal to the first year, which is
        // why the first year must be parsed before this step.
        for (String year : minMaxMonthKeywords)
        {
            if (matchesName(maxYear, year))
            {
                matches.addItem(year);
            }
        }
        if (matches.size() == 0)
        {
            zone.setSize(IntHolder.parse(maxYear));
        }
        else if (matches.size() == 1)
        {
            if (StringHelper.areEqual(matches.get_Item(0), minMaxMonthKeywords[0]))
            {
                zone.setSize(DateTime.MinValue.Clone().getYear());
            }
            else if (StringHelper.areEqual(matches.get_Item(0), minMaxMonthKeywords[1]))
            {
                zone.setSize(DateTime.MaxValue.Clone().getYear());
            }
            else
            {
                zone.setSize(zone.getAttempts());
            }
        }
        else
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}), maxYear);
        }
        // A first year later than the last year throws ArgumentException.
        if (zone.getAttempts() > zone.getSize())
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        // The category's position in keywordTable picks the priority. Positions 0 and 1 map to 0,
        // and 2 to 6 map to 1, 2, 5, 3 and 4. Any other result throws.
        switch (keywordTable.getIndex(category))
        {
            case 0:
            case 1:
                zone.setPriority(0);
                break;
            case 2:
                zone.setPriority(1);
                break;
            case 3:
                zone.setPriority(2);
                break;
            case 4:
                zone.setPriority(5);
                break;
            case 5:
                zone.setPriority(3);
                break;
            case 6:
                zone.setPriority(4);
                break;
            default:
                throw new ArgumentException(
                        StringHelper.concat(new String[]{}));
        }
        parseRuleDates(zone, fields.get_Item(5), fields.get_Item(6), fields.get_Item(7));
        return zone;
    }

    /**
     * Fills the month, time kind, time of day and day rule of a rule from three text columns. Both
     * parseZone and parseLine share this method.
     */
    private static void parseRuleDates(BaseObject rule, String yearPart, String day, String time)
    {
        rule.setMonth(parseMonth(yearPart));
        // The time kind defaults to 0 when no suffix branch applies.
        rule.setTimeKind(0);
        // a one-letter suffix on the time selects how the time is interpreted
        if (StringHelper.endsWith(time, ""))
        {
            rule.setTimeKind(1);
            rule.setTimeOfDay(parseOffset(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else if (StringHelper.endsWith(time, ""))
        {
            rule.setTimeKind(0);
            rule.setTimeOfDay(parseOffset(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else if (StringHelper.endsWith(time, "")
                || StringHelper.endsWith(time, "")
                || StringHelper.endsWith(time, ""))
        {
            rule.setTimeKind(2);
            rule.setTimeOfDay(parseOffset(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else
        {
            rule.setTimeOfDay(parseOffset(time).Clone());
        }
        // A day field that matches exactly one weekday name becomes a type 3 criterion with -1 as
        // its value. The day-number range check below runs only in the else branch, so that -1 is
        // never checked.
        List<Integer> matches = new List<Integer>();
        for (int i = 0; i < weekdayNames.length; i++)
        {
            String wd = weekdayNames[i];
            if (matchesName(day, wd))
            {
                matches.addItem(weekdayValues[i]);
            }
        }
        if (matches.size() == 1)
        {
            rule.setDayRule(new ComparisonCriterion(3, matches.get_Item(0), -1));
        }
        else
        {
            // Type 3 marks "<", type 2 marks ">", and type 0 a plain day number. Example: in
            // "Sun>=8" the '>' is at 3. The index moves to 4, the '=' there is checked and
            // skipped, and the day number is read from position 5 as 8. A plain "15" keeps index 0
            // and weekday 0.
            int type = 0;
            int index = StringHelper.indexOf(day, "<", (short)(0x0004));
            if (index != -1)
            {
                type = 3;
            }
            else if ((index = StringHelper.indexOf(day, ">", (short)(0x0004))) != -1)
            {
                type = 2;
            }
            else
            {
                index = 0;
            }
            int targetDay = 0;
            if (type != 0)
            {
                // the comparison operator must be followed by '='
                index++;
                if (day.charAt(index++) != '=')
                {
                    throw new ArgumentException(
                            ResourceStringDecoder.decode(new byte[]{}), day);
                }
                List<Integer> dw = new List<Integer>();
                for (int i = 0; i < weekdayOrdinalNames.length; i++)
                {
                    String wd = weekdayOrdinalNames[i];
                    // The weekday is the text before the operator, at index minus 2, which is
                    // "Sun" in the example. It must match exactly one entry of weekdayOrdinalNames
                    // or the method throws.
                    if (matchesName(StringHelper.substring(day, 0, index - 2), wd))
                    {
                        dw.addItem(weekdayValues[i]);
                    }
                }
                if (dw.size() == 1)
                {
                    targetDay = dw.get_Item(0);
                }
                else
                {
                    throw new ArgumentException(
                            ResourceStringDecoder.decode(new byte[]{}), day);
                }
            }
            rule.setDayRule(
                    new ComparisonCriterion(type, targetDay, IntHolder.parse(StringHelper.substring(day, index))));
            // The day must lie between 1 and the month's entry in maxOffsets, so this check
            // depends on the month set at the start of the method.
            if (rule.getDayRule().getValue() <= 0 || rule.getDayRule().getValue() > maxOffsets[rule.getMonth() - 1])
            {
                throw new ArgumentException(
                        ResourceStringDecoder.decode(new byte[]{}), day);
            }
        }
    }

    /**
     * Appends one TimeZoneRule to the rules of info[0]. When zone is false, the line carries the
     * zone name at field 1, has 5 to 9 fields, and its columns start at field 2. When zone is
     * true, the columns start at field 0 and there must be 3 to 7 fields.
     */
    public static boolean parseLine(List<String> fields, TimeZoneInfo[] info,
                                    boolean zone)
    {
        if (!zone && (fields.size() < 5 || fields.size() > 9))
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        if (zone && (fields.size() < 3 || fields.size() > 7))
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        // The method only reads info[0], which must already hold the TimeZoneInfo to extend.
        TimeZoneInfo tz = info[0];
        int offsetIdx = 0;
        int nameIdx = 1;
        int abbreviationIdx = 2;
        int ruleIdx = 3;
        int monthIdx = 4;
        int dayIdx = 5;
        int timeIdx = 6;
        if (!zone)
        {
            tz.setName(fields.get_Item(1));
            offsetIdx = 2;
            nameIdx = 3;
            abbreviationIdx = 4;
            ruleIdx = 5;
            monthIdx = 6;
            dayIdx = 7;
            timeIdx = 8;
        }
        TimeZoneRule rule = new TimeZoneRule();
        rule.setBaseOffset(parseOffset(fields.get_Item(offsetIdx)).Clone());
        rule.setName(fields.get_Item(abbreviationIdx));
        rule.setAltName(fields.get_Item(nameIdx));
        // A transition part is built only when the field after the abbreviation exists. The method
        // returns whether it was built.
        boolean unbounded = fields.size() > ruleIdx;
        if (unbounded)
        {
            rule.setTransitionRule(new TransitionRule());
            rule.getTransitionRule().setIndex(BoolConverter.toInt32(fields.get_Item(ruleIdx)));
            // Missing trailing columns fall back to defaults: a decoded month name, day "1" and
            // time "0". Example: a zone=false line with 6 fields uses all three defaults.
            parseRuleDates(rule.getTransitionRule(), fields.size() > monthIdx ? fields.get_Item(monthIdx)
                            : ResourceStringDecoder.decode(new byte[]{}),
                    fields.size() > dayIdx ? fields.get_Item(dayIdx) : "1",
                    fields.size() > timeIdx ? fields.get_Item(timeIdx) : "0");
        }
        tz.getRules().addItem(rule);
        return unbounded;
    }

    /**
     * Converts the rule's transition date for a year to kind 2. Time kind 1 adds ruleBase, time
     * kind 2 adds zoneBase plus ruleBase, and time kind 0 leaves the date as it is. Example: 02:00
     * with time kind 1 and ruleBase +1h gives 03:00.
     */
    public static DateTime applyForward(BaseObject rule, int newYear, TimeSpan zoneBase,
                                        TimeSpan ruleBase)
    {
        DateTime date = rule.getTransitionDate(newYear).Clone();
        switch (rule.getTimeKind())
        {
            case 1:
                date.add(ruleBase.Clone()).CloneTo(date);
                break;
            case 2:
                date.add(TimeSpan.op_Addition(zoneBase, ruleBase).Clone()).CloneTo(date);
                break;
        }
        return DateTime.specifyKind(date.Clone(), 2);
    }

    /**
     * The reverse of applyForward, producing kind 1. Time kind 1 subtracts zoneBase, time kind 0
     * subtracts ruleBase plus zoneBase, and time kind 2 is unchanged. Example: 02:00 with time
     * kind 0 and both bases at +1h gives 00:00.
     */
    public static DateTime applyBackward(BaseObject rule, int newYear, TimeSpan zoneBase,
                                         TimeSpan ruleBase)
    {
        DateTime date = rule.getTransitionDate(newYear).Clone();
        switch (rule.getTimeKind())
        {
            case 1:
                date.add(TimeSpan.op_UnaryNegation(zoneBase).Clone()).CloneTo(date);
                break;
            case 0:
                date.add(
                        TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(ruleBase, zoneBase)).Clone())
                        .CloneTo(date);
                break;
        }
        return DateTime.specifyKind(date.Clone(), 1);
    }

    /**
     * Kind 0 throws, kind 2 goes to applyForward, and every other kind goes to applyBackward.
     */
    public static DateTime resolveTime(BaseObject rule, int year, TimeSpan zoneBase,
                                       TimeSpan ruleBase, long kind)
    {
        if (kind == 0)
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        else if (kind == 2)
        {
            return applyForward(rule, year, zoneBase.Clone(), ruleBase.Clone());
        }
        return applyBackward(rule, year, zoneBase.Clone(), ruleBase.Clone());
    }

    /**
     * Target kind 0 and an input of kind 0 both throw. An input already of the target kind is
     * returned as is.
     */
    public static DateTime convertKind(DateTime date, TimeSpan zoneOffset, TimeSpan ruleOffset,
                                       long kind)
    {
        if (kind == 0)
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        else if (date.getKind() == 0)
        {
            throw new ArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
        }
        else if (date.getKind() == kind)
        {
            return date;
        }
        // The date is relabeled first and then shifted by zoneOffset plus ruleOffset. Coming from
        // kind 1 the sum is added, and from any other kind it is subtracted. Example: kind 1 10:00
        // with +2h and +1h gives kind 2 13:00.
        DateTime converted = DateTime.specifyKind(date.Clone(), kind).Clone();
        if (date.getKind() == 1)
        {
            converted.add(TimeSpan.op_Addition(zoneOffset, ruleOffset).Clone()).CloneTo(converted);
        }
        else
        {
            converted.subtract(TimeSpan.op_Addition(zoneOffset, ruleOffset).Clone()).CloneTo(converted);
        }
        return converted;
    }

    /**
     * The category lookup for parseZone. Each entry's position decides the priority in the switch
     * there, so reordering entries changes the priorities.
     */
    private static final MediaTypeTable keywordTable = new MediaTypeTable(
            "", "-",
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
