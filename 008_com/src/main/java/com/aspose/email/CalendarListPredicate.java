/*
 * Field callback for a calendar list object. It checks the object's kind and writes the page and
 * sync tokens into arrays owned by readCalendarList. The items array goes to CalendarAddAction,
 * which receives this predicate and with it the shared list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarListPredicate extends Predicate {
	final CalendarJsonReader outer;
	final StreamReader reader;
	final String[] pageToken;
	final String[] syncToken;
	final ArrayList list;

/**
 * All five references are shared with readCalendarList, which reads pageToken, syncToken and list
 * after readObjectFields returns.
 */
CalendarListPredicate(CalendarJsonReader outer,StreamReader reader,String[] pageToken,String[] syncToken,ArrayList list){this.outer = outer;
	this.reader = reader;
	this.pageToken = pageToken;
	this.syncToken = syncToken;
	this.list = list;
}
	public boolean readField(String key) {
		String[] value = new String[] { null };

		switch (CalendarJsonReader.keyLookup.lookup(key)) {
			case 3:
				/* // get kind */
				outer.readString(reader, value);
				// If value[0] is still null after readString, equals is false and this throws as
				// well.
				if (!ExtendedCalendar.LIST_KIND.equals(value[0]))
				{
					throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0], ExtendedCalendar.LIST_KIND }));
				}
				break;
			case 4:
				// The value under this index is read and discarded, since the list stores no such
				// field.
				outer.readString(reader, value);
				break;
			case 23:
				// Written straight into the caller's array, so a later field with the same key
				// overwrites it.
				outer.readString(reader, pageToken);
				break;
			case 24:
				outer.readString(reader, syncToken);
				break;
			case 25:
				outer.readArray(reader, new CalendarAddAction(this));
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object value) {
		return readField((String) value);
	}
}
