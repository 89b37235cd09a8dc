/*
 * Reads the nested notification settings object of an ExtendedCalendar. Only the field that
 * matches case 21 is read, and its array of notifications is parsed by readNotificationSettings
 * into the pairs array that ExtendedCalendarPredicate passed in.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class NotificationSettingsReader extends Predicate {
	final ExtendedCalendarPredicate parent;
	final KeyValuePair<Integer, Integer>[][] pairs;

/**
 * pairs is the caller's one-element holder; the caller reads pairs[0] after readObjectFields
 * returns.
 */
NotificationSettingsReader(ExtendedCalendarPredicate parent,KeyValuePair<Integer, Integer>[][] pairs){this.parent = parent;
	this.pairs = pairs;
}
	public boolean readField(String key) {
		switch (CalendarJsonReader.keyLookup.lookup(key)) {
			// If this field appears twice, the second array replaces the first.
			case 21:
				parent.outer.readNotificationSettings(parent.reader, pairs);
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object value) {
		return readField((String) value);
	}
}
