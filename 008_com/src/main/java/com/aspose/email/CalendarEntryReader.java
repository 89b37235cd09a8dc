/*
 * Turns a JSON calendar-event stream from a StreamReader into Appointment objects and their parts:
 * mail addresses, date-times, reminders, gadgets, string pairs and dictionaries. Each method gives
 * readObjectFields or readArray an anonymous callback. That callback is handed a field name or an
 * element index, and it finds the field's position in the shared fieldNames table and switches on
 * that number. Results leave through one-element arrays used as out-parameters: the caller makes
 * the array and reads slot 0 afterwards. readAppointment is the hub and hands nested objects to
 * the smaller readers, while readAppointments reads the surrounding list envelope.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

/**
 * The case numbers in every switch below are positions in fieldNames, so one number means the same
 * field name in every method.
 */
class CalendarEntryReader extends JsonReader {
    /**
     * Of this object's fields, only the one at position 0 is applied, copied into setUseDefault;
     * obj[0] receives whatever object was built.
     */
    public final void readReminders(final StreamReader reader, final Reminders[] obj) {
        // A one-element array lets the anonymous predicate assign a result that the enclosing
        // method can read after readObjectFields returns, because captured locals must be final.
        final Reminders[] o = new Reminders[]{null};
        readObjectFields(reader, new Predicate() {
            public boolean invoke(String name) {
                boolean[] b = new boolean[]{false};
                // The object is created on the first field seen, so o[0] stays null if the
                // predicate is never called.
                if (o[0] == null) {
                    o[0] = new Reminders();
                }
                switch (fieldNames.indexOf(name)) {
                    case 0:
                        readBool(reader, b);
                        o[0].setUseDefault(b[0]);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object x0) {
                return invoke((String) x0);
            }
        });
        obj[0] = o[0];
    }

    /**
     * The field at position 3 goes into value and the one at position 4 into key; either stays
     * null when its field is absent.
     */
    public final void readStringPair(final StreamReader reader, final String[] key, final String[] value) {
        final String[] k = new String[]{null};
        final String[] v = new String[]{null};
        readObjectFields(reader, new Predicate() {
            public boolean invoke(String name) {
                String[] s = new String[]{null};
                readString(reader, s);
                switch (fieldNames.indexOf(name)) {
                    case 3:
                        readString(reader, v);
                        break;
                    case 4:
                        readString(reader, k);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object x0) {
                return invoke((String) x0);
            }
        });
        key[0] = k[0];
        value[0] = v[0];
    }

    /**
     * Builds a Gadget from its string fields (3, 5, 6, 7, 10), its integer width and height (8, 9)
     * and a preferences dictionary (11). out[0] is left null if the predicate is never called.
     */
    public final void readGadget(final StreamReader reader, final Gadget[] out) {
        final Gadget[] obj = new Gadget[]{null};
        readObjectFields(reader, new Predicate() {
            public boolean invoke(String name) {
                // Fresh scratch holders on each call, so a value read for one field never carries
                // into the next field.
                int[] i = new int[]{0};
                String[] s = new String[]{null};
                if (obj[0] == null) {
                    obj[0] = new Gadget();
                }
                switch (fieldNames.indexOf(name)) {
                    case 3:
                        readString(reader, s);
                        obj[0].setTitle(s[0]);
                        break;
                    case 5:
                        readString(reader, s);
                        obj[0].setType(s[0]);
                        break;
                    case 6:
                        readString(reader, s);
                        obj[0].setLink(s[0]);
                        break;
                    case 7:
                        readString(reader, s);
                        obj[0].setIconLink(s[0]);
                        break;
                    case 8:
                        readInt(reader, i);
                        obj[0].setWidth(i[0]);
                        break;
                    case 9:
                        readInt(reader, i);
                        obj[0].setHeight(i[0]);
                        break;
                    case 10:
                        readString(reader, s);
                        obj[0].setDisplay(s[0]);
                        break;
                    case 11:
                        // Fills the dictionary the gadget already holds, as returned by
                        // getPreferences, in place instead of replacing it.
                        readDictionary(reader, obj[0].getPreferences());
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object x0) {
                return invoke((String) x0);
            }
        });
        out[0] = obj[0];
    }

    /**
     * Fills the two dictionaries the caller supplies, in place: position 12 goes into s and
     * position 13 into t.
     */
    public final void readDictionaries(final StreamReader reader, final Dictionary<String, String> s, final Dictionary<String, String> t) {
        readObjectFields(reader, new Predicate() {
            public boolean invoke(String name) {
                switch (fieldNames.indexOf(name)) {
                    case 12:
                        readDictionary(reader, s);
                        break;
                    case 13:
                        readDictionary(reader, t);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object x0) {
                return invoke((String) x0);
            }
        });
    }

    /**
     * Only the name (15) and email (16) fields are kept. The other listed fields are read into
     * scratch holders s, i and b and then dropped.
     */
    public final void readMailAddress(final StreamReader reader, final MailAddress[] value) {
        final String[] name = new String[]{null};
        final String[] email = new String[]{null};
        readObjectFields(reader, new Predicate() {
            public boolean invoke(String key) {
                String[] s = new String[]{null};
                int[] i = new int[]{0};
                boolean[] b = new boolean[]{false};
                switch (fieldNames.indexOf(key)) {
                    case 14:
                        readString(reader, s);
                        break;
                    case 15:
                        readString(reader, name);
                        break;
                    case 16:
                        readString(reader, email);
                        break;
                    case 17:
                        readBool(reader, b);
                        break;
                    case 18:
                        readBool(reader, b);
                        break;
                    case 19:
                        readBool(reader, b);
                        break;
                    case 20:
                        readBool(reader, b);
                        break;
                    case 21:
                        readString(reader, s);
                        break;
                    case 22:
                        readString(reader, s);
                        break;
                    case 23:
                        readInt(reader, i);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object x0) {
                return invoke((String) x0);
            }
        });
        // The address is built once all fields are processed, from whatever name and email were
        // seen, with null for any that is missing.
        value[0] = new MailAddress(name[0], email[0]);
    }

    /**
     * Reads a JSON array in which each element is parsed by readMailAddress, keeps the non-null
     * results in order and returns them as a MailAddress[].
     */
    public final void readMailAddresses(final StreamReader reader, final MailAddress[][] values) {
        final ArrayList[] list = new ArrayList[]{new ArrayList()};
        readArray(reader, new Action() {
            public void invoke(Integer i) {
                MailAddress[] address = new MailAddress[]{null};
                readMailAddress(reader, address);
                if (address[0] != null) {
                    list[0].addItem(address[0]);
                }
            }

            @Override
            public void invoke(Object x0) {
                invoke((Integer) x0);
            }
        });
        // toArray is given a MailAddress-typed template array and the result is cast, so values[0]
        // is a real MailAddress[] rather than Object[].
        values[0] = ResponseCodeFormatter.castArray(list[0].toArray(ResponseCodeFormatter.createArray(MailAddress.class)), MailAddress[].class);
    }

    /**
     * Reads a date-time object. Position 24 parses a date and marks it all-day, position 25 parses
     * a date and marks it not all-day, and position 26 is the time zone. If both date fields
     * appear, the later one decides both the value and the flag.
     */
    public final void readDateTime(final StreamReader reader, final DateTime[] t, final String[] timezone, final boolean[] is_all_day) {
        // Starts at a clone of MinValue, so MinValue itself is never written by CloneTo below, and
        // a missing date field yields MinValue.
        final DateTime[] dt = new DateTime[]{DateTime.MinValue.Clone()};
        final String[] tz = new String[]{null};
        final boolean[] all_day = new boolean[]{false};
        readObjectFields(reader, new Predicate() {
            public boolean invoke(String key) {
                String[] s = new String[]{null};
                // Every field value is read as a string before the switch, so each field this
                // reader meets is expected to hold a string.
                readString(reader, s);
                switch (fieldNames.indexOf(key)) {
                    case 24:
                        all_day[0] = true;
                        // The parsed value is copied into the existing dt[0] instance rather than
                        // replacing it.
                        DateTime.parse(s[0]).CloneTo(dt[0]);
                        break;
                    case 25:
                        all_day[0] = false;
                        DateTime.parse(s[0]).CloneTo(dt[0]);
                        break;
                    case 26:
                        tz[0] = s[0];
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object x0) {
                return invoke((String) x0);
            }
        });
        // CloneTo writes into t[0], so the caller must pass an array that already holds a
        // DateTime, as readAppointment does with its MinValue clone.
        dt[0].CloneTo(t[0]);
        timezone[0] = tz[0];
        is_all_day[0] = all_day[0];
    }

    /**
     * Builds one Appointment. Summary, description, location, unique id, organizer, start, end,
     * start zone and attendees are applied to it; every other listed field is read and dropped.
     */
    public final void readAppointment(final StreamReader reader, final Appointment[] value) {
        final Appointment[] app = new Appointment[]{null};
        readObjectFields(reader, new Predicate() {
            public boolean invoke(String key) {
                String[] s = new String[]{null};
                Integer[] i = new Integer[]{null};
                Boolean[] b = new Boolean[]{null};
                boolean[] all_day = new boolean[]{false};
                // Pre-filled because readDateTime copies its result into dt[0] instead of
                // assigning a new instance.
                DateTime[] dt = new DateTime[]{DateTime.MinValue.Clone()};
                if (app[0] == null) {
                    app[0] = new Appointment();
                }
                // Expected value of the kind field (position 27) that is checked further down.
                String expectedObjectKind = StringDecoder.decode(new byte[]{});
                switch (fieldNames.indexOf(key)) {
                    case 14:
                        readString(reader, s);
                        break;
                    case 17:
                        MailAddress[] organizer = new MailAddress[]{null};
                        readMailAddress(reader, organizer);
                        app[0].setOrganizer(organizer[0]);
                        break;
                    case 27:
                        readString(reader, s);
                        // A kind value that differs from the expected one aborts parsing with an
                        // exception that names both the value read and the value expected.
                        if (!StringHelper.stringsEqual(s[0], expectedObjectKind)) {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{s[0], expectedObjectKind}));
                        }
                        break;
                    case 28:
                        readString(reader, s);
                        break;
                    case 29:
                        readString(reader, s);
                        break;
                    case 30:
                        readString(reader, s);
                        break;
                    case 31:
                        readString(reader, s);
                        break;
                    case 32:
                        readString(reader, s);
                        break;
                    case 33:
                        readString(reader, s);
                        app[0].setSummary(s[0]);
                        break;
                    case 34:
                        readString(reader, s);
                        app[0].setDescription(s[0]);
                        break;
                    case 35:
                        readString(reader, s);
                        app[0].setLocation(s[0]);
                        break;
                    case 36:
                        readString(reader, s);
                        break;
                    case 37:
                        MailAddress[] mailAddress = new MailAddress[]{null};
                        readMailAddress(reader, mailAddress);
                        break;
                    case 38:
                        // The same s holder receives the time zone. It is applied only when
                        // non-empty, so the appointment keeps its existing start zone when none is
                        // given.
                        readDateTime(reader, dt, s, all_day);
                        // A clone is passed, so the appointment does not hold the holder's
                        // instance.
                        app[0].setStartTime(dt[0].Clone());
                        if (!StringHelper.isNullOrEmpty(s[0])) {
                            app[0].setStartTimeZone(s[0]);
                        }
                        // Bit 1 of the flags marks an all-day start. OR keeps the other bits, so
                        // flags 4 become 5. The all-day result of the end date (position 39) is
                        // not applied.
                        if (all_day[0]) {
                            int i_day = 1;
                            app[0].setFlags(app[0].getFlags() | i_day);
                        }
                        break;
                    case 39:
                        readDateTime(reader, dt, s, all_day);
                        app[0].setEndTime(dt[0].Clone());
                        if (!StringHelper.isNullOrEmpty(s[0])) {
                            app[0].setEndTimeZone(s[0]);
                        }
                        break;
                    case 40:
                        Boolean[] is_free = new Boolean[]{null};
                        readBooleanValue(reader, is_free);
                        break;
                    case 41:
                        String[][] locations = new String[][]{null};
                        readStringArray(reader, locations);
                        break;
                    case 42:
                        readString(reader, s);
                        break;
                    case 43:
                        // This date-time is parsed but its result is not stored on the
                        // appointment.
                        readDateTime(reader, dt, s, all_day);
                        break;
                    case 44:
                        readString(reader, s);
                        break;
                    case 45:
                        readString(reader, s);
                        break;
                    case 46:
                        readString(reader, s);
                        app[0].setUniqueId(s[0]);
                        break;
                    case 47:
                        // The number is read into a nullable Integer. Null leaves the start zone
                        // unchanged; any other value is converted by GenderHelper.fromInt.
                        readNumber(reader, i);
                        if (i[0] != null)
                            app[0].setStartZone(GenderHelper.fromInt(i[0].intValue()));
                        break;
                    case 48:
                        MailAddress[][] guests = new MailAddress[][]{null};
                        readMailAddresses(reader, guests);
                        // Each attendees field replaces the whole collection, so if the field
                        // appears twice, only the last list is kept.
                        app[0].setAttendees(new MailAddressCollection());
                        app[0].getAttendees().addRange(Array.toGenericList(guests[0]));
                        break;
                    case 49:
                        readBooleanValue(reader, b);
                        break;
                    case 50:
                        // Both dictionaries are filled by readDictionaries and then dropped at the
                        // end of the case.
                        Dictionary copyOptions = new Dictionary();
                        Dictionary sendOptions = new Dictionary();
                        readDictionaries(reader, copyOptions, sendOptions);
                        break;
                    case 51:
                        readString(reader, s);
                        break;
                    case 52:
                        Gadget[] gadget = new Gadget[]{null};
                        readGadget(reader, gadget);
                        break;
                    case 53:
                        readBooleanValue(reader, b);
                        break;
                    case 54:
                        readBooleanValue(reader, b);
                        break;
                    case 55:
                        readBooleanValue(reader, b);
                        break;
                    case 56:
                        readBooleanValue(reader, b);
                        break;
                    case 57:
                        readBooleanValue(reader, b);
                        break;
                    case 58:
                        readBooleanValue(reader, b);
                        break;
                    case 59:
                        Reminders[] reminders = new Reminders[]{null};
                        readReminders(reader, reminders);
                        break;
                    case 60:
                        String[] extendedPropertyKey = new String[]{null};
                        String[] value = new String[]{null};
                        readStringPair(reader, extendedPropertyKey, value);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object x0) {
                return invoke((String) x0);
            }
        });
        // value[0] is null when the predicate is never called, because the Appointment is created
        // on the first field.
        value[0] = app[0];
    }

    /**
     * Reads a list envelope. The field at position 63 comes back as serverTimeZone and the one at
     * 64 as eTag, the kind field at 27 is checked against an expected value, and the other listed
     * fields are read and dropped.
     */
    public final void readAppointments(final StreamReader reader, final Appointment[][] appointments, final String[] serverTimeZone, final String[] eTag) {
        final ArrayList[] list = new ArrayList[]{new ArrayList()};
        final String[] id = new String[]{null};
        final String[] lastEditedStamp = new String[]{null};
        final String[] expectedKindObj = new String[]{};
        readObjectFields(reader, new Predicate() {
            public boolean invoke(String key) {
                String[] s = new String[]{null};
                switch (fieldNames.indexOf(key)) {
                    case 26:
                        readString(reader, s);
                        break;
                    case 27:
                        readString(reader, s);
                        if (!StringHelper.stringsEqual(s[0], expectedKindObj[0])) {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{s[0], expectedKindObj[0]}));
                        }
                        break;
                    case 28:
                        readString(reader, s);
                        break;
                    case 32:
                        readString(reader, s);
                        break;
                    case 33:
                        readString(reader, s);
                        break;
                    case 34:
                        readString(reader, s);
                        break;
                    case 61:
                        readString(reader, s);
                        break;
                    case 62:
                        KeyValuePair[][] p = new KeyValuePair[1][];
                        // A separate CalendarJsonReader parses key/value pairs from the same
                        // stream, and the pairs it reads are dropped.
                        CalendarJsonReader eJsonReader = new CalendarJsonReader();
                        eJsonReader.readKeyValuePairs(reader, p);
                        break;
                    case 63:
                        readString(reader, id);
                        break;
                    case 64:
                        readString(reader, lastEditedStamp);
                        break;
                    case 65:
                        readArray(reader, new PropertyReader(this));
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object x0) {
                return invoke((String) x0);
            }
        });
        // Out-parameters are set only after the whole object is read, and each is null when its
        // field was absent.
        serverTimeZone[0] = id[0];
        eTag[0] = lastEditedStamp[0];
        // Converted through a typed template array, so appointments[0] is an Appointment[] even
        // when the list is empty.
        appointments[0] = ResponseCodeFormatter.castArray(list[0].toArray(ResponseCodeFormatter.createArray(Appointment.class)), Appointment[].class);
    }

    /**
     * Ordered name table shared by every reader here. The position that indexOf returns is the
     * case number in each switch, so inserting or removing an entry shifts every later case in all
     * methods.
     */
    static final CategoryMapping fieldNames = new CategoryMapping(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );
}
