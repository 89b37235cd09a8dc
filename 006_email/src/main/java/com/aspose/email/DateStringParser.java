/*
 * Turns date-time strings into a DateTime plus the zone offset the string carried. Both entry
 * points match the input against regular expressions and read year, month, day, time and zone from
 * fixed group numbers. They then shift the local time back by the offset. parse throws
 * FormatException and hands unmatched input to tryParse. tryParse reports failure through its
 * return value and falls back to DateTime.parse when neither of its patterns matches. Month names
 * and zone designators resolve through monthNumber and parseZoneOffset and their lookup tables.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Lenient parser for date-time strings with an optional time-zone designator.
 */
class DateStringParser {

    /**
     * Twelve month names; monthNumber returns the 1-based position of the first equal entry.
     */
    private static final String[] MONTH_NAMES
        = new String[] { XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}) };

    /**
     * Zone designators looked up by parseZoneOffset, whose switch assigns an hour offset to each
     * index from 0 to 11.
     */
    private static final ValueMapper ZONE_TABLE = new ValueMapper("", "",
        XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
        XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));

    /**
     * Results come back through the first slot of value and offset, written with CloneTo, so each
     * slot must already hold an instance; on failure value becomes DateTime.MinValue and false is
     * returned.
     */
    public static boolean tryParse(String timeString, DateTime[] value, TimeSpan[] offset) {
        // The offset is reset first so that input without a zone group leaves it at zero rather
        // than a previous value.
        TimeSpan.Zero.CloneTo(offset[0]);

        Match match = Formatter.match(timeString, StringUtils.concat(new String[] {}));

        if (!match.isSuccess()) {
            // This second pattern is tried only when the first fails; the code below reads groups
            // 4 to 23 from whichever matched, so both must expose the same group numbers.
            match = Formatter.match(timeString, 
                    XorStringDecoder.decode(new byte[] {}));
        }

        if (match.isSuccess()) {
            try {
                int year;
                // two-digit years are mapped into 1950..2049
                if ((year = IntFormatter.parse(match.getGroups().get(14).getValue())) < 1000) {
                    if (year < 50) {
                        year += 2000;
                    } else {
                        year += 1900;
                    }
                }

                // Group 10 holds a month name and group 9 a numeric month; when both match the
                // number wins, and with neither the month defaults to 1.
                int month = match.getGroups().get(10).isSuccess() ? monthNumber(match.getGroups().get(10).getValue()) : 1;
                if (match.getGroups().get(9).isSuccess()) {
                    month = IntFormatter.parse(match.getGroups().get(9).getValue());
                }

                // A missing day defaults to 1 and a missing hour, minute or second to 0, so a
                // date-only string yields the start of that day.
                int day = match.getGroups().get(4).isSuccess() ? IntFormatter.parse(match.getGroups().get(4).getValue()) : 1;
                int hour = match.getGroups().get(16).isSuccess() ? IntFormatter.parse(match.getGroups().get(16).getValue()) : 0;
                int minute = match.getGroups().get(17).isSuccess() ? IntFormatter.parse(match.getGroups().get(17).getValue()) : 0;
                int second = match.getGroups().get(19).isSuccess() ? IntFormatter.parse(match.getGroups().get(19).getValue()) : 0;

                if (match.getGroups().get(23).isSuccess()) {
                    parseZoneOffset(match.getGroups().get(23).getValue()).CloneTo(offset[0]);
                }

                // Subtracting the offset shifts the local time back to offset zero, so 10:00 with
                // a +02:00 offset becomes 08:00.
                DateTime.op_Subtraction(new DateTime(year, month, day, hour, minute, second, 0, 1L), offset[0]).CloneTo(value[0]);
                return true;

            } catch (RuntimeException e) {
                // Failures in the field conversions or the DateTime constructor, such as an
                // out-of-range day, end here and are reported as false.
                DateTime.MinValue.CloneTo(value[0]);
                return false;
            }
        } else {
            // Only FormatException from DateTime.parse is turned into false; null or empty input
            // skips parsing and fails directly.
            if (!StringUtils.isNullOrEmpty(timeString)) {
                try {
                    DateTime.parse(timeString).CloneTo(value[0]);
                    return true;
                } catch (FormatException e) {
                    DateTime.MinValue.CloneTo(value[0]);
                    return false;
                }
            }

            DateTime.MinValue.CloneTo(value[0]);
            return false;
        }
    }

    /**
     * Strict counterpart of tryParse that throws FormatException for null or empty input and for
     * any string that neither its own pattern nor tryParse can read.
     */
    public static DateTime parse(String timeString, TimeSpan[] offset) {
        TimeSpan.Zero.CloneTo(offset[0]);

        if (StringUtils.isNullOrEmpty(timeString)) {
            throw new FormatException(XorStringDecoder.decode(new byte[] {}));
        }

        String pattern = StringUtils.concat(new String[] {});
        final Formatter formatter = new Formatter(pattern);

        Match match = formatter.match(timeString);

        // Unmatched input is retried through tryParse, which also resets and fills offset; a false
        // result from it becomes a FormatException.
        if (!match.isSuccess()) {
            DateTime result = new DateTime();
            boolean[] ok = new boolean[] { false };
            final DateTime[] out = new DateTime[] { result };
            ok[0] = tryParse(timeString, out, offset);
            out[0].CloneTo(result);

            if (ok[0]) {
                return result;
            } else {
                throw new FormatException(XorStringDecoder.decode(new byte[] {}));
            }
        }

        try {
            int yr;
            // two-digit years are mapped into 1950..2049
            if ((yr = IntFormatter.parse(match.getGroups().get(12).getValue())) < 1000) {
                if (yr < 50) {
                    yr += 2000;
                } else {
                    yr += 1900;
                }
            }

            // Here the month name in group 8 is mandatory, and an unknown name makes monthNumber
            // throw, so either way the caller sees a FormatException.
            int mo = monthNumber(match.getGroups().get(8).getValue());
            int dayNo = match.getGroups().get(4).isSuccess() ? IntFormatter.parse(match.getGroups().get(4).getValue()) : 1;
            int hour = match.getGroups().get(14).isSuccess() ? IntFormatter.parse(match.getGroups().get(14).getValue()) : 0;
            int minute = match.getGroups().get(15).isSuccess() ? IntFormatter.parse(match.getGroups().get(15).getValue()) : 0;
            int second = match.getGroups().get(17).isSuccess() ? IntFormatter.parse(match.getGroups().get(17).getValue()) : 0;
            // Milliseconds stay 0 because no group supplies fractions of a second.
            int msec = 0;

            if (match.getGroups().get(18).isSuccess()) {
                parseZoneOffset(match.getGroups().get(18).getValue()).CloneTo(offset[0]);
            }

            return DateTime.op_Subtraction(new DateTime(yr, mo, dayNo, hour, minute, second, msec, 1L), offset[0]);

        } catch (RuntimeException e) {
            // Any runtime failure is rethrown as FormatException with the original exception as
            // its cause.
            throw new FormatException(XorStringDecoder.decode(new byte[] {}), e);
        }
    }

    /**
     * Scans the twelve names in order and returns the position plus one, so the first entry maps
     * to 1; unmatched input throws FormatException.
     */
    private static int monthNumber(String monthName) {
        for (int i = 0; i < 12; i++) {
            if (StringUtils.areEqual(monthName, MONTH_NAMES[i])) {
                return i + 1;
            }
        }

        throw new FormatException(XorStringDecoder.decode(new byte[] {}));
    }

    /**
     * Converts a zone designator into a TimeSpan: empty means zero, a table entry gives whole
     * hours, and anything else is read as a numeric offset.
     */
    private static TimeSpan parseZoneOffset(String tz) {
        int hours = 0;

        if (StringUtils.areEqual(tz, StringUtils.EMPTY)) {
            hours = 0;

        } else {
            // named zones map to fixed hour offsets; anything else is a numeric offset
            switch (ZONE_TABLE.indexOf(tz)) {
                // Indexes 0 to 2 keep the zero offset.
                case 0:
                case 1:
                case 2:
                    break;

                case 3:
                    hours = -4;
                    break;

                case 4:
                case 5:
                    hours = -5;
                    break;

                case 6:
                case 7:
                    hours = -6;
                    break;

                case 8:
                case 9:
                    hours = -7;
                    break;

                case 10:
                    hours = -8;
                    break;

                case 11:
                    hours = 9;
                    break;

                // A leading plus is dropped and two-character pieces from positions 1 and 3 become
                // hours and minutes, so +0530 becomes 05:30; otherwise a colon goes before the
                // last two characters, so -0800 becomes -08:00 and keeps its sign.
                default:
                    if (tz.charAt(0) == '+') {
                        return TimeSpan.parse(StringUtils.concat(new String[] { 
                                StringUtils.substring(tz, 1, 2), ":", StringUtils.substring(tz, 3, 2) }));
                    } else {
                        return TimeSpan.parse(StringUtils.insert(tz, tz.length() - 2, ":"));
                    }
            }
        }
        // Table entries and the empty designator end here as whole-hour spans, so index 3 gives
        // minus four hours.
        return TimeSpan.fromHours(hours);
    }
}
