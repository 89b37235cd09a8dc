/*
 * Field callback that builds an ExtendedCalendar in calendars[0] from one calendar list entry. It
 * creates the entry on the first field, checks its kind and maps string, enum and boolean fields
 * onto setters. Nested reminders go through outer.readReminders, notification settings through
 * NotificationSettingsReader and conference data through ConferenceSolutionsReader. Both nested
 * readers read parent.outer, parent.reader and parent.calendars from this instance.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarPredicate extends Predicate {
	final CalendarJsonReader outer;
	final ExtendedCalendar[] calendars;
	final StreamReader reader;

ExtendedCalendarPredicate(CalendarJsonReader outer,ExtendedCalendar[] calendars,StreamReader reader){this.outer = outer;
	this.calendars = calendars;
	this.reader = reader;
}
	public boolean readField(String key) {
		// Fresh holders on each call keep one field's value from leaking into the next.
		Boolean[] booleanValue = new Boolean[] { false };
		String[] value = new String[] { null };

		// Created before the switch so every setter and nested reader has a target, whichever
		// field comes first.
		if (calendars[0] == null)
		{
			calendars[0] = new ExtendedCalendar();
		}
		switch (CalendarJsonReader.keyLookup.lookup(key)) {
			case 3:
				/* // get kind */
				outer.readString(reader, value);
				// Entries must carry EXTENDED_CALENDAR_KIND; any other value throws
				// GoogleClientException.
				if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(value[0]))
				{
					throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND }));
				}
				break;
			case 4:
				outer.readString(reader, value);
				calendars[0].setETag(value[0]);
				break;
			case 5:
				outer.readString(reader, value);
				calendars[0].setId(value[0]);
				break;
			case 6:
				outer.readString(reader, value);
				calendars[0].setSummary(value[0]);
				break;
			case 7:
				outer.readString(reader, value);
				calendars[0].setDescription(value[0]);
				break;
			case 8:
				outer.readString(reader, value);
				calendars[0].setLocation(value[0]);
				break;
			case 9:
				outer.readString(reader, value);
				calendars[0].setTimeZone(value[0]);
				break;
			case 10:
				outer.readString(reader, value);
				calendars[0].setSummaryOverride(value[0]);
				break;
			case 11:
				outer.readString(reader, value);
				calendars[0].setColorId(value[0]);
				break;
			case 12:
				outer.readString(reader, value);
				calendars[0].setBackgroundColor(value[0]);
				break;
			case 13:
				outer.readString(reader, value);
				calendars[0].setForegroundColor(value[0]);
				break;
			case 14:
				outer.readString(reader, value);
				// An empty or null role maps to 0 instead of being parsed, so only a non-empty
				// unknown name can fail in Enum.parse.
				calendars[0].setAccessRole(StringHelper.isNullOrEmpty(value[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(AccessRole.class, value[0], true));
				break;
			case 15:
				outer.readBooleanValue(reader, booleanValue);
				// A null boolean read, such as a JSON null, is stored as false; the same rule
				// holds for selected and primary.
				calendars[0].setHidden(booleanValue[0] == null ? false : booleanValue[0].booleanValue());
				break;
			case 16:
				outer.readBooleanValue(reader, booleanValue);
				calendars[0].setSelected(booleanValue[0] == null ? false : booleanValue[0].booleanValue());
				break;
			case 17:
				outer.readBooleanValue(reader, booleanValue);
				calendars[0].setPrimary(booleanValue[0] == null ? false : booleanValue[0].booleanValue());
				break;
			case 18:
				// readReminders always assigns defaults[0], so the calendar gets an array that may
				// be empty.
				KeyValuePair<Integer, Integer>[][] defaults = new KeyValuePair[1][];
				outer.readReminders(reader, defaults);
				calendars[0].setDefaultReminders(defaults[0]);
				break;
			case 19:
				// settings[0] stays null unless the nested object contains the field
				// NotificationSettingsReader reads, and that null is passed to
				// setNotificationSettings.
				KeyValuePair<Integer, Integer>[][] settings = new KeyValuePair[1][];
				outer.readObjectFields(reader, new NotificationSettingsReader(this, settings));
				calendars[0].setNotificationSettings(settings[0]);
				break;
			case 20:
				outer.readObjectFields(reader, new ConferenceSolutionsReader(this));
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object value) {
		return readField((String) value);
	}
}
