/*
 * Handles each key of one calendar object: code 2 reads an error array through CalendarErrorAction
 * and code 4 reads a busy-range array through CalendarRangeAction. Each key returns true. The info
 * shared with those actions through infos is created on the first key, so an object with no keys
 * leaves it null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class FreebusyCalendarPredicate extends Predicate
{
	FreebusyCalendarPredicate(FreebusyResponseReader outer, FreebusyCalendarInfo[] infos, StreamReader reader)
	{
		super();
		this.outer = outer;
		this.infos = infos;
		this.reader = reader;
	}
	
	final FreebusyCalendarInfo[] infos;
	final StreamReader reader;
	final FreebusyResponseReader outer;

	public boolean readEntry(String key)
	{
		if (infos[0] == null)
		{
			infos[0] = new FreebusyCalendarInfo();
		}

		// Keys are trimmed before lookup here.
		switch (FreebusyResponseReader.keyLookup.lookup(StringHelper.trim(key)))
		{
			case 2:
				outer.readArray(reader, new CalendarErrorAction(this));
				
				break;
			
			case 4:
				outer.readArray(reader, new CalendarRangeAction(this));
				
				break;
		}
		
		return true;
	}
	
	@Override
	public boolean invoke(Object key)
	{
		return readEntry((String) key);
	}
}
