/*
 * Parses calendar event JSON from a StreamReader into Appointment objects and their nested parts,
 * walking objects and arrays with the readProperties and readArray methods inherited from
 * JsonReader. Each method passes a callback that receives one property key (or array element) at a
 * time, maps the key to a position in the shared static fieldIndex table, and reads the matching
 * value from the same reader before returning. readAppointment builds an Appointment by delegating
 * to the nested readers here, while readAppointments hands the top-level object to
 * CalendarEntryTokenHandler. Results come back through one-element array parameters because the
 * anonymous callbacks can only capture effectively final locals; readDictionaries instead fills
 * the dictionaries it is given.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;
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
 Reads calendar appointment objects from a json stream.
*/
class CalendarEntryReader extends JsonReader {
	/** 
	 Reads reminder object from the json stream.
	 
	 @param reader Stream reader.
	 @param reminders Reminders object to be read.
	*/
	public final void readReminders(StreamReader reader, Reminders[] reminders) {
		// Stays null until the first property arrives, so an object with no properties leaves null
		// in reminders[0] rather than an empty Reminders.
		final Reminders[] result = {null};
		readProperties(reader, new Predicate() {
			public boolean handleToken(String s) {
				boolean[] useDefault = new boolean[1];
				if (result[0] == null) {
					result[0] = new Reminders();
				}

				// Case numbers are positions in fieldIndex as returned by indexOf, so reordering
				// that table changes which branch handles each key; a key matching no case has
				// nothing read here.
				switch (fieldIndex.indexOf(s)) {
					case 0:
						readBoolean(reader, useDefault);
						result[0].setUseDefault(useDefault[0]);
						break;
					case 1:
						KeyValuePair[][] overrides = new KeyValuePair[1][];
						readOverrides(reader, overrides);
						result[0].setOverrides(overrides[0]);
						break;
				}

				return true;
			}


			@Override
			public boolean invoke(Object o) {
				// Adapts the untyped Predicate call to handleToken, casting each key the caller
				// supplies to String.
				return handleToken((String)o);
			}
		});

		reminders[0] = result[0];
	}

	/** 
	 Reads Overrides list from the json stream.
	 
	 @param reader Stream reader.
	 @param pairs Overrides list.
	*/
	public final void readOverrides(StreamReader reader, KeyValuePair[][] pairs) {
		// Collects one pair per array element in array order, each holding the parsed reminder
		// method and the number read for it.
		List<KeyValuePair<Integer, Integer>> list = new List<KeyValuePair<Integer, Integer>>();
		readArray(reader, new Action() {
			public void handleItem(Integer integer) {
				int[] methods = new int[1];
				int[] values = new int[1];
				readReminderPair(reader, methods, values);
				int method = methods[0];
				int value = values[0];
				list.addItem(new KeyValuePair<Integer, Integer>(Integer.valueOf(method), Integer.valueOf(value)));
			}


			@Override
			public void invoke(Object o) {
				// The Integer passed per element is not used; the element itself is consumed from
				// reader by readReminderPair.
				handleItem((Integer)o);
			}
		});

		// Copied into a raw KeyValuePair array of the same length, so an empty JSON array gives a
		// zero-length array, not null.
		KeyValuePair[] result = new KeyValuePair[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i] = (KeyValuePair)list.get(i);
		}

		pairs[0] = result;
	}

	/** 
	 Reads reminder pair(method-value) from the json stream.
	 
	 @param reader Stream reader.
	 @param methods Reminder method.
	 @param values Reminder value.
	*/
	public final void readReminderPair(StreamReader reader, int[] methods, int[] values) {
		// Defaults used when a key is absent: an object carrying only the number keeps method 2,
		// and one carrying only the method keeps value 0.
		int[] method = {2};
		int[] value = {0};
		readProperties(reader, new Predicate() {
			public boolean handleToken(String s) {
				switch (fieldIndex.indexOf(s)) {
					case 2:
						String[] methodName = new String[1];
						readString(reader, methodName);
						String typeName = methodName[0];
						// A null or empty method name is rejected before Enum.parse, raising
						// GoogleClientException with the value read.
						if (com.aspose.ms.System.StringHelper.isNullOrEmpty(typeName)) {
							throw new GoogleClientException(com.aspose.ms.System.StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{typeName}));
						}

						// The name is matched against ReminderMethods ignoring case, and the
						// resulting constant is stored as its int value.
						method[0] = (int)com.aspose.email.system.Enum.parse(com.aspose.email.internal.hg.TypeHelper.getType(ReminderMethods.class), typeName, true);
						break;
					case 67:
						Integer[] numbers = new Integer[1];
						readNumber(reader, numbers);
						Integer number = numbers[0];
						// A null number is rejected rather than left at the default 0.
						if (number == null) {
							throw new GoogleClientException(com.aspose.ms.System.StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{EncodedStrings.decode(new byte[]{})}));
						}

						value[0] = (int)number;
						break;
				}

				return true;
			}


			@Override
			public boolean invoke(Object o) {
				return handleToken((String)o);
			}
		});

		// Outputs are written only after the whole object has been read, so a thrown exception
		// leaves methods and values untouched.
		methods[0] = method[0];
		values[0] = value[0];
	}

	/** 
	 Reads JObject with string value and string field.
	 
	 @param reader Stream reader.
	 @param first First string value.
	 @param second Second string value.
	*/
	public final void readStringPair(StreamReader reader, String[] first, String[] second) {
		// Both outputs start null, so a key that never appears leaves its output null; the key at
		// position 4 fills first and the one at position 3 fills second.
		String[] firstValue = {null};
		String[] secondValue = {null};
		readProperties(reader, new Predicate() {
			public boolean handleToken(String s) {
				String[] discarded = new String[1];
				readString(reader, discarded);
				switch (fieldIndex.indexOf(s)) {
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
			public boolean invoke(Object o) {
				return handleToken((String)o);
			}
		});

		first[0] = firstValue[0];
		second[0] = secondValue[0];
	}

	/** 
	 Reads Gadget object from the json stream.
	 
	 @param reader Stream reader.
	 @param gadgets Gadget object to be read.
	*/
	public final void readGadget(StreamReader reader, Gadget[] gadgets) {
		// Created lazily as in readReminders, so an empty object leaves gadgets[0] null.
		final Gadget[] result = {null};
		readProperties(reader, new Predicate() {
			public boolean handleToken(String s) {
				// These slots are reused across the switch; each setter takes the value before any
				// later read overwrites the slot.
				int[] number = new int[1];
				String[] text = new String[1];
				if (result[0] == null) {
					result[0] = new Gadget();
				}

				switch (fieldIndex.indexOf(s)) {
					case 3:
						readString(reader, text);
						result[0].setTitle(text[0]);
						break;
					case 5:
						readString(reader, text);
						result[0].setType(text[0]);
						break;
					case 6:
						readString(reader, text);
						result[0].setLink(text[0]);
						break;
					case 7:
						readString(reader, text);
						result[0].setIconLink(text[0]);
						break;
					case 8:
						readInt(reader, number);
						result[0].setWidth(number[0]);
						break;
					case 9:
						readInt(reader, number);
						result[0].setHeight(number[0]);
						break;
					case 10:
						readString(reader, text);
						result[0].setDisplay(text[0]);
						break;
					case 11:
						// Preferences are read directly into the gadget's own preferences
						// collection, which is why the Gadget must exist before this branch runs.
						readObject(reader, result[0].getPreferences());
						break;
				}

				return true;
			}


			@Override
			public boolean invoke(Object o) {
				return handleToken((String)o);
			}
		});

		gadgets[0] = result[0];
	}

	/** 
	 Reads two dictionaries from the json stream.
	 
	 @param reader Stream reader.
	 @param first First dictionary.
	 @param second Second dictionary.
	*/
	public final void readDictionaries(StreamReader reader, Dictionary<String, String> first, Dictionary<String, String> second) {
		// Fills the caller's dictionaries in place rather than returning new ones; a key that
		// never appears leaves its dictionary as it was.
		readProperties(reader, new Predicate() {
			public boolean handleToken(String s) {
				switch (fieldIndex.indexOf(s)) {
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
			public boolean invoke(Object o) {
				return handleToken((String)o);
			}
		});
	}

	/** 
	 Reads MailAddress object from the json stream.
	 
	 @param reader Stream reader.
	 @param addresses MailAddress object to be read.
	*/
	public final void readMailAddress(StreamReader reader, MailAddress[] addresses) {
		// Only the display name and address are kept; every other handled key is read just to move
		// the stream past its value.
		String[] displayName = {null};
		String[] address = {null};
		readProperties(reader, new Predicate() {
			public boolean handleToken(String s) {
				String[] text = new String[1];
				int[] number = new int[1];
				boolean[] flag = new boolean[1];
				switch (fieldIndex.indexOf(s)) {
					case 14:
						readString(reader, text);
						break;
					case 15:
						readString(reader, displayName);
						break;
					case 16:
						readString(reader, address);
						break;
					case 17:
						readBoolean(reader, flag);
						break;
					case 18:
						readBoolean(reader, flag);
						break;
					case 19:
						readBoolean(reader, flag);
						break;
					case 20:
						readBoolean(reader, flag);
						break;
					case 21:
						readString(reader, text);
						break;
					case 22:
						readString(reader, text);
						break;
					case 23:
						readInt(reader, number);
						break;
				}

				return true;
			}


			@Override
			public boolean invoke(Object o) {
				return handleToken((String)o);
			}
		});

		// Built after the object ends even if neither key appeared, in which case both constructor
		// arguments are null.
		addresses[0] = new MailAddress(displayName[0], address[0]);
	}

	/** 
	 Reads MailAddress array from the JSON stream.
	 
	 @param reader Stream reader.
	 @param addresses MailAddress array to be read.
	*/
	public final void readMailAddresses(StreamReader reader, MailAddress[][] addresses) {
		// Non-null addresses are collected in array order.
		ArrayList[] list = {new ArrayList()};
		readArray(reader, new Action() {
			public void handleItem(Integer integer) {
				MailAddress[] address = {null};
				readMailAddress(reader, address);
				if (address[0] != null) {
					list[0].addItem(address[0]);
				}
			}


			@Override
			public void invoke(Object o) {
				handleItem((Integer)o);
			}
		});

		// Converts the collected list into a typed MailAddress[] sized to the number of addresses
		// gathered.
		addresses[0] = com.aspose.email.internal.hg.TypeHelper.cast(list[0].toArray(com.aspose.email.internal.hg.TypeHelper.getType(MailAddress.class)), MailAddress[].class);
	}

	/** 
	 Reads DateTime and time zone from the json stream.
	 
	 @param reader Stream reader.
	 @param times DateTime object to be read.
	 @param zone String containing time zone.
	 @param flag Flag indicating which date field was read.
	*/
	public final void readDateTime(StreamReader reader, DateTime[] times, String[] zone, boolean[] flag) {
		// Starts at DateTime.MinValue, so an object with neither date key returns MinValue with
		// the flag false.
		DateTime[] parsed = {DateTime.MinValue.Clone()};
		String[] zoneText = {null};
		boolean[] flagValue = {false};
		readProperties(reader, new Predicate() {
			public boolean handleToken(String s) {
				String[] text = new String[1];
				// Every key, matched or not, has its value read as a string before the switch, so
				// each value in this object is expected to be a string; a malformed date makes
				// DateTime.parse fail.
				readString(reader, text);
				switch (fieldIndex.indexOf(s)) {
					case 24:
						// The flag records which date key was seen last: true after the key at
						// position 24, false after position 25; if both appear, the later one
						// decides both the flag and the parsed value.
						flagValue[0] = true;
						DateTime.parse(text[0]).CloneTo(parsed[0]);
						break;
					case 25:
						flagValue[0] = false;
						DateTime.parse(text[0]).CloneTo(parsed[0]);
						break;
					case 26:
						zoneText[0] = text[0];
						break;
				}

				return true;
			}


			@Override
			public boolean invoke(Object o) {
				return handleToken((String)o);
			}
		});

		// Copies into the caller's existing DateTime instead of replacing it, so times[0] must
		// already hold an instance, as readAppointment ensures.
		parsed[0].CloneTo(times[0]);
		zone[0] = zoneText[0];
		flag[0] = flagValue[0];
	}

	/** 
	 Reads appointment object from json stream.
	 
	 @param reader Stream reader.
	 @param appointments Appointment object to read.
	*/
	public final void readAppointment(StreamReader reader, Appointment[] appointments) {
		// Created on the first property, so an empty object leaves appointments[0] null.
		final Appointment[] result = {null};
		readProperties(reader, new Predicate() {
			public boolean handleToken(String s) {
				String[] text = new String[1];
				Integer[] number = new Integer[1];
				Boolean[] boxedFlag = new Boolean[1];
				boolean[] flag = new boolean[1];
				DateTime[] times = new DateTime[1];
				// readDateTime copies its result into times[0], so an instance must be present
				// before the call.
				times[0] = DateTime.MinValue.Clone();
				if (result[0] == null) {
					result[0] = new Appointment();
				}

				// The type string that the value of the key at position 27 must equal.
				String expectedType = EncodedStrings.decode(new byte[]{});
				switch (fieldIndex.indexOf(s)) {
					// Many branches below read a value only to keep the stream positioned on the
					// next key; their results are not stored on the Appointment.
					case 14:
						readString(reader, text);
						break;
					case 17:
						MailAddress[] organizer = {null};
						readMailAddress(reader, organizer);
						result[0].setOrganizer(organizer[0]);
						break;
					case 27:
						readString(reader, text);
						// A mismatched type stops the read with GoogleClientException naming both
						// the string read and the one expected.
						if (!com.aspose.ms.System.StringHelper.areEqual(text[0], expectedType)) {
							throw new GoogleClientException(com.aspose.ms.System.StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{text[0], expectedType}));
						}

						break;
					case 28:
						readString(reader, text);
						break;
					case 29:
						readString(reader, text);
						break;
					case 30:
						readString(reader, text);
						break;
					case 31:
						readString(reader, text);
						break;
					case 32:
						readString(reader, text);
						break;
					case 33:
						readString(reader, text);
						result[0].setSummary(text[0]);
						break;
					case 34:
						readString(reader, text);
						result[0].setDescription(text[0]);
						break;
					case 35:
						readString(reader, text);
						result[0].setLocation(text[0]);
						break;
					case 36:
						readString(reader, text);
						break;
					case 37:
						MailAddress[] address = {null};
						readMailAddress(reader, address);
						break;
					case 38:
						readDateTime(reader, times, text, flag);
						result[0].setStartTime(times[0].Clone());
						// An empty or missing zone leaves the existing start time zone unchanged.
						if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(text[0])) {
							result[0].setStartTimeZone(text[0]);
						}

						// True only when the key at position 24 was the last date key read; bit 1
						// is then ORed in, e.g. flags 0 becomes 1, flags 1 stays 1, flags 2
						// becomes 3.
						if (flag[0]) {
							result[0].setFlags(result[0].getFlags() | 1);
						}

						break;
					case 39:
						readDateTime(reader, times, text, flag);
						// The end time sets no flag bit even when readDateTime reports true.
						result[0].setEndTime(times[0].Clone());
						if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(text[0])) {
							result[0].setEndTimeZone(text[0]);
						}

						break;
					case 40:
						Boolean[] boxedValue = new Boolean[1];
						readBoxedBoolean(reader, boxedValue);
						break;
					case 41:
						String[][] texts = new String[1][];
						readStringArray(reader, texts);
						break;
					case 42:
						readString(reader, text);
						break;
					case 43:
						// Parsed only to advance the reader; neither the time nor the zone is
						// stored.
						readDateTime(reader, times, text, flag);
						break;
					case 44:
						readString(reader, text);
						break;
					case 45:
						readString(reader, text);
						break;
					case 46:
						readString(reader, text);
						result[0].setUniqueId(text[0]);
						break;
					case 47:
						readNumber(reader, number);
						// Status is set only when a number was present; a null leaves the
						// appointment's current status.
						if (number[0] != null) {
							result[0].setParticipationStatus(com.aspose.email.internal.b.IntHelper.convert(number[0].intValue()));
						}

						break;
					case 48:
						MailAddress[][] addressGroups = {null};
						readMailAddresses(reader, addressGroups);
						// Attendees are replaced with a fresh collection holding the read
						// addresses, so if the key repeats only the last list remains.
						result[0].setAttendees(new MailAddressCollection());
						result[0].getAttendees().addRange(Array.toGenericList(addressGroups[0]));
						break;
					case 49:
						readBoxedBoolean(reader, boxedFlag);
						break;
					case 50:
						// Fresh dictionaries are filled and then dropped, which only advances the
						// reader past the nested object.
						Dictionary<String, String> firstMap = new Dictionary<>();
						Dictionary<String, String> secondMap = new Dictionary<>();
						readDictionaries(reader, firstMap, secondMap);
						break;
					case 51:
						readString(reader, text);
						break;
					case 52:
						Gadget[] gadgets = {null};
						readGadget(reader, gadgets);
						break;
					case 53:
						readBoxedBoolean(reader, boxedFlag);
						break;
					case 54:
						readBoxedBoolean(reader, boxedFlag);
						break;
					case 55:
						readBoxedBoolean(reader, boxedFlag);
						break;
					case 56:
						readBoxedBoolean(reader, boxedFlag);
						break;
					case 57:
						readBoxedBoolean(reader, boxedFlag);
						break;
					case 58:
						readBoxedBoolean(reader, boxedFlag);
						break;
					case 59:
						Reminders[] reminders = {null};
						readReminders(reader, reminders);
						break;
					case 60:
						String[] first = {null};
						String[] second = {null};
						readStringPair(reader, first, second);
						break;
					case 66:
						readString(reader, text);
						break;
				}

				return true;
			}


			@Override
			public boolean invoke(Object o) {
				return handleToken((String)o);
			}
		});

		appointments[0] = result[0];
	}

	/** 
	 Reads Appointment array from the json stream.
	 
	 @param reader Stream reader.
	 @param appointments Appointment array to be read.
	 @param first First string value.
	 @param second Second string value.
	*/
	public final void readAppointments(StreamReader reader, Appointment[][] appointments, String[] first, String[] second) {
		// items, firstValue and secondValue are shared with CalendarEntryTokenHandler, which fills
		// them while readProperties runs; they are copied to the outputs only after it returns.
		ArrayList[] items = {new ArrayList()};
		String[] firstValue = {null};
		String[] secondValue = {null};
		String[] expectedType = {};
		readProperties(reader, new CalendarEntryTokenHandler(this, reader, expectedType, firstValue, secondValue, items));
		first[0] = firstValue[0];
		second[0] = secondValue[0];
		// The collected items are converted to a typed Appointment[] in the order they were added.
		appointments[0] = com.aspose.email.internal.hg.TypeHelper.cast(items[0].toArray(com.aspose.email.internal.hg.TypeHelper.getType(Appointment.class)), Appointment[].class);
	}

	/** 
	 Field names looked up when reading json objects.
	*/
	final static ContactSchema fieldIndex = new ContactSchema(EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), "",
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}));
}
