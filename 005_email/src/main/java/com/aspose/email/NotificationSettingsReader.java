/*
 * Reads a nested notification-settings object for ExtendedCalendarPredicate. Only the member coded
 * 21 is read, through the owner's calendarReader and reader, into pairs[0].
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class NotificationSettingsReader extends Predicate {
	
	final KeyValuePair[][] pairs;
	final ExtendedCalendarPredicate owner;
	
	
	NotificationSettingsReader(ExtendedCalendarPredicate owner, KeyValuePair[][] pairs) {
		this.owner = owner;
		this.pairs = pairs;
	}
	
	public boolean invoke(String memName){
		switch (CalendarReader2.defaultConfig.a(memName))
		{
			case 21:
				owner.calendarReader.readNotificationSettings(owner.reader, pairs);

			break;
		}

		// Other codes read nothing here, and true is returned either way.
		return true;
	}

	@Override
	public boolean invoke(Object member) {
		return invoke((String) member);
	}
	
}
