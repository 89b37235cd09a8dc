/*
 * Parses the text fields of time-zone Rule and zone lines into rule objects, and converts rule
 * transition times between local and universal kinds. splitFields breaks a line into
 * blank-separated fields. parseRule reads a ten-field Rule line, and parseZoneLine appends a rule
 * to zones[0]; both hand the month, day and time columns to parseRuleTransition. Month, weekday
 * and year-bound keywords are matched through matchesAbbreviation, so unambiguous shortened forms
 * are accepted and ambiguous ones raise ArgumentException. The conversion methods shift a rule's
 * date for a year by the base offset and daylight delta, according to the rule's time suffix.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.CharUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ZoneRuleParser
{
    /**
     * Month names in calendar order; parseMonth returns the position plus one, so "january" gives
     * 1.
     */
    static final String[] monthNames = new String[] { "january", "february", "march", "april", "may", "june", "july", "august", "september", "october", "november", "december" };
    static final String[] yearBounds = new String[] { "minimum", "maximum" };
    static final String[] yearBoundsWithOnly = new String[] { "minimum", "maximum", "only" };
    /**
     * Each entry pairs by position with weekdayIndices, Sunday being 0; a "last-" form selects the
     * last such weekday of the month.
     */
    static final String[] lastWeekdayNames = new String[] { "last-Sunday", "last-Monday", "last-Tuesday", "last-Wednesday", "last-Thursday", "last-Friday", "last-Saturday" };
    static final String[] weekdayNames = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
    static final int[] weekdayIndices = new int[] { 0, 1, 2, 3, 4, 5, 6 };
    /**
     * February allows 29 days, so a day of 29 passes the range check in parseRuleTransition for
     * any year.
     */
    static final int[] daysInMonth = new int[] { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    /**
     Splits the specified line into fields.
     
     @param str The line.
     @param max Max split fields count.
     @return List of string fields in line
    */
    public static List<String> splitFields(String str, int max)
    {
        // Null or empty input returns null, while a line holding only blanks or a comment returns
        // an empty list.
        if (StringArrayUtil.isNullOrEmpty(str))
        {
            return null;
        }

        List<String> list = new List<String>();
        int i = 0;
        while (true)
        {
            while ((i < str.length()) && (CharUtil.isWhiteSpace(str.charAt(i))))
            {
                i++;
            }

            // A '#' outside quotes ends the line as a comment.
            if ((i >= str.length()) || ((str.charAt(i)) == '#'))
            {
                break;
            }

            // With max set, the last allowed field takes the rest of the line unsplit, blanks and
            // any comment included; for example, max 3 on "Rule US 1967 max" gives "Rule", "US"
            // and "1967 max".
            if ((max > 0) && (list.size() + 1 == max))
            {
                list.addItem(StringArrayUtil.substringFrom(str, i));
                break;
            }

            int i0 = i;

            // Scan non-blank characters
            do
            {
                // Skip quoted sections
                if ((str.charAt(i++)) == '"')
                {
                    // A quoted section, with its quotes kept, stays inside one field even if it
                    // holds blanks or '#'; a missing closing quote throws.
                    do
                    {
                        if (i >= str.length())
                        {
                            throw new com.aspose.email.system.exceptions.Exception("Odd number of quotation marks");
                        }
                    }
                    while ((str.charAt(i++)) != '"');
                }
            }
            while ((i < str.length()) && (!CharUtil.isWhiteSpace(str.charAt(i))) && ((str.charAt(i)) != '#'));

            if (i != i0)
            {
                list.addItem(StringArrayUtil.substring(str, i0, i - i0));	
            }
        }

        return list;
    }

    /**
     Parses an offset.
     
     @param offset Offset string.
     @return TimeSpan offset.
    */
    public static TimeSpan parseOffset(String offset)
    {
        if (StringArrayUtil.isNullOrEmpty(offset))
        {
            throw new ArgumentNullException("time");
        }

        if ("-".equals(offset))
        {
            // '-' means a zero offset.

            return TimeSpan.Zero;
        }

        String[] parts = StringArrayUtil.split(offset, ':');

        // Fields are hours[:minutes[:seconds]]; the hours keep their own sign through toInt32.
        int seconds = BoolUtil.toInt32(parts[0]) * 3600;

        // The sign of the hours also applies to minutes and seconds, even when the hours are zero
        int sign = offset.startsWith("-") ? -1 : 1;

        // For example, "-0:30" gives 0 hours, then 30 × -1 × 60 = -1800 seconds, that is minus
        // half an hour; "2:00" gives 7200 seconds.
        if (Array.boxing(parts).getLength() > 1)
        {
            seconds += (BoolUtil.toInt32(parts[1]) * sign * 60);
        }

        if (Array.boxing(parts).getLength() > 2)
        {
            seconds += (BoolUtil.toInt32(parts[2]) * sign);
        }

        return new TimeSpan(0, 0, seconds);
    }

    /**
     Parses month.
     
     @param month Month string.
     @return Month index.
    */
    static int parseMonth(String month)
    {
        // Every month whose name the lowercased input abbreviates is collected. "Jun" matches only
        // june, "Ju" matches june and july and throws as an inexact match, and no match at all
        // throws as an invalid month.
        if (StringArrayUtil.isNullOrEmpty(month))
        {
            throw new ArgumentNullException("month");
        }

        List<Integer> list = new List<Integer>();
        for (int i = 0; i < Array.boxing(monthNames).getLength(); i++)
        {
            String str = monthNames[i];
            if (ZoneRuleParser.matchesAbbreviation(StringArrayUtil.toLowerCase(month), str))
            {
                list.addItem( i + 1);
            }
        }

        if (list.size() == 1)
        {
            return list.get_Item(0).intValue();
        }
        else if (list.size() > 1)
        {
            throw new ArgumentException("Multiple inexact match", month);
        }
        else
        {
            throw new ArgumentException("Invalid month", month);
        }
    }

    /**
     Determines whether the rule  is applicable for the given year.
     
     @param year The year to check.
     @param ruleType The rule type.
     @return 
          <c>True</c> if the rule is applicable for the given year.
    */
    public static boolean isYearInRule(int year, int ruleType)
    {
        // Codes are the annual cycle values set by parseRule: 0 means any year, 1 even years, 2
        // odd years, 5 years divisible by 4, and 3 and 4 years not divisible by 4; any other code
        // gives false.
        switch (ruleType)
        {
            case 0:
                return true;

            case 1:
                if (year % 2 == 0)
                {
                    return true;
                }

                break;

            case 2:
                if (year % 2 == 1)
                {
                    return true;
                }

                break;

            case 3:
                if (year % 4 != 0)
                {
                    return true;
                }

                break;

            case 5:
                if (year % 4 == 0)
                {
                    return true;
                }

                break;

            case 4:
                if (year % 4 != 0)
                {
                    return true;
                }

                break;
        }

        return false;
    }

    /**
     * The comparison is case-insensitive and both strings must be non-empty. The first characters
     * must be equal, and the remaining characters of str must appear in sub in order, with gaps
     * allowed. For example, "Sep" matches "september", and "lastSun" matches "last-Sunday" but not
     * "last-Saturday", because no 'n' follows the 'u' of "Saturday".
     */
    private static boolean matchesAbbreviation(String str, String sub)
    {
        if ((StringArrayUtil.isNullOrEmpty(str)) || (StringArrayUtil.isNullOrEmpty(sub)))
        {
            return false;
        }

        String abbr = StringArrayUtil.toLowerCase(str);
        String lowerCase = StringArrayUtil.toLowerCase(sub);

        // Exact match
        if (StringArrayUtil.equalsOrdinal(abbr, lowerCase))
        {
            return true;
        }

        // First character must match
        if (abbr.charAt(0) != lowerCase.charAt(0))
        {
            return false;
        }

        // Rest of abbreviation characters must be in order in this word
        int idx = 1;
        for (int i = 1; i < abbr.length(); i++)
        {
            do
            {
                if (idx >= sub.length())
                {
                    return false;
                }
            }
            while ((lowerCase.charAt(idx++)) != abbr.charAt(i));
        }

        return true;
    }

    /**
     Parses the rule.
     
     @param line The line.
     @return ZoneRule is parsed rule.
    */
    public static DaylightRule parseRule(List<String> line)
    {
        // Expects the fields Rule, name, from year, to year, type, month, day, time, save and
        // abbreviation, in that order; the count and keyword are checked only by assertions.
        DaylightRule rule = new DaylightRule();

        Logger.assertTrue(line.size() == 10);
        Logger.assertTrue("Rule".equals(line.get_Item(0)));

        rule.setRuleName(line.get_Item(1));
        rule.setSave(ZoneRuleParser.parseOffset(line.get_Item(8)).Clone());
        rule.setAbbreviation(line.get_Item(9));

        String from = line.get_Item(2);
        String to = line.get_Item(3);
        String type = line.get_Item(4);

        List<String> list = new List<String>();

        // "min", "max" or longer prefixes select DateTime's minimum or maximum year, and any other
        // text is parsed as a number. A string matching both keywords, such as "m", throws.
        for (String str : ZoneRuleParser.yearBounds)
        {
            if (ZoneRuleParser.matchesAbbreviation(from, str))
            {
                list.addItem(str);
            }
        }

        if (list.size() == 0)
        {
            rule.setFromYear(StringFormatter.parseInt(from));

        }
        else if (list.size() == 1)
        {
            if (StringArrayUtil.equalsOrdinal(list.get_Item(0), ZoneRuleParser.yearBounds[0]))
            {
                rule.setFromYear(DateTime.MinValue.getYear());
            }
            else
            {
                rule.setFromYear(DateTime.MaxValue.getYear());
            }
        }
        else
        {
            throw new ArgumentException("Multiple inexact match", from);
        }

        // The to year also accepts "only", which copies the from year, so a rule can cover a
        // single year; this is why the from year must be set first.
        list.clear();
        for (String str : ZoneRuleParser.yearBoundsWithOnly)
        {
            if (ZoneRuleParser.matchesAbbreviation(to, str))
            {
                list.addItem(str);
            }
        }

        if (list.size() == 0)
        {
            rule.setToYear(StringFormatter.parseInt(to));
        }
        else if (list.size() == 1)
        {
            if (StringArrayUtil.equalsOrdinal(list.get_Item(0), ZoneRuleParser.yearBoundsWithOnly[0]))
            {
                rule.setToYear(DateTime.MinValue.getYear());
            }
            else if (StringArrayUtil.equalsOrdinal(list.get_Item(0), ZoneRuleParser.yearBoundsWithOnly[1]))
            {
                rule.setToYear(DateTime.MaxValue.getYear());
            }
            else
            {
                rule.setToYear(rule.getFromYear());
            }
        }
        else
        {
            throw new ArgumentException("Multiple inexact match", to);
        }

        // Both years are resolved at this point, so a range that ends before it starts is rejected
        // here.
        if (rule.getFromYear() > rule.getToYear())
        {
            throw new ArgumentException("Starting year greater than ending year");
        }

        // Type "" or "-" means every year. The others map to the cycle codes tested by
        // isYearInRule, for example "even" to 1 and "uspres" to 5.
        switch (ZoneRuleParser.ruleTypes.indexOf(type))
        {
            case 0:
            case 1:
                rule.setAnnualCycle(0);
                break;
            case 2:
                rule.setAnnualCycle(1);
                break;
            case 3:
                rule.setAnnualCycle(2);
                break;
            case 4:
                rule.setAnnualCycle(5);
                break;
            case 5:
                rule.setAnnualCycle(3);
                break;
            case 6:
                rule.setAnnualCycle(4);
                break;
            default:
                throw new ArgumentException(StringArrayUtil.concat(new String[] { "Unknown type ", type }));
        }

        ZoneRuleParser.parseRuleTransition(rule, line.get_Item(5), line.get_Item(6), line.get_Item(7));
        return rule;
    }

    private static void parseRuleTransition(TransitionRule rule, String monthString, String dayString, String timeString)
    {
        rule.setMonth(ZoneRuleParser.parseMonth(monthString));
        rule.setSuffixType(0);

        // The time's suffix sets the type later read by the conversion methods: "s" gives 1, "g",
        // "u" or "z" give 2, and "w" or no suffix give 0. For example, "2:00s" yields type 1 with
        // a two-hour offset.
        if (StringArrayUtil.endsWith(timeString, "s"))
        {
            rule.setSuffixType(1);
            rule.setOffset(ZoneRuleParser.parseOffset(StringArrayUtil.substring(timeString, 0, timeString.length() - 1)).Clone());
        }
        else if (StringArrayUtil.endsWith(timeString, "w"))
        {
            rule.setSuffixType(0);
            rule.setOffset(ZoneRuleParser.parseOffset(StringArrayUtil.substring(timeString, 0, timeString.length() - 1)).Clone());
        }
        else if ((StringArrayUtil.endsWith(timeString, "g")) || (StringArrayUtil.endsWith(timeString, "u")) || (StringArrayUtil.endsWith(timeString, "z")))
        {
            rule.setSuffixType(2);
            rule.setOffset(ZoneRuleParser.parseOffset(StringArrayUtil.substring(timeString, 0, timeString.length() - 1)).Clone());
        }
        else
        {
            rule.setOffset(ZoneRuleParser.parseOffset(timeString).Clone());
        }

        List<Integer> list = new List<Integer>();
        for (int i = 0; i < Array.boxing(ZoneRuleParser.lastWeekdayNames).getLength(); i++)
        {
            if (ZoneRuleParser.matchesAbbreviation(dayString, ZoneRuleParser.lastWeekdayNames[i]))
            {
                list.addItem( ZoneRuleParser.weekdayIndices[i]);
            }
        }

        // A "last" weekday form becomes a RelativeDay of kind 3 with -1 as its day, and skips the
        // day-of-month range check.
        if (list.size() == 1)
        {
            rule.copyByDayTo(new RelativeDay(3, list.get_Item(0).intValue(), -1));
        }
        else
        {
            int i = 0;
            int j = 0;
            int op;

            // Forms like "Sun>=8" or "Sun<=25" set the kind to 2 or 3; a plain number keeps kind 0
            // and weekday 0.
            if ((i = StringArrayUtil.indexOf(dayString, "<")) != -1)
            {
                op = 3;
            }
            else if ((i = StringArrayUtil.indexOf(dayString, ">")) != -1)
            {
                op = 2;
            }
            else
            {
                i = 0;
                op = 0;
            }

            if (op != 0)
            {
                // For "Sun>=8", the '>' sits at 3 and the '=' is checked at 4, leaving i at 5. The
                // weekday name is the text before i - 2, "Sun", and the day is parsed from
                // position 5, giving 8.
                i++;
                if ((dayString.charAt(i++)) != '=')
                {
                    throw new ArgumentException("Invalid day of month", dayString);
                }

                List<Integer> list2 = new List<Integer>();
                for (int k = 0; k < Array.boxing(ZoneRuleParser.weekdayNames).getLength(); k++)
                {
                    String str = ZoneRuleParser.weekdayNames[k];
                    if (ZoneRuleParser.matchesAbbreviation(StringArrayUtil.substring(dayString, 0, i - 2), str))
                    {
                        list2.addItem(weekdayIndices[k]);
                    }
                }

                if (list2.size() == 1)
                {
                    j = list2.get_Item(0).intValue();
                }
                else
                {
                    throw new ArgumentException("Invalid weekday name", dayString);
                }
            }

            rule.copyByDayTo(new RelativeDay(op, j, StringFormatter.parseInt(StringArrayUtil.substringFrom(dayString, i))));
            // The day must lie between 1 and the month's entry in daysInMonth, so "31" fails for
            // April.
            if ((rule.getByDay().getDay() <= 0) || (rule.getByDay().getDay() > ZoneRuleParser.daysInMonth[rule.getMonth() - 1]))
            {
                throw new ArgumentException("Invalid day of month", dayString);
            }
        }
    }

    /**
     Parses line with zone rule.
     
     @param line The line.
     @param zones The zones.
     @param current True if this is a zone continuation line.
     @return True if the line has an until date.
    */
    public static boolean parseZoneLine(List<String> line, TimeZoneInfo[] zones, boolean current)
    {
        // name GMTOFF RULES/SAVE FORMAT [UNTIL]

        if (!current && ((line.size() < 5) || (line.size() > 9)))
        {
            throw new ArgumentException("Wrong number of fields on zone line");
        }

        if (current && ((line.size() < 3) || (line.size() > 7)))
        {
            throw new ArgumentException("Wrong number of fields on zone continuation line");
        }

        int i = 0;
        int j = 0;
        int k = 0;
        int l = 0;
        int m = 0;
        int n = 0;
        int i1 = 0;

        // The new rule always goes into zones[0]. A first zone line also sets the zone id from
        // field 1, while a continuation line lacks the two leading fields, so each of its field
        // indices is two lower.
        TimeZoneInfo current3 = zones[0];

        // Field roles by index: offset at k, display name at j, zone id at l, then the until year,
        // month, day and time at m, n, i1 and i.
        if (current)
        {
            l = 2;
            k = 0;
            j = 1;
            m = 3;
            n = 4;
            i1 = 5;
            i = 6;
        }
        else
        {
            k = 2;
            j = 3;
            l = 4;
            m = 5;
            n = 6;
            i1 = 7;
            i = 8;
            current3.setTimeZoneId(line.get_Item(1));
        }

        ZoneRule2 zones2 = new ZoneRule2();
        zones2.setOffset(ZoneRuleParser.parseOffset(line.get_Item(k)).Clone());
        zones2.setZoneId(line.get_Item(l));
        zones2.setDisplayName(line.get_Item(j));

        // The until part exists when the year field is present. A missing month, day or time
        // defaults to "Jan", "1" or "0", that is midnight on January 1 of that year, and the
        // returned flag reports whether the until part was present.
        boolean flag = line.size() > m;
        if (flag)
        {
            zones2.setRule(new TransitionDate());
            zones2.getRule().setYear(BoolUtil.toInt32(line.get_Item(m)));
            ZoneRuleParser.parseRuleTransition(zones2.getRule(), (line.size() > n) ? line.get_Item(n) : "Jan", 
                (line.size() > i1) ? line.get_Item(i1) : "1", 
                (line.size() > i) ? line.get_Item(i) : "0");
        }

        current3.getRules().addItem(zones2);

        return flag;
    }

    /**
     Converts time from the specified rule to universal.
     
     @param rule The rule.
     @param year The year.
     @param offset Base GMT offset.
     @param dst Daylight saving time delta.
     @return Universal time.
    */
    public static DateTime toUniversalTime(TransitionRule rule, int year, TimeSpan offset, TimeSpan dst)
    {
        // Starts from the rule's date for the year. Suffix 2 adds offset plus dst, suffix 1 adds
        // only dst, and suffix 0 leaves the date as is; the result is then marked Local.
        DateTime dateTime = rule.getDateForYear(year).Clone();
        switch (rule.getSuffixType())
        {
            case 2:
                dateTime.add(TimeSpan.op_Addition(offset, dst).Clone()).CloneTo(dateTime);
                break;
            case 1:
                dateTime.add(dst.Clone()).CloneTo(dateTime);
                break;
            default:
                break;
        }

        return  DateTime.specifyKind(dateTime.Clone(), DateTimeKind.Local);
    }

    /**
     Converts time from the specifed rule to local time.
     
     @param rule The rule.
     @param year The year.
     @param offset Base GMT offset.
     @param dst Daylight saving time delta.
     @return Local time.
    */
    public static DateTime toLocalTime(TransitionRule rule, int year, TimeSpan offset, TimeSpan dst)
    {
        // Shifts in the opposite direction: suffix 0 subtracts offset plus dst, suffix 1 subtracts
        // only the offset, and suffix 2 leaves the date unchanged, marking the result Utc. For
        // example, a 2:00 wall-time date with a one-hour offset and a one-hour dst gives 0:00.
        DateTime dateTime = rule.getDateForYear(year).Clone();
        switch (rule.getSuffixType())
        {
            case 0:
                dateTime.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(dst, offset)).Clone()).CloneTo(dateTime);
                break;

            case 1:
                dateTime.add(TimeSpan.op_UnaryNegation(offset).Clone()).CloneTo(dateTime);
                break;

        }

        return  DateTime.specifyKind(dateTime.Clone(), DateTimeKind.Utc);
    }

    public static DateTime convertRuleTime(TransitionRule rule, int year, TimeSpan offset, TimeSpan dst, long dateTimeKind)
    {
        // Kind 0 is rejected, kind 2 selects toUniversalTime, and any other kind selects
        // toLocalTime.
        if (dateTimeKind == 0L)
        {
            throw new ArgumentException("Unspecified date time kind", "dateTimeKind");
        }

        return (dateTimeKind == 2L) ? ZoneRuleParser.toUniversalTime(rule, year, offset.Clone(), dst.Clone()) : ZoneRuleParser.toLocalTime(rule, year, offset.Clone(), dst.Clone());
    }

    /**
     Converts date and time to the specified date time kind.
     
     @param dt The date and time.
     @param offset GMT offset.
     @param dst Daylight saving time delta.
     @param dateTimeKind The date time kind.
     @return Date time.
    */
    public static DateTime convertDateTimeKind(DateTime dt, TimeSpan offset, TimeSpan dst, long dateTimeKind)
    {
        if (dateTimeKind == 0L)
        {
            throw new ArgumentException("Unspecified date time kind", "dateTimeKind");
        }

        if ((dt.getKind()) == 0L)
        {
            throw new ArgumentException("Unspecified date time kind", "dateTime");
        }

        // A value already of the requested kind is returned as is. Otherwise the kind is replaced,
        // and offset plus dst is added when the source kind is 1 and subtracted otherwise; so
        // 10:00 of kind 1 with a one-hour offset and a one-hour dst becomes 12:00.
        if ((dt.getKind()) == dateTimeKind)
        {
            return dt;
        }

        DateTime dateTime = DateTime.specifyKind(dt.Clone(), dateTimeKind).Clone();
        if ((dt.getKind()) == 1L)
        {
            dateTime.add(TimeSpan.op_Addition(offset, dst).Clone()).CloneTo(dateTime);
        }
        else
        {
            dateTime.subtract(TimeSpan.op_Addition(offset, dst).Clone()).CloneTo(dateTime);
        }

        return dateTime;
    }

    /**
     * The position of each type keyword is the switch case used in parseRule, so the order here
     * fixes which cycle code each type gets.
     */
    private static final StringIndexMap ruleTypes = new StringIndexMap("", "-", "even", "odd", "uspres", "nonpres", "nonuspres");
}
