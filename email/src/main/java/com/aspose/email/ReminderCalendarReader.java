/*
 * Builds Appointment objects, with their organizer, attendees and start and end times, from a
 * stream read through the readObject and readArray methods inherited from JsonReader.
 * readAppointments walks an array and passes each element to readAppointment, which dispatches on
 * each property name and calls the nested readers for addresses, date ranges, reminders, gadgets
 * and dictionaries. Property names become switch cases through their position in the shared static
 * tokenMap. Every method returns its result through a single-element array supplied by the caller,
 * and other state lives in holders created per call, so tokenMap is the only thing shared between
 * calls.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.StreamReader;

class ReminderCalendarReader extends JsonReader 
{
    /**
     * Reads one reminders object, where key 0 sets the use-default flag and key 1 the override
     * list; the Reminders is created on the first key seen, so if the predicate is never invoked
     * the caller gets null in reminders[0].
     */
    public final void readReminders(final StreamReader reader, Reminders[] reminders) {
        // The result sits in a final one-element array because the anonymous predicate can only
        // capture final locals yet must replace the element.
        final Reminders[] result = new Reminders[]{null};
        readObject(reader, new Predicate<String>() {

            public boolean invoke(String key) {

                boolean[] dummy = new boolean[]{false};
                if (result[0] == null) {
                    result[0] = new Reminders();
                }

                // The key's position in tokenMap selects the case; a key at any other position
                // reads nothing here.
                switch (tokenMap.indexOf(key)) {
                    case 0:
                        readBoolean(reader, dummy);
                        result[0].setUseDefault(dummy[0]);
                        break;
                    case 1: {
                        KeyValuePair<Integer, Integer>[][] overrides = new KeyValuePair[][]{null};
                        readOverrides(reader, overrides);
                        result[0].setOverrides(overrides[0]);
                        break;
                    }
                }
                return true;
            }
        });

        // Copied out only after readObject returns, so the caller sees the finished object.
        reminders[0] = result[0];
    }

    /**
     * Reads an array of reminder entries into (method, minutes) pairs in array order; for example
     * two elements give a two-entry array with pairs[0] from the first, and an empty array gives a
     * zero-length array rather than null.
     */
    public final void readOverrides(final StreamReader reader, final KeyValuePair<Integer, Integer>[][] overrides) {
        final List<KeyValuePair<Integer, Integer>> items = new List<KeyValuePair<Integer, Integer>>();
        readArray(reader, new Action<Integer>() {
            public void invoke(Integer i) {
                int method = 0;
                int minutes = 0;
                int[] methodout = new int[]{method};
                int[] minutesout = new int[]{minutes};
                // Each element is an object; readReminderValues fills the two out-slots, leaving 2
                // and 0 when a key is absent.
                readReminderValues(reader, methodout, minutesout);
                method = methodout[0];
                minutes = minutesout[0];

                // The method becomes the pair's key and the minutes its value.
                items.addItem(new KeyValuePair<Integer, Integer>(method, minutes));
            }
        });

        // Copied into an array of exactly items.size() entries so the override list has no spare
        // slots.
        KeyValuePair<Integer, Integer>[] pairs = new KeyValuePair[items.size()];
        for (int i = 0; i < items.size(); i++) {
            pairs[i] = items.get(i);
        }
        overrides[0] = pairs;
    }

    /**
     * Reads one reminder object: key 2 names a ReminderMethods constant and key 67 gives the
     * minutes. Missing keys keep the defaults, method 2 and minutes 0, while a null or empty
     * method name or a null minutes value throws GoogleClientException.
     */
    public final void readReminderValues(final StreamReader reader, int[] methodout, int[] minutesout) {
        final int[] method = new int[]{2};
        final int[] minutes = new int[]{0};

        readObject(reader, new Predicate<String>() {
            public boolean invoke(String key) {

                switch (tokenMap.indexOf(key)) {
                    case 2: {
                        String[] value = new String[]{null};
                        readString(reader, value);
                        String strData = value[0];
                        if (!StringHelper.isNullOrEmpty(strData)) {
                            // Enum.parse returns an object that is cast to int, so method holds
                            // the constant's numeric value rather than its name.
                            method[0] = (int) com.aspose.email.system.Enum.parse(TypeCaster.typeOf(ReminderMethods.class), strData, Boolean.valueOf(true));
                        } else {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{strData}));
                        }
                    }
                    break;
                    // Case 67 is last in the switch, so having no break does not fall into another
                    // case.
                    case 67: {
                        Integer[] value = new Integer[]{null};
                        readInteger(reader, value);
                        Integer number = value[0];
                        if (number != null) {
                            minutes[0] = number;
                        } else {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{StringDecoder.decode(new byte[]{})}));
                        }
                    }
                }
                return true;
            }
        });

        methodout[0] = method[0];
        minutesout[0] = minutes[0];
    }

    /**
     * Fills first from key 4 and second from key 3, the reverse of their tokenMap order; if
     * neither key appears both stay null.
     */
    public final void readStringPair(final StreamReader reader, String[] first, String[] second) {
        final String[] firstHolder = new String[]{null};
        final String[] secondHolder = new String[]{null};

        readObject(reader, new Predicate<String>() {
            public boolean invoke(String key) {

                String[] value = new String[]{null};
                readString(reader, value);
                switch (tokenMap.indexOf(key)) {
                    case 3:
                        readString(reader, secondHolder);
                        break;
                    case 4:
                        readString(reader, firstHolder);
                        break;
                }
                return true;
            }
        });

        first[0] = firstHolder[0];
        second[0] = secondHolder[0];
    }

    /**
     * Creates the Gadget on the first key and maps keys 3 and 5 to 11 onto its title, type, link,
     * icon link, width, height, display and preferences; other keys leave it unchanged.
     */
    public final void readGadget(final StreamReader reader, Gadget[] gadget) {
        final Gadget[] result = new Gadget[]{null};

        readObject(reader, new Predicate<String>() {
            public boolean invoke(String key) {

                int[] dummy = new int[]{0};
                String[] value = new String[]{null};

                if (result[0] == null) {
                    result[0] = new Gadget();
                }

                switch (tokenMap.indexOf(key)) {
                    case 3:
                        readString(reader, value);
                        result[0].setTitle(value[0]);
                        break;
                    case 5:
                        readString(reader, value);
                        result[0].setType(value[0]);
                        break;
                    case 6:
                        readString(reader, value);
                        result[0].setLink(value[0]);
                        break;
                    case 7:
                        readString(reader, value);
                        result[0].setIconLink(value[0]);
                        break;
                    case 8:
                        readInt(reader, dummy);
                        result[0].setWidth(dummy[0]);
                        break;
                    case 9:
                        readInt(reader, dummy);
                        result[0].setHeight(dummy[0]);
                        break;
                    case 10:
                        readString(reader, value);
                        result[0].setDisplay(value[0]);
                        break;
                    case 11:
                        // Preferences are read straight into the dictionary the Gadget returns
                        // from getPreferences rather than into a new one.
                        readDictionary(reader, result[0].getPreferences());
                        break;
                }
                return true;
            }
        });

        gadget[0] = result[0];
    }

    /**
     * Fills the caller's two dictionaries in place, key 12 into first and key 13 into second, and
     * returns nothing else.
     */
    public final void readDictionaries(final StreamReader reader, final Dictionary<String, String> first, final Dictionary<String, String> second) {
        readObject(reader, new Predicate<String>() {
            public boolean invoke(String key) {

                switch (tokenMap.indexOf(key)) {
                    case 12:
                        readDictionary(reader, first);
                        break;
                    case 13:
                        readDictionary(reader, second);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Reads one address object but keeps only the display name (key 15) and the address (key 16);
     * the other listed keys are read with the reader their value type needs and not stored.
     */
    public final void readMailAddress(final StreamReader reader, MailAddress[] address) {
        final String[] nameHolder = new String[]{null};
        final String[] adressHolder = new String[]{null};

        readObject(reader, new Predicate<String>() {
            public boolean invoke(String key) {

                String[] value = new String[]{null};
                int[] dummy = new int[]{0};
                boolean[] bdummy = new boolean[]{false};

                switch (tokenMap.indexOf(key)) {
                    case 14:
                        readString(reader, value);
                        break;
                    case 15:
                        readString(reader, nameHolder);
                        break;
                    case 16:
                        readString(reader, adressHolder);
                        break;
                    case 17:

                        readBoolean(reader, bdummy);
                        break;
                    case 18:
                        readBoolean(reader, bdummy);
                        break;
                    case 19:
                        readBoolean(reader, bdummy);
                        break;
                    case 20:
                        readBoolean(reader, bdummy);
                        break;
                    case 21:
                        readString(reader, value);
                        break;
                    case 22:
                        readString(reader, value);
                        break;
                    case 23:
                        readInt(reader, dummy);
                        break;
                }
                return true;
            }
        });

        // Built once after the whole object is read, so the name and address keys may come in any
        // order; it is built even when either holder is still null.
        address[0] = new MailAddress(nameHolder[0], adressHolder[0]);
    }

    /**
     * Reads an array of address objects in order through readMailAddress and returns them as a
     * MailAddress[], zero-length for an empty array.
     */
    public final void readMailAddresses(final StreamReader reader, MailAddress[][] addresses) {
        // The list sits in a final one-element array so the anonymous action can reach it.
        final ArrayList[] list = new ArrayList[]{new ArrayList()};
        readArray(reader, new Action<Integer>() {
            public void invoke(Integer i) {

                MailAddress[] addresses = new MailAddress[]{null};
                readMailAddress(reader, addresses);
                if (addresses[0] != null) {
                    list[0].addItem(addresses[0]);
                }
            }
        });

        // toArray with the MailAddress type builds a typed array, which castTo presents as
        // MailAddress[].
        addresses[0] = TypeCaster.castTo(list[0].toArray(TypeCaster.typeOf(MailAddress.class)), MailAddress[].class);
    }

    /**
     * Reads a time object. Key 24 parses a date and marks the range all-day, key 25 parses a date
     * and clears that mark, and key 26 gives the time zone; if both 24 and 25 appear, the later
     * one decides the date and the flag. With neither, the date stays MinValue and allDay false.
     */
    public final void readDateTimeRange(final StreamReader reader, DateTime[] dateTime, String[] timeZone, boolean[] allDay) {
        // Starts from a clone of MinValue so the CloneTo calls below write into a private copy
        // rather than into MinValue.
        final DateTime[] dtHolder = new DateTime[]{DateTime.MinValue.Clone()};
        final String[] tzHolder = new String[]{null};
        final boolean[] allDayHolder = new boolean[]{false};

        readObject(reader, new Predicate<String>() {
            public boolean invoke(String key) {

                String[] value = new String[]{null};
                // Every value, whatever its key, is read as a string before the switch, so all
                // three keys expect string values.
                readString(reader, value);

                switch (tokenMap.indexOf(key)) {
                    case 24:
                        allDayHolder[0] = true;
                        DateTime.parse(value[0]).CloneTo(dtHolder[0]);
                        break;
                    case 25:
                        allDayHolder[0] = false;
                        DateTime.parse(value[0]).CloneTo(dtHolder[0]);
                        break;
                    case 26:
                        tzHolder[0] = value[0];
                        break;
                }
                return true;
            }
        });

        // Writes into the caller's DateTime through CloneTo, which expects dateTime[0] to hold an
        // instance already; readAppointment passes a MinValue clone.
        dtHolder[0].CloneTo(dateTime[0]);
        timeZone[0] = tzHolder[0];
        allDay[0] = allDayHolder[0];
    }

    /**
     * Reads one event object into an Appointment created on the first key. Keys 33 to 35 set
     * summary, description and location, 17 the organizer, 38 and 39 the start and end, 46 the
     * unique id, 47 the sequence id and 48 the attendees, and key 27 must equal the expected
     * object type or the read throws. The remaining listed keys are read with the reader their
     * value shape needs and not stored.
     */
    public final void readAppointment(final StreamReader reader, Appointment[] appointment) {
        final Appointment[] result = new Appointment[]{null};

        readObject(reader, new Predicate<String>() {
            public boolean invoke(String key) {

                // These holders are created anew for each key, so the all-day flag and time zone
                // from the start range never carry into the end range.
                String[] value = new String[]{null};
                Integer[] numberholder = new Integer[]{null};
                Boolean[] booleanholder = new Boolean[]{null};
                boolean[] allDay = new boolean[]{false};
                DateTime[] dateTime = new DateTime[]{DateTime.MinValue.Clone()};

                if (result[0] == null) {
                    result[0] = new Appointment();
                }

                String name = StringDecoder.decode(new byte[]{});
                switch (tokenMap.indexOf(key)) {
                    case 14:
                        readString(reader, value);
                        break;
                    case 17: {
                        MailAddress[] address = new MailAddress[]{null};
                        readMailAddress(reader, address);
                        result[0].setOrganizer(address[0]);
                    }
                    break;
                    case 27:
                        readString(reader, value);
                        // A type other than name throws GoogleClientException quoting both values,
                        // which also ends any readAppointments call in progress.
                        if (!StringHelper.areEqual(value[0], name)) {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], name}));
                        }
                        break;
                    case 28:
                        readString(reader, value);
                        break;
                    case 29:
                        readString(reader, value);
                        break;
                    case 30:
                        readString(reader, value);
                        break;
                    case 31:
                        readString(reader, value);
                        break;
                    case 32:
                        readString(reader, value);
                        break;
                    case 33:
                        readString(reader, value);
                        result[0].setSummary(value[0]);
                        break;
                    case 34:
                        readString(reader, value);
                        result[0].setDescription(value[0]);
                        break;
                    case 35:
                        readString(reader, value);
                        result[0].setLocation(value[0]);
                        break;
                    case 36:
                        readString(reader, value);
                        break;
                    case 37: {
                        MailAddress[] address = new MailAddress[]{null};
                        readMailAddress(reader, address);

                    }
                    break;
                    case 38:
                        // Here value receives the time zone, applied only when non-empty, so an
                        // absent zone leaves the start zone as it was.
                        readDateTimeRange(reader, dateTime, value, allDay);
                        result[0].setStartDateTime(dateTime[0].Clone());
                        if (!StringHelper.isNullOrEmpty(value[0])) {
                            result[0].setStartTimeZone(value[0]);
                        }
                        if (allDay[0]) {
                            // An all-day start ORs bit 1 into the flags without clearing others:
                            // flags 4 become 5, and a second all-day start leaves 5 as 5.
                            result[0].setFlags(result[0].getFlags() | 1);
                        }
                        break;
                    case 39:
                        // The end range does not touch the flags, so only the start range marks
                        // the appointment all-day.
                        readDateTimeRange(reader, dateTime, value, allDay);
                        result[0].setEndDateTime(dateTime[0].Clone());
                        if (!StringHelper.isNullOrEmpty(value[0])) {
                            result[0].setEndTimeZone(value[0]);
                        }
                        break;
                    case 40:
                        Boolean[] b = new Boolean[]{null};
                        readBooleanValue(reader, b);


                        break;
                    case 41:
                        String[][] one = new String[][]{null};
                        readStringArray(reader, one);

                        break;
                    case 42:
                        readString(reader, value);

                        break;
                    case 43: {

                        readDateTimeRange(reader, dateTime, value, allDay);
                    }
                    break;
                    case 44:
                        readString(reader, value);
                        break;
                    case 45:
                        readString(reader, value);
                        break;
                    case 46:
                        readString(reader, value);
                        result[0].setUniqueId(value[0]);
                        break;
                    case 47:
                        readInteger(reader, numberholder);
                        if (numberholder[0] != null) {
                            // The sequence number is stored as text through IntFormatter; a null
                            // number leaves the sequence id unset.
                            result[0].setSequenceId(IntFormatter.format(numberholder[0].intValue()));
                        }
                        break;
                    case 48: {
                        MailAddress[][] addresses = new MailAddress[][]{null};
                        readMailAddresses(reader, addresses);
                        // A new MailAddressCollection replaces any earlier attendee list before
                        // the parsed addresses are added in array order.
                        result[0].setAttendees(new MailAddressCollection());
                        result[0].getAttendees().addRange(Array.toGenericList(addresses[0]));
                    }
                    break;
                    case 49:
                        readBooleanValue(reader, booleanholder);
                        break;
                    case 50: {
                        Dictionary dictionary = new Dictionary();
                        Dictionary sdictionary = new Dictionary();
                        readDictionaries(reader, dictionary, sdictionary);
                    }
                    break;
                    case 51:
                        readString(reader, value);
                        break;
                    case 52: {
                        Gadget[] gadget = new Gadget[]{null};
                        readGadget(reader, gadget);

                    }
                    break;
                    case 53:
                        readBooleanValue(reader, booleanholder);
                        break;
                    case 54:
                        readBooleanValue(reader, booleanholder);
                        break;
                    case 55:
                        readBooleanValue(reader, booleanholder);
                        break;
                    case 56:
                        readBooleanValue(reader, booleanholder);
                        break;
                    case 57:
                        readBooleanValue(reader, booleanholder);
                        break;
                    case 58:
                        readBooleanValue(reader, booleanholder);
                        break;
                    case 59: {
                        Reminders[] reminders = new Reminders[]{null};
                        readReminders(reader, reminders);

                    }
                    break;
                    case 60: {
                        String[] key1 = new String[]{null};
                        String[] value1 = new String[]{null};
                        readStringPair(reader, key1, value1);

                    }
                    break;


                    case 66:
                        readString(reader, value);

                        break;
                }
                return true;
            }
        });

        // appointment[0] is null only when the predicate was never invoked, since the first key
        // creates the result.
        appointment[0] = result[0];
    }

    /**
     * Reads an array of event objects through readAppointment and returns them in array order as
     * an Appointment[], leaving out elements that yield null.
     */
    public final void readAppointments(final StreamReader reader, Appointment[][] appointments, String[] etag, String[] nextPageToken) {

        final ArrayList[] list = new ArrayList[]{new ArrayList()};
        final String[] eTagHolder = new String[]{null};
        final String[] nextPageTokenHolder = new String[]{null};
        final String[] excludedNames = {};


        readArray(reader, new Action<Integer>() {

            public void invoke(Integer i) {

                // This local shadows the appointments parameter; the parameter is written only
                // after the whole array is read.
                Appointment[] appointments = new Appointment[]{null};
                readAppointment(reader, appointments);

                if (appointments[0] != null) {
                    list[0].addItem(appointments[0]);
                }
            }
        });

        etag[0] = eTagHolder[0];
        nextPageToken[0] = nextPageTokenHolder[0];
        // Built from the list only after readArray returns, so an exception part-way through the
        // array leaves appointments[0] untouched.
        appointments[0] = TypeCaster.castTo(list[0].toArray(TypeCaster.typeOf(Appointment.class)), Appointment[].class);
    }

    // Recognized property names; a name's position is the case value used in the switches above.
    final static CodeMap tokenMap = new CodeMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
