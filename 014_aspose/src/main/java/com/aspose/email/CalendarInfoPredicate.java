/*
 * Member callback used while reading one calendar object of a free/busy response. It creates the
 * calendar info in the shared one-slot array, then hands array-valued members back to the owning
 * reader with an error or range element action.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarInfoPredicate extends Predicate
{
	final FreebusyResponseReader owner;
	final FreebusyCalendarInfo[] infos;
	final StreamReader reader;

	CalendarInfoPredicate(FreebusyResponseReader owner, FreebusyCalendarInfo[] infos, StreamReader reader)
	{
		this.owner = owner;
		this.infos = infos;
		this.reader = reader;
	}

	public boolean onCalendarKey(String key)
	{
		// Created on the first key seen, so the slot stays null if this callback never runs.
		if (infos[0] == null)
			infos[0] = new FreebusyCalendarInfo();

		// Keys are trimmed here before lookup; only indexes 2 and 4 are handled, and any other key
		// still returns true.
		switch (owner.keyLookup.indexOf(StringHelper.trim(key)))
		{
			case 2:
				owner.readArray(reader, new CalendarErrorAction(this));
				break;
			case 4:
				owner.readArray(reader, new CalendarRangeAction(this));
				break;
		}
		return true;
	}
	@Override
	public boolean invoke(Object key) { return onCalendarKey((String)key); }
}
