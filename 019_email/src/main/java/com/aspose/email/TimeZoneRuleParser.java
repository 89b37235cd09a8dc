/*
 * Splits text lines into fields and turns them into time zone rules and zone entries, then moves
 * rule dates between date kinds. splitFields yields the word lists that parseRule (exactly ten
 * words per rule) and parseEntry (one ZoneEntry per line, added to the first converter) consume.
 * Both use parseTimeSpan for signed h:m:s amounts, and applyDateSpec fills a DstRule's month, time
 * format, offset and day criterion. Names are looked up in the static tables through matchesSpec,
 * so shortened forms are accepted. addOffset, subtractOffset, resolveDate and convertKind shift
 * dates by the UTC and DST offsets according to a rule's format.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.IntRange;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.core.IntHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.UriFormatException;

import java.net.URI;

class TimeZoneRuleParser
{

    /**
     * Name tables searched with matchesSpec; the position of the single matching entry, not its
     * text, becomes the parsed value.
     */
    static final String[] dayNames = new String[] { };
    static final String[] yearNames = new String[] { };
    static final String[] monthNames = new String[] { };
    static final String[] weekdayNames = new String[] { };
    static final String[] comparisonNames = new String[] { };
    /**
     * Maps a position in weekdayNames or comparisonNames to the day number stored in a
     * SearchCriterion; applyDateSpec indexes it with the position from either table.
     */
    static final int[] dayIndexes = new int[] { 0, 1, 2, 3, 4, 5, 6 };
    /**
     * Indexed by month minus one; bounds the numeric day accepted by applyDateSpec.
     */
    static final int[] maxFieldValues = new int[] { };

    /**
     * Scans left to right, skipping blanks between fields and stopping at an unquoted '#'. A
     * positive maxFields caps the count; zero or less means no cap. Example: `A "b c" d # x` with
     * no cap gives [A, "b c", d], with the quotes kept.
     */
    public static List<String> splitFields(String line, int maxFields)
    {
        if (StringHelper.isNullOrEmpty(line))
            return null;
        List<String> result = new List<String>();

        int start = 0;
        while (start < line.length() && CharHelper.isWhiteSpace(line.charAt(start)))
            ++start;
        // A line whose first non-blank character is '#' gives an empty list, whereas a null or
        // empty line gives null.
        if (start < line.length() && line.charAt(start) == '#')
            return result;

        while (start < line.length())
        {
            // When only one slot is left, the rest of the line becomes the last field verbatim,
            // blanks and '#' included. Example: "A B C" with maxFields 2 gives [A, "B C"].
            if (maxFields > 0 && result.size() + 1 == maxFields)
            {
                result.addItem(StringHelper.substringFrom(line, start));
                break;
            }

            int pos = start;
            // A double quote starts a run that ends only at the next double quote, so blanks and
            // '#' inside it do not end the field; a line that ends before the closing quote throws
            // AsposeException.
            do
            {
                if (line.charAt(pos++) == '"')
                {
                    do
                        if (pos >= line.length())
                            throw new AsposeException(XorStringDecoder.decode(new byte[] { } ));
                    while (line.charAt(pos++) != '"');
                }
            } while (pos < line.length() && !CharHelper.isWhiteSpace(line.charAt(pos)) && line.charAt(pos) != '#');

            if (pos != start)
                result.addItem(StringHelper.substring(line, start, (pos - start)));

            start = pos;
            while (start < line.length() && CharHelper.isWhiteSpace(line.charAt(start)))
                ++start;
            if (start < line.length() && line.charAt(start) == '#')
                break;
        }

        return result;
    }

    /**
     * Hours give the sign and minutes and seconds follow it, so the parts add up in one direction.
     * Example: "-1:30" gives -3600 s, then 30 min times -1 is -1800 s, total -5400 s; "2:00:15"
     * gives 7215 s. A lone "-" means zero.
     */
    public static TimeSpan parseTimeSpan(String spec)
    {
        if (StringHelper.isNullOrEmpty(spec))
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] { } ));

        if ("-".equals(spec))
            return TimeSpan.Zero.Clone();

        String[] time = StringHelper.split(spec, ':');
        int result = Base64Util.parseInt(time[0]) * 3600;
        int part = 0;
        int mask = 0;

        int signum = IntRange.sign(result);
        if (time.length > 1)
        {
            part = Base64Util.parseInt(time[1]);
            part *= (signum == 0) ? 1 : signum;
            part *= 60;
        }

        if (time.length > 2)
        {
            mask = Base64Util.parseInt(time[2]);
            mask *= (signum == 0) ? 1 : signum;
        }

        return new TimeSpan(0, 0, result + part + mask);
    }

    /**
     * Returns the 1-based position of the one dayNames entry that spec matches; no match and
     * several matches each throw ArgumentException.
     */
    static int parseIndex(String spec)
    {
        if (StringHelper.isNullOrEmpty(spec))
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] { } ));

        List<Integer> values = new List<Integer>();
        for (int index = 0; index < dayNames.length; index++)
        {
            String match = dayNames[index];
            if (matchesSpec(StringHelper.normalize(spec), match))
                values.addItem(index + 1);
        }

        if (values.size() == 1)
            return values.get_Item(0);

        if (values.size() > 1)
            throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), spec);

        throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), spec);
    }

    /**
     * Rule codes: 0 accepts every value, 1 even, 2 odd, 3 and 4 values not divisible by 4, 5
     * values divisible by 4; any other code rejects. Example: 2024 passes 5 and fails 3.
     */
    public static boolean matchesRule(int value, int rule)
    {
        switch (rule)
        {
            case 0: return true;
            case 1: return value % 2 == 0;
            case 2: return value % 2 == 1;
            case 3:
            case 4: return value % 4 != 0;
            case 5: return value % 4 == 0;
        }

        return false;
    }

    // True when both start alike and the characters of value appear in order in spec.
    private static boolean matchesSpec(String value, String spec)
    {
        if (StringHelper.isNullOrEmpty(value) || StringHelper.isNullOrEmpty(spec))
            return false;

        value = StringHelper.normalize(value);
        String normalizedSpec = StringHelper.normalize(spec);
        if (StringHelper.areEqual(value, normalizedSpec))
            return true;

        if (value.charAt(0) != normalizedSpec.charAt(0))
            return false;

        // Example: value "Jn" against "Jan": first characters agree, then the scan skips 'a' and
        // finds 'n', so it matches; "Jx" runs off the end and fails. The position only moves
        // forward, so letters must keep their order.
        int pos = 1;
        for (int index = 1; index < value.length(); index++)
            do
                if (pos >= spec.length())
                    return false;
            while (normalizedSpec.charAt(pos++) != value.charAt(index));

        return true;
    }

    /**
     * Field layout: 0 keyword, 1 name, 2 and 3 year bounds stored as size and index, 4 selects
     * total, 5 to 7 the month, day and time for applyDateSpec, 8 duration, 9 title.
     */
    public static SessionRecord parseRule(List<String> words)
    {
	    ArgumentGuard.requireNonNull(words, XorStringDecoder.decode(new byte[] { } ));
        SessionRecord result = new SessionRecord();

        Assertions.check(words.size() == 10);

        Assertions.check(XorStringDecoder.decode(new byte[] { } ).equals(words.get_Item(0)));
        result.setName(words.get_Item(1));
        result.setDuration(parseTimeSpan(words.get_Item(8)).Clone());
        result.setTitle(words.get_Item(9));

        String spec = words.get_Item(2);
        String month = words.get_Item(3);
        String day = words.get_Item(4);

        List<String> values = new List<String>();
        // The first field is a plain number unless it matches exactly one yearNames entry: the
        // first entry stands for the earliest DateTime year, any other for the latest.
        for (String match : yearNames)
            if (matchesSpec(spec, match))
                values.addItem(match);
        if (values.size() == 0)
            result.setSize(IntHelper.parse(spec));
        else if (values.size() == 1)
        {
            if (StringHelper.areEqual(values.get_Item(0), yearNames[0]))
                result.setSize(DateTime.MinValue.Clone().getYear());
            else
                result.setSize(DateTime.MaxValue.Clone().getYear());
        }
        else
            throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), spec);

        values.clear();
        for (String name : monthNames)
            if (matchesSpec(month, name))
                values.addItem(name);
        // The second field is a number or one monthNames entry: the first entry means the earliest
        // year, the second the latest, any other repeats the first field's value, so a single-year
        // rule gets equal bounds.
        if (values.size() == 0)
            result.setIndex(IntHelper.parse(month));
        else if (values.size() == 1)
        {
            if (StringHelper.areEqual(values.get_Item(0), monthNames[0]))
                result.setIndex(DateTime.MinValue.Clone().getYear());
            else if (StringHelper.areEqual(values.get_Item(0), monthNames[1]))
                result.setIndex(DateTime.MaxValue.Clone().getYear());
            else
                result.setIndex(result.getSize());
        }
        else
            throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), month);

        // The bounds must not run backwards; equal values are allowed.
        if (result.getSize() > result.getIndex())
            throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ));

        // The position dashPattern.indexOf gives for word 4 picks the total code; positions 0 and
        // 1 both give 0, and the order of codes differs from the order of positions (4 gives 5, 5
        // gives 3, 6 gives 4).
        switch (dashPattern.indexOf(day))
        {
            case 0:
            case 1: {result.setTotal(0); break;}
            case 2: {result.setTotal(1); break;}
            case 3: {result.setTotal(2); break;}
            case 4: {result.setTotal(5); break;}
            case 5: {result.setTotal(3); break;}
            case 6: {result.setTotal(4); break;}

            default: throw new ArgumentException(StringHelper.concat(new String[] { }));
        }

        applyDateSpec(result, words.get_Item(5), words.get_Item(6), words.get_Item(7));

        return result;
    }

    /**
     * Shared by parseRule and parseEntry to fill the transition part of a DstRule.
     */
    private static void applyDateSpec(DstRule rule, String month, String day, String time)
    {
        rule.setMonth(parseIndex(month));

        // Format starts at 0; a recognised trailing marker on time sets format 1, 0 or 2 and is
        // cut off before the rest is parsed, while a time without one is parsed whole. addOffset
        // and subtractOffset read this format later.
        rule.setFormat(0);
        if (StringHelper.endsWith(time, ""))
        {
            rule.setFormat(1);
            rule.setOffset(parseTimeSpan(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else if (StringHelper.endsWith(time, ""))
        {
            rule.setFormat(0);
            rule.setOffset(parseTimeSpan(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else if (StringHelper.endsWith(time, "") ||
            StringHelper.endsWith(time, "") ||
            StringHelper.endsWith(time, ""))
        {
            rule.setFormat(2);
            rule.setOffset(parseTimeSpan(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else
            rule.setOffset(parseTimeSpan(time).Clone());

        List<Integer> values = new List<Integer>();
        for (int index = 0; index < weekdayNames.length; index++)
        {
            String value = weekdayNames[index];
            if (matchesSpec(day, value))
                values.addItem(dayIndexes[index]);
        }

        // A day that matches exactly one weekday name becomes criterion kind 3 with value -1;
        // anything else must be a number, optionally after a weekday and a comparison.
        if (values.size() == 1)
            rule.copyRuleTo(new SearchCriterion(3, values.get_Item(0), -1));
        else
        {
            int pos;
            int op;

            // A '<' gives op 3 and a '>' gives op 2; without either, op stays 0, pos stays 0 and
            // the whole day text is read as the number.
            if ((pos = StringHelper.indexOf(day, "<", (short)4)) != -1)
                op = 3;
            else if ((pos = StringHelper.indexOf(day, ">", (short)4)) != -1)
                op = 2;
            else
            {
                pos = 0;
                op = 0;
            }

            int where = 0;
            // Trace for "X>=8": pos of '>' is 1, it moves to 2, charAt(2) is '=' and pos ends at
            // 3; "X" (the text before pos - 2) must match exactly one comparisonNames entry, and
            // "8" from pos 3 is the number. A missing '=' throws.
            if (op != 0)
            {
                pos++;
                if (day.charAt(pos++) == '=')
                {
                    values.clear();
                    for (int index = 0; index < comparisonNames.length; index++)
                    {
                        String dayName = comparisonNames[index];
                        if (matchesSpec(StringHelper.substring(day, 0, pos - 2), dayName))
                            values.addItem(dayIndexes[index]);
                    }

                    if (values.size() == 1)
                        where = values.get_Item(0);
                    else
                        throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), day);
                }
                else
                    throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), day);
            }

            rule.copyRuleTo(new SearchCriterion(op, where, IntHelper.parse(StringHelper.substringFrom(day, pos))));

            // The value read back through getRule() must be at least 1 and not above
            // maxFieldValues for the month already set, so the month has to be parsed first.
            if (rule.getRule().getValue() <= 0 ||
                rule.getRule().getValue() > maxFieldValues[rule.getMonth() - 1])
            {
                throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), day);
            }
        }
    }

    /**
     * Plain lines carry two leading words, the second naming zones[0]; extended lines start
     * straight at the offset. After that both read offset, rule name and abbreviation, then up to
     * four optional fields.
     */
    public static boolean parseEntry(List<String> words, TimeZoneConverter[] zones, boolean extended)
    {
        if (!extended && (words.size() < 5 || words.size() > 9))
            throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ));

        if (extended && (words.size() < 3 || words.size() > 7))
            throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ));

        TimeZoneConverter zone = zones[0];

        int begin, month, nameIdx, dayInMon, time, offset, rule;
        if (extended)
        {
            begin = 0;
            nameIdx = 1;
            month = 2;
            dayInMon = 3;
            time = 4;
            offset = 5;
            rule = 6;
        }
        else
        {
            begin = 2;
            nameIdx = 3;
            month = 4;
            dayInMon = 5;
            time = 6;
            offset = 7;
            rule = 8;
            zone.setName(words.get_Item(1));
        }

        ZoneEntry entry = new ZoneEntry();
        entry.setOffset(parseTimeSpan(words.get_Item(begin)).Clone());
        entry.setAbbreviation(words.get_Item(month));
        entry.setRuleName(words.get_Item(nameIdx));

        // Extra words start an until date: its index is parsed from the next word, and the
        // following three go to applyDateSpec, with "1" and "0" as defaults for the last two.
        // Example: a plain six-word line sets an until, five words do not. The return value says
        // whether one was set.
        boolean greg = words.size() > dayInMon;
        if (greg)
        {
            entry.setUntil(new IndexedItem());

            entry.getUntil().setIndex(Base64Util.parseInt(words.get_Item(dayInMon)));
            applyDateSpec(entry.getUntil(), words.size() > time ? words.get_Item(time) : XorStringDecoder.decode(new byte[] { } ),
                words.size() > offset ? words.get_Item(offset) : "1",
                words.size() > rule ? words.get_Item(rule) : "0");
        }

        zone.getEntries().addItem(entry);

        return greg;
    }

    /**
     * Starts from the rule's date for the year; format 1 adds dst, format 2 adds offset plus dst,
     * format 0 keeps it. The result is marked kind 2. Example: format 2 at 02:00 with +1 h and +1
     * h gives 04:00.
     */
    public static DateTime addOffset(DstRule entry, int year, TimeSpan offset, TimeSpan dst)
    {
        DateTime dateTime = entry.computeDate(year).Clone();
        DateTime now = dateTime.Clone();
        switch (entry.getFormat())
        {
            case 1: {dateTime.add(dst.Clone()).CloneTo(now); break;}
            case 2: {dateTime.add(TimeSpan.op_Addition(offset, dst).Clone()).CloneTo(now); break;}
        }
        DateTime ret = DateTime.specifyKind(now.Clone(), 2L);
        return ret.Clone();
    }

    /**
     * Mirror of addOffset giving kind 1: format 0 subtracts dst plus offset, format 1 subtracts
     * offset, and format 2 keeps the date.
     */
    public static DateTime subtractOffset(DstRule entry, int year, TimeSpan offset, TimeSpan dst)
    {
        DateTime dateTime = entry.computeDate(year).Clone();
        DateTime now = dateTime.Clone();
        switch (entry.getFormat())
        {
            case 0: {dateTime.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(dst, offset)).Clone()).CloneTo(now); break;}
            case 1: {dateTime.add(TimeSpan.op_UnaryNegation(offset).Clone()).CloneTo(now); break;}
        }
        DateTime ret = DateTime.specifyKind(now.Clone(), 1L);
        return ret.Clone();
    }

    /**
     * Kind 0 is rejected, kind 2 goes to addOffset and every other kind to subtractOffset.
     */
    public static DateTime resolveDate(DstRule entry, int year, TimeSpan utcOffset, TimeSpan dstOffset, long kind)
    {
        if (kind == 0L)
            throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), XorStringDecoder.decode(new byte[] { } ));
        else if (kind == 2L)
            return addOffset(entry, year, utcOffset.Clone(), dstOffset.Clone());

        return subtractOffset(entry, year, utcOffset.Clone(), dstOffset.Clone());
    }

    /**
     * Neither the target kind nor the input's kind may be 0; the same kind returns the input
     * unchanged. From kind 1 the sum of both offsets is added, from any other kind it is
     * subtracted. Example: 10:00 kind 1 with +2 h and +1 h becomes 13:00 kind 2.
     */
    public static DateTime convertKind(DateTime dateTime, TimeSpan utcOffset, TimeSpan dstOffset, long kind)
    {
        if (kind == 0L)
            throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), XorStringDecoder.decode(new byte[] { } ));

        else if (dateTime.getKind() == 0L)
            throw new ArgumentException(XorStringDecoder.decode(new byte[] { } ), XorStringDecoder.decode(new byte[] { } ));

        if (dateTime.getKind() == kind) return dateTime;

        DateTime result = DateTime.specifyKind(dateTime.Clone(), kind).Clone();

        if (dateTime.getKind() == 1L)
            result.add(TimeSpan.op_Addition(utcOffset, dstOffset).Clone()).CloneTo(result);
        else
            result.subtract(TimeSpan.op_Addition(utcOffset, dstOffset).Clone()).CloneTo(result);

        return result;
    }

    /**
     * Tries the wrapper's toString first and falls back to its original string; only the second
     * failure is reported, wrapped in UriFormatException. Null gives null.
     */
    public static URI toUri(StringWrapper value)
    {
        URI uri;

        if (value == null) return null;
        try
        {
            uri = new URI(value.toString());
        }
        catch (Exception ex)
        {
            try
            {
                uri = new URI(value.getOriginalString());
            }
            catch (Exception exc)
            {
                throw new UriFormatException(exc.getMessage(), exc);
            }
        }

        return uri;
    }

    /**
     * Word 4 of a rule line is looked up here; see parseRule for how its position maps to a total.
     */
    private static final ContactSchema dashPattern = new ContactSchema("", "-", XorStringDecoder.decode(new byte[] { } ), XorStringDecoder.decode(new byte[] { } ), XorStringDecoder.decode(new byte[] { } ), XorStringDecoder.decode(new byte[] { } ), XorStringDecoder.decode(new byte[] { } ));
}
