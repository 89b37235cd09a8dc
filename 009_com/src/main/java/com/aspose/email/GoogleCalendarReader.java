/*
 * Parses calendar event data from a TextReader into Appointment objects and the parts nested in
 * them, raising GoogleClientException on values it cannot accept. Each read method passes a
 * callback to readObject or readArray; for objects the callback gets one field name per call,
 * looks up its index in fieldKeys and switches on that index to decide how the value is read.
 * Results mostly come back through one-element arrays used as out parameters, and the callbacks
 * write into final one-element holders because anonymous classes can only capture final locals.
 * readAppointments is the top level: its item array goes through readAppointment, which calls
 * readMailAddress, readMailAddresses, readTimeValue, readReminders, readGadgets and the other
 * helpers for nested objects. Many fields are read into scratch locals and dropped; only the
 * values passed to setters or out arrays survive.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.common.shared.runtime.infra.util.NameList;
import com.belvovio.parser.internal.common.shared.runtime.infra.util.TypeHelper;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.common.shared.runtime.system.Enums;
import com.belvovio.parser.internal.c.a.e.system.GenericAction;
import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.common.shared.runtime.system.collections.generic.Pair;
import com.belvovio.parser.internal.common.shared.runtime.system.io.TextReader;

class GoogleCalendarReader extends JsonReader {

    // Field keys; the switch statements below branch on their indexes.
    static final NameList fieldKeys = new NameList(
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
            "",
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
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );

    /**
     * Builds a Reminders object from one object value and hands it back in reminders[0].
     */
    public final void readReminders(final TextReader reader, Reminders[] reminders) {

        // The object is created only inside the callback, on its first field. For an object with
        // no fields the callback never runs, and reminders[0] stays null.
        final Reminders[] obj = new Reminders[]{null};

        readObject(reader, new Predicate() {
            public boolean invoke(String name) {
                boolean[] value = new boolean[]{false};
                if (obj[0] == null)
                    obj[0] = new Reminders();
                // Index 0 sets the use-default flag and index 1 reads the override list. Other
                // names fall through with nothing stored.
                switch (fieldKeys.indexOf(name)) {
                    case 0:
                        readBoolean(reader, value);
                        obj[0].setUseDefault(value[0]);
                        break;

                    case 1:
                        Pair[][] array = new Pair[][]{null};
                        readOverrides(reader, array);
                        obj[0].setOverrides(array[0]);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });

        reminders[0] = obj[0];
    }

    /**
     * Reads an array whose elements are objects. Each element goes through readIntFields and
     * becomes a (method, minutes) pair, kept in array order. An empty array yields a zero-length
     * Pair[] rather than null.
     */
    public final void readOverrides(final TextReader reader, Pair[][] result) {
        final GenericList<Pair<Integer, Integer>> items = new GenericList<Pair<Integer, Integer>>();

        readArray(reader, new GenericAction() {
            public void invoke(Integer arrayIndex) {
                int[] method = new int[]{0};
                int[] minutes = new int[]{0};
                readIntFields(reader, method, minutes);
                int methodValue = method[0];
                int minutesValue = minutes[0];
                items.addItem(new Pair<Integer, Integer>(methodValue, minutesValue));
            }

            @Override
            public void invoke(Object o) {
                invoke((Integer) o);
            }
        });
        // The list is copied into a plain Pair[] because the out parameter holds an array, not the
        // list.
        Pair[] array = new Pair[items.size()];
        for (int i = 0; i < items.size(); i++) {
            array[i] = items.get(i);
        }
        result[0] = array;
    }

    /**
     * Reads one reminder object into a method value and a minute count, each returned in element 0
     * of its array.
     */
    public final void readIntFields(final TextReader reader, final int[] method, final int[] minutes) {

        // These starting values are what the caller gets when a field is absent: method 2 and 0
        // minutes. For example, an object holding only the minutes field, with 10, returns method
        // 2 and minutes 10.
        final int[] methodValue = new int[]{2};
        final int[] minutesValue = new int[]{0};

        readObject(reader, new Predicate() {
            public boolean invoke(String name) {
                switch (fieldKeys.indexOf(name)) {
                    case 2:
                    {
                        String[] string;
                        string = new String[]{null};
                        readString(reader, string);

                        String value = string[0];
                        // A missing or empty method name is rejected before the enum lookup is
                        // attempted.
                        if (InternalStrings.isNullOrEmpty(value))
                        {
                            throw new GoogleClientException(InternalStrings.format("Unexpected data has been read: '{0}'", new Object[]{value}));
                        }

                        // The name is resolved against ReminderMethods and stored as its int
                        // value.
                        methodValue[0] = (int) Enums.parse(TypeHelper.typeOf(ReminderMethods.class), value, true);
                    }
                    break;

                    case 67:
                    {
                        Integer[] intValue;
                        intValue = new Integer[]{null};
                        readNumber(reader, intValue);

                        Integer value = intValue[0];
                        // A null number is turned into a GoogleClientException here. Without the
                        // check, unboxing at the assignment below would throw NullPointerException
                        // instead.
                        if (value == null) {
                            throw new GoogleClientException(InternalStrings.format("Unexpected data has been read: '{0}'", new Object[]{StringDecoder.decode(new byte[]{})}));
                        }

                        minutesValue[0] = value;
                    }
                    break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });

        // The outputs are written only after the whole object has been read, so a field that
        // appears twice leaves its last value.
        method[0] = methodValue[0];
        minutes[0] = minutesValue[0];
    }

    /**
     * Reads an object holding a link and a link type. Index 3 fills the contentLink output and
     * index 4 fills preferredLinkType.
     */
    public final void readTwoStrings(final TextReader reader, final String[] preferredLinkType, final String[] contentLink) {

        final String[] linkType = new String[]{null};
        final String[] link = new String[]{null};

        readObject(reader, new Predicate() {
            public boolean invoke(String name) {
                String[] string;
                string = new String[]{null};
                readString(reader, string);
                switch (fieldKeys.indexOf(name)) {
                    case 3:
                        readString(reader, link);
                        break;

                    case 4:
                        readString(reader, linkType);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });

        // Note the pairing: linkType feeds preferredLinkType and link feeds contentLink, so the
        // holder order differs from the parameter order.
        preferredLinkType[0] = linkType[0];
        contentLink[0] = link[0];
    }

    /**
     * Builds a Gadget from one object value. Like readReminders, the result is null when the
     * object has no fields.
     */
    public final void readGadgets(final TextReader reader, Gadget[] result) {

        final Gadget obj[] = new Gadget[]{null};

        readObject(reader, new Predicate() {
            public boolean invoke(String name) {
                // The scratch holders are new on each field call, so no value carries over from
                // one key to the next.
                int[] intValue = new int[]{0};
                String[] string = new String[]{null};
                if (obj[0] == null)
                    obj[0] = new Gadget();
                switch (fieldKeys.indexOf(name)) {
                    case 3:
                        readString(reader, string);
                        obj[0].setTitle(string[0]);
                        break;

                    case 5:
                        readString(reader, string);
                        obj[0].setType(string[0]);
                        break;

                    case 6:
                        readString(reader, string);
                        obj[0].setLink(string[0]);
                        break;

                    case 7:
                        readString(reader, string);
                        obj[0].setIconLink(string[0]);
                        break;

                    case 8:
                        readInt(reader, intValue);
                        obj[0].setWidth(intValue[0]);
                        break;

                    case 9:
                        readInt(reader, intValue);
                        obj[0].setHeight(intValue[0]);
                        break;

                    case 10:
                        readString(reader, string);
                        obj[0].setDisplay(string[0]);
                        break;

                    case 11:
                        // readDictionary fills the dictionary returned by getPreferences; no
                        // separate dictionary is created here.
                        readDictionary(reader, obj[0].getPreferences());
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });

        result[0] = obj[0];
    }

    /**
     * Has no out array. It fills the two dictionaries the caller passes in: index 12 goes to
     * properties and index 13 to privateProperties.
     */
    public final void readStringDictionaries(final TextReader reader, final ObjectDictionary<String, String> properties, final ObjectDictionary<String, String> privateProperties) {

        readObject(reader, new Predicate() {
            public boolean invoke(String name) {
                switch (fieldKeys.indexOf(name)) {
                    case 12:
                        readDictionary(reader, properties);
                        break;

                    case 13:
                        readDictionary(reader, privateProperties);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });
    }

    /**
     * Reads one person object but keeps only two fields: index 15 as the display name and index 16
     * as the email. The remaining listed indexes are read into scratch locals and dropped.
     */
    public final void readMailAddress(final TextReader reader, MailAddress[] mailAddress) {

        final String[] displayName = new String[]{null};
        final String[] email = new String[]{null};

        readObject(reader, new Predicate() {
            public boolean invoke(String name) {
                String[] string;
                string = new String[]{null};
                int[] intValue;
                intValue = new int[]{0};
                boolean[] boolValue;
                boolValue = new boolean[]{false};
                switch (fieldKeys.indexOf(name)) {
                    case 14:
                        readString(reader, string);
                        break;

                    case 15:
                        readString(reader, displayName);
                        break;

                    case 16:
                        readString(reader, email);
                        break;

                    case 17:
                        readBoolean(reader, boolValue);
                        break;

                    case 18:
                        readBoolean(reader, boolValue);
                        break;

                    case 19:
                        readBoolean(reader, boolValue);
                        break;

                    case 20:
                        readBoolean(reader, boolValue);
                        break;

                    case 21:
                        readString(reader, string);
                        break;

                    case 22:
                        readString(reader, string);
                        break;

                    case 23:
                        readInt(reader, intValue);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });

        // The MailAddress is built once, after the object is read, from whatever the two holders
        // contain. A field that never appeared contributes null.
        mailAddress[0] = new MailAddress(displayName[0], email[0]);
    }

    /**
     * Reads an array of person objects into a MailAddress[] in array order, via readMailAddress
     * for each element.
     */
    public final void readMailAddresses(final TextReader reader, final MailAddress[][] mailAddresses) {
        final ArrayList2[] list = new ArrayList2[]{new ArrayList2()};

        readArray(reader, new GenericAction() {
            public void invoke(Integer arrayIndex) {
                MailAddress[] mailAddress;
                mailAddress = new MailAddress[]{null};
                readMailAddress(reader, mailAddress);
                // Elements that produce no address are left out, so the output can be shorter than
                // the input array.
                if (mailAddress[0] != null) {
                    list[0].addItem(mailAddress[0]);
                }
            }

            @Override
            public void invoke(Object o) {
                invoke((Integer) o);
            }
        });

        mailAddresses[0] = TypeHelper.cast(list[0].toArray(TypeHelper.typeOf(MailAddress.class)), MailAddress[].class);
    }

    /**
     * Reads a date or date-time object and returns three things: the parsed time in value[0], the
     * zone string in timeZone[0], and in hasDay[0] whether the value came from the date-only
     * field.
     */
    public final void readTimeValue(final TextReader reader, DateTimeValue[] value, String[] timeZone, boolean[] hasDay) {

        // Starts from a copy of DEFAULT_VALUE, so an object with neither date field returns the
        // default time.
        final DateTimeValue[] returnValue = new DateTimeValue[]{DateTimeValue.DEFAULT_VALUE.copy()};
        final String[] zone = new String[]{null};
        final boolean[] onlyDate = new boolean[]{false};

        readObject(reader, new Predicate() {
            public boolean invoke(String name) {

                String[] string = new String[]{null};
                // Every field of this object is read as a string before the switch, so the time,
                // date and zone values are all expected to be strings.
                readString(reader, string);

                switch (fieldKeys.indexOf(name)) {
                    // Index 24 parses a date and sets the date-only flag, while index 25 parses a
                    // date-time and clears it. If both appear, the later field wins. For example,
                    // 24 followed by 25 yields the date-time result with the flag false.
                    case 24:
                        onlyDate[0] = true;
                        // The parsed value is copied into the existing holder instead of replacing
                        // it, and the holder is copied out the same way at the end.
                        DateTimeValue.parse(string[0]).copyTo(returnValue[0]);
                        break;

                    case 25:
                        onlyDate[0] = false;
                        DateTimeValue.parse(string[0]).copyTo(returnValue[0]);
                        break;

                    case 26:
                        zone[0] = string[0];
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });

        // copyTo writes into value[0], so callers must pass an array whose element already holds a
        // DateTimeValue; readAppointment seeds it with a copy of DEFAULT_VALUE.
        returnValue[0].copyTo(value[0]);
        timeZone[0] = zone[0];
        hasDay[0] = onlyDate[0];
    }

    /**
     * Builds one Appointment from an event object and returns it in result[0]. The result is null
     * when the object has no fields.
     */
    public final void readAppointment(final TextReader reader, Appointment[] result) {

        final Appointment[] obj = new Appointment[]{null};

        readObject(reader, new Predicate() {
            public boolean invoke(String name) {

                String[] string = new String[]{null};
                Integer[] intValue = new Integer[]{null};
                Boolean[] objValue = new Boolean[]{null};
                boolean[] boolValue = new boolean[]{false};
                // Seeded with a copy because readTimeValue copies into dateTime[0] instead of
                // assigning it.
                DateTimeValue[] dateTime = new DateTimeValue[]{DateTimeValue.DEFAULT_VALUE.copy()};

                if (obj[0] == null)
                    obj[0] = new Appointment();

                // The type name this object must declare, checked under index 27.
                String kind = StringDecoder.decode(new byte[]{});

                switch (fieldKeys.indexOf(name)) {
                    case 14:
                        readString(reader, string);
                        break;

                    // Here index 17 is a nested person object that becomes the organizer.
                    case 17: {
                        MailAddress[] mailAddress = new MailAddress[]{null};
                        readMailAddress(reader, mailAddress);
                        obj[0].setOrganizer(mailAddress[0]);
                        break;
                    }

                    // A type value that differs from kind stops parsing with GoogleClientException
                    // and names both values.
                    case 27:
                        readString(reader, string);
                        if (InternalStrings.equalsNullSafe(string[0], kind) == false) {
                            throw new GoogleClientException(InternalStrings.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{string[0], kind}));
                        }
                        break;

                    case 28:
                        readString(reader, string);
                        break;

                    case 29:
                        readString(reader, string);
                        break;

                    case 30:
                        readString(reader, string);
                        break;

                    case 31:
                        readString(reader, string);
                        break;

                    case 32:
                        readString(reader, string);
                        break;

                    case 33:
                        readString(reader, string);
                        obj[0].setSummary(string[0]);
                        break;

                    case 34:
                        readString(reader, string);
                        obj[0].setDescription(string[0]);
                        break;

                    case 35:
                        readString(reader, string);
                        obj[0].setLocation(string[0]);
                        break;

                    case 36:
                        readString(reader, string);
                        break;

                    case 37: {
                        MailAddress[] mailAddress = new MailAddress[]{null};
                        readMailAddress(reader, mailAddress);
                        break;
                    }

                    // The start time is handed over as a copy, so the appointment does not share
                    // the holder. The zone is applied only when it is non-empty.
                    case 38:
                        readTimeValue(reader, dateTime, string, boolValue);
                        obj[0].setStartTime(dateTime[0].copy());

                        if (!InternalStrings.isNullOrEmpty(string[0])) {
                            obj[0].setStartTimeZone(string[0]);
                        }

                        // A date-only start sets bit 1 in the flags, keeping any other bits; for
                        // example, flags 4 become 5. Only the start time sets this bit.
                        if (boolValue[0])
                        {
                            obj[0].setFlags(obj[0].getFlags() | 1);
                        }
                        break;

                    // The end time sets its zone the same way, but its date-only flag is not used.
                    case 39:
                        readTimeValue(reader, dateTime, string, boolValue);
                        obj[0].setEndTime(dateTime[0].copy());

                        if (!InternalStrings.isNullOrEmpty(string[0])) {
                            obj[0].setEndTimeZone(string[0]);
                        }
                        break;

                    case 40: {
                        Boolean[] flagValue = new Boolean[]{null};
                        readBooleanObject(reader, flagValue);
                        break;
                    }

                    case 41: {
                        String[][] strings = new String[][]{null};
                        readStringArray(reader, strings);
                        break;
                    }

                    case 42:
                        readString(reader, string);
                        break;

                    // Index 43 is parsed as a time value and then discarded.
                    case 43:
                        readTimeValue(reader, dateTime, string, boolValue);
                        break;

                    case 44:
                        readString(reader, string);
                        break;

                    case 45:
                        readString(reader, string);
                        break;

                    case 46:
                        readString(reader, string);
                        obj[0].setUniqueId(string[0]);
                        break;

                    // The status number is optional. A null leaves the current status unchanged;
                    // otherwise the number is mapped through IntFormatter.fromInt.
                    case 47:
                        readNumber(reader, intValue);
                        if (intValue[0] != null) {
                            obj[0].setStatus(IntFormatter.fromInt(intValue[0].intValue()));
                        }
                        break;

                    // Each time this field appears, a new attendee collection replaces the
                    // previous one, so only the last attendee array is kept.
                    case 48: {
                        MailAddress[][] mailAddresses = new MailAddress[][]{null};
                        readMailAddresses(reader, mailAddresses);
                        obj[0].setAttendees(new MailAddressCollection());
                        obj[0].getAttendees().addRange(SystemArray.asList(mailAddresses[0]));
                        break;
                    }

                    case 49:
                        readBooleanObject(reader, objValue);
                        break;

                    // Extended properties, gadgets, reminders and the link pair below are parsed
                    // with their helpers so the input is consumed, but none of them is stored on
                    // the appointment.
                    case 50: {
                        ObjectDictionary<String, String> properties = new ObjectDictionary<String, String>();
                        ObjectDictionary<String, String> privatePtoperties = new ObjectDictionary<String, String>();
                        readStringDictionaries(reader, properties, privatePtoperties);
                        break;
                    }

                    case 51:
                        readString(reader, string);
                        break;

                    case 52: {
                        Gadget[] gadget = new Gadget[]{null};
                        readGadgets(reader, gadget);
                        break;
                    }

                    case 53:
                        readBooleanObject(reader, objValue);
                        break;

                    case 54:
                        readBooleanObject(reader, objValue);
                        break;

                    case 55:
                        readBooleanObject(reader, objValue);
                        break;

                    case 56:
                        readBooleanObject(reader, objValue);
                        break;

                    case 57:
                        readBooleanObject(reader, objValue);
                        break;

                    case 58:
                        readBooleanObject(reader, objValue);
                        break;

                    case 59: {
                        Reminders[] reminders = new Reminders[]{null};
                        readReminders(reader, reminders);
                        break;
                    }

                    case 60: {
                        String[] preferredLinkType = new String[]{null};
                        String[] contentLink = new String[]{null};
                        readTwoStrings(reader, preferredLinkType, contentLink);
                        break;
                    }

                    case 66:
                        readString(reader, string);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });

        result[0] = obj[0];
    }

    /**
     * Reads the top-level list object. Appointments come from index 65, the page token from index
     * 63 and the time zone from index 64; the outputs are written only after the whole object has
     * been read.
     */
    public final void readAppointments(final TextReader reader, final Appointment[][] appointments, final String[] nextPageToken, final String[] timeZone) {
        final ArrayList2[] items = new ArrayList2[]{new ArrayList2()};
        final String[] nextSyncToken = new String[]{null};
        final String[] zone = new String[]{null};

        final String[] kind = new String[]{};

        readObject(reader, new Predicate() {
            public boolean invoke(String name) {
                String[] string = new String[]{null};
                switch (fieldKeys.indexOf(name)) {
                    case 26:
                        readString(reader, string);
                        break;

                    case 27:
                        readString(reader, string);
                        if (InternalStrings.equalsNullSafe(string[0], kind[0]) == false) {
                            throw new GoogleClientException(InternalStrings.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{string[0], kind[0]}));
                        }
                        break;

                    case 28:
                        readString(reader, string);
                        break;

                    case 32:
                        readString(reader, string);
                        break;

                    case 33:
                        readString(reader, string);
                        break;

                    case 34:
                        readString(reader, string);
                        break;

                    case 61:
                        readString(reader, string);
                        break;

                    // Default reminders are parsed by a new CalendarResponseReader, and the result
                    // is not kept.
                    case 62: {
                        Pair[][] overrides = new Pair[1][];
                        new CalendarResponseReader().readDefaultReminders(reader, overrides);
                        break;
                    }

                    case 63:
                        readString(reader, nextSyncToken);
                        break;

                    case 64:
                        readString(reader, zone);
                        break;

                    case 65:
                        // Nested readArray call: each element is read as one appointment, and null
                        // results are skipped, so the output order follows the input array.
                        readArray(reader, new GenericAction() {
                            public void invoke(Integer arrayIndex) {
                                Appointment[] item = new Appointment[]{null};
                                readAppointment(reader, item);
                                if (item[0] != null) {
                                    items[0].addItem(item[0]);
                                }
                            }

                            @Override
                            public void invoke(Object o) {
                                invoke((Integer) o);
                            }
                        });
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return invoke((String) o);
            }
        });

        // The value stored under index 63 is what is returned as nextPageToken.
        nextPageToken[0] = nextSyncToken[0];
        timeZone[0] = zone[0];
        // Converted to a typed Appointment[]; it has zero length when no items were read.
        appointments[0] = TypeHelper.cast(items[0].toArray(TypeHelper.typeOf(Appointment.class)), Appointment[].class);
    }
}
