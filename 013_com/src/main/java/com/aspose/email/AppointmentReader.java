/*
 * Parses JSON read from a StreamReader into calendar objects: appointments and appointment lists,
 * attendee and organizer addresses, start and end date ranges, reminders and gadgets. Object
 * readers pass readMembers a Predicate whose handleTag looks the member name up in tagLookup and
 * switches on its position. Array readers pass readArray an Action that reads one element per
 * call. Values go back to callers through one-element arrays, and each method writes its caller's
 * slot only after parsing has finished. readAppointments hands the list members to
 * AppointmentListPredicate, which calls readAppointment for each item; readAppointment in turn
 * uses the other readers for nested objects.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.StreamReader;

/**
 * The JsonParser base class supplies readMembers, readArray, readString, readBoolean, readInt,
 * readNumber, readObject and readBoxedBoolean. Each public method here returns its result by
 * overwriting index 0 of an array argument.
 */
class AppointmentReader extends JsonParser
{
    /** 
     Reads reminders.
     
     @param reader    JSON reader.
    @param reminders Output variable.
    */
    public final void readReminders(final StreamReader reader, /* out */ Reminders[] reminders)
    {
        // Anonymous classes can only capture final locals, so results are gathered in a final
        // holder. If readMembers throws, the copy into reminders[0] at the end is never reached
        // and the caller's slot is left as it was.
        final Reminders[] result = new Reminders[]{/* out */ null};
        readMembers(reader, new Predicate()
        {
            public boolean handleTag(String tag)
            {
                boolean[] boolValue = new boolean[]{/* out */ false};
                {
                    // The Reminders object is created on the first member seen. If handleTag is
                    // never invoked, the output stays null rather than an empty Reminders.
                    if (result[0] == null)
                        result[0] = new Reminders();
                }
                // Position 0 in tagLookup is read as a boolean and position 1 as an array of
                // pairs. A tag at any other position matches no case, and nothing is set for it.
                switch (AppointmentReader.tagLookup.indexOf(tag))
                {
                    case 0:

                        readBoolean(reader, /* out */ boolValue);

                        result[0].setUseDefault(boolValue[0]);
                        break;

                    case 1:
                    {
                        KeyValuePair[][] arrayValue = new KeyValuePair[][]{/* out */ null};
                        // readPairs reads each array element as a method/minutes object and
                        // returns KeyValuePair entries in the same order.
                        readPairs(reader, arrayValue);

                        result[0].setOverrides(arrayValue[0]);

                        break;
                    }
                }

                // The method returns true for every tag, including tags that match no case.
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                // invoke is the Predicate entry point. It casts its argument to String, so
                // readMembers must pass member names.
                return handleTag((String) o);
            }
        });
        reminders[0] = result[0];
    }

    // collects method/minutes pairs and outputs them as an array
    public final void readPairs(final StreamReader reader, /* out */ KeyValuePair[][] pairs)
    {
        // The list grows as readArray calls handleItem once per element; it is copied into a plain
        // array afterwards.
        final List<KeyValuePair<Integer, Integer>> list = new List<KeyValuePair<Integer, Integer>>();
        readArray(reader,
                new Action()
                {
                    public void handleItem(Integer i)
                    {
                        // Both holders start at 0, but readReminderSettings overwrites both slots
                        // with its own defaults.
                        int[] method = new int[]{0};
                        int[] minutes = new int[]{0};
                        readReminderSettings(reader, method, minutes);
                        // Each element becomes one pair, with the method as key and the minutes as
                        // value.
                        list.addItem(new KeyValuePair<Integer, Integer>(method[0], minutes[0]));
                    }

                    @Override
                    public void invoke(Object o)
                    {
                        handleItem((Integer) o);
                    }
                });

        // The array is sized to the element count, so an empty JSON array gives a zero-length
        // array, not null.
        KeyValuePair[] array = new KeyValuePair[list.size()];

        for (int i = 0; i < list.size(); i++)
        {
            array[i] = list.get(i);
        }

        pairs[0] = array;
    }

    public final void readReminderSettings(final StreamReader reader, /* out */ int[] method, /* out */ int[] minutes)
    {
        final String[] stringRef = new String[]{null};
        // These defaults apply when a member is absent: method stays 2 and minutes stay 0. For
        // example, an object with only the minutes member produces method 2.
        final int[] methodLocal = new int[]{/* out */ 2};
        final int[] minutesLocal = new int[]{/* out */ 0};
        readMembers(reader, new Predicate()
        {
            public boolean handleTag(String tag)
            {
                switch (AppointmentReader.tagLookup.indexOf(tag))
                {
                    case 2:
                    {
                        readString(reader, stringRef);
                        String v = stringRef[0];
                        // A null or empty method string is rejected with GoogleClientException
                        // before any enum parsing is tried.
                        if (StringHelper.isNullOrEmpty(v))
                        {
                            throw new GoogleClientException(
                                    StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{v}));
                        }

                        // The string is parsed against ReminderMethods and cast to int, which is
                        // the form passed back through method.
                        methodLocal[0] = (int) com.aspose.email.system.Enum.parse(TypeConverter.typeOf(ReminderMethods.class),
                                v, true);
                        break;
                    }

                    // Position 67 holds the minutes. readNumber reports a missing value as null in
                    // numberRef, and that case throws instead of keeping the default.
                    case 67:
                    {
                        Integer[] numberRef = {null};
                        readNumber(reader, /* out */ numberRef);
                        Integer v = numberRef[0];
                        if (v == null)
                        {
                            throw new GoogleClientException(
                                    StringHelper.format("Unexpected data has been read: '{0}'",
                                            new Object[]{StringDecoder.decode(new byte[]{})}));
                        }

                        // Auto-unboxing is safe here because null was rejected just above.
                        minutesLocal[0] = v;
                        break;
                    }
                }

                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return handleTag((String) o);
            }
        });
        // Both outputs are copied only after every member has been handled, so the caller sees
        // either both values or, on an exception, neither.
        method[0] = methodLocal[0];
        minutes[0] = minutesLocal[0];
    }

    // every member value is read once before the tag is dispatched
    public final void readStringPair(final StreamReader reader, /* out */ String[] first, /* out */ String[] second)
    {
        final String[] firstValue = new String[]{/* out */ null};
        final String[] secondValue = new String[]{/* out */ null};
        readMembers(reader, new Predicate()
        {
            public boolean handleTag(String tag)
            {
                String[] stringValue = new String[]{/* out */ null};
                readString(reader, /* out */ stringValue);
                switch (AppointmentReader.tagLookup.indexOf(tag))
                {
                    // The mapping is crossed over: the member at position 3 fills second, and the
                    // member at position 4 fills first.
                    case 3:
                        readString(reader, secondValue);
                        break;
                    case 4:
                        readString(reader, firstValue);
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return handleTag((String) o);
            }
        });
        first[0] = firstValue[0];
        second[0] = secondValue[0];
    }

    public final void readGadget(final StreamReader reader, /* out */ Gadget[] gadgets)
    {
        // As in readReminders, the Gadget is created on the first member, so the output is null
        // only if handleTag never runs.
        final Gadget[] result = new Gadget[]{/* out */ null};
        readMembers(reader, new Predicate()
        {
            public boolean handleTag(String tag)
            {
                // Fresh holders are made for each tag, so a value from one member cannot leak into
                // another member's setter.
                int[] intValue = new int[]{/* out */ 0};
                String[] stringValue = new String[]{/* out */ null};
                {
                    if (result[0] == null)
                        result[0] = new Gadget();
                }
                switch (AppointmentReader.tagLookup.indexOf(tag))
                {
                    // Position 3 is read as the gadget title here, while readStringPair uses the
                    // same position for its second string. The meaning of a tagLookup position
                    // depends on which reader is running.
                    case 3:
                        readString(reader, /* out */ stringValue);
                        result[0].setTitle(stringValue[0]);
                        break;

                    case 7:
                        readString(reader, stringValue);
                        result[0].setIconLink(stringValue[0]);
                        break;

                    case 6:
                        readString(reader, stringValue);
                        result[0].setLink(stringValue[0]);
                        break;

                    case 11:
                        // Preferences are read into the map returned by getPreferences in place,
                        // not assigned through a setter. The gadget must therefore already hold
                        // that map.
                        readObject(reader, result[0].getPreferences());
                        break;

                    case 9:
                        // Height and width go through readInt into an int holder, which starts at
                        // 0 for each tag.
                        readInt(reader, intValue);
                        result[0].setHeight(intValue[0]);
                        break;

                    case 8:
                        readInt(reader, intValue);
                        result[0].setWidth(intValue[0]);
                        break;

                    case 5:
                        readString(reader, stringValue);
                        result[0].setType(stringValue[0]);
                        break;

                    case 10:
                        readString(reader, stringValue);
                        result[0].setDisplay(stringValue[0]);
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return handleTag((String) o);
            }
        });
        gadgets[0] = result[0];
    }

    /**
     * Nothing is returned. Members at positions 12 and 13 are read into the two dictionaries the
     * caller supplies, so the caller owns and inspects them afterwards.
     */
    public final void readDictionaries(final StreamReader reader, final Dictionary<String, String> first,
                                  final Dictionary<String, String> second)
    {
        readMembers(reader, new Predicate()
        {
            public boolean handleTag(String tag)
            {
                switch (AppointmentReader.tagLookup.indexOf(tag))
                {
                    case 12:
                        readObject(reader, first);
                        break;
                    case 13:
                        readObject(reader, second);
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return handleTag((String) o);
            }
        });
    }

    public final void readMailAddress(final StreamReader reader, /* out */ MailAddress[] addresses)
    {
        // Only the display name and the address are kept across members. Both stay null when their
        // members are absent.
        final String[] displayName = new String[]{/* out */ null};
        final String[] address = new String[]{/* out */ null};

        readMembers(reader, new Predicate()
        {
            public boolean handleTag(String tag)
            {
                String[] stringVar = new String[]{null};
                int[] intVar = new int[]{0};
                boolean[] boolVar = new boolean[]{false};

                switch (AppointmentReader.tagLookup.indexOf(tag))
                {
                    // Position 14 is also handled by readAppointment as a string, and position 17
                    // is a boolean here but a nested address object in readAppointment.
                    case 14:
                        readString(reader, stringVar);
                        break;
                    case 15:
                        readString(reader, displayName);
                        break;
                    case 16:
                        readString(reader, address);
                        break;
                    case 17:
                        readBoolean(reader, boolVar);
                        break;
                    case 18:
                        readBoolean(reader, boolVar);
                        break;
                    case 19:
                        readBoolean(reader, boolVar);
                        break;
                    case 20:
                        readBoolean(reader, boolVar);
                        break;
                    case 21:
                        readString(reader, stringVar);
                        break;
                    case 22:
                        readString(reader, stringVar);
                        break;
                    case 23:
                        readInt(reader, intVar);
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return handleTag((String) o);
            }
        });

        // A MailAddress is built on every call from the two captured strings, even when neither
        // member was present.
        addresses[0] = new MailAddress(displayName[0], address[0]);
    }

    public final void readMailAddresses(final StreamReader reader, /* out */ MailAddress[][] addresses)
    {
        // A raw ArrayList inside a final array lets the anonymous Action append to it.
        final ArrayList[] result = new ArrayList[]{new ArrayList()};
        readArray(reader,
                new Action()
                {
                    public void handleItem(Integer i)
                    {
                        MailAddress[] address = new MailAddress[]{/* out */ null};
                        readMailAddress(reader, address);
                        // Only non-null results are appended, so the output array never contains
                        // null entries.
                        if (address[0] != null)
                        {
                            result[0].addItem(address[0]);
                        }
                    }

                    @Override
                    public void invoke(Object o)
                    {
                        handleItem((Integer) o);
                    }
                });
        // The raw list is converted to a typed MailAddress array. An empty JSON array gives a
        // zero-length result.
        addresses[0] = TypeConverter.cast(result[0].toArray(TypeConverter.typeOf(MailAddress.class)), MailAddress[].class);
    }

    public final void readDateTimeRange(final StreamReader reader, /* out */ DateTime[] time, /* out */ String[] zone,
                                   /* out */ boolean[] allDay)
    {
        // The range starts at DateTime.MinValue. A range object with no date member therefore
        // returns MinValue with allDay false.
        final DateTime[] value = new DateTime[]{DateTime.MinValue.Clone()};
        final String[] timeZone = new String[]{/* out */ null};
        final boolean[] allDayLocal = new boolean[]{/* out */ false};
        readMembers(reader, new Predicate()
        {
            public boolean handleTag(String tag)
            {
                String[] stringValue = new String[]{/* out */ null};
                // Every member is read with readString before the switch, so dates and the time
                // zone all arrive as text.
                readString(reader, /* out */ stringValue);
                String v = stringValue[0];
                switch (AppointmentReader.tagLookup.indexOf(tag))
                {
                    // Positions 25 and 24 both carry a date; 24 marks the range as all-day. If
                    // both appear, the later member decides both the date and the flag.
                    case 25:
                        allDayLocal[0] = false;
                        // CloneTo copies the parsed value into the held DateTime object instead of
                        // replacing the reference.
                        DateTime.parse(v).CloneTo(value[0]);
                        break;
                    case 24:
                        allDayLocal[0] = true;
                        DateTime.parse(v).CloneTo(value[0]);
                        break;
                    case 26:
                        timeZone[0] = v;
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return handleTag((String) o);
            }
        });

        // The result is copied into the caller's existing object, so time[0] must already hold a
        // DateTime. readAppointment passes a MinValue clone for this.
        value[0].CloneTo(time[0]);
        zone[0] = timeZone[0];
        allDay[0] = allDayLocal[0];
    }

    public final void readAppointment(final StreamReader reader, /* out */ Appointment[] appointments)
    {
        // The Appointment is created lazily on the first member. Its fields are filled by setters
        // as members arrive, so member order affects only repeated members.
        final Appointment[] result = new Appointment[]{/* out */ null};
        readMembers(reader, new Predicate()
        {
            public boolean handleTag(String tag)
            {
                String[] stringVar = new String[]{null};
                Integer[] intVar = new Integer[]{null};
                Boolean[] boolVar = new Boolean[]{null};
                boolean[] boolValue = new boolean[]{/* out */ false};
                // A new MinValue clone for each tag gives readDateTimeRange a DateTime object to
                // copy into.
                DateTime[] dateTimeValue = new DateTime[]{DateTime.MinValue.Clone()};
                {
                    if (result[0] == null)
                        result[0] = new Appointment();
                }
                // The expected object type is produced on every tag, though only the case at
                // position 27 compares against it.
                String objectType = StringDecoder.decode(new byte[]{});
                switch (AppointmentReader.tagLookup.indexOf(tag))
                {
                    case 14:
                        readString(reader, stringVar);
                        break;
                    case 17:
                    {
                        MailAddress[] organizer = new MailAddress[]{/* out */ null};
                        // The organizer is a nested object read by readMailAddress. Because that
                        // method always builds an address, the organizer is set whenever this
                        // member appears.
                        readMailAddress(reader, organizer);
                        result[0].setOrganizer(organizer[0]);
                        break;
                    }
                    case 27:
                        readString(reader, stringVar);

                        // A type member that differs from the expected value aborts the whole
                        // parse with GoogleClientException, and both strings appear in the
                        // message.
                        if (!StringHelper.areEqual(stringVar[0], objectType))
                        {
                            throw new GoogleClientException(StringHelper
                                    .format("'{0}' object type has been read, but '{1}' is expected",
                                            new Object[]{stringVar[0], objectType}));
                        }
                        break;
                    case 28:
                        readString(reader, stringVar);
                        break;
                    case 29:
                        readString(reader, stringVar);
                        break;
                    case 30:
                        readString(reader, stringVar);
                        break;
                    case 31:
                        readString(reader, stringVar);
                        break;
                    case 32:
                        readString(reader, stringVar);
                        break;
                    case 33:
                        readString(reader, stringVar);
                        result[0].setSummary(stringVar[0]);
                        break;
                    case 34:
                        readString(reader, stringVar);
                        result[0].setDescription(stringVar[0]);
                        break;
                    case 35:
                        readString(reader, stringVar);
                        result[0].setLocation(stringVar[0]);
                        break;
                    case 36:
                        readString(reader, stringVar);
                        break;
                    case 37:
                    {
                        MailAddress[] creator = new MailAddress[]{/* out */ null};
                        readMailAddress(reader, creator);
                        break;
                    }
                    case 38:
                        readDateTimeRange(reader, dateTimeValue, stringVar, boolValue);
                        // A Clone is stored, so the appointment does not share the per-tag holder
                        // object.
                        result[0].setStartDateTime(dateTimeValue[0].Clone());
                        // The start time zone is set only for a non-empty zone, so an absent zone
                        // leaves any earlier value in place.
                        if (!StringHelper.isNullOrEmpty(stringVar[0]))
                        {
                            result[0].setStartTimeZone(stringVar[0]);
                        }
                        // An all-day start sets bit 1 of the flags while keeping the other bits;
                        // for example, flags of 4 become 5.
                        if (boolValue[0])
                        {
                            // all-day event
                            result[0].setFlags(result[0].getFlags() | 1);
                        }
                        break;
                    case 39:
                        // The end range sets the end time and zone the same way, but its all-day
                        // result does not change the flags.
                        readDateTimeRange(reader, dateTimeValue, stringVar, boolValue);
                        result[0].setEndDateTime(dateTimeValue[0].Clone());
                        if (!StringHelper.isNullOrEmpty(stringVar[0]))
                        {
                            result[0].setEndTimeZone(stringVar[0]);
                        }
                        break;
                    case 40:
                    {
                        Boolean[] flag = new Boolean[]{/* out */ null};
                        readBoxedBoolean(reader, flag);
                        break;
                    }
                    case 41:
                    {
                        String[][] values = new String[][]{/* out */ null};
                        readStringArray(reader, values);
                        break;
                    }
                    case 42:
                        readString(reader, stringVar);
                        break;
                    case 43:
                        readDateTimeRange(reader, dateTimeValue, stringVar, boolValue);
                        break;
                    case 44:
                        readString(reader, stringVar);
                        break;
                    case 45:
                        readString(reader, stringVar);
                        break;
                    case 46:
                        readString(reader, stringVar);
                        result[0].setUniqueId(stringVar[0]);
                        break;
                    case 47:
                        readNumber(reader, intVar);
                        // A missing number leaves the zone index unchanged. A present one is
                        // converted with NumberFormatter.fromInt before it is stored.
                        if (intVar[0] != null)
                        {
                            result[0].setZoneIndex(NumberFormatter.fromInt(intVar[0].intValue()));
                        }
                        break;
                    case 48:
                    {
                        MailAddress[][] addresses = new MailAddress[][]{/* out */ null};
                        readMailAddresses(reader, addresses);
                        // A new collection replaces any earlier attendees, so if the member
                        // repeats only the last list is kept.
                        result[0].setAttendees(new MailAddressCollection());
                        // The typed array from readMailAddresses is turned into a generic list and
                        // added in array order.
                        result[0].getAttendees().addRange(Array.toGenericList(addresses[0]));
                        break;
                    }
                    case 49:
                        readBoxedBoolean(reader, boolVar);
                        break;
                    case 50:
                        readDictionaries(reader, new Dictionary<String, String>(), new Dictionary<String, String>());
                        break;
                    case 51:
                        readString(reader, stringVar);
                        break;
                    case 52:
                    {
                        Gadget[] gadgets = new Gadget[]{/* out */ null};
                        readGadget(reader, gadgets);
                        break;
                    }
                    case 53:
                        readBoxedBoolean(reader, boolVar);
                        break;
                    case 54:
                        readBoxedBoolean(reader, boolVar);
                        break;
                    case 55:
                        readBoxedBoolean(reader, boolVar);
                        break;
                    case 56:
                        readBoxedBoolean(reader, boolVar);
                        break;
                    case 57:
                        readBoxedBoolean(reader, boolVar);
                        break;
                    case 58:
                        readBoxedBoolean(reader, boolVar);
                        break;
                    case 59:
                    {
                        Reminders[] reminders = new Reminders[]{/* out */ null};
                        readReminders(reader, reminders);
                        break;
                    }
                    case 60:
                    {
                        String[] firstValue = new String[]{/* out */ null};
                        String[] secondValue = new String[]{/* out */ null};
                        readStringPair(reader, firstValue, secondValue);
                        break;
                    }
                    case 66:
                        readString(reader, stringVar);
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o)
            {
                return handleTag((String) o);
            }
        });
        // Copied only after all members are parsed. An empty object leaves the result null,
        // because the Appointment is created on the first tag.
        appointments[0] = result[0];
    }

    public final void readAppointments(final StreamReader reader, /* out */ Appointment[][] appointments,
                                       /* out */ String[] nextPageToken, /* out */ String[] nextSyncToken)
    {
        // These holders are passed by reference to AppointmentListPredicate, which writes the
        // tokens and appends the appointments while readMembers runs.
        final ArrayList[] list = new ArrayList[]{new ArrayList()};
        final String[] nextPageTokenLocal = new String[]{/* out */ null};
        final String[] nextSyncTokenLocal = new String[]{/* out */ null};
        final String[] kind = new String[]{};
        // A named Predicate class is used instead of an anonymous one; it reaches back into this
        // reader through its owner reference.
        readMembers(reader, new AppointmentListPredicate(this, reader, kind, nextPageTokenLocal, nextSyncTokenLocal, list));
        // Tokens whose members did not appear stay null, and callers can use that to tell when no
        // further page or sync token exists.
        nextPageToken[0] = nextPageTokenLocal[0];
        nextSyncToken[0] = nextSyncTokenLocal[0];
        // Appointments come back in array order as a typed array, and the list holds no nulls.
        appointments[0] = TypeConverter.cast(list[0].toArray(TypeConverter.typeOf(Appointment.class)), Appointment[].class);
    }

    // member names known to the readers; the position of a name is its case label
    static final FieldMap tagLookup = new FieldMap(StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}));
}
