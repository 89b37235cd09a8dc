/*
 * Handles each key of one calendar object in a free/busy response, creating the
 * FreebusyCalendarInfo in the shared one-slot array on the first key. The key's position in
 * FreebusyReader.keywordMap decides whether its value is read as an array of busy ranges or an
 * array of error details.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarInfoHandler extends Predicate
{
	public boolean handleKey(String key)
	{
		if (infos[0] == null)
		{
			infos[0] = new FreebusyCalendarInfo();
		}

		// The key is normalized before lookup; positions other than 4 and 2 fall through without
		// reading anything here.
		switch (FreebusyReader.keywordMap.indexOf(StringUtils.normalize(key)))
		{
			case (int) 4:

				owner.readArray(reader,
					new CalendarBusyAction(this));

				break;

			case (int) 2:

				owner.readArray(reader,
					new CalendarErrorAction(this));

				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object o)
	{
		return handleKey((String) o);
	}

	final FreebusyReader owner;

	final FreebusyCalendarInfo[] infos;

	final StreamReader reader;

	CalendarInfoHandler(FreebusyReader owner, FreebusyCalendarInfo[] infos, StreamReader reader)
	{
		super();

		this.owner = owner;
		this.infos = infos;
		this.reader = reader;
	}
}
