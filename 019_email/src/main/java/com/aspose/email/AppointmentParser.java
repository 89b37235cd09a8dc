/*
 * Parses a byte buffer into a list of name/value entries once, in the constructor, and then maps
 * those entries onto a new Appointment each time toAppointment is called. The constructor uses
 * JsonStringScanner to fill the list. toAppointment then reads the list through lookup helpers:
 * getValue matches names exactly, while getDate and findTimeZone ignore case. parseTimestamp and
 * toDateTime turn the numeric text of an entry into a local DateTime. Absent entries fall back to
 * null, an empty string, 0 or DateTime.MinValue, depending on the helper.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.text.MatchResult;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Builds an <see cref="Appointment"/> from name/value entries read from raw data.
/// </summary>
class AppointmentParser {
    /**
     * Entries are kept in the order they were read, and getValue returns the earliest entry with a
     * matching name, so when a name repeats the later entries are ignored.
     */
    private final List<NameValue> entries;

    /// <summary>
/// Creates a new instance of a <see cref="AppointmentParser"/>.
/// </summary>
    public AppointmentParser(byte[] data) {
        entries = parseEntries(data);
    }

    private static List<NameValue> parseEntries(byte[] data) {
        List<NameValue> list = new List<>();
        // Single-element arrays serve as in/out parameters, so JsonStringScanner can carry the
        // read position and length forward from one call to the next.
        int[] index = new int[]
        {
            0
        };
        int[] len = new int[]
        {
            0
        };
        // If the metadata marker is not found, the list stays empty and every later lookup returns
        // its default.
        if (JsonStringScanner.seekMetadata(data, index, len)) {
            NameValue item = JsonStringScanner.readLine(data, index, len);
            // readLine returns null once there are no more entries, which ends the loop.
            while (item != null) {
                list.addItem(item);
                item = JsonStringScanner.readLine(data, index, len);
            }
        }

        return list;
    }

    /// <summary>
/// Gets an Appointment instance from the parsed data.
/// </summary>
    public final Appointment toAppointment() {
        Appointment appo = new Appointment();
        appo.setTimestampDate(getDate(XorStringDecoder.decode(new byte[]{})).Clone());
        appo.setStartDateValue(getDate(XorStringDecoder.decode(new byte[]{})).Clone());
        appo.setDescription(getValue(XorStringDecoder.decode(new byte[]{})));

        String description = getValue(XorStringDecoder.decode(new byte[]{}));
        // The HTML description is set only when the value is non-empty, so otherwise the
        // Appointment keeps its own default.
        if (!StringExtensions.isNullOrEmpty(description)) {
            appo.setHtmlDescription(description);
        }

        appo.setLocation(getValue(""));
        appo.setSummary(getValue(""));
        appo.setEndDateValue(getDate(XorStringDecoder.decode(new byte[]{})).Clone());
        appo.setMethodType(parseMethodType());
        appo.setUniqueId(getValue(""));

        // If the value has no numeric match, parseTimestamp returns -1, and that value is passed
        // on to LongParser.toInt.
        appo.setSequenceValue(LongParser.toInt(parseTimestamp(getValue(XorStringDecoder.decode(new byte[]{})))));

        // Timezone
        boolean[] isAllDay = new boolean[] { false };
        // The isAllDay flag is shared by both calls, and findTimeZone resets it to false on entry,
        // so only the end-zone lookup decides the all-day flag tested below.
        String sStartTimeZone = findTimeZone("", isAllDay);
        if (!StringExtensions.isNullOrEmpty(sStartTimeZone)) {
            appo.setStartTimeZone(sStartTimeZone);
        }

        String sEndTimeZone = findTimeZone("", isAllDay);
        if (!StringExtensions.isNullOrEmpty(sEndTimeZone)) {
            appo.setEndTimeZone(sEndTimeZone);
        }

        if (isAllDay[0]) {
            // The OR sets bit 1 to mark the appointment as all-day and leaves any other flag bits
            // unchanged.
            appo.setFlags(appo.getFlags() | 1);
        }

        // Recurrence
        NameValue nv = this.entries.find(new Predicate() {
            @Override
            public boolean invoke(Object o) {
                return XorStringDecoder.decode(new byte[]{}).equals(((NameValue) o).getName());
            }
        });
        // Recurrence is null only when the entry is missing or its value is null; an empty string
        // is still handed to to_RecurrencePattern.
        appo.setRecurrence((nv != null && nv.getValue() != null)
                ? RecurrencePattern.to_RecurrencePattern(nv.getValue())
                : null);

        // Reminder
        AppointmentReminder reminder = createReminder();
        if (reminder != null) {
            appo.getReminders().addItem(reminder);
        }

        return appo;
    }

    /**
     * Returns null unless the reminder entry exists and has a non-empty value; that raw value
     * seeds the PropertyBag the reminder is built from.
     */
    private AppointmentReminder createReminder() {
        NameValue nv = this.entries.find(new Predicate() {
            @Override
            public boolean invoke(Object o) {
                return "".equals(((NameValue) o).getName());
            }
        });

        AppointmentReminder reminder = null;
        if (nv != null && !StringExtensions.isNullOrEmpty(nv.getValue())) {
            PropertyBag pg = new PropertyBag(new RawValue(nv.getValue()));
            reminder = new AppointmentReminder(pg);

            reminder.setDescription(XorStringDecoder.decode(new byte[]{}));

            // Default reminder action.
            reminder.setAction(1);

            // If an attendee address is present, switch the action and add the attendee.
            String email = getValue("");
            if (!StringExtensions.isNullOrEmpty(email)) {
                // Action 2 replaces the default action 1, but only when an attendee address was
                // found, and that address is then added as the reminder's attendee.
                reminder.setAction(2);
                reminder.getAttendees().addItem(new ReminderAttendee(email));
            }
        }

        return reminder;
    }

    /**
     * Recognises two value forms by their prefix. The first form returns the text between the
     * prefix and the first colon, read as (start, length). For example, with a 5-character prefix
     * and a colon at index 12, it returns the 7 characters at indexes 5 to 11. The second form
     * sets isAllDay and returns the value of another entry.
     */
    private String findTimeZone(final String name, boolean[] isAllDay) {
        isAllDay[0] = false;

        NameValue nv = this.entries.find(new Predicate() {
            @Override
            public boolean invoke(Object o) {
                return StringExtensions.equalsIgnoreCase(((NameValue) o).getName(), name);
            }
        });

        if (nv != null && !StringExtensions.isNullOrEmpty(nv.getValue())) {
            if (StringExtensions.startsWith(nv.getValue(), XorStringDecoder.decode(new byte[]{})))
            {
                int semiCol = StringExtensions.indexOf(nv.getValue(), ':');
                if (semiCol > 0) {
                    return StringExtensions.substring(nv.getValue(), XorStringDecoder.decode(new byte[]{}).length(), semiCol - XorStringDecoder.decode(new byte[]{}).length());
                }
            } else if (StringExtensions.startsWith(nv.getValue(), XorStringDecoder.decode(new byte[]{})))
            {
                isAllDay[0] = true;
                return getValue(XorStringDecoder.decode(new byte[]{}));
            }
        }

        // Reached when no entry matches, when the value is empty or matches neither prefix, or
        // when the first form has no colon after index 0.
        return StringExtensions.EMPTY;
    }

    /**
     * Uppercases the entry's value and compares it with fixed strings in turn, returning codes 1
     * to 8 for the first match and 0 when the entry is absent or the value is not recognised.
     */
    private int parseMethodType() {
        NameValue nv = this.entries.find(new Predicate() {
            @Override
            public boolean invoke(Object o) {
                return XorStringDecoder.decode(new byte[]{}).equals(((NameValue) o).getName());
            }
        });
        if (nv != null) {
            String method = nv.getValue().toUpperCase();
            if (method.equals(XorStringDecoder.decode(new byte[]{})))
            {
                return 1;
            }

            if (method.equals(XorStringDecoder.decode(new byte[]{})))
            {
                return 2;
            }

            if (method.equals(XorStringDecoder.decode(new byte[]{})))
            {
                return 3;
            }

            if (method.equals(XorStringDecoder.decode(new byte[]{})))
            {
                return 4;
            }

            if (method.equals(XorStringDecoder.decode(new byte[]{})))
            {
                return 5;
            }

            if (method.equals(XorStringDecoder.decode(new byte[]{})))
            {
                return 6;
            }

            if (method.equals(XorStringDecoder.decode(new byte[]{})))
            {
                return 7;
            }

            if (method.equals(XorStringDecoder.decode(new byte[]{})))
            {
                return 8;
            }
        }

        return 0;
    }

    /**
     * Matching here is case-sensitive, unlike getDate and findTimeZone; a null name or a missing
     * entry gives null.
     */
    private String getValue(String name) {
        if (name == null) {
            return null;
        }

        for (NameValue nv : this.entries) {
            if (name.equals(nv.getName())) {
                return nv.getValue();
            }
        }

        return null;
    }

    private DateTime getDate(final String name) {
        NameValue nv = this.entries.find(new Predicate() {
            @Override
            public boolean invoke(Object o) {
                return StringExtensions.equalsIgnoreCase(((NameValue) o).getName(), name);
            }
        });

        // A missing or empty value gives DateTime.MinValue, the same result toDateTime returns for
        // the -1 no-match value.
        if (nv != null && !StringExtensions.isNullOrEmpty(nv.getValue())) {
            long sec = parseTimestamp(nv.getValue());
            return toDateTime(sec);
        }

        return DateTime.MinValue;
    }

    private static long parseTimestamp(String input) {
        // Only the text matched by the pattern is trimmed and parsed; the rest of the input is
        // ignored.
        MatchResult span = CharsetConverter.match(input, XorStringDecoder.decode(new byte[]{}));
        if (span.isSuccess()) {
            return LongParser.parseLong(StringExtensions.trim(span.getValue(), new char[]{}));
        }

        return -1;
    }

    // Converts milliseconds since 1970-01-01 to local time.
    private static DateTime toDateTime(long epoch) {
        // Any negative value, including the -1 no-match result, maps to DateTime.MinValue, so
        // times before 1970 cannot be represented.
        if (epoch < 0) {
            return DateTime.MinValue;
        }

        DateTime startDate = new DateTime(1970, 1, 1);
        // There are 10,000 ticks per millisecond, so an epoch value of 1,500 adds 15,000,000
        // ticks, which is 1.5 seconds past 1970-01-01.
        long ticks = startDate.getTicks() + epoch*10000L;
        // Because of toLocalTime, the result depends on the time zone of the machine running the
        // code.
        return new DateTime(ticks).toLocalTime();
    }

}
