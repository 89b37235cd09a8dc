/*
 * Parses a token stream from a StreamReader into Appointment objects and their parts: reminders,
 * gadgets, mail addresses, date-times and whole pages of appointments. Each read method gives
 * readTokens a Predicate whose matches method looks up the current token name in tokenTable and
 * reads the value for that case. For array data it gives readEntries an Action that runs once per
 * entry. Results come back through single-element arrays used as out parameters, because the
 * anonymous classes can only capture final locals but may still write into array slots.
 * readAppointments is the top level; it calls readAppointment for each item, and readAppointment
 * calls the smaller readers for nested objects.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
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
 * Holds no instance state. The only shared data is the static tokenTable, which every matches
 * method uses to turn a token name into the case number it switches on. The token and entry
 * readers it calls are inherited.
 */
class AppointmentReader extends ResponseReaderBase {
    /**
     * Reads a reminders object. Case 0 supplies the use-default flag and case 1 supplies the
     * override list built by readIntPairs. value[0] is assigned only after readTokens returns, so
     * an exception partway through leaves the caller's slot as it was.
     */
    public final void readReminders(final StreamReader reader, final Reminders[] value) {
        final Reminders[] reminders = new Reminders[]{null};
        readTokens(reader, new Predicate() {
            @Override
            public boolean invoke(Object token) {
                return matches((String) token);
            }

            public boolean matches(String token) {
                boolean[] flag = new boolean[]{false};
                // The instance is created lazily on the first token. If the stream gives no token
                // at all, value[0] receives null rather than an empty Reminders.
                if (reminders[0] == null) {
                    reminders[0] = new Reminders();
                }
                switch (tokenTable.lookup(token)) {
                    case 0: {
                        readFlag(reader, flag);
                        reminders[0].setUseDefault(flag[0]);
                        break;
                    }
                    case 1: {
                        KeyValuePair<Integer, Integer>[] tempPairs = null;
                        // The outer array is the out slot that readIntPairs fills with its
                        // finished pair array; pairs[0] is read back right after.
                        final KeyValuePair<Integer, Integer>[][] pairs = new KeyValuePair[][]{tempPairs};
                        readIntPairs(reader, pairs);
                        reminders[0].setOverrides(pairs[0]);
                        break;
                    }
                }
                return true;
            }
        });
        value[0] = reminders[0];
    }

    /**
     * Collects one (method, value) pair per entry through readReminderEntry, then copies the list
     * into a plain array. With no entries, value[0] gets a zero-length array, not null, so callers
     * can iterate it without a null check.
     */
    public final void readIntPairs(final StreamReader reader, final KeyValuePair<Integer, Integer>[][] value) {
        final List<KeyValuePair<Integer, Integer>> list = new List<KeyValuePair<Integer, Integer>>();
        readEntries(reader, new Action() {
            @Override
            public void invoke(Object index) {
                accept((Integer) index);
            }

            public void accept(Integer index) {
                // Fresh one-slot holders per entry, so a value read for one entry is never left
                // over in the next.
                final int[] tempMethod = new int[1];
                int[] method = tempMethod;
                final int[] tempValue = new int[1];
                int[] valueValue = tempValue;
                // Fields missing from the entry keep readReminderEntry's defaults of method 2 and
                // value 0. For example, an entry that carries only a value of 10 becomes the pair
                // (2, 10).
                readReminderEntry(reader, method, valueValue);
                int methodValue = method[0];
                int val = valueValue[0];

                list.addItem(new KeyValuePair<Integer, Integer>(methodValue, val));
            }
        });
        // Copies item by item into a typed array, because the pair type cannot be created as a
        // generic array directly; the result has exactly list.size() elements.
        KeyValuePair<Integer, Integer>[] tempValueArray = new KeyValuePair[list.size()];
        for (int i = 0; i < list.size(); i++) {
            tempValueArray[i] = list.get(i);
        }
        value[0] = tempValueArray;
    }

    /**
     * Reads one reminder entry: case 2 is the method name and case 67 is the integer. Either token
     * may be absent and then its default stays. If a token is present but empty or null,
     * GoogleClientException is thrown instead of storing a bad value.
     */
    public final void readReminderEntry(final StreamReader reader, final int[] value, final int[] valueValue) {
        // Default method is 2 and default value 0; both are written to the out arrays even when
        // neither token appears.
        final int[] method = new int[]{2};
        final int[] val = new int[]{0};

        readTokens(reader, new Predicate() {
            @Override
            public boolean invoke(Object token) {
                return matches((String) token);
            }

            public boolean matches(String token) {
                switch (tokenTable.lookup(token)) {
                    case 2: {
                        String[] tempValue = new String[1];
                        String[] value1 = tempValue;
                        readString(reader, value1);
                        String methodValue = value1[0];
                        // A null or empty name is rejected here, before it reaches the enum parse,
                        // with the read text placed in the message.
                        if (StringUtil.isNullOrEmpty(methodValue)) {
                            throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{methodValue}));
                        }
                        // The name is mapped onto ReminderMethods, and the trailing true asks for
                        // case-insensitive matching. The resulting constant is stored as its int
                        // value.
                        method[0] = (int) com.aspose.email.system.Enum.parse(TypeCaster.classOf(ReminderMethods.class), methodValue, true);
                        break;
                    }
                    case 67: {
                        Integer[] tempValue2 = new Integer[1];
                        Integer[] value2 = tempValue2;
                        readInteger(reader, value2);
                        Integer valueValue = value2[0];
                        // A null here means the token carried no integer, which is treated as
                        // malformed input rather than defaulting to zero.
                        if (valueValue == null) {
                            throw new GoogleClientException(StringUtil.format("Unexpected data has been read: '{0}'", new Object[]{StringDecoder.decode(new byte[]{})}));
                        }
                        val[0] = valueValue;
                        break;
                    }
                }
                return true;
            }
        });
        // Outputs are copied only after the whole entry has been read, so each caller sees the
        // final method and value together.
        value[0] = method[0];
        valueValue[0] = val[0];
    }

    /**
     * Returns two strings: value receives the string for case 4 and valueValue the string for case
     * 3. Either stays null if its token never appears.
     */
    public final void readStringPair(final StreamReader reader, final String[] value, final String[] valueValue) {
        final String[] name = new String[]{null};
        final String[] val = new String[]{null};
        readTokens(reader, new Predicate() {
            @Override
            public boolean invoke(Object token) {
                return matches((String) token);
            }

            public boolean matches(String token) {
                String[] tempVal = new String[1];
                String[] value = tempVal;
                readString(reader, value);
                switch (tokenTable.lookup(token)) {
                    case 3:
                        readString(reader, val);
                        break;
                    case 4:
                        readString(reader, name);
                        break;
                }
                return true;
            }
        });
        value[0] = name[0];
        valueValue[0] = val[0];
    }

    /**
     * Builds a Gadget from title, type, link, icon link, width, height, display and preferences
     * tokens. Like readReminders, it creates the object on the first token and returns null when
     * no token arrives.
     */
    public final void readGadget(final StreamReader reader, final Gadget[] value) {
        final Gadget[] gadget = new Gadget[]{null};

        readTokens(reader, new Predicate() {
            @Override
            public boolean invoke(Object token) {
                return matches((String) token);
            }

            public boolean matches(String token) {
                // These holders are rebuilt for each token, so one field's value cannot carry over
                // into another.
                int[] value = new int[]{0};
                String[] val = new String[]{null};
                if (gadget[0] == null) {
                    gadget[0] = new Gadget();
                }

                switch (tokenTable.lookup(token)) {
                    case 3:
                        readString(reader, val);
                        gadget[0].setTitle(val[0]);
                        break;

                    case 5:
                        readString(reader, val);
                        gadget[0].setType(val[0]);
                        break;

                    case 6:
                        readString(reader, val);
                        gadget[0].setLink(val[0]);
                        break;

                    case 7:
                        readString(reader, val);
                        gadget[0].setIconLink(val[0]);
                        break;

                    // Width and height use readInt into an int holder; a token that never appears
                    // leaves the Gadget's own initial value in place.
                    case 8:
                        readInt(reader, value);
                        gadget[0].setWidth(value[0]);
                        break;

                    case 9:
                        readInt(reader, value);
                        gadget[0].setHeight(value[0]);
                        break;

                    case 10:
                        readString(reader, val);
                        gadget[0].setDisplay(val[0]);
                        break;

                    case 11:
                        // Preferences are read straight into the dictionary the gadget already
                        // holds, not into a new one that would then need assigning.
                        readDictionary(reader, gadget[0].getPreferences());
                        break;
                }
                return true;
            }
        });
        value[0] = gadget[0];
    }

    /**
     * Fills two dictionaries owned by the caller: case 12 goes to value and case 13 to valueValue.
     * Nothing is returned, so the caller must keep its own references to see what was read. If
     * neither token appears, both dictionaries stay as they were passed in.
     */
    public final void readDictionaryPair(final StreamReader reader, final Dictionary<String, String> value, final Dictionary<String, String> valueValue) {
        readTokens(reader, new Predicate() {
            @Override
            public boolean invoke(Object token) {
                return matches((String) token);
            }

            public boolean matches(String token) {
                switch (tokenTable.lookup(token)) {
                    case 12:
                        readDictionary(reader, value);
                        break;
                    case 13:
                        readDictionary(reader, valueValue);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Builds a MailAddress from only two tokens, case 15 for the display name and case 16 for the
     * address. Every other listed case reads its value into a local and drops it. A MailAddress is
     * built even if neither token appears, with null passed for the missing parts.
     */
    public final void readMailAddress(final StreamReader reader, final MailAddress[] value) {
        final String[] displayName = new String[]{null};
        final String[] address = new String[]{null};
        readTokens(reader, new Predicate() {
            @Override
            public boolean invoke(Object token) {
                return matches((String) token);
            }

            public boolean matches(String token) {
                // Scratch holders for the values that are read but not kept; they are rebuilt for
                // each token.
                String[] val = new String[]{null};
                int[] intValue = new int[]{0};
                boolean[] flag = new boolean[]{false};

                switch (tokenTable.lookup(token)) {
                    case 14:
                        readString(reader, val);
                        break;
                    case 15:
                        readString(reader, displayName);
                        break;
                    case 16:
                        readString(reader, address);
                        break;
                    case 17:
                        readFlag(reader, flag);
                        break;
                    case 18:
                        readFlag(reader, flag);
                        break;
                    case 19:
                        readFlag(reader, flag);
                        break;
                    case 20:
                        readFlag(reader, flag);
                        break;
                    case 21:
                        readString(reader, val);
                        break;
                    case 22:
                        readString(reader, val);
                        break;
                    case 23:
                        readInt(reader, intValue);
                        break;
                }
                return true;
            }
        });
        // Constructed once, after all tokens, so the order of the name and address tokens in the
        // stream does not matter.
        value[0] = new MailAddress(displayName[0], address[0]);
    }

    /**
     * Reads one address per entry and returns them as a typed array. Null results are skipped, so
     * the array can be shorter than the number of entries. No entries give a zero-length array.
     */
    public final void readMailAddresses(final StreamReader reader, final MailAddress[][] value) {
        final ArrayList[] addresses = new ArrayList[]{new ArrayList()};
        readEntries(reader, new Action() {
            @Override
            public void invoke(Object index) {
                accept((Integer) index);
            }

            public void accept(Integer index) {
                MailAddress val = null;
                final MailAddress[] tempVal = new MailAddress[]{val};
                MailAddress[] value = tempVal;
                readMailAddress(reader, value);
                MailAddress valValue = value[0];

                if (valValue != null) {
                    addresses[0].addItem(valValue);
                }
            }
        });
        // toArray is given the MailAddress class so it builds an array of that element type, which
        // the cast can then present as MailAddress[].
        value[0] = TypeCaster.cast(addresses[0].toArray(TypeCaster.classOf(MailAddress.class)), MailAddress[].class);
    }

    /**
     * Reads a date-time block and returns the date, a time zone name and an all-day flag through
     * three out arrays. value[0] must already hold a DateTime instance, because the result is
     * copied into it with CloneTo rather than assigned as a new object.
     */
    public final void readDateTime(final StreamReader reader, final DateTime[] value, final String[] valueValue, final boolean[] valueValueValue) {
        // Seeded with DateTime.MinValue, so a block with neither date token returns MinValue, a
        // null zone and allDay false.
        final DateTime[] dateValue = new DateTime[]{DateTime.MinValue.Clone()};
        final String[] timeZone = new String[]{null};
        final boolean[] allDay = new boolean[]{false};

        readTokens(reader, new Predicate() {
            @Override
            public boolean invoke(Object token) {
                return matches((String) token);
            }

            public boolean matches(String token) {
                String[] strDate = new String[]{null};
                // Every token in the block is read as a string first; the switch below then
                // decides whether that text is a date or a zone name.
                readString(reader, strDate);
                switch (tokenTable.lookup(token)) {
                    // Case 24 is stored as an all-day date and case 25 as a timed one. Whichever
                    // comes last wins, so 24 followed by 25 ends with allDay false and the case 25
                    // date.
                    case 24:
                        allDay[0] = true;
                        DateTime.parse(strDate[0]).CloneTo(dateValue[0]);
                        break;
                    case 25:
                        allDay[0] = false;
                        DateTime.parse(strDate[0]).CloneTo(dateValue[0]);
                        break;
                    case 26:
                        timeZone[0] = strDate[0];
                        break;
                }
                return true;
            }
        });
        // Copies into the caller's instance. This is why readAppointment seeds its time holder
        // with a clone of MinValue before calling in.
        dateValue[0].CloneTo(value[0]);
        valueValue[0] = timeZone[0];
        valueValueValue[0] = allDay[0];
    }

    /**
     * Reads one appointment. Only some tokens are stored: organizer, summary, description,
     * location, start and end with their zones, the all-day bit, unique id, time zone index and
     * attendees. The other cases read their value and drop it. value[0] is null when no token
     * arrives.
     */
    public final void readAppointment(final StreamReader reader, final Appointment[] value) {
        final Appointment[] appointment = new Appointment[]{null};
        readTokens(reader, new Predicate() {
            @Override
            public boolean invoke(Object token) {
                return matches((String) token);
            }

            public boolean matches(String token) {
                // All holders are made anew for each token. As a result, the zone or all-day flag
                // from a start read never carries into an end read.
                String[] val = new String[]{null};
                Integer[] valueValue = new Integer[]{null};
                Boolean[] boolValue = new Boolean[]{null};
                boolean[] flag = new boolean[]{false};
                DateTime[] time = new DateTime[]{DateTime.MinValue.Clone()};
                if (appointment[0] == null) {
                    appointment[0] = new Appointment();
                }
                // The expected type name that the case 27 token is checked against.
                String objectType = StringDecoder.decode(new byte[]{});
                switch (tokenTable.lookup(token)) {
                    case 14:
                        readString(reader, val);
                        break;
                    case 17: {
                        MailAddress[] tempVal2 = new MailAddress[1];
                        MailAddress[] organizerVal = tempVal2;
                        readMailAddress(reader, organizerVal);
                        appointment[0].setOrganizer(organizerVal[0]);
                        break;
                    }
                    case 27:
                        readString(reader, val);
                        // A type token that differs from objectType stops the whole read with
                        // GoogleClientException naming both values.
                        if (!StringUtil.equals(val[0], objectType)) {
                            throw new GoogleClientException(StringUtil.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{val[0], objectType}));
                        }
                        break;
                    case 28:
                        readString(reader, val);
                        break;
                    case 29:
                        readString(reader, val);
                        break;
                    case 30:
                        readString(reader, val);
                        break;
                    case 31:
                        readString(reader, val);
                        break;
                    case 32:
                        readString(reader, val);
                        break;
                    case 33:
                        readString(reader, val);
                        appointment[0].setSummary(val[0]);
                        break;
                    case 34:
                        readString(reader, val);
                        appointment[0].setDescription(val[0]);
                        break;
                    case 35:
                        readString(reader, val);
                        appointment[0].setLocation(val[0]);
                        break;
                    case 36:
                        readString(reader, val);
                        break;
                    case 37: {
                        MailAddress[] tempVar3 = new MailAddress[]{null};
                        readMailAddress(reader, tempVar3);
                        break;
                    }
                    // The start uses readDateTime's three outputs: the date is always applied,
                    // while the zone and the all-day bit are applied only when present.
                    case 38: {
                        readDateTime(reader, time, val, flag);
                        appointment[0].dateTimeStart(time[0].Clone());
                        // An empty or missing zone leaves any start zone already on the
                        // appointment unchanged.
                        if (!StringUtil.isNullOrEmpty(val[0])) {
                            appointment[0].setStartTimeZone(val[0]);
                        }
                        // ORs in bit value 1 only for an all-day start and keeps the other bits.
                        // For example, flags of 4 become 5. The end read below never touches this
                        // bit.
                        if (flag[0]) {
                            appointment[0].setFlags(appointment[0].getFlags() | 1);
                        }
                        break;
                    }
                    case 39: {
                        // The end read ignores the all-day flag that readDateTime returns; only
                        // the date and a non-empty zone are applied.
                        readDateTime(reader, time, val, flag);
                        appointment[0].dateTimeEnd(time[0].Clone());
                        if (!StringUtil.isNullOrEmpty(val[0])) {
                            appointment[0].setEndTimeZone(val[0]);
                        }
                        break;
                    }
                    case 40: {
                        readBoolean(reader, boolValue);
                        break;
                    }
                    case 41: {
                        String[][] recur = new String[][]{null};
                        // The recurrence string list is read so the token's value is consumed,
                        // then it is dropped.
                        readStringList(reader, recur);
                        break;
                    }
                    case 42:
                        readString(reader, val);
                        break;
                    case 43: {
                        readDateTime(reader, time, val, flag);
                        break;
                    }
                    case 44:
                        readString(reader, val);
                        break;
                    case 45:
                        readString(reader, val);
                        break;
                    case 46:
                        readString(reader, val);
                        appointment[0].setUniqueId(val[0]);
                        break;
                    case 47:
                        readInteger(reader, valueValue);
                        if (valueValue[0] != null) {
                            // A null means no integer was read, and the appointment's time zone
                            // index is left unchanged.
                            appointment[0].setTimeZoneIndex(Int32Parser.convert(valueValue[0].intValue()));
                        }
                        break;
                    case 48: {
                        MailAddress[][] tempVar3 = new MailAddress[][]{null};
                        readMailAddresses(reader, tempVar3);
                        // A new collection replaces any earlier one, so if the attendee token
                        // repeats, only the last list is kept. Null addresses were already
                        // filtered out by readMailAddresses.
                        appointment[0].setAttendees(new MailAddressCollection());
                        appointment[0].getAttendees().addRange(Array.toGenericList(tempVar3[0]));
                        break;
                    }
                    case 49:
                        readBoolean(reader, boolValue);
                        break;
                    case 50: {
                        Dictionary<String, String> tempVar21 = new Dictionary<String, String>();
                        Dictionary<String, String> authorAttachmentTable = tempVar21;
                        Dictionary<String, String> tempVar22 = new Dictionary<String, String>();
                        Dictionary<String, String> authorAttachmentDescriptorTable = tempVar22;
                        // Both tables are locals and are discarded after the read.
                        readDictionaryPair(reader, authorAttachmentTable, authorAttachmentDescriptorTable);
                        break;
                    }
                    case 51:
                        readString(reader, val);
                        break;
                    case 52: {
                        Gadget[] tempVar11 = new Gadget[]{null};
                        readGadget(reader, tempVar11);
                        break;
                    }
                    case 53:
                        readBoolean(reader, boolValue);
                        break;
                    case 54:
                        readBoolean(reader, boolValue);
                        break;
                    case 55:
                        readBoolean(reader, boolValue);
                        break;
                    case 56:
                        readBoolean(reader, boolValue);
                        break;
                    case 57:
                        readBoolean(reader, boolValue);
                        break;
                    case 58:
                        readBoolean(reader, boolValue);
                        break;
                    case 59: {
                        Reminders[] reminders = new Reminders[]{null};
                        // Reminders are fully parsed here but not stored on the appointment.
                        readReminders(reader, reminders);
                        break;
                    }
                    case 60: {
                        String[] tempVar23 = new String[]{null};
                        String[] privateValue = tempVar23;
                        String[] tempVar24 = new String[]{null};
                        String[] sharedValue = tempVar24;
                        // Both strings are read into locals and dropped.
                        readStringPair(reader, privateValue, sharedValue);
                        break;
                    }
                    case 66:
                        readString(reader, val);
                        break;
                }
                return true;
            }
        });
        value[0] = appointment[0];
    }

    /**
     * Reads a page of appointments together with its next-page token (valueValue) and etag
     * (valueValueValue). Metadata tokens are read and dropped, and case 65 holds the items. All
     * outputs are written only after readTokens returns, so an exception leaves the caller's
     * arrays untouched.
     */
    public final void readAppointments(final StreamReader reader, final Appointment[][] value, final String[] valueValue, final String[] valueValueValue) {
        final ArrayList[] list = new ArrayList[]{new ArrayList()};
        final String[] etag = new String[]{null};
        final String[] nextPageToken = new String[]{null};
        final String[] objectType = new String[]{};

        readTokens(reader, new Predicate() {
            @Override
            public boolean invoke(Object token) {
                return matches((String) token);
            }

            public boolean matches(String token) {
                String[] value = new String[]{null};
                switch (tokenTable.lookup(token)) {
                    case 26:
                        readString(reader, value);
                        break;
                    case 27:
                        readString(reader, value);
                        if (!StringUtil.equals(value[0], objectType[0])) {
                            throw new GoogleClientException(StringUtil.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], objectType[0]}));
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
                    case 62: {
                        KeyValuePair<Integer, Integer>[][] pairs = new KeyValuePair[1][];
                        // Default reminders are handed to a new CalendarParser, and the pairs it
                        // returns are dropped.
                        CalendarParser parser = new CalendarParser();
                        parser.readDefaultReminders(reader, pairs);
                        break;
                    }
                    case 63:
                        readString(reader, nextPageToken);
                        break;
                    case 64:
                        readString(reader, etag);
                        break;
                    case 65: // each item is read as an appointment
                        readEntries(reader, new Action() {
                            @Override
                            public void invoke(Object tokenId) {
                                accept((Integer) tokenId);
                            }

                            public void accept(Integer tokenId) {
                                Appointment item = null;
                                final Appointment[] itemVal = new Appointment[]{item};
                                Appointment[] value = itemVal;
                                readAppointment(reader, value);
                                Appointment itemValValue = value[0];
                                // Skips entries that had no tokens, because readAppointment leaves
                                // those as null.
                                if (itemValValue != null) {
                                    list[0].addItem(itemValValue);
                                }
                            }
                        });
                        break;
                }
                return true;
            }
        });
        // Either token may be missing, and then null is returned for it.
        valueValue[0] = nextPageToken[0];
        valueValueValue[0] = etag[0];
        // A page with no items comes back as a zero-length Appointment array, never null.
        value[0] = TypeCaster.cast(list[0].toArray(TypeCaster.classOf(Appointment.class)), Appointment[].class);
    }

    // Token names; the switch cases above are indices into this table
    static final ColorIndex tokenTable = new ColorIndex(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
