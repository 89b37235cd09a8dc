/*
 * Parses a free/busy JSON response through nested member callbacks: readResponse walks the
 * top-level members, and the calendar and group maps descend into per-entry readers that return
 * their result through one-slot arrays. Each reader creates its object on the first key it sees,
 * so an object whose callback never runs comes back null, and both map readers skip null entries.
 * Member names are resolved through the shared keyLookup table, and the returned index picks the
 * case; unmatched keys fall through and the callback still returns true.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class FreebusyResponseReader extends JsonReader
{
	final public void readRange(final StreamReader reader, Range[] pRange)
	{
		final Range[] range = { null };
		readMembers(reader, new Predicate() { public boolean onRangeKey(String key)
		{
			String[] s = { null };
			if (range[0] == null)
				range[0] = new Range();

			// The value is read as a string before the key is checked, so every member of a range
			// consumes one string value, matched or not.
			readString(reader, s);
			switch (keyLookup.indexOf(key))
			{
				// Index 0 sets the start and index 1 the end, each parsed from that string with
				// DateTime.parse.
				case 0:
					range[0].setStartDateTime(DateTime.parse(s[0]).Clone());
					break;
				case 1:
					range[0].setEndDateTime(DateTime.parse(s[0]).Clone());
					break;
			}
			return true;
		} @Override public boolean invoke(Object key) { return onRangeKey((String)key); } });
		pRange[0] = range[0];
	}

	final public void readGroupInfo(final StreamReader reader, FreebusyGroupInfo[] pGroupInfo)
	{
		final FreebusyGroupInfo[] groupInfo = { null };
		readMembers(reader, new GroupInfoPredicate(this, groupInfo, reader));
		pGroupInfo[0] = groupInfo[0];
	}

	final public void readGroupInfos(final StreamReader reader, final Dictionary<String, FreebusyGroupInfo> groups)
	{
		readMembers(reader, new Predicate() { public boolean onGroupInfoKey(String key)
		{
			FreebusyGroupInfo[] groupInfo = { null };
			readGroupInfo(reader, groupInfo);
			if (groupInfo[0] != null)
			{
				// The member name of each entry becomes both the group's id and its dictionary
				// key.
				groupInfo[0].setGroupId(key);
				groups.addItem(key, groupInfo[0]);
			}
			return true;
		} @Override public boolean invoke(Object key) { return onGroupInfoKey((String)key); } });
	}

	final public void readCalendarInfo(final StreamReader reader, FreebusyCalendarInfo[] pCalendarInfo)
	{
		final FreebusyCalendarInfo[] calendarInfo = { null };
		readMembers(reader, new CalendarInfoPredicate(this, calendarInfo, reader));
		pCalendarInfo[0] = calendarInfo[0];
	}

	final public void readCalendarInfos(final StreamReader reader, final Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		readMembers(reader, new Predicate() { public boolean onCalendarInfoKey(String key)
		{
			FreebusyCalendarInfo[] calendarInfo = { null };
			readCalendarInfo(reader, calendarInfo);
			if (calendarInfo[0] != null)
			{
				// The member name of each entry becomes both the calendar's id and its dictionary
				// key.
				calendarInfo[0].setCalendarId(key);
				calendars.addItem(key, calendarInfo[0]);
			}
			return true;
		} @Override public boolean invoke(Object key) { return onCalendarInfoKey((String)key); } });
	}

	final public void readResponse(final StreamReader reader, FreebusyResponse[] pResponse)
	{
		final FreebusyResponse[] response = { null };
		readMembers(reader, new Predicate() { public boolean onResponseKey(String key)
		{
			String[] s = { null };
			if (response[0] == null)
				response[0] = new FreebusyResponse();

			// Indexes 3 and 8 fill maps owned by the response; the other handled cases read one
			// string value first.
			switch (keyLookup.indexOf(key))
			{
				case 3:
					readCalendarInfos(reader, response[0].getCalendars());
					break;
				case 5:
					readString(reader, s);
					// Index 5 holds the object type: any value other than FreebusyResponse.KIND
					// aborts parsing with a GoogleClientException naming both values.
					if (!FreebusyResponse.KIND.equals(s[0]))
						throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { s[0], FreebusyResponse.KIND }));

					break;
				case 6:
					readString(reader, s);
					// Indexes 6 and 7 set the lower and upper time bounds of the response.
					response[0].setTimeMinDateTime(DateTime.parse(s[0]).Clone());
					break;
				case 7:
					readString(reader, s);
					response[0].setTimeMaxDateTime(DateTime.parse(s[0]).Clone());
					break;
				case 8:
					readGroupInfos(reader, response[0].getGroups());
					break;
			}
			return true;
		} @Override public boolean invoke(Object key) { return onResponseKey((String)key); } });
		pResponse[0] = response[0];
	}

	/**
	 * Nine decoded member names looked up by position: 0 and 1 are range bounds, 2 is an error
	 * array in calendars and groups, 3 is the calendar map in a response but the id array in a
	 * group, 4 is the range array, 5 the type marker, 6 and 7 the time bounds and 8 the group map.
	 */
	final static DayNameTable keyLookup = new DayNameTable(StringDecoder.decodeString(new byte[] {}),
		StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
		StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
		StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
		StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
}
