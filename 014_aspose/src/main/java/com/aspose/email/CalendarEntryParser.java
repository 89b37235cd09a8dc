/*
 * Reads JSON objects and arrays from a StreamReader into calendar model objects: appointments,
 * organizer and attendee addresses, date ranges, reminders and gadgets. Each reader hands a
 * callback to the inherited readMembers or readArray. The callback looks up the member name's
 * position in the shared tagIndex table, switches on it, and reads the value into one-element
 * arrays that serve as out parameters; these are copied to the caller's result only after the walk
 * ends. readAppointment is the hub and delegates organizer, attendees, start and end times,
 * reminders and gadgets to the other readers. Bad method, minutes or type values raise
 * GoogleClientException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.TextHelper;
import com.aspose.email.internal.ky.TableOfWords;
import com.aspose.email.internal.ky.TypeHelper;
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
 Represents the parser for google calendar entries.
*/
class CalendarEntryParser extends JsonReader
{
	/**
	 * Builds the Reminders object lazily, on the first member the callback sees. An object with no
	 * members therefore leaves result[0] null instead of holding an empty Reminders.
	 */
	public final void readReminders(final StreamReader reader, Reminders[] result)
	{
		// A one-element array is used because the anonymous class can capture only effectively
		// final locals. The array lets the callback replace the object while the outer method
		// still sees the change.
		final Reminders[] current = {null};

		readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object tag) {
				return processTag((String)tag);
			}

			private boolean processTag(final String tag)
			{
				boolean[] value = new boolean[] { false };
				if (current[0] == null)
				{
					current[0] = new Reminders();
				}
				// Index 0 carries the use-default flag and index 1 the overrides list. Any other
				// index reads nothing in this branch.
				switch (CalendarEntryParser.tagIndex.indexOf(tag))
				{
					case 0:
						readBoolean(reader, value);
						current[0].setUseDefault(value[0]);
						break;
					case 1:
					{
						KeyValuePair[][] overrides = new KeyValuePair[][] { null };
						readReminderOverrides(reader, overrides);
						current[0].setOverrides(overrides[0]);
						break;
					}
					default:
						break;
				}
				return true;
			}

		});

		result[0] = current[0];
	}

	/**
	 * Reads each array element as one reminder entry and keeps it as a (method, minutes) pair, in
	 * array order. An empty JSON array gives a zero-length array, not null, because the copy loop
	 * simply runs zero times.
	 */
	public final void readReminderOverrides(final StreamReader reader, KeyValuePair[][] result)
	{
		final List<KeyValuePair<Integer, Integer>> items = new List<KeyValuePair<Integer, Integer>>();
		readArray(reader, new Action() {
			@Override
			public void invoke(Object index) {
				readItem((Integer)index);
			}
			private void readItem(Integer index) {
				int[] method = new int[] { 0 };
				int[] minutes = new int[] { 0 };
				readReminderEntry(reader, method, minutes);
				items.addItem(new KeyValuePair<Integer, Integer>(method[0], minutes[0]));
			}
		});

		// Copies the pairs into a raw KeyValuePair[], the type that Reminders.setOverrides
		// receives through readReminders.
		KeyValuePair[] keyValuePairs = new KeyValuePair[items.size()];
		for (int i = 0; i < items.size(); i++)
		{
			keyValuePairs[i] = items.get(i);
		}

		result[0] = keyValuePairs;
	}

	/**
	 * Starts from defaults of method 2 and minutes 0, so an absent member keeps its default. For
	 * example, an entry carrying only a minutes value of 10 returns method 2 and minutes 10. Both
	 * out arrays are written only after the whole object is walked.
	 */
	public final void readReminderEntry(final StreamReader reader, int[] method, int[] minutes)
	{
		final int[] method1 = new int[] { 2 };
		final int[] minutes1 = new int[] { 0 };

		readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object tag) {
				return processTag((String)tag);
			}
			private boolean processTag(final String tag) {
				switch (CalendarEntryParser.tagIndex.indexOf(tag))
				{
					case 2:
					{
						String[] methodStr = new String[] { null };
						readString(reader, methodStr);
						String methodValue = methodStr[0];
						// A null or empty method text is rejected with an exception instead of
						// falling back to the default of 2.
						if (TextHelper.isNullOrEmpty(methodValue))
							throw new GoogleClientException(TextHelper.format("Unexpected data has been read: '{0}'", new Object[] { methodValue }));
						// Converts the text to a ReminderMethods constant by name and stores that
						// constant's numeric value.
						method1[0] = (int)com.aspose.email.system.Enum.parse(TypeHelper.typeOf(ReminderMethods.class), methodValue, Boolean.valueOf(true));
						break;
					}
					case 67:
					{
						Integer[] minutesVal = new Integer[] { null };
						readInteger(reader, minutesVal);
						Integer minutesValue = minutesVal[0];
						// If readInteger leaves the holder null, the entry is rejected, so the
						// default of 0 applies only when the member is missing altogether.
						if (minutesValue == null)
							throw new GoogleClientException(TextHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResourceStringReader.decodeString(new byte[]{}) }));
						minutes1[0] = minutesValue;
						break;
					}
					default:
						break;
				}
				return true;
			}

		});

		method[0] = method1[0];
		minutes[0] = minutes1[0];
	}

	/**
	 * Fills two strings from one small object. The two out parameters are assigned together after
	 * the walk, and a member that never appears leaves its side null.
	 */
	public final void readStringPair(final StreamReader reader, String[] first, String[] second)
	{
		final String[] firstValue = new String[] { null };
		final String[] secondValue = new String[] { null };

		readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object tag) {
				return processTag((String)tag);
			}
			private boolean processTag(final String tag) {
				String[] ret = new String[] { null };
				readString(reader, ret);
				switch (CalendarEntryParser.tagIndex.indexOf(tag))
				{
					// The mapping is crossed: index 3 fills second and index 4 fills first, so the
					// output order is the reverse of the table order.
					case 3:
						readString(reader, secondValue);
						break;
					case 4:
						readString(reader, firstValue);
						break;
					default:
						break;
				}
				return true;
			}

		});

		first[0] = firstValue[0];
		second[0] = secondValue[0];
	}

	/**
	 * Uses the same lazy-creation pattern as readReminders, so a gadget object with no members
	 * yields null. Width and height are read as primitive ints, and the other fields as strings.
	 */
	public final void readGadgets(final StreamReader reader, Gadget[] result)
	{
		final Gadget[] current = {null};
		readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object tag) {
				return processTag((String)tag);
			}
			private boolean processTag(final String tag) {
				int[] intVal = { 0 };
				String[] strVal = { null };
				if (current[0] == null) current[0] = new Gadget();
				switch (CalendarEntryParser.tagIndex.indexOf(tag))
				{
					case 3:
						readString(reader, strVal);
						current[0].setTitle(strVal[0]);
						break;
					case 5:
						readString(reader, strVal);
						current[0].setType(strVal[0]);
						break;
					case 6:
						readString(reader, strVal);
						current[0].setLink(strVal[0]);
						break;
					case 7:
						readString(reader, strVal);
						current[0].setIconLink(strVal[0]);
						break;
					case 8:
						readInt(reader, intVal);
						current[0].setWidth(intVal[0]);
						break;
					case 9:
						readInt(reader, intVal);
						current[0].setHeight(intVal[0]);
						break;
					case 10:
						readString(reader, strVal);
						current[0].setDisplay(strVal[0]);
						break;
					case 11:
						// Fills the preferences map that the gadget already holds, in place. No
						// new map is assigned.
						readObject(reader, current[0].getPreferences());
						break;
					default:
						break;
				}
				return true;
			}
		});

		result[0] = current[0];
	}

	/**
	 * Fills the two caller-owned dictionaries in place and returns nothing. Members at index 12 go
	 * to first and those at index 13 go to second. A repeated member is read again into the same
	 * dictionary.
	 */
	public final void readDictionaries(final StreamReader reader, final Dictionary<String, String> first, final Dictionary<String, String> second)
	{
		readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object tag) {
				return processTag((String)tag);
			}
			private boolean processTag(final String tag) {
				switch (CalendarEntryParser.tagIndex.indexOf(tag))
				{
					case 12:
						readObject(reader, first);
						break;
					case 13:
						readObject(reader, second);
						break;
					default:
						break;
				}
				return true;
			}
		});
	}

	/**
	 * Only the members at indexes 15 and 16 are kept, as the address and the display name. Every
	 * other known member is read into a local and dropped, which consumes its value from the
	 * stream.
	 */
	public final void readMailAddress(final StreamReader reader, MailAddress[] result)
	{
		final String[] emailAddress = new String[] { null };
		final String[] displayName = new String[] { null };

		readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object tag) {
				return processTag((String)tag);
			}
			private boolean processTag(String tag) {
				String[] ret = new String[] { null };
				int[] intRet = new int[] { 0 };
				boolean[] boolRet = new boolean[] { false };
				switch (CalendarEntryParser.tagIndex.indexOf(tag))
				{
					case 14:
						readString(reader, ret);
						break;
					case 15:
						readString(reader, emailAddress);
						break;
					case 16:
						readString(reader, displayName);
						break;
					case 17:
						readBoolean(reader, boolRet);
						break;
					case 18:
						readBoolean(reader, boolRet);
						break;
					case 19:
						readBoolean(reader, boolRet);
						break;
					case 20:
						readBoolean(reader, boolRet);
						break;
					case 21:
						readString(reader, ret);
						break;
					case 22:
						readString(reader, ret);
						break;
					case 23:
						readInt(reader, intRet);
						break;
					default:
						break;
				}
				return true;
			}
		});
		// The MailAddress is built after the walk from whatever was collected, so result[0] is
		// assigned even when neither kept member appeared.
		result[0] = new MailAddress(emailAddress[0], displayName[0]);
	}

	/**
	 * Parses each array element with readMailAddress and collects the non-null results in array
	 * order. It then converts the untyped list into a MailAddress[].
	 */
	public final void readMailAddresses(final StreamReader reader, MailAddress[][] result)
	{
		final ArrayList[] list = new ArrayList[] { new ArrayList() };
		readArray(reader, new Action() {
			@Override
			public void invoke(Object index) {
				readItem((Integer)index);
			}
			private void readItem(Integer index) {
				MailAddress[] address = new MailAddress[] { null };
				readMailAddress(reader, address);
				if (address[0] != null) list[0].addItem(address[0]);
			}
		});

		result[0] = TypeHelper.castTo(list[0].toArray(TypeHelper.typeOf(MailAddress.class)), MailAddress[].class);
	}

	/**
	 * Each member's value is read as a string before the switch. Index 24 parses it as the date
	 * and sets isUtc true, index 25 parses it and sets isUtc false, and index 26 keeps it as the
	 * time-zone text. If both date members appear, the later one wins for the date and for the
	 * flag. The result is copied into result[0] with CloneTo, so the caller must seed result[0]
	 * with a DateTime, as readAppointment does.
	 */
	public final void readDateTimeRange(final StreamReader reader, DateTime[] result, String[] timeZone, boolean[] isUtc)
	{
		// Seeded with DateTime.MinValue so that a range without a date member comes back as
		// MinValue.
		final DateTime[] dateTime = new DateTime[] { DateTime.MinValue.Clone() };
		final String[] value = new String[] { null };
		final boolean[] offset = new boolean[] { false };
		readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object tag) {
				return processTag((String)tag);
			}
			private boolean processTag(final String tag) {
				String[] ret = new String[] { null };
				readString(reader, ret);
				switch (CalendarEntryParser.tagIndex.indexOf(tag))
				{
					case 24:
						offset[0] = true;
						DateTime.parse(ret[0]).CloneTo(dateTime[0]);
						break;
					case 25:
						offset[0] = false;
						DateTime.parse(ret[0]).CloneTo(dateTime[0]);
						break;
					case 26:
						value[0] = ret[0];
						break;
					default:
						break;
				}
				return true;
			}

		});

		dateTime[0].CloneTo(result[0]);
		timeZone[0] = value[0];
		isUtc[0] = offset[0];
	}

	/**
	 * Creates the Appointment lazily on the first member. Only some members are stored: summary
	 * (33), description (34), location (35), start (38), end (39), organizer (17), unique id (46),
	 * index (47) and attendees (48). The rest are read into locals and dropped. A member at index
	 * 27 whose value differs from the expected type name stops parsing with an exception.
	 */
	public final void readAppointment(final StreamReader reader, Appointment[] result)
	{
		final Appointment[] current = new Appointment[] { null };

		readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object tag) {
				return processTag((String)tag);
			}
			private boolean processTag(final String tag) {
				String[] ret = new String[] { null };
				Integer[] number = new Integer[] { null };
				Boolean[] nullableBool = new Boolean[] { null };
				boolean[] simpleBool = new boolean[] { false };
				// Fresh holders are created for every member, and the date holder is reset to
				// MinValue each time. This keeps a value or flag left by one date range from
				// carrying into the next member that uses readDateTimeRange.
				DateTime[] dateTime = new DateTime[] { DateTime.MinValue.Clone() };
				if (current[0] == null) current[0] = new Appointment();
				String typeName = ResourceStringReader.decodeString(new byte[]{});
				switch (CalendarEntryParser.tagIndex.indexOf(tag))
				{
					case 14:
						readString(reader, ret);
						break;
					case 17:
					{
						MailAddress[] mailAddress = new MailAddress[] { null };
						readMailAddress(reader, mailAddress);
						current[0].setOrganizer(mailAddress[0]);
						break;
					}
					case 27:
						readString(reader, ret);
						// A mismatch stops the whole parse. The exception message names both the
						// type that was read and the one expected.
						if (!TextHelper.isSameType(ret[0], typeName))
							throw new GoogleClientException(TextHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { ret[0], typeName }));
						break;
					case 28:
						readString(reader, ret);
						break;
					case 29:
						readString(reader, ret);
						break;
					case 30:
						readString(reader, ret);
						break;
					case 31:
						readString(reader, ret);
						break;
					case 32:
						readString(reader, ret);
						break;
					case 33:
						readString(reader, ret);
						current[0].setSummary(ret[0]);
						break;
					case 34:
						readString(reader, ret);
						current[0].setDescription(ret[0]);
						break;
					case 35:
						readString(reader, ret);
						current[0].setLocation(ret[0]);
						break;
					case 36:
						readString(reader, ret);
						break;
					case 37:
					{
						// This member is parsed as an address object only so its value is
						// consumed; the result is discarded.
						MailAddress[] originalStartTime = new MailAddress[] { null };
						readMailAddress(reader, originalStartTime);
						break;
					}
					case 38:
						readDateTimeRange(reader, dateTime, ret, simpleBool);
						current[0].setStartDateTime(dateTime[0].Clone());
						// The time zone is set only when the text is non-empty, so an absent zone
						// leaves the appointment's current value alone.
						if (!TextHelper.isNullOrEmpty(ret[0])) current[0].setStartTimeZone(ret[0]);
						// Bit 1 is ORed into the flags only when the start came from the member at
						// index 24. For example, flags of 4 become 5, and flags already holding
						// bit 1 stay unchanged. The end range's flag is ignored.
						if (simpleBool[0]) current[0].setFlags(current[0].getFlags() | 1);
						break;
					case 39:
						readDateTimeRange(reader, dateTime, ret, simpleBool);
						current[0].setEndDateTime(dateTime[0].Clone());
						if (!TextHelper.isNullOrEmpty(ret[0])) current[0].setEndTimeZone(ret[0]);
						break;
					case 40:
					{
						Boolean[] boolValue = new Boolean[] { null };
						readBooleanObject(reader, boolValue);
						break;
					}
					case 41:
					{
						String[][] stringArray = new String[][] { null };
						readStringArray(reader, stringArray);
						break;
					}
					case 42:
						readString(reader, ret);
						break;
					case 43:
						readDateTimeRange(reader, dateTime, ret, simpleBool);
						break;
					case 44:
						readString(reader, ret);
						break;
					case 45:
						readString(reader, ret);
						break;
					case 46:
						readString(reader, ret);
						current[0].setUniqueId(ret[0]);
						break;
					case 47:
						readInteger(reader, number);
						// A null integer is skipped. Otherwise the number is formatted to text
						// before it is stored as the index.
						if (number[0] != null) current[0].setIndex(Formatter.formatValue(number[0].intValue()));
						break;
					case 48:
					{
						MailAddress[][] addressArray = new MailAddress[][] { null };
						readMailAddresses(reader, addressArray);
						// Each occurrence replaces the attendee collection with a new one, so a
						// repeated attendees member keeps only its last list.
						current[0].setAttendees(new MailAddressCollection());
						current[0].getAttendees().addRange(Array.toGenericList(addressArray[0]));
						break;
					}
					case 49:
						readBooleanObject(reader, nullableBool);
						break;
					case 50:
					{
						Dictionary<String, String> dictionary1 = new Dictionary<String, String>();
						Dictionary<String, String> dictionary2 = new Dictionary<String, String>();
						readDictionaries(reader, dictionary1, dictionary2);
						break;
					}
					case 51:
						readString(reader, ret);
						break;
					case 52:
					{
						Gadget[] gadget = new Gadget[] { null };
						readGadgets(reader, gadget);
						break;
					}
					case 53:
						readBooleanObject(reader, nullableBool);
						break;
					case 54:
						readBooleanObject(reader, nullableBool);
						break;
					case 55:
						readBooleanObject(reader, nullableBool);
						break;
					case 56:
						readBooleanObject(reader, nullableBool);
						break;
					case 57:
						readBooleanObject(reader, nullableBool);
						break;
					case 58:
						readBooleanObject(reader, nullableBool);
						break;
					case 59:
					{
						Reminders[] reminders = new Reminders[] { null };
						readReminders(reader, reminders);
						break;
					}
					case 60:
					{
						String[] first = new String[] { null };
						String[] second = new String[] { null };
						readStringPair(reader, first, second);
						break;
					}
					case 66:
						readString(reader, ret);
						break;
					default:
						break;
				}
				return true;
			}

		});

		result[0] = current[0];
	}

	/**
	 * Walks the top-level object of a list response. The member at index 63 is returned through
	 * behaviour and the one at 64 through nextSyncToken; both stay null when absent. Nested
	 * content at index 65 goes to ChildElementReader. The result array is the contents of the list
	 * converted to Appointment[].
	 */
	public final void readAppointments(final StreamReader reader, Appointment[][] result, String[] behaviour, String[] nextSyncToken)
	{
		final ArrayList[] list = new ArrayList[] { new ArrayList() };
		final String[] typeName = new String[] { null };
		final String[] etag = new String[] { null };
		final String[] expectedETag = new String[] { };

		readMembers(reader, new Predicate() {
			@Override
			public boolean invoke(Object tag) {
				return processTag((String)tag);
			}
			private boolean processTag(String tag) {
				String[] value = new String[] { null };
				switch (CalendarEntryParser.tagIndex.indexOf(tag))
				{
					case 26:
						readString(reader, value);
						break;
					case 27:
						readString(reader, value);
						if (!TextHelper.isSameType(value[0], expectedETag[0]))
							throw new GoogleClientException(TextHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0], expectedETag[0] }));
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
					case 62:
					{
						KeyValuePair[][] reminders = new KeyValuePair[1][];
						// Reminders at index 62 are parsed by a separate CalendarJsonReader into
						// pairs that are then discarded. This consumes the value from the stream.
						new CalendarJsonReader().readReminders(reader, reminders);
						break;
					}
					case 63:
						readString(reader, typeName);
						break;
					case 64:
						readString(reader, etag);
						break;
					case 65:
						// Hands the nested object to a ChildElementReader built around this
						// callback object.
						readMembers(reader, new ChildElementReader(this));
						break;
					default:
						break;
				}
				return true;
			}

		});

		behaviour[0] = typeName[0];
		nextSyncToken[0] = etag[0];

		// Converts the untyped list into a typed Appointment[], in the order the items were added.
		result[0] = TypeHelper.castTo(list[0].toArray(TypeHelper.typeOf(Appointment.class)), Appointment[].class);
	}

	// Member names; the readers above switch on the index of a name in this table.
	static final TableOfWords tagIndex = new TableOfWords(ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			"", ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}));
}
