/*
 * Builds an Appointment from raw calendar bytes. The constructor reads the bytes once into a list
 * of named entries, each holding a name and a data string, and every later lookup searches that
 * list by name for the first match. toAppointment copies values from those entries into a new
 * Appointment: dates through parseUnixMillis and fromUnixMillis, text through getValue, the method
 * code through getMethodType, and time-zone names and a UTC flag through getParameterValue. It
 * also adds a recurrence from one entry's data and at most one reminder from createReminder. No
 * shown method changes the list after construction.
 */
package com.aspose.email;

import com.aspose.email.internal.probe.CharsetProbe;
import com.aspose.email.internal.probe.ProbeResult;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;

class AppointmentParser2 {
    /**
     * Filled once by the constructor and only read afterwards; when names repeat, the earlier
     * entry wins every lookup.
     */
    private final List<ICalEntry> entries;

    public AppointmentParser2(byte[] data) {
        this.entries = readEntries(data);
    }

    /**
     * Offset and length travel in one-element arrays so that EntryReader can move them. If
     * readStart fails, the list stays empty.
     */
    private static List<ICalEntry> readEntries(byte[] data) {
        List<ICalEntry> r = new List<ICalEntry>();

        int offset = 0;
        int length = 0;
        int[] offsetRef = {offset};
        int[] lengthRef = {length};

        boolean started = EntryReader.readStart(data, offsetRef, lengthRef);
        int startOffset = offsetRef[0];
        int startLength = lengthRef[0];
        if (started) {
            offsetRef[0] = startOffset;
            lengthRef[0] = startLength;

            ICalEntry entry = EntryReader.readNext(data, offsetRef, lengthRef);

            startOffset = offsetRef[0];
            startLength = lengthRef[0];

            // Before each readNext, the position left by the previous call is copied back into the
            // arrays. The loop stops at the first null entry, so no null is ever stored in the
            // list.
            while (entry != null) {
                r.addItem(entry);

                offsetRef[0] = startOffset;
                lengthRef[0] = startLength;

                entry = EntryReader.readNext(data, offsetRef, lengthRef);

                startOffset = offsetRef[0];
                startLength = lengthRef[0];
            }
        }
        return r;
    }

    /**
     * Missing entries do not throw here: dates fall back to DateTime.MinValue and text fields
     * receive null.
     */
    public final Appointment toAppointment() {
        Appointment appointment = new Appointment();

        appointment.setStartDateTime(getDateTime(ByteStringDecoder.decode(new byte[]{})).Clone());
        appointment.setEndDateTime(getDateTime(ByteStringDecoder.decode(new byte[]{})).Clone());

        appointment.setDescription(getValue(ByteStringDecoder.decode(new byte[]{})));
        // A non-empty HTML description replaces the plain description set just above and marks it
        // as HTML. Otherwise the plain text stays.
        String descriptionHtml = getValue(ByteStringDecoder.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(descriptionHtml)) {
            appointment.setDescriptionHtml(true);
            appointment.setDescription(descriptionHtml);
        }

        appointment.setLocation(getValue(""));
        appointment.setSummary(getValue(""));
        appointment.setLastModifiedDateTime(getDateTime(ByteStringDecoder.decode(new byte[]{})).Clone());
        appointment.setMethodType(getMethodType());
        appointment.setUniqueId(getValue(""));
        // The sequence number also goes through parseUnixMillis, so data that fails the probe
        // becomes -1 before the Int32 conversion.
        appointment.setSequenceNumber(LongParser.toInt32(parseUnixMillis(getValue(ByteStringDecoder.decode(new byte[]{})))));

        // uBool carries the UTC flag out of getParameterValue, which resets it to false on every
        // call. Only the end-time call's flag reaches setFlags below.
        boolean[] uBool = {false};
        String startTimeZone = getParameterValue("", uBool);
        boolean startIsUtc = uBool[0];
        if (!StringHelper.isNullOrEmpty(startTimeZone)) {
            appointment.setStartTimeZone(startTimeZone);
        }

        uBool[0] = startIsUtc;
        String endTimeZone = getParameterValue("", uBool);
        boolean endIsUtc = uBool[0];
        if (!StringHelper.isNullOrEmpty(endTimeZone)) {
            appointment.setEndTimeZone(endTimeZone);
        }

        // Bit 1 is OR-ed in, so the other flag bits keep their values.
        if (endIsUtc) {
            appointment.setFlags(appointment.getFlags() | 1);
        }

        ICalEntry rruleEntry = this.entries.find(new Predicate() {
            public boolean matches(ICalEntry v) {
                return ByteStringDecoder.decode(new byte[]{}).equals(v.getName());
            }

            @Override
            public boolean invoke(Object o) {
                return matches((ICalEntry) o);
            }
        });
        // A recurrence is built only when the entry exists and its data is non-null; otherwise the
        // recurrence is set to null.
        appointment.setRecurrence(rruleEntry != null && rruleEntry.getData() != null
                ? RecurrencePattern.to_RecurrencePattern(rruleEntry.getData())
                : null);

        AppointmentReminder reminder = createReminder();
        if (reminder != null) {
            appointment.getReminders().addItem(reminder);
        }

        return appointment;
    }

    /**
     * Returns null when the alarm entry is missing or its data is null or empty. Otherwise the
     * data is passed to Duration2 to build the reminder's property set.
     */
    private AppointmentReminder createReminder() {

        ICalEntry valarm = this.entries.find(new Predicate() {
            public boolean matches(ICalEntry v) {
                return "".equals(v.getName());
            }

            @Override
            public boolean invoke(Object o) {
                return matches((ICalEntry) o);
            }
        });

        if (valarm == null || StringHelper.isNullOrEmpty(valarm.getData()))
            return null;

        AppointmentReminder reminder = new AppointmentReminder(new PropertySet(new Duration2(valarm.getData())));

        reminder.setDescription(ByteStringDecoder.decode(new byte[]{}));
        // Action 1 is the default. A non-empty attendee address changes it to 2 and adds that
        // address as the only attendee.
        reminder.setAction(1);

        String attendeeMail = getValue("");
        if (!StringHelper.isNullOrEmpty(attendeeMail)) {
            reminder.setAction(2);
            reminder.getAttendees().addItem(new ReminderAttendee(attendeeMail));
        }

        return reminder;
    }

    /**
     * Returns an empty string when the entry is missing or empty, or when neither prefix matches.
     * The two prefixes are checked in order. The first returns the text between the prefix and the
     * first colon. The second sets the UTC flag and returns another entry's value instead.
     */
    private String getParameterValue(final String name, boolean[] utcRst) {

        utcRst[0] = false;
        ICalEntry entry = this.entries.find(new Predicate() {
            public boolean matches(ICalEntry v) {
                return StringHelper.areEqual(v.getName(), name);
            }

            @Override
            public boolean invoke(Object o) {
                return matches((ICalEntry) o);
            }
        });

        if (entry == null || StringHelper.isNullOrEmpty(entry.getData())) {
            return StringHelper.Empty;
        }

        if (StringHelper.startsWith(entry.getData(), ByteStringDecoder.decode(new byte[]{}))) {
            int startDateTimeIndex = StringHelper.indexOf(entry.getData(), ':');
            // The colon must come after position 0. For example, with a 5-character prefix and the
            // first colon at index 12, substring starts at 5 and takes 7 characters, covering
            // indexes 5 through 11.
            if (startDateTimeIndex > 0) {
                return StringHelper.substring(entry.getData(), ByteStringDecoder.decode(new byte[]{}).length(),
                        startDateTimeIndex - ByteStringDecoder.decode(new byte[]{}).length());
            }

            return StringHelper.Empty;
        }

        if (StringHelper.startsWith(entry.getData(), ByteStringDecoder.decode(new byte[]{}))) {
            utcRst[0] = true;

            // Unlike the other branches, this can return null, because getValue gives null when no
            // entry has that name.
            return getValue(ByteStringDecoder.decode(new byte[]{}));
        }

        return StringHelper.Empty;
    }

    /**
     * Upper-cases the data of the first matching entry and compares it with eight values in turn,
     * returning 1 through 8 for the first equal one. A missing entry, or a value that matches none
     * of the eight, gives 0.
     */
    private int getMethodType() {

        ICalEntry methodEntry = this.entries.find(new Predicate() {
            public boolean matches(ICalEntry v) {
                return ByteStringDecoder.decode(new byte[]{}).equals(v.getName());
            }

            @Override
            public boolean invoke(Object o) {
                return matches((ICalEntry) o);
            }
        });

        if (methodEntry != null) {
            String methodValue = methodEntry.getData().toUpperCase();

            if (methodValue.equals(ByteStringDecoder.decode(new byte[]{})))
                return 1;

            if (methodValue.equals(ByteStringDecoder.decode(new byte[]{})))
                return 2;

            if (methodValue.equals(ByteStringDecoder.decode(new byte[]{})))
                return 3;

            if (methodValue.equals(ByteStringDecoder.decode(new byte[]{})))
                return 4;

            if (methodValue.equals(ByteStringDecoder.decode(new byte[]{})))
                return 5;

            if (methodValue.equals(ByteStringDecoder.decode(new byte[]{})))
                return 6;

            if (methodValue.equals(ByteStringDecoder.decode(new byte[]{})))
                return 7;

            if (methodValue.equals(ByteStringDecoder.decode(new byte[]{})))
                return 8;

            return 0;
        }

        return 0;
    }

    /**
     * Does a linear, case-sensitive name match and returns the first hit's data. A null name or no
     * match gives null.
     */
    private String getValue(String name) {

        if (name == null)
            return null;

        for (ICalEntry entry : this.entries) {
            if (name.equals(entry.getName()))
                return entry.getData();
        }

        return null;
    }

    /**
     * A missing entry, empty data, or a negative parse result all give DateTime.MinValue.
     */
    private DateTime getDateTime(final String name) {
        ICalEntry entry = this.entries.find(new Predicate() {
            public boolean matches(ICalEntry v) {
                return StringHelper.areEqual(v.getName(), name);
            }

            @Override
            public boolean invoke(Object o) {
                return matches((ICalEntry) o);
            }
        });

        if (entry != null && !StringHelper.isNullOrEmpty(entry.getData()))
            return fromUnixMillis(parseUnixMillis(entry.getData()));

        return DateTime.MinValue;
    }

    /**
     * Runs CharsetProbe on the string with a fixed second argument. On success, the probed value
     * is trimmed and parsed as a long. A failed probe gives -1, which fromUnixMillis maps to
     * MinValue.
     */
    private static long parseUnixMillis(String str)
	{
		ProbeResult result = CharsetProbe.probe(str, ByteStringDecoder.decode(new byte[]{}));

		if (result.isSuccess()) {
			return LongParser.parseLong(StringHelper.trim(result.getValue(), new char[]{}));
		}

		return -1L;
	}

	private static DateTime fromUnixMillis(long unixMillis)
	{
		// Any negative input, including the -1 failure marker, maps to MinValue. Zero is accepted
		// and yields the epoch itself, converted to local time.
		if (unixMillis < 0L)
			return DateTime.MinValue;

		// For example, 1500 ms adds 15,000,000 ticks to the epoch, which is 1.5 seconds later,
		// before the local-time conversion.
		DateTime epoch = new DateTime(1970, 1, 1);
		// one millisecond is 10000 ticks of 100 ns
		return new DateTime(epoch.getTicks() + (unixMillis * 10000L)).toLocalTime();
	}
}
