/*
 * Turns date-time text into a DateTime by regular-expression matching and reports any zone offset
 * it finds through a one-element TimeSpan array. parse tries one strict pattern first. When that
 * fails, it hands the text to tryParseLoose, which tries up to four further patterns, then exact
 * formats, then the general DateTime.parse. Both matching paths read the year, month, day, time
 * and offset groups by index, expand short years and subtract the offset from the built time.
 * tryParse wraps parse so that any failure becomes a false return with both outputs reset.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateTimeParser {
    /**
     * Twelve month names decoded from resources; parseMonth returns a name's array index plus one,
     * so the order of the entries fixes the month numbers.
     */
    private static final String[] monthNames =
            {ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {}),
                    ResourceStringDecoder.decode(new byte[] {})};

    /**
     * @param value    The string to parse.
     * @param result   When this method return true, contains the return
     *                 value result. When this method returns false contains undefined.
     * @param duration
     * @return  A Boolean indicating the success or failure of the operation.
     */
    public static boolean tryParse(String value, DateTime[] result, TimeSpan[] duration) {
        // Any runtime exception thrown by parse is turned into a false return here rather than
        // propagated.
        try {
            parse(value, duration).CloneTo(result[0]);
            return true;
        }
        catch (RuntimeException ex) {
            // Both outputs are reset on failure, so callers see a zero offset and
            // DateTime.MinValue rather than values that parse or tryParseLoose left partway.
            TimeSpan.Zero.CloneTo(duration[0]);
            DateTime.MinValue.CloneTo(result[0]);
            return false;
        }
    }

    /**
     * @param value    A String containing the date time value to convert.
     * @param result   When this method return true, contains the return
     *                 value result. When this method returns false contains undefined.
     * @param duration
     * @return  true if the date time was parsed, false otherwise.
     */
    public static boolean tryParseLoose(String value, DateTime[] result, TimeSpan[] duration) {
        // The offset starts at zero, so a pattern without an offset group, or the fallback
        // parsers, leave no stale offset from the caller.
        TimeSpan.Zero.CloneTo(duration[0]);
        Match match;
        int yearGroup;
        int monthName;
        int monthNumber;
        int day;
        int hour;
        int minute;
        int second;
        int offset;
        // Each pattern attempt is followed by the group indices that belong to it; these eight
        // must match this first pattern's capture-group numbering, and each later attempt
        // reassigns all eight.
        match = Regex.matchPattern(value,
                StringHelper.concat(new String[] {}));
        yearGroup = 14;
        monthName = 10;
        monthNumber = 9;
        day = 4;
        hour = 16;
        minute = 17;
        second = 19;
        offset = 23;
        // Later patterns are tried only while no earlier one has matched; this one and the fourth
        // splice the zone-name list from TimeZoneOffsets between two decoded fragments.
        if (!match.isSuccess()) {
            match = Regex.matchPattern(
                    value, ResourceStringDecoder.decode(
                            new byte[] {}) + TimeZoneOffsets.getZoneNames() + ResourceStringDecoder.decode(
                            new byte[] {}));
            yearGroup = 16;
            monthName = 5;
            monthNumber = 4;
            day = 6;
            hour = 7;
            minute = 8;
            second = 10;
            offset = 14;
        }

        // In the third layout monthNumber and offset are set to -1, marking groups this pattern
        // does not have.
        if (!match.isSuccess()) {
            match = Regex.matchPattern(value, ResourceStringDecoder.decode(
                    new byte[] {}));
            monthName = 3;
            monthNumber = -1;
            day = 4;
            yearGroup = 14;
            hour = 5;
            minute = 6;
            second = 8;
            offset = -1;
        }
        // The fourth pattern's indices are assigned even if it also fails; the code then falls
        // through to the exact-format path and never reads them.
        if (!match.isSuccess()) {
            match = Regex.matchPattern(value, ResourceStringDecoder.decode(
                    new byte[] {}) + TimeZoneOffsets.getZoneNames() + ResourceStringDecoder.decode(
                            new byte[] {}));
            day = 2;
            monthName = 1;
            monthNumber = -1;
            yearGroup = 8;
            hour = 3;
            minute = 4;
            second = 6;
            offset = 7;
        }
        if (match.isSuccess()) {
            try {
                // Years below 1000 are expanded: 0-49 get 2000 added and 50-999 get 1900, so 07
                // gives 2007, 85 gives 1985 and 120 gives 2020.
                int year = NumberFormatter.parse(match.getGroups().get(yearGroup).getValue());
                if (year < 1000) {
                    if (year < 50) {
                        year += 2000;
                    }
                    else {
                        year += 1900;
                    }
                }

                int month = monthName;
                // A named month goes through parseMonth, which throws on an unknown name; the
                // catch below turns that into a false return. With no name the month defaults to
                // January.
                if (match.getGroups().get(monthName).isSuccess()) {
                    month = parseMonth(match.getGroups().get(monthName).getValue());
                }
                else {
                    month = 1;
                }
                // A numeric month group that matched overrides the month taken from the name.
                if (match.getGroups().get(monthNumber).isSuccess()) {
                    month = NumberFormatter.parse(match.getGroups().get(monthNumber).getValue());
                }

                // A missing day defaults to 1 and missing time fields to 0, so a date with no time
                // yields midnight.
                int dayUnit = 1;
                if (match.getGroups().get(day).isSuccess()) {
                    dayUnit = NumberFormatter.parse(match.getGroups().get(day).getValue());
                }

                int hourUnit = 0;
                if (match.getGroups().get(hour).isSuccess()) {
                    hourUnit = NumberFormatter.parse(match.getGroups().get(hour).getValue());
                }

                int minuteUnit = 0;
                if (match.getGroups().get(minute).isSuccess()) {
                    minuteUnit = NumberFormatter.parse(match.getGroups().get(minute).getValue());
                }

                int secondUnit = 0;
                if (match.getGroups().get(second).isSuccess()) {
                    secondUnit = NumberFormatter.parse(match.getGroups().get(second).getValue());
                }
                // The offset is written to duration before the result is built, so the caller gets
                // it back even though the result is already shifted by it.
                if (match.getGroups().get(offset).isSuccess()) {
                    TimeZoneOffsets.parseOffset(match.getGroups().get(offset).getValue()).CloneTo(duration[0]);
                }

                // The built wall-clock time minus the offset is the stored result: 10:00 with an
                // offset parsed as two hours becomes 08:00.
                DateTime.op_Subtraction(
                        new DateTime(year, month, dayUnit, hourUnit, minuteUnit, secondUnit, 0, 1L),
                        duration[0]).CloneTo(result[0]);
                return true;
            }
            catch (RuntimeException ex) {
                // A failure while converting the matched groups leaves MinValue and reports false;
                // duration may already hold the offset parsed just before.
                DateTime.MinValue.CloneTo(result[0]);
                return false;
            }
        }
        // No pattern matched: try the exact formats first, then the general parser.
        if (!StringHelper.isNullOrEmpty(value)) {
            // Non-empty text that matched no pattern is tried against exact formats with the
            // decoded culture, then with the general DateTime.parse; a FormatException from the
            // latter is swallowed and reported as false.
            if (DateTime.tryParseExact(value, new String[] {}, new CultureInfoProvider(
                            ResourceStringDecoder.decode(new byte[] {})),
                            0, result)) {
                return true;
            }
            try {
                DateTime.parse(value).CloneTo(result[0]);
                return true;
            }
            catch (FormatException ex) {
                // Ignore this exception
            }
            DateTime.MinValue.CloneTo(result[0]);
            return false;
        }
        // Null or empty text that matched no pattern ends here with MinValue.
        DateTime.MinValue.CloneTo(result[0]);
        return false;
    }

    /**
     * @param value  A string representation of a date and time.
     * @param duration
     * @return The .NET Date Time value that the specified string represents.
     */
    public static DateTime parse(String value, TimeSpan[] duration) {
        // The offset is zeroed before validation, so input rejected as null or empty leaves
        // duration at zero.
        TimeSpan.Zero.CloneTo(duration[0]);
        if (StringHelper.isNullOrEmpty(value)) {
            throw new FormatException(ResourceStringDecoder.decode(
                    new byte[] {}));
        }

        // The strict pattern joins five decoded fragments, with the last one followed by the
        // zone-name list and two closing parentheses; the fixed group numbers read below (4, 8,
        // 12, 14, 16, 18, 19) depend on this layout.
        String pattern = StringHelper.concat(new String[] {
                ResourceStringDecoder.decode(new byte[] {}),
                ResourceStringDecoder.decode(
                        new byte[] {}),
                ResourceStringDecoder.decode(
                        new byte[] {}),
                ResourceStringDecoder.decode(
                        new byte[] {}),
                ResourceStringDecoder.decode(
                        new byte[] {}) + TimeZoneOffsets.getZoneNames() + "))" });
        Regex r = new Regex(pattern);
        Match match = null;
        {
            match = r.match(value);
        }
        // tryParseLoose gets the same duration array, so any offset it finds reaches the caller;
        // only a false result from it becomes a FormatException.
        if (!match.isSuccess()) {
            // Try less strict parser
            DateTime result = new DateTime();
            final DateTime[] parseResult = {result};
            boolean parseSuccess = tryParseLoose(value, parseResult, duration);
            parseResult[0].CloneTo(result);
            if (parseSuccess) {
                return result;
            }
            throw new FormatException(ResourceStringDecoder.decode(new byte[] {}));
        }

        try {
            int year = NumberFormatter.parse(match.getGroups().get(12).getValue());
            if (year < 1000) {
                if (year < 50) {
                    year += 2000;
                }
                else {
                    year += 1900;
                }
            }

            // The strict layout resolves the month only by name from group 8; an unknown name
            // throws and is rewrapped below.
            int month = parseMonth(match.getGroups().get(8).getValue());
            int day = 1;
            if (match.getGroups().get(4).isSuccess()) {
                day = NumberFormatter.parse(match.getGroups().get(4).getValue());
            }

            int hour = 0;
            if (match.getGroups().get(14).isSuccess()) {
                hour = NumberFormatter.parse(match.getGroups().get(14).getValue());
            }

            int minute = 0;
            if (match.getGroups().get(16).isSuccess()) {
                minute = NumberFormatter.parse(match.getGroups().get(16).getValue());
            }

            int second = 0;
            if (match.getGroups().get(18).isSuccess()) {
                second = NumberFormatter.parse(match.getGroups().get(18).getValue());
            }

            // millisecond stays 0; group 19 supplies only the offset.
            int millisecond = 0;
            if (match.getGroups().get(19).isSuccess()) {
                TimeZoneOffsets.parseOffset(match.getGroups().get(19).getValue()).CloneTo(duration[0]);
            }

            return DateTime.op_Subtraction(
                    new DateTime(year, month, day, hour, minute, second, millisecond,
                            1L), duration[0]);
        }
        catch (RuntimeException ex) {
            // Conversion failures are rethrown as FormatException with the original as cause,
            // whereas tryParseLoose reports them as false.
            throw new FormatException(ResourceStringDecoder.decode(new byte[] {}), ex);
        }
    }

    /**
     * Compares the text with each monthNames entry in order and returns the first match's position
     * plus one; no match throws FormatException.
     */
    private static int parseMonth(String month) {
        for (int i = 0; i < 12; i++) {
            if (StringHelper.areEqual(month, monthNames[i])) {
                return i + 1;
            }
        }
        throw new FormatException(
                ResourceStringDecoder.decode(new byte[] {}));
    }
}
