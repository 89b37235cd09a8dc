/*
 * Splits whitespace-separated rule text into fields and turns those fields into recurrence rules,
 * zone entries and offsets. splitFields produces the field lists. parseTimeRule and parseRuleLine
 * consume them, and both pass month, day and time fields to parseDateSpec, which in turn uses
 * parseMonth, matchesName and parseOffset. Names match when the input is an in-order abbreviation
 * of a listed name, so a name shared by two entries is rejected as ambiguous. addOffset,
 * subtractOffset, convertWithOffset and convertKind then move a computed date between kind 1 and
 * kind 2 by adding or removing the standard and daylight offsets.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.b.CharUtils;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class DateRuleParser
{
    /**
     * Position i stands for month i + 1 in parseMonth; entries are compared through matchesName,
     * so two entries sharing an abbreviation make that abbreviation ambiguous.
     */
    static final String[] monthNames = {};
    /**
     * For the from-year field, a match with entry 0 gives DateTime.MinValue's year and a match
     * with any other entry gives DateTime.MaxValue's year.
     */
    static final String[] dayKeywords = {};
    
    /**
     * For the to-year field, entry 0 gives the minimum year, entry 1 the maximum year, and any
     * other matched entry repeats the from year.
     */
    static final String[] timeKeywords = {};
    
    static final String[] weekdayNames = {};
    
    static final String[] weekdayShortNames = {};
    
    /**
     * Parallel to both weekdayNames and weekdayShortNames: a name found at index i yields
     * weekdayIndices[i].
     */
    static final int[] weekdayIndices = { 0, 1, 2, 3, 4, 5, 6 };
    /**
     * Indexed by month - 1 in parseDateSpec, giving the largest day number accepted for that
     * month.
     */
    static final int[] fieldMaxValues = {};
    /**
     * parseTimeRule switches on the position indexOf returns here; positions 0 to 6 map to year
     * types, and any other result throws.
     */
    private static final ValueMapper unitMapper = new ValueMapper(
        "", 
        "-", 
        XorStringDecoder.decode(new byte[] {}), 
        XorStringDecoder.decode(new byte[] {}), 
        XorStringDecoder.decode(new byte[] {}), 
        XorStringDecoder.decode(new byte[] {}), 
        XorStringDecoder.decode(new byte[] {})
    );

    /**
     * Returns null for null or empty input, otherwise the fields in order; with splitLimit n > 0
     * the n-th field is the unsplit remainder, so "a b c" with limit 2 gives ["a", "b c"].
     */
    public static List splitFields(String value, int splitLimit)
    {
        if (StringUtils.isNullOrEmpty(value))
        {
            return null;
        }
        
        List runs = new List();
        int s = 0;
        int fl = value.length();
        
        while ((s < fl) && CharUtils.isWhiteSpace(value.charAt(s)))
        {
            s++;
        }
        
        while (s < fl)
        {
            // A '#' at the start of a field ends the line, so "x 1 # note" yields ["x", "1"].
            if (value.charAt(s) == '#')
            {
                break; // comment
            }

            // The remainder is taken as is, including inner spaces, quotes and any '#'.
            if ((splitLimit > 0) && ((runs.size() + 1) == splitLimit))
            {
                // append the rest                
                runs.addItem(StringUtils.substringFrom(value, s));
                break;
            }

            int substringStart = s;
        
            // A field runs to the next whitespace or '#' outside quotes; "a#b" therefore gives "a"
            // and then stops at the comment.
            do
            {
                // A quoted section may hold spaces and '#'; the quote marks stay in the field
                // text.
                if (value.charAt(s++) == '"')
                {
                    while (true)
                    {
                        if (s >= fl)
                        {
                            // An opening quote with no closing quote before the end of the string
                            // throws.
                            throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
                        }

                        if (value.charAt(s++) == '"')
                        {
                            break;
                        }
                    }
                }
            } while (!((s >= fl) || CharUtils.isWhiteSpace(value.charAt(s)) || (value.charAt(s) == '#')));
        
            if (s == substringStart)
            {
                // skip empty runs
            }
            else
            {
                runs.addItem(StringUtils.substring(value, substringStart, s - substringStart));
            }

            while ((s < fl) && CharUtils.isWhiteSpace(value.charAt(s)))
            {
                s++;
            }
        }

        // Whitespace-only or comment-only input gives an empty list, not null.
        return runs;
    }    
    
    /**
     * Reads "h[:m[:s]]" into seconds; "-1:30" gives -3600, then the sign -1 turns 30 minutes into
     * -1800, total -5400 seconds (minus 1h30m).
     */
    public static TimeSpan parseOffset(String field) 
    {
        if (StringUtils.isNullOrEmpty(field))
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        
        // A single dash means no offset.
        if ("-".equals(field))
        {
            return TimeSpan.Zero.Clone();
        }
        
        String[] parts = StringUtils.split(field, ':');
        int offsetSeconds = BooleanConverter.toInt32(parts[0]) * 3600;
        // a zero hour part such as "-0" still carries the sign for the minutes and seconds
        int sign = parts[0].startsWith("-") ? -1 : IntMath.sign(offsetSeconds);
        
        if (parts.length > 1)
        {
            // "2:15" adds 15 * 60 to 7200, giving 8100 seconds; a zero hour without '-' has sign
            // 0, so minutes are added as positive.
            offsetSeconds += BooleanConverter.toInt32(parts[1]) * (sign != 0 ? sign : 1) * 60;
        }
        
        if (parts.length > 2)
        {
            offsetSeconds += BooleanConverter.toInt32(parts[2]) * (sign != 0 ? sign : 1);
        }
        
        return new TimeSpan(0, 0, offsetSeconds);
    }
    
    /**
     * Returns the 1-based month whose name the field abbreviates; zero matches and several matches
     * each throw with the field as argument.
     */
    static int parseMonth(String field)
    {
        if (StringUtils.isNullOrEmpty(field))
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        
        int ivalue;
        List matches = new List();
        for (int i = 0; i < monthNames.length; i++)
        {
            String matchValue = monthNames[i];
            if (matchesName(StringUtils.toLowerInvariant(field), matchValue))
            {
                ivalue = i + 1;
                matches.addItem(ivalue);
            }
        }
        
        if (matches.size() == 1)
        {
            return (Integer)matches.get_Item(0);
        }
        else if (matches.size() > 1)
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), field);
        }
        else
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), field);
        }
    }
    
    /**
     * Period codes: 0 matches any value, 1 even, 2 odd, 3 and 4 values not divisible by 4, 5
     * multiples of 4; any other code never matches.
     */
    public static boolean matchesPeriod(int value, int periodtype)
    {
        switch (periodtype)
        {            
            default:
                break;
            case 0:
                return true;
            case 1:
                if ((value % 2) == 0)
                {
                    return true;
                }
                
                break;
            case 2:
                // Java's % keeps the sign, so a negative odd value gives -1 here and does not
                // match code 2.
                if ((value % 2) == 1)
                {
                    return true;
                }
                
                break;
            case 3:
            case 4:
                if ((value % 4) != 0)
                {
                    return true;
                }
                
                break;
            case 5:
                if ((value % 4) == 0)
                {
                    return true;
                }
                
                break;
        }
        
        return false;
    }
    
    /**
     * True when input equals name ignoring case, or when it starts with the same letter and its
     * remaining letters occur in name in the same order.
     */
    private static boolean matchesName(String input, String name)
    {
        if (StringUtils.isNullOrEmpty(input) || StringUtils.isNullOrEmpty(name))
        {
            return false;
        }
        
        boolean result = false;
        input = StringUtils.toLowerInvariant(input);
        String normalizedName = StringUtils.toLowerInvariant(name);
        
        if (StringUtils.equals(input, normalizedName))
        {
            result = true;
        }
        else
        {
            if (input.charAt(0) != normalizedName.charAt(0))
            {
                return false;
            }
            
            result = true;
            
            int n2;
            int n3 = n2 = 1;
            while (n2 < input.length())
            {
                // Scans name forward for each input letter; "jn" against "june" finds 'n' at
                // position 2 and succeeds, while "jx" runs off the end and fails.
                do
                {
                    if (n3 >= name.length())
                    {
                        return false;
                    }
                    
                }
                while (normalizedName.charAt(n3++) != input.charAt(n2));
                
                n2++;
            }
        }
        
        return result;
    }

    /**
     * Expects 10 fields: keyword, name, from year, to year, year type, month, day, time, save and
     * letter; the save and time fields are parsed with parseOffset.
     */
    public static TimeRule parseTimeRule(List line)
    {
        ArgumentChecks.requireNonNull(line, XorStringDecoder.decode(new byte[] {}));
        TimeRule rule = new TimeRule();
        AssertionHelper.assertTrue(line.size() == 10);
        AssertionHelper.assertTrue(XorStringDecoder.decode(new byte[] {}).equals(line.get_Item(0)));
        rule.setName((String)line.get_Item(1));
        rule.setSave(parseOffset((String)line.get_Item(8)).Clone());
        rule.setLetter((String)line.get_Item(9));
        String fromDay = (String)line.get_Item(2);
        String toDay = (String)line.get_Item(3);
        String day = (String)line.get_Item(4);
        int ivalue;
        List dayMatches = new List();
        
        // From year is either a plain integer or one dayKeywords entry; a field matching two
        // entries throws.
        for (String s : dayKeywords)
        {
            if (matchesName(fromDay, s))
            {
                dayMatches.addItem(s);
            }
        }

        if (dayMatches.size() == 0)
        {
            ivalue = IntFormatter.parse(fromDay);
            rule.setFromYear(ivalue);
        }
        else if (dayMatches.size() == 1)
        {
            if (StringUtils.equals((String)dayMatches.get_Item(0), dayKeywords[0]))
            {
                rule.setFromYear(DateTime.MinValue.Clone().getYear());
            }
            else
            {
                rule.setFromYear(DateTime.MaxValue.Clone().getYear());
            }
        }
        else
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), fromDay);
        }
        
        dayMatches.clear();
        
        // The same match list is reused for the to year after clear().
        for (String s : timeKeywords)
        {
            if (matchesName(toDay, s))
            {
                dayMatches.addItem(s);
            }
        }

        if (dayMatches.size() == 0)
        {
            ivalue = IntFormatter.parse(toDay);
            rule.setToYear(ivalue);
        }
        else if (dayMatches.size() == 1)
        {
            if (StringUtils.equals((String)dayMatches.get_Item(0), timeKeywords[0]))
            {
                rule.setToYear(DateTime.MinValue.Clone().getYear());
            }
            else if (StringUtils.equals((String)dayMatches.get_Item(0), timeKeywords[1]))
            {
                rule.setToYear(DateTime.MaxValue.Clone().getYear());
            }
            else
            {
                rule.setToYear(rule.getFromYear());
            }
        }
        else
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), toDay);
        }
        
        // For example, from 1990 and to 1980 throws, while a keyword that copies the from year
        // always passes.
        if (rule.getFromYear() > rule.getToYear())
        {
            // to year must be after than or equal to from year
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
        }
        
        // The produced codes 0 to 5 are the period codes matchesPeriod accepts; positions 0 and 1
        // both give code 0.
        switch (unitMapper.indexOf(day))
        {
            case 0:
            case 1:
                rule.setYearType(0);
                break;
            case 2:
                rule.setYearType(1);
                break;
            case 3:
                rule.setYearType(2);
                break;
            case 4:
                rule.setYearType(5);
                break;
            case 5:
                rule.setYearType(3);
                break;
            case 6:
                rule.setYearType(4);
                break;
            default:
                throw new ArgumentException(StringUtils.concat(new String[] {}));
        }

        // Fields 5, 6 and 7 hold month, day and time, filled into the same rule.
        parseDateSpec(rule, (String)line.get_Item(5), (String)line.get_Item(6), (String)line.get_Item(7));
        return rule;
    }

    /**
     * Sets month, time offset, day offset code and the day rule; the day field is a full weekday
     * name, "Name<=N" or "Name>=N", or a plain day number.
     */
    private static void parseDateSpec(RecurrenceRule2 rule, String spec, String dow, String timeSpec)
    {
        int ivalue = parseMonth(spec);
        rule.setMonth(ivalue);
        // Day offset code 0 is kept when no suffix branch applies.
        rule.setDayOffset(0);
        
        // Each suffix branch drops the last character before parsing the time; branches are tried
        // in order, so the first matching suffix decides the code (1, 0 or 2).
        if (StringUtils.endsWith(timeSpec, ""))
        {
            rule.setDayOffset(1);
            timeSpec = StringUtils.substring(timeSpec, 0, timeSpec.length() - 1);
            rule.setOffset(parseOffset(timeSpec).Clone());
        }
        else if (StringUtils.endsWith(timeSpec, ""))
        {
            rule.setDayOffset(0);
            timeSpec = StringUtils.substring(timeSpec, 0, timeSpec.length() - 1);
            rule.setOffset(parseOffset(timeSpec).Clone());
        }
        else if (StringUtils.endsWith(timeSpec, "") || StringUtils.endsWith(timeSpec, "") || StringUtils.endsWith(timeSpec, ""))
        {
            rule.setDayOffset(2);
            timeSpec = StringUtils.substring(timeSpec, 0, timeSpec.length() - 1);
            rule.setOffset(parseOffset(timeSpec).Clone());
        }
        else
        {
            // no suffix: the whole field is the time
            rule.setOffset(parseOffset(timeSpec).Clone());
        }

        Integer ivaluebox;
        List matches = new List();
        
        // A unique full weekday name gives a weekday-only rule and skips the day range check
        // below.
        for (int i = 0; i < weekdayNames.length; i++)
        {
            if (matchesName(dow, weekdayNames[i]))
            {
                ivaluebox = weekdayIndices[i];
                matches.addItem(ivaluebox);
            }
        }

        if (matches.size() == 1)
        {
            int intWeekday = (Integer)matches.get_Item(0);
            rule.copyRuleTo(new VersionRange(3, intWeekday, -1));
            return;
        }

        int n = 0;
        int limitType = 0;
        int ifrom = 0;

        // '<' is searched before '>', giving limit type 3 or 2; without either, n is 0 and the
        // whole field is read as a day number.
        if ((n = StringUtils.indexOf(dow, "<")) != -1)
        {
            limitType = 3;
        }
        else if ((n = StringUtils.indexOf(dow, ">")) != -1)
        {
            limitType = 2;
        }
        else
        {
            n = 0;
        }
        
        // For "Sun>=8", '>' is at 3, n moves to 4 where '=' must be, then to 5; the name is "Sun"
        // and the day is "8".
        if (limitType != 0)
        {
            n++;
            
            if (dow.charAt(n++) != '=')
            {
                throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), dow);
            }
            
            matches.clear();
            
            for (int i = 0; i < weekdayShortNames.length; i++)
            {
                // n - 2 is the position of '<' or '>', so only the text before the operator is
                // matched against short names.
                if (matchesName(StringUtils.substring(dow, 0, n - 2), weekdayShortNames[i]))
                {
                    ivaluebox = weekdayIndices[i];
                    matches.addItem(ivaluebox);
                }
            }
            
            if (matches.size() == 1)
            {
                ifrom = (Integer)matches.get_Item(0);
            }
            else
            {
                throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), dow);
            }
        }
        
        // For limit type 0 the weekday stays 0 and the whole field must be an integer, e.g. "15"
        // gives (0, 0, 15).
        ivalue = IntFormatter.parse(StringUtils.substringFrom(dow, n));
        rule.copyRuleTo(new VersionRange(limitType, ifrom, ivalue));
        
        // The stored day must lie in 1..fieldMaxValues[month - 1]; zero, negative or too large
        // days throw.
        if ((rule.getRule().getMajor() <= 0) || (rule.getRule().getMajor() > fieldMaxValues[rule.getMonth() - 1]))
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), dow);
        }
    }

    /**
     * Parses a zone line (or, when endTimeZone is true, a continuation line without the keyword
     * and name), appends one TimeZoneRuleData to timeZone[0] and returns whether an end date
     * follows.
     */
    public static boolean parseRuleLine(List fields, TimeZoneInfo[] timeZone, boolean endTimeZone)
    {
        TimeZoneInfo info = timeZone[0];
        int fn = 0;
        int fof = 0;
        int fdn = 0;
        int fsn = 0;
        int fr1 = 0;
        int fr2 = 0;
        int fr3 = 0;
        int fr4 = 0;
        boolean existZoneRule = false;

        if (!endTimeZone && ((fields.size() < 5) || (fields.size() > 9)))
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
        }

        if (endTimeZone && ((fields.size() < 3) || (fields.size() > 7)))
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
        }

        // Field order after the name is offset, daylight name, standard name, then up to four
        // end-date fields: year, month, day, time.
        if (endTimeZone)
        {
            // continuation line without a name
            fn = 0;
            fof = 0;
            fdn = 1;
            fsn = 2;
            fr1 = 3;
            fr2 = 4;
            fr3 = 5;
            fr4 = 6;
        }
        else
        {
            fn = 1;
            fof = 2;
            fdn = 3;
            fsn = 4;
            fr1 = 5;
            fr2 = 6;
            fr3 = 7;
            fr4 = 8;
            // Only a full line renames the zone; continuation lines keep the earlier name.
            info.setName((String)fields.get_Item(fn));
        }

        TimeZoneRuleData ruleData = new TimeZoneRuleData();
        ruleData.setOffset(parseOffset((String)fields.get_Item(fof)).Clone());
        ruleData.setStandardName((String)fields.get_Item(fsn));
        ruleData.setDaylightName((String)fields.get_Item(fdn));

        existZoneRule = fields.size() > fr1;

        if (existZoneRule)
        {
            ruleData.setZone(new TimeZoneOffset());
            ruleData.getZone().setValue(BooleanConverter.toInt32((String)fields.get_Item(fr1)));
            // Missing trailing end-date fields get defaults: day "1" and time "0".
            parseDateSpec(ruleData.getZone(), (fields.size() > fr2) ? (String)fields.get_Item(fr2) : XorStringDecoder.decode(new byte[] {}), (fields.size() > fr3) ? (String)fields.get_Item(fr3) : "1", (fields.size() > fr4) ? (String)fields.get_Item(fr4) : "0");
        }

        // The entry is added whether or not an end date was given.
        info.getRules().addItem(ruleData);
        return existZoneRule;
    }

    /**
     * Turns the rule's date for year into kind 2: day offset code 1 adds the daylight offset, code
     * 2 adds both, code 0 leaves it; with both offsets at 1h and code 1, 02:00 becomes 03:00.
     */
    public static DateTime addOffset(RecurrenceRule2 rule, int year, TimeSpan standardOffset, TimeSpan daylightOffset)
    {
        DateTime time = rule.computeDate(year).Clone();

        switch (rule.getDayOffset())
        {
            case 1:
                time.add(daylightOffset.Clone()).CloneTo(time);
                break;
            case 2:
                time.add(TimeSpan.op_Addition(standardOffset, daylightOffset).Clone()).CloneTo(time);
                break;
            default:
                break;
        }

        return DateTime.specifyKind(time.Clone(), 2);
    }

    /**
     * Turns the rule's date into kind 1: code 0 removes both offsets, code 1 removes only the
     * standard one, code 2 leaves it; the example above gives 01:00.
     */
    public static DateTime subtractOffset(RecurrenceRule2 rule, int year, TimeSpan standardOffset, TimeSpan daylightOffset)
    {
        DateTime time = rule.computeDate(year).Clone();

        switch (rule.getDayOffset())
        {
            case 0:
                time.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(daylightOffset, standardOffset)).Clone()).CloneTo(time);
                break;
            case 1:
                time.add(TimeSpan.op_UnaryNegation(standardOffset).Clone()).CloneTo(time);
                break;
            default:
                break;
        }

        return DateTime.specifyKind(time.Clone(), 1);
    }

    /**
     * Kind 0 is rejected; kind 2 goes to addOffset, and every other kind goes to subtractOffset.
     */
    public static DateTime convertWithOffset(RecurrenceRule2 rule, int year, TimeSpan standardOffset, TimeSpan daylightOffset, long kind)
    {
        if (kind == 0)
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        }

        if (kind == 2)
        {
            return addOffset(rule, year, standardOffset.Clone(), daylightOffset.Clone());
        }

        return subtractOffset(rule, year, standardOffset.Clone(), daylightOffset.Clone());
    }

    /**
     * Moves d between kind 1 and kind 2 by the combined standard and daylight offset; kind 0 on
     * either side throws.
     */
    public static DateTime convertKind(DateTime d, TimeSpan standardOffset, TimeSpan daylightOffset, long kind)
    {
        if (kind == 0)
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        }

        if (d.getKind() == 0)
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        }

        // already of the requested kind
        if (d.getKind() == kind)
        {
            // Returns the same DateTime without a copy when no conversion is needed.
            return d;
        }

        // set kind first;
        DateTime time = DateTime.specifyKind(d.Clone(), kind).Clone();

        // From kind 1 the offsets are added, otherwise subtracted; with +1h and +1h, 10:00 of kind
        // 1 becomes 12:00 of kind 2.
        if (d.getKind() == 1)
        {
            time.add(TimeSpan.op_Addition(standardOffset, daylightOffset).Clone()).CloneTo(time);
        }
        else
        {
            time.subtract(TimeSpan.op_Addition(standardOffset, daylightOffset).Clone()).CloneTo(time);
        }

        return time;
    }
}
