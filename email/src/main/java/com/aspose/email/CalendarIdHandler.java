/*
 * Handles each key of the calendars map, treating the key as a calendar id. It reads the value as
 * a calendar info object through FreebusyReader.readCalendarInfo, sets the id on it, and adds it
 * to the dictionary under that id. A value that yields no info object, such as an empty JSON
 * object, is left out of the dictionary.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class CalendarIdHandler extends Predicate
{
	public boolean handleCalendarId(String calendarId)
	{
		final FreebusyCalendarInfo[] calendar = new FreebusyCalendarInfo[] { null };

		owner.readCalendarInfo(reader, calendar);

		if (calendar[0] != null)
		{
			calendar[0].setCalendarId(calendarId);

			dictionary.addItem(calendarId, calendar[0]);
		}

		return true;
	}

	@Override
	public boolean invoke(Object o)
	{
		return handleCalendarId((String) o);
	}

	final FreebusyReader owner;

	final StreamReader reader;

	final Dictionary dictionary;

	CalendarIdHandler(FreebusyReader owner, StreamReader reader, Dictionary dictionary)
	{
		super();

		this.owner = owner;
		this.reader = reader;
		this.dictionary = dictionary;
	}
}
