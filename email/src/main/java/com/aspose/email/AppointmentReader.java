/*
 * Reads calendar appointments from a JSON-style stream, either one appointment object or a
 * collection object that wraps an array of them. Each reader gives readObject a callback that
 * takes a member name, maps it to a number with keywordTable.indexOf, and reads that member's
 * value with the primitive readers this class inherits. readAppointments hands each array element
 * to readAppointment. That in turn hands nested objects to readMailAddress, readMailAddresses,
 * readDateTime, readGadget, readReminders, readDictionaries and readNamePair. Results go back
 * through one-element arrays used as out-parameters, because the anonymous callbacks can assign
 * only through final references. Many members are read just to advance the stream and their values
 * are dropped.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.helpers.TypeCast;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

/**
 * The numeric case labels in every switch are the indices that keywordTable.indexOf returns for a
 * member name, so they are tied to the order of names passed to the table's constructor. Inserting
 * or removing a name there shifts every later case in all methods of this class.
 */
class AppointmentReader extends JsonReader {

    ///<summary>
    ///Reads the reminder.
    ///</summary>
    ///<param name="reader">The reader object.</param>
    ///<param name="result">The result object.</param>
    public final void readReminders(final StreamReader reader, final Reminders[] result) {
        // Holder for the Reminders being built. It is created lazily on the first member, so for
        // an object whose callback never runs, result[0] ends up null rather than an empty
        // Reminders.
        final Reminders[] reminder = {null};

        readObject(reader, new Predicate<String>() {

            public boolean invoke(String readMember) {
                // Declared inside the callback, so each member starts from a fresh false value
                // instead of the previous member's result.
                final boolean[] flag = {false};
                if (reminder[0] == null) {
                    reminder[0] = new Reminders();
                }

                // Only index 0 is handled. For any other member name no value is read in this
                // callback.
                switch (keywordTable.indexOf(readMember)) {
                    case 0:
                        readBoolean(reader, flag);
                        reminder[0].setUseDefault(flag[0]);
                        break;
                }
                return true;
            }
        });

        // Publishes the built object, or null if no member was seen, to the caller's slot.
        result[0] = reminder[0];
    }

    ///<summary>
    ///Reads a pair of names.
    ///</summary>
    ///<param name="reader">The reader object.</param>
    ///<param name="firstName">The result object.</param>
    ///<param name="secondName">The result object.</param>
    public final void readNamePair(final StreamReader reader, final String[] firstName, final String[]
            secondName) {
        // Collected across all members of the object and copied out only after readObject returns.
        final String[] organizerName = {null};
        final String[] sender = {null};

        // The callback always returns true. For index 3 or 4 the value goes into the matching
        // holder, and a repeated member overwrites the earlier one.
        readObject(reader, new Predicate<String>() {
            public boolean invoke(String readMember) {
                String[] displayName = {null};
                readString(reader, displayName);
                switch (keywordTable.indexOf(readMember)) {
                    case 3:
                        readString(reader, sender);
                        break;
                    case 4:
                        readString(reader, organizerName);
                        break;

                }

                return true;
            }
        });

        // Fill output parameters.
        firstName[0] = organizerName[0];
        // The outputs are crossed relative to the reading order: firstName gets the index-4 value
        // and secondName gets the index-3 value.
        secondName[0] = sender[0];
    }

    ///<summary>
    ///Reads the Gadget object.
    ///</summary>
    ///<param name="reader">The reader object.</param>
    ///<param name="gadgets">The result object.</param>
    public final void readGadget(final StreamReader reader, final Gadget[] gadgets) {
        // Built lazily like the reminders, so an object with no members yields null in gadgets[0].
        final Gadget[] gadget = {null};

        readObject(reader, new Predicate<String>() {

            public boolean invoke(String readMember) {
                final int[] number = {0};
                final String[] value = {null};

                // Created on the first member of any kind, even one that matches no case, so any
                // member at all makes the result non-null.
                if (gadget[0] == null)
                    gadget[0] = new Gadget();

                // Each branch reads the value type its setter needs: strings for title, type,
                // links and display, and ints for width and height. Index 11 instead fills the
                // gadget's own preferences dictionary in place.
                switch (keywordTable.indexOf(readMember)) {
                    case 3:
                        readString(reader, value);
                        gadget[0].setTitle(value[0]);
                        break;
                    case 5:
                        readString(reader, value);
                        gadget[0].setType(value[0]);
                        break;
                    case 6:
                        readString(reader, value);
                        gadget[0].setLink(value[0]);
                        break;
                    case 7:
                        readString(reader, value);
                        gadget[0].setIconLink(value[0]);
                        break;
                    case 8:
                        // The number buffer is fresh for each member, so width and height never
                        // share a stale value.
                        readInt(reader, number);
                        gadget[0].setWidth(number[0]);
                        break;
                    case 9:
                        readInt(reader, number);
                        gadget[0].setHeight(number[0]);
                        break;
                    case 10:
                        readString(reader, value);
                        gadget[0].setDisplay(value[0]);
                        break;
                    case 11:
                        // Entries are added to the dictionary the Gadget already holds, so nothing
                        // is replaced here. It relies on getPreferences returning a non-null
                        // dictionary on a new Gadget.
                        readDictionary(reader, gadget[0].getPreferences());
                        break;

                }
                return true;
            }
        });
        // Hands the gadget, or null, to the caller.
        gadgets[0] = gadget[0];
    }

    ///<summary>
    ///Reads Dictionary collection.
    ///</summary>
    ///<param name="reader">The reader object.</param>
    ///<param name="extendedProperties">Dictionary colloction.</param>
    ///<param name="sharedExtendedProperties">Dictionary colloction.</param>
    public final void readDictionaries(final StreamReader reader, final Dictionary<String,
            String> extendedProperties, final Dictionary<String, String> sharedExtendedProperties) {

        // Writes straight into the two dictionaries the caller passed, so the caller must supply
        // both. Nothing else is returned.
        readObject(reader, new Predicate<String>() {

            public boolean invoke(String readMember) {

                switch (keywordTable.indexOf(readMember)) {
                    case 12:
                        // Index 12 fills the first dictionary and index 13 the second. Other
                        // member names are not read by this callback.
                        readDictionary(reader, extendedProperties);
                        break;
                    case 13:
                        readDictionary(reader, sharedExtendedProperties);
                        break;

                }
                return true;
            }
        });

    }

    ///<summary>
    ///Reads the mail address object.
    ///</summary>
    ///<param name="reader">The reader object.</param>
    ///<param name="address">The result object.</param>
    public final void readMailAddress(final StreamReader reader, final MailAddress[] address) {

        // Only these two holders survive the callback. Every other member of the address object is
        // read and dropped.
        final String[] displayName = {null};
        final String[] value = {null};

        // Per-member buffers below are reused by several cases purely to consume values of the
        // right type.
        readObject(reader, new Predicate<String>() {

            public boolean invoke(String readMember) {

                String[] objectType = {null};
                int[] number = {0};
                boolean[] valueBool = {false};

                // Indices 14, 21 and 22 are read as strings, 17 to 20 as booleans and 23 as an
                // int, and all of them are discarded. Only 15 (display name) and 16 (value) are
                // kept.
                switch (keywordTable.indexOf(readMember)) {
                    case 14:
                        readString(reader, objectType);
                        break;
                    case 15:
                        readString(reader, displayName);
                        break;
                    case 16:
                        readString(reader, value);
                        break;
                    case 17:
                        readBoolean(reader, valueBool);
                        break;
                    case 18:
                        readBoolean(reader, valueBool);
                        break;
                    case 19:
                        readBoolean(reader, valueBool);
                        break;
                    case 20:
                        readBoolean(reader, valueBool);
                        break;
                    case 21:
                        readString(reader, objectType);
                        break;
                    case 22:
                        readString(reader, objectType);
                        break;
                    case 23:
                        readInt(reader, number);
                        break;

                }
                return true;
            }
        });
        // A MailAddress is always constructed once the object ends, from whatever was read. A
        // missing member passes null for that argument.
        address[0] = new MailAddress(displayName[0], value[0]);
    }

    ///<summary>
    ///Reads the mail address collection.
    ///</summary>
    ///<param name="reader">The reader object.</param>
    ///<param name="attendees">The result object.</param>
    public final void readMailAddresses(final StreamReader reader, final MailAddress[][] attendees) {

        // Accumulates addresses across array elements. It is held in an array so the anonymous
        // Action can reach it.
        final ArrayList[] list = {new ArrayList()};

        // The action is invoked with an element index that is not used. Each element is parsed as
        // a full address object.
        readArray(reader, new Action<Integer>() {

            public void invoke(Integer index) {
                final MailAddress[] address = new MailAddress[1];
                readMailAddress(reader, address);
                // Null results are skipped, so the output array holds only the addresses actually
                // produced.
                if (address[0] != null) {
                    list[0].addItem(address[0]);
                }
            }
        });

        // Converts the untyped list into a MailAddress[]. An empty JSON array gives a zero-length
        // array rather than null.
        attendees[0] = TypeCast.cast(list[0].toArray(TypeCast.typeOf(MailAddress.class)), MailAddress[].class);
    }

    ///<summary>
    ///Reads the DateTime value.
    ///</summary>
    ///<param name="reader">The reader object.</param>
    ///<param name="dateTime">The result object.</param>
    ///<param name="timeZone">The result object.</param>
    ///<param name="isAllDay">The result object.</param>
    public final void readDateTime(final StreamReader reader, final DateTime[] dateTime, final
    String[] timeZone, final boolean[] isAllDay) {

        // Starts at DateTime.MinValue, so if neither date member appears the caller receives
        // MinValue.
        final DateTime[] dateTimeValue = {DateTime.MinValue.Clone()};
        final String[] timeZoneValue = {null};
        final boolean[] flagValue = {false};

        readObject(reader, new Predicate<String>() {

            public boolean invoke(String readMember) {
                // The value is read as a string before the switch. Every member of this object is
                // therefore consumed as text, whether or not its index is handled.
                final String[] value = {null};
                readString(reader, value);
                switch (keywordTable.indexOf(readMember)) {
                    // Index 24 parses the text as a date and marks the result as all-day. Index 25
                    // parses it as a timed value and clears the flag. If both appear, the later
                    // one decides both the date and the flag.
                    case 24:
                        flagValue[0] = true;
                        DateTime.parse(value[0]).CloneTo(dateTimeValue[0]);
                        break;
                    case 25:
                        flagValue[0] = false;
                        DateTime.parse(value[0]).CloneTo(dateTimeValue[0]);
                        break;
                    // Index 26 keeps the raw time-zone text without validating it.
                    case 26:
                        timeZoneValue[0] = value[0];
                        break;
                }
                return true;
            }
        });

        // Fill output parameters.
        dateTimeValue[0].CloneTo(dateTime[0]);
        // The caller's dateTime[0] must already hold a DateTime, because the value is copied into
        // that instance rather than assigned to the slot.
        timeZone[0] = timeZoneValue[0];
        // Example: a date object with an index-24 member and an index-26 member yields isAllDay
        // true, the parsed date, and that time-zone text.
        isAllDay[0] = flagValue[0];
    }

    ///<summary>
    ///Reads the Appointment object.
    ///</summary>
    ///<param name="reader">The reader object.</param>
    ///<param name="result">The result object.</param>
    public final void readAppointment(final StreamReader reader, final Appointment[] result) {

        // The appointment is created lazily on the first member, so an object with no members
        // leaves result[0] null.
        final Appointment[] appointment = {null};

        readObject(reader, new Predicate<String>() {

            public boolean invoke(String readMember) {
                // These buffers are local to the callback, so each member starts from fresh
                // values. valueDate begins as MinValue so readDateTime has an instance to copy
                // into.
                final String[] value = {null};
                final Integer[] valueInt = {null};
                final Boolean[] valueBool = {null};
                final boolean[] flag = {false};
                final DateTime[] valueDate = {DateTime.MinValue.Clone()};

                if (appointment[0] == null) {
                    appointment[0] = new Appointment();
                }

                // Expected type name that an index-27 member must match.
                final String jsonResource = ResourceStringDecoder.decode(new byte[]{});
                switch (keywordTable.indexOf(readMember)) {
                    // Index 14 and many later cases below read a value only to move the stream
                    // past it. The appointment is left unchanged.
                    case 14:
                        readString(reader, value);
                        break;
                    // The organizer is read as a nested address object and stored as is.
                    case 17: {
                        MailAddress[] organizer = {null};
                        readMailAddress(reader, organizer);
                        appointment[0].setOrganizer(organizer[0]);
                        break;
                    }
                    case 27:
                        readString(reader, value);
                        // A type tag other than the expected one stops parsing with an exception
                        // that names both the tag read and the expected tag.
                        if (!StringHelper.areEqual(value[0], jsonResource)) {
                            throw new GoogleClientException(StringHelper.format(
                                    "'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{value[0], jsonResource}));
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
                    // Indices 33, 34 and 35 are the only plain string members copied onto the
                    // appointment: summary, description and location.
                    case 32:
                        readString(reader, value);
                        break;
                    case 33:
                        readString(reader, value);
                        appointment[0].setSummary(value[0]);
                        break;
                    case 34:
                        readString(reader, value);
                        appointment[0].setDescription(value[0]);
                        break;
                    case 35:
                        readString(reader, value);
                        appointment[0].setLocation(value[0]);
                        break;
                    case 36:
                        readString(reader, value);
                        break;
                    // The nested address is parsed to consume it and is not attached to the
                    // appointment.
                    case 37: {
                        MailAddress[] address = {null};
                        readMailAddress(reader, address);
                        break;
                    }
                    // Start: the parsed date is cloned onto the appointment. The time zone is set
                    // only when the text is non-empty, so a missing zone keeps the appointment's
                    // existing value.
                    case 38:
                        readDateTime(reader, valueDate, value, flag);
                        appointment[0].setStartDateTime(valueDate[0].Clone());
                        if (!StringHelper.isNullOrEmpty(value[0])) {
                            appointment[0].setStartTimeZone(value[0]);
                        }
                        // Sets bit 1 for an all-day start. Example: flags 0 become 1, and flags 4
                        // become 5. Only the start member sets this bit.
                        if (flag[0]) {
                            appointment[0].setFlags(appointment[0].getFlags() | 1);
                        }
                        break;
                    // End: handled like the start, but the all-day flag read here is ignored.
                    case 39:
                        readDateTime(reader, valueDate, value, flag);
                        appointment[0].setEndDateTime(valueDate[0].Clone());
                        if (!StringHelper.isNullOrEmpty(value[0])) {
                            appointment[0].setEndTimeZone(value[0]);
                        }
                        break;
                    case 40:
                        readBooleanValue(reader, valueBool);
                        break;
                    case 41: {
                        String[][] items = {null};
                        readStringArray(reader, items);
                        break;
                    }
                    case 42:
                        readString(reader, value);
                        break;
                    case 43:
                        // The nested date object is consumed and its values are dropped.
                        readDateTime(reader, valueDate, value, flag);
                        break;
                    case 44:
                        readString(reader, value);
                        break;
                    case 45:
                        readString(reader, value);
                        break;
                    case 46:
                        readString(reader, value);
                        appointment[0].setUniqueId(value[0]);
                        break;
                    case 47:
                        readInteger(reader, valueInt);
                        // A null integer leaves the sequence id unset. Otherwise the number is
                        // stored as its decimal text, so 3 becomes "3".
                        if (valueInt[0] != null) {
                            appointment[0].setSequenceId(NumberParser.asString(valueInt[0].intValue()));
                        }
                        break;
                    case 48:
                        MailAddress[][] attendees = {null};
                        readMailAddresses(reader, attendees);
                        // A new collection replaces any earlier attendees, so a repeated attendee
                        // member keeps only the last list read.
                        appointment[0].setAttendees(new MailAddressCollection());
                        appointment[0].getAttendees().addRange(Array.toGenericList(attendees[0]));
                        break;
                    case 49:
                        readBooleanValue(reader, valueBool);
                        break;
                    // The two dictionaries are filled and then dropped. They exist only so the
                    // nested object is consumed.
                    case 50:
                        Dictionary<String, String> extended = new Dictionary<String, String>();
                        Dictionary<String, String> shared = new Dictionary<String, String>();
                        readDictionaries(reader, extended, shared);
                        break;
                    case 51:
                        readString(reader, value);
                        break;
                    // Gadget, reminders and the name pair below are parsed for stream position
                    // only, and none of them is stored on the appointment.
                    case 52:
                        Gadget[] gadgets = {null};
                        readGadget(reader, gadgets);
                        break;
                    case 53:
                        readBooleanValue(reader, valueBool);
                        break;
                    case 54:
                        readBooleanValue(reader, valueBool);
                        break;
                    case 55:
                        readBooleanValue(reader, valueBool);
                        break;
                    case 56:
                        readBooleanValue(reader, valueBool);
                        break;
                    case 57:
                        readBooleanValue(reader, valueBool);
                        break;
                    case 58:
                        readBooleanValue(reader, valueBool);
                        break;
                    case 59:
                        Reminders[] reminders = {null};
                        readReminders(reader, reminders);
                        break;
                    case 60:
                        String[] displayName = {null};
                        String[] sender = {null};
                        readNamePair(reader, displayName, sender);
                        break;
                }
                return true;
            }
        });

        // Returns the appointment, or null if the object had no members.
        result[0] = appointment[0];
    }

    ///<summary>
    ///Reads the appointment collection.
    ///</summary>
    ///<param name="reader">The reader object.</param>
    ///<param name="appointments">The result object.</param>
    ///<param name="firstValue">The result object.</param>
    ///<param name="secondValue">The result object.</param>
    public final void readAppointments(final StreamReader reader, final Appointment[][] appointments,
            final String[] firstValue, final String[] secondValue) {

        // All appointments from the item array gather here across callbacks and are converted to a
        // typed array at the end.
        final ArrayList[] list = {new ArrayList()};
        final String[] firstResult = {null};
        final String[] secondResult = {null};
        final String[] expectedKind = {};

        // Members before or after the item array are handled in any order, since each call of the
        // callback deals with one member name only.
        readObject(reader, new Predicate<String>() {

            public boolean invoke(String readMember) {
                String[] value = {null};
                switch (keywordTable.indexOf(readMember)) {
                    case 26:
                        readString(reader, value);
                        break;
                    case 27:
                        readString(reader, value);
                        if (!StringHelper.areEqual(value[0], expectedKind[0])) {
                            throw new GoogleClientException(StringHelper.format(
                                    "'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{value[0], expectedKind[0]}));
                        }
                        break;
                    case 28:
                        readString(reader, value);
                        break;
                    case 32:
                        readString(reader, value);
                        break;
                    case 33:
                        readString(reader, value);
                        break;
                    case 34:
                        readString(reader, value);
                        break;
                    case 61:
                        readString(reader, value);
                        break;
                    // The key-value pairs are read by a separate reader and discarded.
                    case 62: {
                        KeyValuePair[][] pairs = new KeyValuePair[1][];
                        new KeyValuePairReader().readPairs(reader, pairs);
                        break;
                    }
                    // Indices 63 and 64 are the only scalar members handed back to the caller, as
                    // firstValue and secondValue.
                    case 63:
                        readString(reader, firstResult);
                        break;
                    case 64:
                        readString(reader, secondResult);
                        break;
                    // The item array is walked element by element, and each element is a complete
                    // appointment object.
                    case 65:
                        // Collects each appointment of the array.
                        readArray(reader, new Action<Integer>() {

                            public void invoke(Integer index) {
                                final Appointment[] item = {null};
                                readAppointment(reader, item);
                                // Null appointments, meaning elements with no members, are left
                                // out of the list.
                                if (item[0] != null) {
                                    list[0].addItem(item[0]);
                                }
                            }
                        });
                        break;
                }
                return true;
            }
        });

        // Fill output parameters.
        firstValue[0] = firstResult[0];
        // A member that never appeared leaves its output null.
        secondValue[0] = secondResult[0];
        // Produces an Appointment[]. It is empty, not null, when the item array is absent or
        // contains no non-empty objects.
        appointments[0] = TypeCast.cast(list[0].toArray(TypeCast.typeOf(Appointment.class)), Appointment[].class);
    }

    /// <summary>
    /// Maps member names to their indices.
    /// </summary>
    static final CategoryMapper keywordTable = new CategoryMapper(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "",
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
