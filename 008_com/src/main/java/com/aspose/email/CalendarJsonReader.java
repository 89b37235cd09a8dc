/*
 * Parses calendar JSON from a StreamReader into Calendar, ExtendedCalendar and pair arrays,
 * building on the reading methods inherited from JsonReader. Each public method hands
 * readObjectFields or readArray a callback. For objects, the callback switches on the index
 * keyLookup gives for a field name and reads that field's value from the same reader. Results
 * leave through one-element arrays that act as out-parameters. Calendar objects are filled by the
 * predicate classes, which call back into readString, readReminders and the other methods here.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarJsonReader extends JsonReader
{
	/**
	 * Copies the collected list into a typed array in list order by casting each element to a
	 * pair, so the result keeps the order in which the JSON array items were read.
	 */
	private KeyValuePair<Integer, Integer>[] ToPairArray(
		final ArrayList list)
	{
		final KeyValuePair<Integer, Integer>[] pairs = new KeyValuePair[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			pairs[i] = (KeyValuePair<Integer, Integer>)list.get(i);
		}
		return pairs;
	}

	/**
	 * Reads a JSON array of reminder objects and stores them in pairs[0] as (method, minutes)
	 * pairs, one per element. An empty array still yields a non-null, zero-length result.
	 */
	public final void readReminders(
		final StreamReader reader,
		final KeyValuePair<Integer, Integer>[][] pairs)
	{
		final ArrayList list = new ArrayList();
		readArray(reader, new Action() {
			public void readItem(Integer index) {
					int method = 0;
					int minutes = 0;
					// One-element arrays let readReminder hand back two ints; the element index
					// passed to readItem is not used.
					int[] tempMethod = new int[]{method};
					int[] tempMinutes = new int[]{minutes};
					readReminder(reader, tempMethod, tempMinutes);
					method = tempMethod[0];
					minutes = tempMinutes[0];
				list.addItem(ResponseCodeFormatter.wrap(new KeyValuePair<Integer, Integer>(
					Integer.valueOf(method), Integer.valueOf(minutes))));
			};

			@Override
			public void invoke(Object value) {
				readItem((Integer) value);
			}
		});
		pairs[0] = ToPairArray(list);
	}

	/**
	 * Reads a JSON array of notification objects into pairs[0] as (type, method) pairs. The key
	 * comes first here, unlike readReminders, where the method is the key.
	 */
	public final void readNotificationSettings(
		final StreamReader reader,
		final KeyValuePair<Integer, Integer>[][] pairs)
	{
		final ArrayList list = new ArrayList();
		readArray(reader, new Action() {
			public void readItem(Integer index) {
					int type = 0;
					int method = 0;
					int[] tempType = new int[]{type};
					int[] tempMethod = new int[]{method};
					readNotification(reader, tempType, tempMethod);
					type = tempType[0];
					method = tempMethod[0];
				list.addItem(ResponseCodeFormatter.wrap(new KeyValuePair<Integer, Integer>(Integer.valueOf(type),
					Integer.valueOf(method))));
			};

			@Override
			public void invoke(Object value) {
				readItem((Integer) value);
			}
		});
		pairs[0] = ToPairArray(list);
	}

	/**
	 * Reads one reminder object. The method is 2 and minutes are 0 unless the object supplies
	 * those fields, and only keys with index 0 or 1 are read.
	 */
	public final void readReminder(
		final StreamReader reader,
		final int[] method,
		final int[] minutes)
	{
		final int[] methodValue = new int[] { 2 };
		final int[] minutesValue = new int[] { 0 };

		readObjectFields(reader, new Predicate() {
			public boolean readField(String key) {
				String[] value = new String[] { null };
				Integer[] temp = new Integer[] { 0 };
				switch (keyLookup.lookup(key)) {
					case 0:
						{
							readString(reader, value);
							// A present but null or empty method string is rejected rather than
							// left at the default.
							if (StringHelper.isNullOrEmpty(value[0])) {
								throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { value[0] }));
							}
							methodValue[0] = (int) com.aspose.email.system.Enum.parse(ReminderMethods.class, value[0], true);
						}
						break;
					case 1:
						{
							readNumber(reader, temp);
							// A minutes field that readNumber leaves null throws instead of
							// keeping 0.
							if (temp[0] == null) {
								throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { ResponseCodeFormatter.wrap(temp[0]) }));
							}
							minutesValue[0] = temp[0];
						}
						break;
				}
				return true;
			};

			@Override
			public boolean invoke(Object value) {
				return readField((String) value);
			}
		});

		method[0] = methodValue[0];
		minutes[0] = minutesValue[0];
	}

	/**
	 * Reads one notification object into a type and a method, both 0 when their fields are absent.
	 */
	public final void readNotification(
		final StreamReader reader,
		final int[] type,
		final int[] method)
	{
		final int[] typeValue = new int[] { 0 };
		final int[] methodValue = new int[] { 0 };

		readObjectFields(reader, new Predicate() {
			public boolean readField(String key) {
				String[] value = new String[] { null };
				// The value is read as a string before the key is checked, so every field of the
				// object, known or not, must hold a non-empty string or this throws.
				readString(reader, value);
				if (StringHelper.isNullOrEmpty(value[0])) {
					throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[] { value[0] }));
				}
				switch (keyLookup.lookup(key)) {
					case 0:
						{
							methodValue[0] = (int) com.aspose.email.system.Enum.parse(NotificationMethod.class, value[0], true);
						}
						break;
					case 2:
						{
							typeValue[0] = (int) com.aspose.email.system.Enum.parse(NotificationType.class, value[0], true);
						}
						break;
				}
				return true;
			};

			@Override
			public boolean invoke(Object value) {
				return readField((String) value);
			}
		});

		method[0] = methodValue[0];
		type[0] = typeValue[0];
	}

	public final void readExtendedCalendar(
		final StreamReader reader,
		final ExtendedCalendar[] calendar)
	{
	// The predicate creates the ExtendedCalendar on its first field, so calendar[0] stays null
	// unless readObjectFields invokes it at least once.
	final ExtendedCalendar[] tempExtendedCalendar = new ExtendedCalendar[] { null }; readObjectFields(reader, new ExtendedCalendarPredicate(this,tempExtendedCalendar,reader)); calendar[0] = tempExtendedCalendar[0];
	}

	public final void readCalendar(
		final StreamReader reader,
		final Calendar[] calendar)
	{
	// Same pattern as readExtendedCalendar, with CalendarPredicate building a plain Calendar.
	final Calendar[] tempCalendar = new Calendar[] { null }; readObjectFields(reader, new CalendarPredicate(this,tempCalendar,reader)); calendar[0] = tempCalendar[0];
	}


	/**
	 * Reads a calendar list response. The predicate fills the token arrays and list while
	 * readObjectFields runs, and only afterwards are the results copied out. A token the response
	 * does not contain is returned as null.
	 */
	public final void readCalendarList(
		final StreamReader reader,
		final ExtendedCalendar[][] items,
		final String[] nextPageToken,
		final String[] nextSyncToken)
	{
		final ArrayList list = new ArrayList();
		final String[] pageTokenValue = new String[] { null };
		final String[] syncTokenValue = new String[] { null };

		readObjectFields(reader, new CalendarListPredicate(this,reader,pageTokenValue,syncTokenValue,list));

		// The list is turned into an ExtendedCalendar array, so every element added during the
		// read must be an ExtendedCalendar.
		items[0] = ResponseCodeFormatter.castArray(list.toArray(ResponseCodeFormatter.typeOf(ExtendedCalendar.class)), ExtendedCalendar[].class);
		nextPageToken[0] = pageTokenValue[0];
		nextSyncToken[0] = syncTokenValue[0];
	}


	/**
	 * Maps JSON field names to the int cases that every field switch in these readers uses. It
	 * holds 26 entries, and the cases used run from 0 to 25; reordering entries changes which case
	 * a name reaches.
	 */
	static final CategoryMapping keyLookup;

	static
	{
		keyLookup = new CategoryMapping(
			/* #01 */
			StringDecoder.decode(new byte[]{}),
			/* #02 */
			StringDecoder.decode(new byte[]{}),
			/* #03 */
			StringDecoder.decode(new byte[]{}),
			/* #04 */
			StringDecoder.decode(new byte[]{}),

			/* #05 */
			StringDecoder.decode(new byte[]{}),
			/* #06 */
			"",
			/* #07 */
			StringDecoder.decode(new byte[]{}),
			/* #08 */
			StringDecoder.decode(new byte[]{}),

			/* #09 */
			StringDecoder.decode(new byte[]{}),
			/* #10 */
			StringDecoder.decode(new byte[]{}),
			/* #11 */
			StringDecoder.decode(new byte[]{}),
			/* #12 */
			StringDecoder.decode(new byte[]{}),

			/* #13 */
			StringDecoder.decode(new byte[]{}),
			/* #14 */
			StringDecoder.decode(new byte[]{}),
			/* #15 */
			StringDecoder.decode(new byte[]{}),
			/* #16 */
			StringDecoder.decode(new byte[]{}),

			/* #17 */
			StringDecoder.decode(new byte[]{}),
			/* #18 */
			StringDecoder.decode(new byte[]{}),
			/* #19 */
			StringDecoder.decode(new byte[]{}),
			/* #20 */
			StringDecoder.decode(new byte[]{}),

			/* #21 */
			StringDecoder.decode(new byte[]{}),
			/* #22 */
			StringDecoder.decode(new byte[]{}),
			/* #23 */
			StringDecoder.decode(new byte[]{}),
			/* #24 */
			StringDecoder.decode(new byte[]{}),

			/* #25 */
			StringDecoder.decode(new byte[]{}),
			/* #26 */
			StringDecoder.decode(new byte[]{})
		);
	}
}
