/*
 * Turns date-time text into a DateTime shifted by its zone offset, and reports that offset
 * separately through a one-element array. Both entry points match the text against a pattern and
 * read numbered groups for year, month, day, time and zone. parse uses one pattern and falls back
 * to tryParse, which tries two patterns and then the general DateTime.parse. Month names are
 * resolved by monthNumber from the twelve-entry table. Zone text is resolved by parseOffset from
 * the ZONES category table. The returned value is the local fields minus the offset.
 */
package com.aspose.email;

import com.aspose.email.internal.af.HtmlTag;
import com.aspose.email.internal.af.HtmlTagScanner;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateParser
{
    /**
     * Month names in calendar order; monthNumber returns the index plus one, so the first entry is
     * month 1.
     */
    private static final String[] MONTH_NAMES = {
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})
    };

    /**
     * Never throws for bad text: any failure sets when[0] to DateTime.MinValue and returns false.
     * Both arrays need at least one element, and their first elements are filled in place through
     * CloneTo.
     */
    public static boolean tryParse(String text, DateTime[] when, TimeSpan[] offset) {
        // The offset starts at zero, so a match without a zone group, or the DateTime.parse
        // fallback, reports no offset.
        TimeSpan.Zero.CloneTo(offset[0]);
        // Group numbers for the matches below; both patterns tried here are read with these same
        // indices, so they must keep this group layout.
        int DD = 4, MMMM = 10, MM = 9, YYYY = 14, hh = 16, mm = 17, ss = 19, EE = 23;
        HtmlTag match = com.aspose.email.internal.af.HtmlTagScanner.match(text, StringHelper.concat(new String[] {  }));
        if (!match.isSuccess()) {
            // The second pattern is tried only when the first one fails.
            match = HtmlTagScanner.match(text, StringDecoder.decode(new byte[] {  }));
        }
        if (!match.isSuccess()) {
            // Neither pattern matched, so non-empty text goes to the general DateTime.parse, and
            // the offset stays zero.
            if (!StringHelper.isEmpty(text)) {
                try {
                    DateTime.parse(text).CloneTo(when[0]);
                } catch ( FormatException ex) {
                    DateTime.MinValue.CloneTo(when[0]);
                    return false;
                }
                return true;
            }
            // Empty text fails without reaching DateTime.parse.
            DateTime.MinValue.CloneTo(when[0]);
            return false;
        }
        try {
            int year = GenderHelper.parseInt(match.getGroups().getGroup(YYYY).getValue());
            // expand short years
            if (year < 1000) {
                // Two-digit years pivot at 50: 49 becomes 2049 and 50 becomes 1950.
                year += (year < 50) ? 2000 : 1900;
            }
            int month = 1;
            if (match.getGroups().getGroup(MMMM).isSuccess()) {
                month = monthNumber(match.getGroups().getGroup(MMMM).getValue());
            }
            // A numeric month group, when present, overrides a named month. If neither group
            // matched, the month stays 1.
            if (match.getGroups().getGroup(MM).isSuccess()) {
                month = GenderHelper.parseInt(match.getGroups().getGroup(MM).getValue());
            }
            // Missing day, hour, minute and second default to 1, 0, 0 and 0, so a match with only
            // month and year yields midnight on the first.
            int day = 1;
            if (match.getGroups().getGroup(DD).isSuccess()) {
                day = GenderHelper.parseInt(match.getGroups().getGroup(DD).getValue());
            }
            int hour = 0;
            if (match.getGroups().getGroup(hh).isSuccess()) {
                hour = GenderHelper.parseInt(match.getGroups().getGroup(hh).getValue());
            }
            int minute = 0;
            if (match.getGroups().getGroup(mm).isSuccess()) {
                minute = GenderHelper.parseInt(match.getGroups().getGroup(mm).getValue());
            }
            int second = 0;
            if (match.getGroups().getGroup(ss).isSuccess()) {
                second = GenderHelper.parseInt(match.getGroups().getGroup(ss).getValue());
            }
            // Zone text becomes the offset. Text that parseOffset cannot handle throws, and the
            // catch below turns that into a false result.
            if (match.getGroups().getGroup(EE).isSuccess()) {
                parseOffset(match.getGroups().getGroup(EE).getValue()).CloneTo(offset[0]);
            }
            // Subtracting the offset moves the local time to offset zero: 10:00 with an offset of
            // +02:00 gives 08:00.
            DateTime.op_Subtraction(new DateTime(year, month, day, hour, minute, second, 0, 1L), offset[0]).CloneTo(when[0]);
        } catch ( RuntimeException ex) {
            DateTime.MinValue.CloneTo(when[0]);
            return false;
        }
        return true;
    }

    /**
     * Throwing counterpart of tryParse. Empty text is rejected at once. Text that does not match
     * this method's single pattern is handed to tryParse, and a FormatException is thrown only if
     * that also fails.
     */
    public static DateTime parse(String text, TimeSpan[] offset) {
        TimeSpan.Zero.CloneTo(offset[0]);
        if (StringHelper.isEmpty(text)) {
            throw new FormatException(StringDecoder.decode(new byte[] {}));
        }
        // This pattern has its own group layout, so its indices differ from tryParse's; there is
        // no numeric month group here.
        final int DD = 4, MMMM = 8, YYYY = 12, hh = 14, mm = 15, ss = 17, EE = 18;
        String pattern = StringHelper.concat(new String[] {  });
        HtmlTag match = new HtmlTagScanner(pattern).match(text);
        if (!match.isSuccess()) {
            DateTime value = new DateTime();
            DateTime[] values = { value };
            boolean success = tryParse(text, values, offset);
            // tryParse writes through the array, so its result is copied back into value before
            // being returned.
            values[0].CloneTo(value);
            if (success) {
                return value;
            }
            throw new FormatException(StringDecoder.decode(new byte[] {}));
        }
        try {
            int year = GenderHelper.parseInt(match.getGroups().getGroup(YYYY).getValue());
            // expand short years
            if (year < 1000) {
                year += (year < 50) ? 2000 : 1900;
            }
            // Unlike tryParse, the month name is read without checking the group first, so an
            // unknown name makes monthNumber throw.
            int month = monthNumber(match.getGroups().getGroup(MMMM).getValue());
            int day = 1;
            if (match.getGroups().getGroup(DD).isSuccess()) {
                day = GenderHelper.parseInt(match.getGroups().getGroup(DD).getValue());
            }
            int hour = 0;
            if (match.getGroups().getGroup(hh).isSuccess()) {
                hour = GenderHelper.parseInt(match.getGroups().getGroup(hh).getValue());
            }
            int minute = 0;
            if (match.getGroups().getGroup(mm).isSuccess()) {
                minute = GenderHelper.parseInt(match.getGroups().getGroup(mm).getValue());
            }
            int second = 0;
            if (match.getGroups().getGroup(ss).isSuccess()) {
                second = GenderHelper.parseInt(match.getGroups().getGroup(ss).getValue());
            }
            // Milliseconds stay zero because no group is read for them.
            int millisecond = 0;
            if (match.getGroups().getGroup(EE).isSuccess()) {
                parseOffset(match.getGroups().getGroup(EE).getValue()).CloneTo(offset[0]);
            }
            return DateTime.op_Subtraction(new DateTime(year, month, day, hour, minute, second, millisecond, 1L), offset[0]);
        } catch ( RuntimeException ex) {
            // Runtime failures are rethrown as FormatException with the original as cause, so
            // callers see one exception type.
            throw new FormatException(StringDecoder.decode(new byte[] {}), ex);
        }
    }

    /**
     * A case-insensitive linear search. No match throws rather than returning a sentinel value.
     */
    private static int monthNumber(String name) {
        for (int i = 0; i < 12; i++) {
            if (StringHelper.equalsIgnoreCase(name, MONTH_NAMES[i])) {
                return i + 1;
            }
        }
        throw new FormatException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * The UTC name is matched case-insensitively before the table lookup and gives a zero offset.
     */
    private static TimeSpan parseOffset(String zone) {
        if (StringHelper.equalsIgnoreCase(zone, StringHelper.UTC)) {
            return TimeSpan.Zero.Clone();
        }
        int hours = 0;
        // known zone names map to whole-hour offsets, anything else is a numeric offset
        switch (ZONES.categoryOf(zone)) {
            // Categories 0 to 2 leave hours at 0, so they yield a zero offset.
            case 0:
            case 1:
            case 2: {
                break;
            }
            case 3: {
                hours = -4;
                break;
            }
            // Paired categories share one offset; for example, category 4 or 5 gives -5 hours.
            case 4:
            case 5: {
                hours = -5;
                break;
            }
            case 6:
            case 7: {
                hours = -6;
                break;
            }
            case 8:
            case 9: {
                hours = -7;
                break;
            }
            case 10: {
                hours = -8;
                break;
            }
            case 11: {
                hours = 9;
                break;
            }
            default: {
                // Text such as +0530 has its characters 1-2 and 3-4 joined as 05:30, and the sign
                // is dropped. Empty text throws at charAt(0), which callers catch.
                if (zone.charAt(0) == '+') {
                    return TimeSpan.parse(StringHelper.concat(new String[] { StringHelper.substring(zone, 1, 2), ":", StringHelper.substring(zone, 3, 2) }));
                }
                // Other text, such as -0800, gets a colon before its last two characters, giving
                // -08:00, which is parsed with its sign.
                return TimeSpan.parse(StringHelper.insert(zone, zone.length() - 2, ":"));
            }
        }
        // Only the named zones reach this line; fromHours turns, for example, -5 into an offset of
        // minus five hours.
        return TimeSpan.fromHours(hours);
    }

    /**
     * Zone names are mapped to categories by position, and the category selects the switch case in
     * parseOffset. Reordering the entries therefore changes the offsets.
     */
    private static final CategoryMapping ZONES = new CategoryMapping(
        "",
        "",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));

}
