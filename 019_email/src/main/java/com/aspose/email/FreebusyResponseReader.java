/*
 * Parses a free/busy JSON response from a StreamReader into a FreebusyResponse with calendar
 * infos, group infos and time ranges. Each read method gives readProperties a predicate that takes
 * one property key at a time, maps it through keyLookup to an index and reads the value with the
 * matching method. readResponse leads down to calendars and groups, and calendars lead down to
 * ranges. Results come back through one-element arrays; each stays null when its object has no
 * keys, because the object is created on its first key.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

/** 
 Represents parser for Freebusy response
*/
class FreebusyResponseReader extends JsonReader
{
	public final void readRange(final StreamReader reader, final Range[] range)
	{
		// current is an array so the anonymous predicate can set it. range[0] stays null for an
		// object with no properties.
		Range[] current = new Range[] { null };
		readProperties(reader, new Predicate()
		{
			@Override
			public boolean invoke(Object key)
			{
				return test((String) key);
			}
			public boolean test(String key)
			{

				String[] value = new String[] { null };
				if (current[0] == null)
				{
					current[0] = new Range();

				}
				// Every value is read as a string before the key is checked. Only index 0 (start)
				// and index 1 (end) are kept, parsed as times.
				readString(reader, value);
				switch (keyLookup.indexOf(key))
				{
					case 0:
						current[0].setStartInternal(DateTime.parse(value[0]).Clone());
						break;
					case 1:
						current[0].setEndInternal(DateTime.parse(value[0]).Clone());
						break;
				}
				return true;
			}
		});
		range[0] = current[0];
	}

	public final void readGroupInfo(final StreamReader reader, final FreebusyGroupInfo[] group)
	{
		// The group predicate fills current on its first key, so group[0] stays null for an empty
		// object.
		final FreebusyGroupInfo[] current = new FreebusyGroupInfo[]{null};

        readProperties(reader, new FreebusyGroupInfoPredicate(this, current, reader));
		group[0] = current[0];
	}

	public final void readGroupInfos(final StreamReader reader,
		final Dictionary<String, FreebusyGroupInfo> groups)
	{
		readProperties(reader, new Predicate()
		{
			@Override
			public boolean invoke(Object key)
			{
				return test((String) key);
			}
			public boolean test(String key)
			{

				// Each key here is a group id whose value is a group object. The id is set from
				// the key, and an object that read as null is not added.
				FreebusyGroupInfo[] item = new FreebusyGroupInfo[]{null};
				readGroupInfo(reader, item);
				if (item[0] != null)
				{
					item[0].setGroupId( key);
					groups.addItem(key, item[0]);
				}
				return true;
			}
		});
	}

	public final void readCalendarInfo(final StreamReader reader, final FreebusyCalendarInfo[] calendar)
	{
		final FreebusyCalendarInfo[] current = new FreebusyCalendarInfo[]{null};

		readProperties(reader, new FreebusyCalendarInfoPredicate(this, current, reader));
		calendar[0] = current[0];
	}

	public final void readCalendarInfos(final StreamReader reader,
		final Dictionary<String, FreebusyCalendarInfo> calendars)
	{
		readProperties(reader, new Predicate()
		{
			@Override
			public boolean invoke(Object key)
			{
				return test((String) key);
			}
			public boolean test(String key)
			{

				// The same scheme as for groups: each key becomes the calendar id, and only
				// non-null results are stored.
				FreebusyCalendarInfo[] item = new FreebusyCalendarInfo[]{null};
				readCalendarInfo(reader, item);
				if (item[0] != null)
				{
					item[0].setCalendarId(key);
					calendars.addItem(key, item[0]);
				}
				return true;
			}
		});
	}

	public final void readResponse(final StreamReader reader, final FreebusyResponse[] response)
	{
		FreebusyResponse[] current = new FreebusyResponse[] { null };

		readProperties(reader, new Predicate()
		{
			@Override
			public boolean invoke(Object key)
			{
				return test((String) key);
			}
			public boolean test(String key)
			{

				// The holder is fresh for each key and is used only by indexes 5, 6 and 7.
				String[] value = new String[] { null };
				if (current[0] == null)
				{
					current[0] = new FreebusyResponse();

				}
				switch (keyLookup.indexOf(key))
				{
					case 3:
						readCalendarInfos(reader, current[0].getCalendars());
						break;
					case 5:
						readString(reader, value);
						// A kind that differs from FreebusyResponse.KIND throws
						// GoogleClientException, and so does a null string.
						if (!FreebusyResponse.KIND.equals(value[0]))
						{
							throw new GoogleClientException(StringHelper.format(
								"'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0],
								FreebusyResponse.KIND }));
						}

						break;
					case 6:
						readString(reader, value);
						current[0].setTimeMinInternal(DateTime.parse(value[0]).Clone());
						break;
					case 7:
						readString(reader, value);
						current[0].setTimeMaxInternal(DateTime.parse(value[0]).Clone());
						break;
					case 8:
						readGroupInfos(reader, current[0].getGroups());
						break;
				}
				return true;
			}
		});
		response[0] = current[0];
	}

	/**
	 * The switches in this reader and in both info predicates use the index of each name here, so
	 * reordering these arguments changes which case each key reaches.
	 */
	static final ContactSchema keyLookup = new ContactSchema(zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}));
}
