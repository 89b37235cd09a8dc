/*
 * Parses whitespace-separated time-zone rule lines and turns them into schedule and rule objects.
 * splitTokens produces the token list. parseRuleLine appends a ScheduleInfo to a
 * ScheduledTimeZone, and parseRule fills a SessionLogEntry. Both hand their month, weekday and
 * time-of-day tokens to applyRuleDate, which relies on parseOrdinal, parseTimeSpan and the prefix
 * matching in abbreviationMatches. The static name tables and weekdayIndexes are read as parallel
 * arrays by position. toLocalTime, toUtcTime, toDateTime and convertKind then place a rule's date
 * for a given year on the local or UTC clock, using a standard offset and a saving amount.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharUtil;
import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.UriFormatException;
import com.aspose.email.private_.diagnostics.Diagnostics;

import java.net.URI;

class RuleParser
{
    /**
     * Returns null for null or empty input and an empty list for a blank or comment-only line.
     * Tokens are split on whitespace and end at '#'. A double quote makes the scanner run through
     * the closing quote, so quoted spaces stay inside one token and the quotes are kept. Example:
     * with limit 3, "a b c d" gives a, b and then "c d" as the last token.
     */
    public static List<String> splitTokens(String line, int limit) {
        if (StringHelper.isNullOrEmpty(line)) {
            return null;
        }

        List<String> results = new List<String>();

        int i = 0;

        // Eat white space and finish if we hit a comment or EOL
        while (i < line.length () && CharUtil.isWhiteSpace (line.charAt (i))) {
            i++;
        }

        if (i >= line.length () || line.charAt (i) == '#') {
            return results;
        }

        int startToken;
        while (true) {
            // Checked before each token, so limit 1 returns the whole line after the leading
            // whitespace as one token, comment included. A limit of 0 or less sets no cap.
            if (limit > 0 && results.size() + 1 == limit) {
                break;
            }

            startToken = i;

            // Read a token...
            do {
                // The character is consumed before it is tested. On an opening quote the inner
                // loop advances past the matching closing quote, and it throws AsposeException if
                // the line ends first.
                if (line.charAt (i++) == '"') {
                    // Consume everything inside the quotes
                    do {
                        if (i >= line.length ()) {
                            throw new AsposeException (zbpb.a(new byte[]{}));
                        }
                    } while (line.charAt (i++) != '"');
                }

            } while (i < line.length () && !CharUtil.isWhiteSpace (line.charAt (i)) && line.charAt (i) != '#');

            if (i != startToken) {
                results.addItem(StringHelper.substring(line, startToken, i - startToken));
            }

            // Read all subsequent spaces
            while (i < line.length () && CharUtil.isWhiteSpace (line.charAt (i))) {
                i++;
            }

            // A '#' after whitespace ends parsing, so trailing comments never become tokens.
            if (i >= line.length () || line.charAt (i) == '#') {
                return results;
            }
        }

        // The last token takes the rest of the line
        results.addItem(StringHelper.substringFrom(line, i));

        return results;
    }

        /**
         * Parses h[:m[:s]] into a TimeSpan. A lone "-" means zero, and null or empty input throws
         * ArgumentNullException. Minutes and seconds take the sign of the hour part: if the hour
         * field parses as -1, "-1:30" gives -3600 + 30 * -1 * 60 = -5400 seconds. A zero hour part
         * has sign 0, which is replaced by 1, so the minutes and seconds then count as positive.
         */
        public static TimeSpan parseTimeSpan (String value) {
        if (StringHelper.isNullOrEmpty (value)) {
            throw new ArgumentNullException (zbpb.a(new byte[]{}));
        }
                if ("-".equals (value)) {
            return TimeSpan.Zero.Clone ();
        } else {
            String[] unit = StringHelper.split (value, ':');
                        int hours = 0, secs = 0, mins = 0;

            hours = com.aspose.email.internal.core.ByteStringConverter.parse(unit[0]) * 3600;

            // Minutes and seconds take the sign of the hours
            int multiplier = IntegerHelper.sign(hours);
            if (unit.length > 1) {
                mins = com.aspose.email.internal.core.ByteStringConverter.parse(unit[1]) * (multiplier == 0 ? 1 : multiplier) * 60;
            }
            if (unit.length >  2) {
                secs = com.aspose.email.internal.core.ByteStringConverter.parse(unit[2]) * (multiplier == 0 ? 1 : multiplier);
            }

            // All parts are summed as seconds. Example: "2:15:10" gives 7200 + 900 + 10 = 8110
            // seconds.
            return new TimeSpan (0, 0, hours + mins + secs);
        }
    }

    static final String [] ordinalNames = {};

        /**
         * Returns the 1-based position of the one entry in ordinalNames that the upper-cased value
         * abbreviates. No match throws ArgumentException, and so do several matches, so an
         * ambiguous abbreviation is rejected rather than resolved to the first hit.
         */
        static int parseOrdinal (String value) {
        if (StringHelper.isNullOrEmpty (value)) {
            throw new ArgumentNullException (zbpb.a(new byte[]{}));
        }
        List<Integer> resultArray = new List<Integer> ();
        for (int i = 0; i < ordinalNames.length; i++) {
            String testName = ordinalNames[i];
            if (abbreviationMatches (StringHelper.toUpper(value), testName)) {
                resultArray.addItem(i + 1);
            }
        }

        if (resultArray.size() == 1) {
            return resultArray.get_Item(0);
        }

        if (resultArray.size() > 1) {
            throw new ArgumentException (zbpb.a(new byte[]{}), value);
        }
        else {
            throw new ArgumentException (zbpb.a(new byte[]{}), value);
        }
    }

    /** Checks whether this occurrence index matches a certain recurrence cycle. */
        
    public static boolean matchesCycle (int index, int cycle) {
        // Cycles 3 and 4 share one rule, and any cycle outside 0 to 5 falls through to false.
        // Example: index 8 with cycle 3 gives false because 8 % 4 == 0. A negative index gives a
        // negative remainder in Java, so cycle 2 returns false for -1.
        switch (cycle) {
            case 0: // Occur on every cycle
                return true;
            case 1: // Occur on the even cycles
                return index % 2 == 0;
            case 2: // Occur on the odd cycles
                return index % 2 == 1;
            case 3: // Occur on every cycle except every fourth one
            case 4:
                return index % 4 != 0;
            case 5: // Occur only on every fourth cycle
                return index % 4 == 0;
            default:
                break;
        }
        return false;
    }

    /**
     * Checks whether value abbreviates name: same first letter, and the
     * remaining letters of value appear in name in the same order.
     */
    private static boolean abbreviationMatches (String value, String name) {
        // Null or empty on either side never matches. An exact match, compared in upper case, is
        // accepted before the letter scan.
        if (!StringHelper.isNullOrEmpty(value) && !StringHelper.isNullOrEmpty(name)) {
            String upperValue = StringHelper.toUpper(value);
            String upperName = StringHelper.toUpper(name);
            if (StringHelper.areEqual(upperValue, upperName)) {
                return true;
            }
            if (upperValue.charAt(0) != upperName.charAt(0)) {
                return false;
            }
            // Greedy subsequence scan: for each remaining letter of value, nameIndex skips name
            // letters until one matches, and running out of name fails. Example: "TSY" against
            // "THURSDAY" matches, since S and then Y occur later in order.
            int nameIndex = 1;
            for (int valueIndex = 1; valueIndex < upperValue.length(); valueIndex++) {
                do {
                    if (nameIndex >= name.length()) {
                        return false;
                    }
                } while (upperName.charAt(nameIndex++) != upperValue.charAt(valueIndex));
            }
            return true;
        }
        return false;
    }

        
    /**
     * Builds one ScheduleInfo from a token list and appends it to the schedules of
     * timeZoneContexts[0]. Returns true when the rule carries recurrence data. A non-legacy rule
     * has two extra leading tokens, the second being the zone id, so every field index moves by 2:
     * the offset is token 2 instead of token 0. A non-legacy rule needs 5 to 9 tokens and a legacy
     * rule 3 to 7.
     */
    public static boolean parseRuleLine (
        final List<String> rule,
        ScheduledTimeZone[] timeZoneContexts,
        boolean legacy) {

        if (!legacy) {
            if (rule.size() < 5 || rule.size() > 9) {
                throw new ArgumentException (zbpb.a(new byte[]{}));
            }
        }
        else {
            if (rule.size() < 3 || rule.size() > 7) {
                throw new ArgumentException (zbpb.a(new byte[]{}));
            }
        }

        int displayNameIndex = legacy ? 1 : 3;
        int offsetIndex = legacy ? 0 : 2;
        int nameIndex = legacy ? 2 : 4;
        int scheduleIndex = legacy ? 3 : 5;
        int monthIndex = legacy ? 4 : 6;
        int weekdayIndex = legacy ? 5 : 7;
        int timeIndex = legacy ? 6 : 8;

        // Only the first array element is used. It must be non-null, because its schedules are
        // always appended to.
        ScheduledTimeZone timeZoneContext = timeZoneContexts[0];
        if (!legacy) {
            timeZoneContext.setId (rule.get_Item(1));
        }

        ScheduleInfo info = new ScheduleInfo ();

        info.setOffset(parseTimeSpan (rule.get_Item(offsetIndex)).Clone ());

        info.setName(rule.get_Item(nameIndex));
        info.setDisplayName(rule.get_Item(displayNameIndex));

        // A token at scheduleIndex marks the rule as recurring. Example: a legacy rule of 4 tokens
        // is dynamic, and one of 3 tokens is static. Missing month, weekday and time tokens fall
        // back to defaults, with weekday "1" and time "0".
        boolean isDynamic = rule.size() > scheduleIndex;
        if (isDynamic) {
            info.setRecurrenceType(new PositionedObject());
            info.getRecurrenceType().setIndex(com.aspose.email.internal.core.ByteStringConverter.parse(rule.get_Item(scheduleIndex)));

            applyRuleDate (info.getRecurrenceType(),
                rule.size() > monthIndex        ? rule.get_Item(monthIndex)      : zbpb.a(new byte[]{}),
                rule.size() > weekdayIndex      ? rule.get_Item(weekdayIndex)    : "1",
                rule.size() > timeIndex         ? rule.get_Item(timeIndex)       : "0" );
        }

        timeZoneContext.getSchedules().addItem(info);

        return isDynamic;
            }

    /**
     * Fills month, time kind, time of day and day rule of a LogEntryBase from three tokens, for
     * both parseRuleLine and parseRule. When the time token ends in a recognised suffix, that
     * suffix selects the time kind and its last character is dropped before parseTimeSpan. The
     * kind decides how toLocalTime and toUtcTime shift the date.
     */
    private static void applyRuleDate (LogEntryBase rule,
            String month,
            String weekday,
            String time) {

        rule.setMonth (RuleParser.parseOrdinal (month));
        // Reset first, so a time token without a recognised suffix keeps kind 0.
        rule.setTimeKind (0);

        if (StringHelper.endsWith (time, "")) {
            rule.setTimeKind (1);
            rule.setTimeOfDay (RuleParser.parseTimeSpan (StringHelper.substring (time, 0, time.length() - 1)).Clone ());
        }
        else if (StringHelper.endsWith(time, "")) {
            rule.setTimeKind(0);
            rule.setTimeOfDay(RuleParser.parseTimeSpan(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else if (StringHelper.endsWith(time, "") ||
                 StringHelper.endsWith(time, "") ||
                 StringHelper.endsWith(time, "")    ) {
            rule.setTimeKind(2);
            rule.setTimeOfDay(RuleParser.parseTimeSpan(StringHelper.substring(time, 0, time.length() - 1)).Clone());
        }
        else {
            rule.setTimeOfDay(RuleParser.parseTimeSpan(time).Clone());
        }

        // The weekday token is first matched against weekdayNames. Exactly one match gives a
        // fixed-day rule with operator 3 and comparand -1.
        List<Integer> resultWeekdays = new List<Integer> ();
        for (int i = 0; i < weekdayNames.length; i++) { // Turn the weekday string into descriptor of which
            // days are considered in the rule..
            String testName = weekdayNames[i];
            if (abbreviationMatches (weekday, testName)) {
                resultWeekdays.addItem(weekdayIndexes[i]);
            }
        }

        if (resultWeekdays.size() == 1) {
            rule.setDayRule (new ComparisonCriterion (3, (int)resultWeekdays.get_Item(0), -1));
        }
        else {
            // Otherwise the token is a day number, optionally with a comparison: "<" gives op 3
            // and ">" gives op 2. With neither, op and value stay 0 and the whole token is parsed
            // as the comparand.
            int op = 0, value = 0;
            int valueStringIndex = 0;

            // Look for a comparison operator
            if ((valueStringIndex = StringHelper.indexOf (weekday, "<", StringComparison.Ordinal)) != -1) {
                op = 3;
            }
            else if ((valueStringIndex = StringHelper.indexOf (weekday, ">", StringComparison.Ordinal)) != -1) {
                op = 2;
            }
            else {
                valueStringIndex = 0;
            }

            // The operator must be followed by '='. After the two increments, valueStringIndex
            // points past "<=" or ">=", so the weekday text is the first valueStringIndex - 2
            // characters and the number follows. Example: "Sun>=8" splits into "Sun" and comparand
            // 8. A token that ends at the operator makes charAt throw.
            if (op != 0) {
                valueStringIndex++;
                if (weekday.charAt (valueStringIndex++) != '=') {
                    throw new ArgumentException (zbpb.a(new byte[]{}), weekday);
                }

                List<Integer> testWeekDays = new List<Integer> ();
                for (int i = 0; i < weekdayOrdinalNames.length; i++) { // Turn the weekday string into descriptor of which
                    // days are considered in the rule..
                    String testName = weekdayOrdinalNames[i];
                    if (abbreviationMatches (StringHelper.substring (weekday, 0, valueStringIndex - 2), testName)) {
                        testWeekDays.addItem(weekdayIndexes[i]);
                    }
                }

                // The weekday text must match exactly one ordinal name, so ambiguous prefixes are
                // rejected.
                if (testWeekDays.size() != 1)                             {
                    throw new ArgumentException (zbpb.a(new byte[]{}), weekday);
                }

                value = (int)testWeekDays.get_Item(0);
            }

            int comparand = com.aspose.email.internal.b.NumberFormatter.parse (StringHelper.substringFrom (weekday, valueStringIndex));

            rule.setDayRule (new ComparisonCriterion (op, value, comparand));

            // The day rule's value must lie between 1 and dayCountLimits[month - 1], indexed with
            // the 1-based month from parseOrdinal.
            if (rule.getDayRule ().getValue() <= 0 || rule.getDayRule ().getValue() > dayCountLimits[rule.getMonth () - 1]) {
                throw new ArgumentException (zbpb.a(new byte[]{}), weekday);
            }
        }
    }

    /**
     * Parses a rule of 10 tokens, as the assertions expect, into a SessionLogEntry. Tokens 2 and 3
     * bound a year range held in port and retries, and token 4 selects the flags. Tokens 5 to 7 go
     * through applyRuleDate.
     */
    public static SessionLogEntry parseRule (final List<String> rule) {
        Checks.requireNonNull(rule, zbpb.a(new byte[]{}));
        SessionLogEntry result = new SessionLogEntry ();

        Diagnostics.assertTrue(rule.size() == 10);
        Diagnostics.assertTrue(zbpb.a(new byte[]{}).equals(rule.get_Item(0)));

        result.setCommand(rule.get_Item(1));
        result.setDuration(RuleParser.parseTimeSpan(rule.get_Item(8)).Clone());
        result.setMessage(rule.get_Item(9));
        String yearToken = rule.get_Item(2);
        String monthToken = rule.get_Item(3);

        String zoneOffset = rule.get_Item(4);

        // Token 2 is either a number or an abbreviation of one of yearBoundNames. The first name
        // maps to the year of DateTime.MinValue and any other to the year of DateTime.MaxValue,
        // and several matches throw.
        List<String> resolvedNames = new List<String> ();
        for (String testName : yearBoundNames) {
            if (abbreviationMatches (yearToken, testName)) {
                resolvedNames.addItem(testName);
            }
        }

        if (resolvedNames.size() == 0) {
            result.setPort(com.aspose.email.internal.b.NumberFormatter.parse (yearToken));
        }
        else if (resolvedNames.size() == 1) {
            if (StringHelper.areEqual (resolvedNames.get_Item(0), yearBoundNames[0])) {
                result.setPort(DateTime.MinValue.Clone ().getYear());
            }
            else {
                result.setPort(DateTime.MaxValue.Clone ().getYear());
            }
        }
        else {
            throw new ArgumentException (zbpb.a(new byte[]{}), yearToken);
        }

        resolvedNames.clear ();
        for (String testName : monthBoundNames) {
            if (abbreviationMatches (monthToken, testName)) {
                resolvedNames.addItem(testName);
            }
        }

        // Token 3 works the same way, but a name beyond the first two copies the port value, which
        // gives a one-year range: port 1990 gives 1990 to 1990.
        if (resolvedNames.size() == 0)                                {
            result.setRetries(com.aspose.email.internal.b.NumberFormatter.parse (monthToken));
        }
        else if (resolvedNames.size() == 1) {
            if (StringHelper.areEqual (resolvedNames.get_Item(0), monthBoundNames[0])) {
                result.setRetries(DateTime.MinValue.Clone ().getYear());
            }
            else if (StringHelper.areEqual (resolvedNames.get_Item(0), monthBoundNames[1])) {
                result.setRetries(DateTime.MaxValue.Clone ().getYear());
            }
            else {
                result.setRetries(result.getPort());
            }
        }
        else {
            throw new ArgumentException (zbpb.a(new byte[]{}), monthToken);
        }

        // The start year may not exceed the end year. Example: 2000 then 1999 throws.
        if (result.getPort() > result.getRetries()) {
            throw new ArgumentException (zbpb.a(new byte[]{}));
        }

        // Positions 0 and 1 from unknownZone both give flags 0, and positions 4 and 5 map to 5 and
        // 3, so the flags are not simply the position. Any other result throws.
        switch (unknownZone.getIndex (zoneOffset)) {
            case 0:
            case 1:
                result.setFlags(0);
                break;
            case 2:
                result.setFlags(1);
                break;
            case 3:
                result.setFlags(2);
                break;
            case 4:
                result.setFlags(5);
                break;
            case 5:
                result.setFlags(3);
                break;
            case 6:
                result.setFlags(4);
                break;
            default:
                throw new ArgumentException (StringHelper.concat(new String[] {}));
        }

        applyRuleDate (result,
            rule.get_Item(5),
            rule.get_Item(6),
            rule.get_Item(7));

        return result;
    }

    /**
     * Puts the rule's date for year on the local clock. Kind 1 adds save, kind 2 treats the date
     * as UTC and adds offset plus save, and kind 0 is left as it is. Example: kind 2 at 01:00 with
     * offset +1h and save +1h gives 03:00 Local.
     */
    public static DateTime toLocalTime (LogEntryBase rule, int year, TimeSpan offset, TimeSpan save) {
        DateTime time = rule.getDate(year).Clone();
        switch (rule.getTimeKind()) {
            case 1:
                // add yields a new value, and CloneTo writes it back into time.
                time.add(save.Clone()).CloneTo(time);
                break;
            case 2:
                time.add(TimeSpan.op_Addition(offset, save).Clone()).CloneTo(time);
                break;
            default:
                break;
        }
        return DateTime.specifyKind(time.Clone(), DateTimeKind.Local);
    }

    /**
     * Reverses toLocalTime. Kind 0 subtracts offset plus save, kind 1 subtracts only offset, and
     * kind 2 is left as it is. Example: kind 0 at 03:00 with offset +1h and save +1h gives 01:00
     * Utc.
     */
    public static DateTime toUtcTime (LogEntryBase rule, int year, TimeSpan offset, TimeSpan save) {
        DateTime time = rule.getDate(year).Clone();
        switch (rule.getTimeKind()) {
            case 0:
                time.add(TimeSpan.op_UnaryNegation(TimeSpan.op_Addition(save, offset)).Clone()).CloneTo(time);
                break;
            case 1:
                time.add(TimeSpan.op_UnaryNegation(offset).Clone()).CloneTo(time);
                break;
            default:
                break;
        }
        return DateTime.specifyKind(time.Clone(), DateTimeKind.Utc);
    }

    /**
     * Kind 0 throws, kind 2 takes the local path, and every other kind takes the UTC path.
     */
    public static DateTime toDateTime (LogEntryBase rule, int year, TimeSpan offset, TimeSpan save, long kind) {
        if (kind == 0L) {
            throw new ArgumentException (zbpb.a(new byte[]{}),
                    zbpb.a(new byte[]{}));
        }
        if (kind == 2L) {
            return toLocalTime(rule, year, offset.Clone(), save.Clone());
        }
        return toUtcTime(rule, year, offset.Clone(), save.Clone());
    }

    /**
     * Moves a UTC or local time to the other kind by offset plus save. Kind 0 or an unspecified
     * time throws, and a time already of the requested kind is returned as it is. Example: 10:00
     * Utc with offset -5h and save +1h becomes 06:00.
     */
    public static DateTime convertKind (DateTime time, TimeSpan offset, TimeSpan save, long kind) {
        if (kind == 0L) {
            throw new ArgumentException (zbpb.a(new byte[]{}),
                    zbpb.a(new byte[]{}));
        }
        if (time.getKind() == DateTimeKind.Unspecified) {
            throw new ArgumentException (zbpb.a(new byte[]{}),
                    zbpb.a(new byte[]{}));
        }
        if (time.getKind() == kind) {
            return time;
        }
        // specifyKind only relabels the value; the add or subtract below moves the clock.
        DateTime converted = DateTime.specifyKind(time.Clone(), kind).Clone();
        if (time.getKind() == DateTimeKind.Utc) {
            converted.add(TimeSpan.op_Addition(offset, save).Clone()).CloneTo(converted);
        } else {
            converted.subtract(TimeSpan.op_Addition(offset, save).Clone()).CloneTo(converted);
        }
        return converted;
    }

        
    /**
     * Returns null for null input. Builds the URI from toString(); if that is rejected it retries
     * with getOriginalString(), and a second failure is wrapped in UriFormatException with its
     * message and cause.
     */
    public static URI toUri(RequestContext requestContext) {
        if (requestContext == null) {
            return null;
        }
        URI uri = null;
        try {
            uri = new URI (requestContext.toString ());
        }
        catch (Exception ex) {
                        try {
                uri = new URI (requestContext.getOriginalString ());
            }
            catch (Exception ex1) {
                throw new UriFormatException (ex1.getMessage (), ex1);
            }
        }

        return uri;
    }

    /**
     * Read in parallel with weekdayNames and weekdayOrdinalNames: the entry at a matched name's
     * position is the day number stored in the day rule.
     */
    static final int[] weekdayIndexes = new int[]{
        0,
        1,
        2,
        3,
        4,
        5,
        6
    };

    static final String [] weekdayNames = {};

    static final String [] weekdayOrdinalNames = {};

    static final String [] yearBoundNames = {};

    static final String [] monthBoundNames = {};

    /**
     * Indexed by month - 1 to bound the day value checked in applyRuleDate.
     */
    static final int[] dayCountLimits = {};

    /**
     * Table for the zone token in parseRule. parseRule switches on each entry's position, so
     * reordering the entries changes the resulting flags.
     */
    private static final FieldMap unknownZone = new FieldMap("", "-", zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
        zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
        zbpb.a(new byte[]{}));
}
