/*
 * Parses a free/busy JSON response into a FreebusyResponse. readResponse leads to the calendar and
 * group maps, then to each info object, and then to that object's arrays through the predicate and
 * action classes. Results travel through one-element arrays because the anonymous callbacks can
 * only reach final locals. Each object is created on its first key, so an object with no entries
 * yields null, and the map readers skip it. keyLookup is the single table of key codes used by
 * every switch.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class FreebusyResponseReader extends JsonReader
{

	/** readRange */
	public final void readRange(final StreamReader reader, Range[] output)
	{
		final Range[] range = new Range[1];

		readObject(reader, new Predicate()
		{
			public boolean readEntry(String key)
			{
				String[] buffer = new String[1];

				if (range[0] == null)
				{
					range[0] = new Range();
				}

				// The value is read as a string before the switch, so every entry of a range
				// object is consumed as a string, including keys with no case.
				readString(reader, buffer);

				switch(keyLookup.lookup(key))
				{
					case 0:
						range[0].setStartTime(DateTime.parse(buffer[0]).Clone());
						
						break;
					
					case 1:
						range[0].setEndTime(DateTime.parse(buffer[0]).Clone());
						
						break;
				}
				
				return true;
			}
			
			@Override
			public boolean invoke(Object key)
			{
				return readEntry((String) key);
			}
		});

		output[0] = range[0];
	}

	/** readGroupInfo */
	public final void readGroupInfo(final StreamReader reader, FreebusyGroupInfo[] output)
	{
		final FreebusyGroupInfo[] fbg = new FreebusyGroupInfo[1];

		// The predicate fills fbg[0] through the array it holds, and that slot is then handed out.
		readObject(reader, new FreebusyGroupPredicate(FreebusyResponseReader.this, fbg, reader));

		output[0] = fbg[0];
	}

	/** readGroupInfos */
	public final void readGroupInfos(final StreamReader reader, final Dictionary<String, FreebusyGroupInfo> groups)
	{
		readObject(reader, new Predicate()
		{
			public boolean readEntry(String key)
			{
				FreebusyGroupInfo[] fbg = new FreebusyGroupInfo[1];

				// Each key of this object is a group id: its value is read as a group info,
				// labelled with the key and added under it.
				readGroupInfo(reader, fbg);
				
				if (fbg[0] != null)
				{
					fbg[0].setGroupId(key);
					groups.addItem(key, fbg[0]);
				}

				return true;
			}
			
			@Override
			public boolean invoke(Object key)
			{
				return readEntry((String) key);
			}
		});
	}

	/** readCalendarInfo */
	public final void readCalendarInfo(final StreamReader reader, FreebusyCalendarInfo[] output)
	{
		final FreebusyCalendarInfo[] fci = new FreebusyCalendarInfo[1];

		readObject(reader, new FreebusyCalendarPredicate(FreebusyResponseReader.this, fci, reader));

		output[0] = fci[0];
	}

	/** readCalendarInfos */
	public final void readCalendarInfos(final StreamReader reader, final Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		readObject(reader, new Predicate()
		{
			public boolean readEntry(String key)
			{
				FreebusyCalendarInfo[] fci = new FreebusyCalendarInfo[1];

				// Each key of this object is a calendar id: its value is read as a calendar info,
				// labelled with the key and added under it.
				readCalendarInfo(reader, fci);
				
				if (fci[0] != null)
				{
					fci[0].setCalendarId(key);
					calendars.addItem(key, fci[0]);
				}

				return true;
			}
			
			@Override
			public boolean invoke(Object key)
			{
				return readEntry((String) key);
			}
		});
	}

	/** readResponse */
	public final void readResponse(final StreamReader reader, FreebusyResponse[] output)
	{
		final FreebusyResponse[] response = new FreebusyResponse[1];

		readObject(reader, new Predicate()
		{
			public boolean readEntry(String key)
			{
				String[] buffer = new String[1];

				if (response[0] == null)
				{
					response[0] = new FreebusyResponse();
				}

				switch (keyLookup.lookup(key))
				{
					// Code 3 fills the response's own calendar map in place, and code 8 does the
					// same for groups.
					case 3:
						readCalendarInfos(reader, response[0].getCalendars());
						
						break;
					
					case 5:
						readString(reader, buffer);
						// Any kind value other than FreebusyResponse.KIND throws
						// GoogleClientException naming both the read and the expected kind.
						if (!FreebusyResponse.KIND.equals(buffer[0]))
						{
							throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { buffer[0], FreebusyResponse.KIND }));
						}
						
						break;
					
					case 6:
						readString(reader, buffer);
						response[0].setTimeMinDateTime(DateTime.parse(buffer[0]).Clone());
						
						break;
					
					case 7:
						readString(reader, buffer);
						response[0].setTimeMaxDateTime(DateTime.parse(buffer[0]).Clone());
						
						break;
					
					case 8:
						readGroupInfos(reader, response[0].getGroups());
						
						break;
				}
				
				return true;
			}
			
			@Override
			public boolean invoke(Object key)
			{
				return readEntry((String) key);
			}
		});

		output[0] = response[0];
	}

	/**
	 * The switches in this file use codes 0 and 1 for range bounds, 2 for error arrays, 3 for the
	 * calendar map or a group's string list, 4 for busy ranges, 5 for the kind, 6 and 7 for the
	 * time bounds, and 8 for the group map.
	 */
	static final CategoryMapper keyLookup = new CategoryMapper(
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}));

}
