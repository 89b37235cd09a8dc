/*
 * Turns a JSON stream into calendar objects: a list with paging data, each appointment, its dates,
 * people, reminders, gadgets and extra properties. Each reader hands readMembers or readArray a
 * callback that reads the value for the current key or element from the same StreamReader. The
 * callback maps each member key to an index in the shared fieldNames table and uses that index to
 * pick the reader. Nested objects are read by calling the matching method again on the same
 * reader, so the reader's position is the only state the methods share. Results are returned
 * through one-element arrays that act as out-parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.hu.TypeCaster;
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
 * Every method returns results by writing slot 0 of a caller-supplied array, and reads member
 * values through the inherited read helpers on the reader it is given.
 */
class AppointmentParser extends JsonReader {

	/**
	 * Builds a Reminders from one JSON object and stores it in reminders[0].
	 */
	public final void readReminders(final StreamReader reader,
			final Reminders[] reminders) {
		// One-element holder so the anonymous callback can assign the result; it stays null if the
		// callback is never invoked, so an object with no members yields null rather than an empty
		// Reminders.
		final Reminders[] result = new Reminders[] { null };
		readMembers(reader, new Predicate() {
			public boolean handleKey(String key) {
				boolean[] useDefault = new boolean[] { false };
				// Created lazily on the first member, so any member at all, even an unrecognised
				// one, produces a non-null Reminders.
				if (result[0] == null) {
					result[0] = new Reminders();
				}
				switch (fieldNames.indexOf(key)) {
				case 0:
					AppointmentParser.this.readBoolean(reader, useDefault);
					result[0].setUseDefault(useDefault[0]);
					break;
				case 1: {
					KeyValuePair<Integer, Integer>[][] pairs = new KeyValuePair[][] { null };

					// The overrides value is an array of objects, each turned into a
					// method/minutes pair by readOverrides.
					AppointmentParser.this.readOverrides(reader, pairs);
					result[0].setOverrides(pairs[0]);
					break;
				}
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object key) {
				return handleKey((String) key);
			}
		});
		reminders[0] = result[0];
	}

	/**
	 * Reads a JSON array of reminder objects into pairs[0] as (method, minutes) pairs, in array
	 * order.
	 */
	public final void readOverrides(final StreamReader reader,
			final KeyValuePair<Integer, Integer>[][] pairs) {
		final List<KeyValuePair<Integer, Integer>> items = new List<KeyValuePair<Integer, Integer>>();
		readArray(reader, new Action() {
			// The Integer passed in is not used; each element is consumed from the reader by
			// readReminderPair.
			public void handleItem(Integer item) {
				int meth = 0;
				int minutes = 0;
				// Local ints cannot be written from the called method, so they are wrapped in
				// one-element arrays and copied back after the call.
				final int[] method = { meth };
				final int[] minutes2 = { minutes };
				AppointmentParser.this.readReminderPair(reader, method,
						minutes2);
				meth = method[0];
				minutes = minutes2[0];
				items.addItem(new KeyValuePair<Integer, Integer>(meth, minutes));
			}

			@Override
			public void invoke(Object item) {
				handleItem((Integer) item);
			}
		});
		// Copies the list into a plain array; an empty JSON array gives a zero-length array, not
		// null.
		KeyValuePair[] pairs2 = new KeyValuePair[items.size()];
		for (int i = 0; i < items.size(); i++) {
			pairs2[i] = (KeyValuePair) items.get(i);
		}
		pairs[0] = pairs2;
	}

	/**
	 * Reads one reminder object into a method code and a minute count.
	 */
	public final void readReminderPair(final StreamReader reader,
			int[] methodOut, int[] minutesOut) {
		// Defaults: method code 2 and 0 minutes, kept when the object lacks those members; for
		// example, an object with only a minutes member of 15 yields (2, 15).
		final int[] method = new int[] { 2 };
		final int[] minutes = new int[] { 0 };
		readMembers(reader, new Predicate() {
			public boolean handleKey(String key) {
				switch (fieldNames.indexOf(key)) {
				case 67:
					Integer[] minutes2 = new Integer[] { null };
					AppointmentParser.this.readNumber(reader, minutes2);
					Integer minutes3 = minutes2[0];
					// A minutes member whose number comes back null is rejected with a client
					// exception instead of being treated as 0.
					if (minutes3 == null) {
						throw new GoogleClientException(StringHelper.format(
								"Unexpected data has been read: '{0}'",
								new Object[] { ResourceStringDecoder
										.decode(new byte[] {}) }));
					}
					minutes[0] = minutes3.intValue();
					break;
				case 2:
					String[] methodValue = new String[] { null };
					AppointmentParser.this.readString(reader, methodValue);
					String method2 = methodValue[0];
					// The method name must be non-empty; it is then parsed by name into a
					// ReminderMethods value and cast to its int code.
					if (StringHelper.isNullOrEmpty(method2)) {
						throw new GoogleClientException(StringHelper.format(
								"Unexpected data has been read: '{0}'",
								new Object[] { method2 }));
					}

					method[0] = (int) com.aspose.email.system.Enum.parse(
							TypeCaster.toType(ReminderMethods.class), method2,
							Boolean.valueOf(true));
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object key) {
				return handleKey((String) key);
			}
		});
		methodOut[0] = method[0];
		minutesOut[0] = minutes[0];
	}

	/**
	 * Reads a two-member object and returns the value in valueOut[0] and the name in keyOut[0];
	 * either stays null if its member is absent.
	 */
	public final void readStringPair(final StreamReader reader,
			String[] valueOut, String[] keyOut) {
		final String[] value = new String[] { null };
		final String[] name = new String[] { null };
		readMembers(reader, new Predicate() {
			public boolean handleKey(String key) {
				String[] discard = new String[] { null };
				AppointmentParser.this.readString(reader, discard);
				switch (fieldNames.indexOf(key)) {
				case 3:
					AppointmentParser.this.readString(reader, name);
					break;
				case 4:
					AppointmentParser.this.readString(reader, value);
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object key) {
				return handleKey((String) key);
			}
		});
		valueOut[0] = value[0];
		keyOut[0] = name[0];
	}

	/**
	 * Builds a Gadget from one JSON object and stores it in gadgets[0].
	 */
	public final void readGadgets(final StreamReader reader,
			final Gadget[] gadgets) {
		final Gadget[] result = new Gadget[] { null };
		readMembers(reader, new Predicate() {
			public boolean handleKey(String key) {
				// Scratch holders are fresh for each key, so a value read for one member never
				// carries over to another.
				int[] number = new int[] { 0 };
				String[] str = new String[] { null };
				// Lazy creation as in readReminders: no members means gadgets[0] is null.
				if (result[0] == null) {
					result[0] = new Gadget();
				}
				switch (fieldNames.indexOf(key)) {
				case 3:
					AppointmentParser.this.readString(reader, str);
					result[0].setTitle(str[0]);
					break;
				case 5:
					AppointmentParser.this.readString(reader, str);
					result[0].setType(str[0]);
					break;
				case 6:
					AppointmentParser.this.readString(reader, str);
					result[0].setLink(str[0]);
					break;
				case 7:
					AppointmentParser.this.readString(reader, str);
					result[0].setIconLink(str[0]);
					break;
				case 8:
					AppointmentParser.this.readInt(reader, number);
					result[0].setWidth(number[0]);
					break;
				case 9:
					AppointmentParser.this.readInt(reader, number);
					result[0].setHeight(number[0]);
					break;
				case 10:
					AppointmentParser.this.readString(reader, str);
					result[0].setDisplay(str[0]);
					break;
				case 11:
					// Preferences are read into the Gadget's existing preferences object rather
					// than a new one, so getPreferences must return a non-null object the reader
					// can fill.
					AppointmentParser.this.readObject(reader, result[0]
							.getPreferences());
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object key) {
				return handleKey((String) key);
			}
		});
		gadgets[0] = result[0];
	}

	/**
	 * Fills two caller-owned dictionaries from the members with indexes 12 and 13; a dictionary
	 * whose member is absent is left as the caller passed it.
	 */
	public final void readDictionaries(final StreamReader reader,
			final Dictionary<String, String> first,
			final Dictionary<String, String> second) {
		readMembers(reader, new Predicate() {
			public boolean handleKey(String key) {
				switch (fieldNames.indexOf(key)) {
				case 12:
					AppointmentParser.this.readObject(reader, first);
					break;
				case 13:
					AppointmentParser.this.readObject(reader, second);
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object key) {
				return handleKey((String) key);
			}
		});
	}

	/**
	 * Reads one address object, keeping only the members at indexes 15 and 16 as display name and
	 * address.
	 */
	public final void readMailAddress(final StreamReader reader,
			final MailAddress[] mailAddress) {
		final String[] name = new String[] { null };
		final String[] address = new String[] { null };
		readMembers(reader, new Predicate() {
			public boolean handleKey(String key) {
				String[] str = new String[] { null };
				int[] number = new int[] { 0 };
				boolean[] bool = new boolean[] { false };
				// The remaining recognised members are still read into scratch holders so the
				// reader moves past their values, but their contents are dropped.
				switch (fieldNames.indexOf(key)) {
				case 14:
					AppointmentParser.this.readString(reader, str);
					break;
				case 15:
					AppointmentParser.this.readString(reader, name);
					break;
				case 16:
					AppointmentParser.this.readString(reader, address);
					break;
				case 17:
					AppointmentParser.this.readBoolean(reader, bool);
					break;
				case 18:
					AppointmentParser.this.readBoolean(reader, bool);
					break;
				case 19:
					AppointmentParser.this.readBoolean(reader, bool);
					break;
				case 20:
					AppointmentParser.this.readBoolean(reader, bool);
					break;
				case 21:
					AppointmentParser.this.readString(reader, str);
					break;
				case 22:
					AppointmentParser.this.readString(reader, str);
					break;
				case 23:
					AppointmentParser.this.readInt(reader, number);
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object key) {
				return handleKey((String) key);
			}
		});
		// Built after all members are read, so member order in the JSON does not matter, and a
		// MailAddress is constructed even when both parts are missing.
		mailAddress[0] = new MailAddress(name[0], address[0]);
	}

	/**
	 * Reads a JSON array of address objects into addresses[0], skipping any element for which
	 * readMailAddress produced null.
	 */
	public final void readMailAddresses(final StreamReader reader,
			final MailAddress[][] addresses) {
		final ArrayList[] items = new ArrayList[] { new ArrayList() };
		readArray(reader, new Action() {
			public void handleItem(Integer item) {
				MailAddress[] result = new MailAddress[] { null };
				AppointmentParser.this.readMailAddress(reader, result);
				if (result[0] != null) {
					items[0].addItem(result[0]);
				}
			}

			@Override
			public void invoke(Object item) {
				handleItem((Integer) item);
			}
		});
		// The untyped ArrayList is converted to a MailAddress[]; an empty JSON array gives a
		// zero-length array.
		addresses[0] = ((MailAddress[]) TypeCaster.castTo(items[0]
				.toArray(TypeCaster.toType(MailAddress.class)), MailAddress[].class));
	}

	/**
	 * Reads a date object into a DateTime, an optional zone string and an all-day flag.
	 */
	public final void readDateTime(final StreamReader reader,
			final DateTime[] DateTimeOut, final String[] zoneInfoOut,
			final boolean[] allDayOut) {
		// Starts at DateTime.MinValue, so a date object with neither date member leaves the
		// caller's value at MinValue.
		final DateTime[] dateTime = new DateTime[] { DateTime.MinValue.Clone() };
		final String[] zoneInfo = new String[] { null };
		final boolean[] allDay = new boolean[] { false };
		readMembers(reader, new Predicate() {
			public boolean handleKey(String key) {
				String[] str = new String[] { null };
				// Every member of this object is read as a string before the switch, so any member
				// whose value is not a string is still passed to readString.
				AppointmentParser.this.readString(reader, str);
				switch (fieldNames.indexOf(key)) {
				// The two date members differ only in the all-day flag they set; if both appear,
				// the later one wins for both the date and the flag, e.g. an index-24 member
				// followed by an index-25 member yields allDay false.
				case 24:
					allDay[0] = true;
					DateTime.parse(str[0]).CloneTo(dateTime[0]);
					break;
				case 25:
					allDay[0] = false;
					DateTime.parse(str[0]).CloneTo(dateTime[0]);
					break;
				case 26:
					zoneInfo[0] = str[0];
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object key) {
				return handleKey((String) key);
			}
		});
		// The result is cloned into the caller's existing DateTime instead of replacing it, so
		// DateTimeOut[0] must already hold an instance.
		dateTime[0].CloneTo(DateTimeOut[0]);
		zoneInfoOut[0] = zoneInfo[0];
		allDayOut[0] = allDay[0];
	}

	/**
	 * Builds one Appointment from a JSON object and stores it in appointment[0]; many recognised
	 * members are read only to move the reader past them.
	 */
	public final void readAppointment(final StreamReader reader,
			final Appointment[] appointment) {
		final Appointment[] result = new Appointment[] { null };
		readMembers(reader, new Predicate() {
			public boolean handleKey(String key) {
				// All scratch holders are recreated for each key, so the start and end date
				// members cannot leak zone or all-day values into each other.
				String[] str = new String[] { null };
				Integer[] nullableNumber = new Integer[] { null };
				Boolean[] nullableBool = new Boolean[] { null };
				boolean[] allDay = new boolean[] { false };
				DateTime[] dateTime = new DateTime[] { DateTime.MinValue
						.Clone() };
				// Lazy creation: an object with no members leaves appointment[0] null, which
				// readAppointments then skips.
				if (result[0] == null) {
					result[0] = new Appointment();
				}
				// Recomputed on every key, although only the type-check member uses it.
				String expectedKind = ResourceStringDecoder.decode(new byte[] {});
				switch (fieldNames.indexOf(key)) {
				case 14:
					AppointmentParser.this.readString(reader, str);
					break;
				case 17: {
					MailAddress[] address = new MailAddress[] { null };
					AppointmentParser.this.readMailAddress(reader, address);
					result[0].setOrganizer(address[0]);
					break;
				}
				// Type check: the member at index 27 must equal expectedKind exactly, otherwise
				// reading stops with a client exception naming both strings.
				case 27:
					AppointmentParser.this.readString(reader, str);
					if (!StringHelper.areEqual(str[0], expectedKind)) {
						throw new GoogleClientException(StringHelper.format(
								"'{0}' object type has been read, but '{1}' is expected",
								new Object[] { str[0], expectedKind }));
					}
					break;
				case 28:
					AppointmentParser.this.readString(reader, str);
					break;
				case 29:
					AppointmentParser.this.readString(reader, str);
					break;
				case 30:
					AppointmentParser.this.readString(reader, str);
					break;
				case 31:
					AppointmentParser.this.readString(reader, str);
					break;
				case 32:
					AppointmentParser.this.readString(reader, str);
					break;
				case 33:
					AppointmentParser.this.readString(reader, str);
					result[0].setSummary(str[0]);
					break;
				case 34:
					AppointmentParser.this.readString(reader, str);
					result[0].setDescription(str[0]);
					break;
				case 35:
					AppointmentParser.this.readString(reader, str);
					result[0].setLocation(str[0]);
					break;
				case 36:
					AppointmentParser.this.readString(reader, str);
					break;
				case 37: {
					MailAddress[] attendee = new MailAddress[] { null };
					AppointmentParser.this.readMailAddress(reader, attendee);
					break;
				}
				case 38:
					// The start date also sets the time zone when the date object carried a
					// non-empty zone string.
					AppointmentParser.this.readDateTime(reader, dateTime, str,
							allDay);
					result[0].setStartDateTime(dateTime[0].Clone());
					if (!StringHelper.isNullOrEmpty(str[0])) {
						result[0].setStartTimeZone(str[0]);
					}
					// Bit 0x1 of the flags marks an all-day start and is only ever set here, never
					// cleared; with flags 0 and an all-day start the flags become 1. The end date
					// does not touch the flags.
					if (allDay[0]) {
						result[0].setFlags(result[0].getFlags() | 0x1);
					}
					break;
				case 39:
					AppointmentParser.this.readDateTime(reader, dateTime, str,
							allDay);
					result[0].setEndDateTime(dateTime[0].Clone());
					if (!StringHelper.isNullOrEmpty(str[0])) {
						result[0].setEndTimeZone(str[0]);
					}
					break;
				case 40: {
					Boolean[] nullableBool2 = new Boolean[] { null };
					AppointmentParser.this.readBoxedBoolean(reader, nullableBool2);
					break;
				}
				case 41: {
					String[][] strings = new String[][] { null };
					AppointmentParser.this.readStringArray(reader, strings);
					break;
				}
				case 42:
					AppointmentParser.this.readString(reader, str);
					break;
				case 43:
					AppointmentParser.this.readDateTime(reader, dateTime, str,
							allDay);
					break;
				case 44:
					AppointmentParser.this.readString(reader, str);
					break;
				case 45:
					AppointmentParser.this.readString(reader, str);
					break;
				case 46:
					AppointmentParser.this.readString(reader, str);
					result[0].setUniqueId(str[0]);
					break;
				case 47:
					// The zone number is optional; when it is absent or null the appointment's
					// start time zone info is left unchanged.
					AppointmentParser.this.readNumber(reader, nullableNumber);
					if (nullableNumber[0] != null) {
						result[0].setStartTimeZoneInfo(IntHolder
								.fromInt(nullableNumber[0].intValue()));
					}
					break;
				case 48: {
					// Each attendees member replaces the attendee collection with a fresh one, so
					// a repeated member keeps only the last list.
					MailAddress[][] addresses = new MailAddress[][] { null };
					AppointmentParser.this.readMailAddresses(reader, addresses);
					result[0].setAttendees(new MailAddressCollection());
					result[0].getAttendees().addRange(
							Array.toGenericList(addresses[0]));
					break;
				}
				case 49:
					AppointmentParser.this.readBoxedBoolean(reader, nullableBool);
					break;
				case 50: {
					// New, empty dictionaries are passed in, so their contents are read and then
					// dropped with this scope.
					Dictionary<String, String> dictionary = new Dictionary();
					Dictionary<String, String> dictionary2 = new Dictionary();

					AppointmentParser.this.readDictionaries(reader, dictionary,
							dictionary2);
					break;
				}
				case 51:
					AppointmentParser.this.readString(reader, str);
					break;
				case 52: {
					Gadget[] gadget = new Gadget[] { null };
					AppointmentParser.this.readGadgets(reader, gadget);
					break;
				}
				case 53:
					AppointmentParser.this.readBoxedBoolean(reader, nullableBool);
					break;
				case 54:
					AppointmentParser.this.readBoxedBoolean(reader, nullableBool);
					break;
				case 55:
					AppointmentParser.this.readBoxedBoolean(reader, nullableBool);
					break;
				case 56:
					AppointmentParser.this.readBoxedBoolean(reader, nullableBool);
					break;
				case 57:
					AppointmentParser.this.readBoxedBoolean(reader, nullableBool);
					break;
				case 58:
					AppointmentParser.this.readBoxedBoolean(reader, nullableBool);
					break;
				case 59: {
					Reminders[] reminders = new Reminders[] { null };
					AppointmentParser.this.readReminders(reader, reminders);
					break;
				}
				case 60: {
					String[] pairValue = new String[] { null };
					String[] pairKey = new String[] { null };
					AppointmentParser.this.readStringPair(reader, pairValue,
							pairKey);
					break;
				}
				case 66:
					AppointmentParser.this.readString(reader, str);
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object key) {
				return handleKey((String) key);
			}
		});
		appointment[0] = result[0];
	}

	/**
	 * Reads a page of appointments: the items array into appointments[0], plus the next-page token
	 * and etag strings.
	 */
	public final void readAppointments(final StreamReader reader,
			final Appointment[][] appointments, String[] nextPageTokenOut,
			final String[] etagOut) {
		final ArrayList[] items = new ArrayList[] { new ArrayList() };
		final String[] nextPageToken = new String[] { null };
		final String[] etag = new String[] { null };
		readMembers(reader, new Predicate() {
			public boolean handleKey(String key) {
				switch (fieldNames.indexOf(key)) {
				case 61:
					// Each array element is parsed by readAppointment; elements that yield null
					// (objects with no members) are left out.
					AppointmentParser.this.readArray(reader,
							new Action() {
								public void handleItem(Integer item) {
									Appointment[] appointment = new Appointment[] { null };
									AppointmentParser.this.readAppointment(
											reader, appointment);
									if (appointment[0] != null) {
										items[0].addItem(appointment[0]);
									}
								}

								@Override
								public void invoke(Object item) {
									handleItem((Integer) item);
								}
							});
					break;
				case 62:
					AppointmentParser.this.readString(reader,
							nextPageToken);
					break;
				case 63:
					AppointmentParser.this.readString(reader, etag);
					break;
				default:
					break;
				}
				return true;
			}

			@Override
			public boolean invoke(Object key) {
				return handleKey((String) key);
			}
		});
		// Outputs are written only after every member is read; a missing token or etag comes back
		// null, and a missing items array gives a zero-length array.
		nextPageTokenOut[0] = nextPageToken[0];
		etagOut[0] = etag[0];
		// Converts the untyped list to Appointment[] in the order the elements appeared.
		appointments[0] = ((Appointment[]) TypeCaster.castTo(
				items[0].toArray(TypeCaster.toType(Appointment.class)),
				Appointment[].class));
	}

	// JSON member names; the switch cases above are indexes into this table
	final static MediaTypeTable fieldNames = new MediaTypeTable(
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "", ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));
}
