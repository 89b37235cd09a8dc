/*
 * Reads the members of a calendar object into calendars[0], one name per call; calendars[0] is a
 * one-element holder the caller inspects afterwards. CalendarReader2.defaultConfig maps each name
 * to a code. String members are read into a scratch holder and copied into the matching Calendar
 * setter. The conference-solutions object is read by a CalendarConferenceSolutionsReader built
 * around this predicate.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarPredicate extends Predicate {
	static final String CALENDAR_KIND = StringDecoder.decode(new byte[]{});

	final Calendar[] calendars;
	final StreamReader reader;
	final CalendarReader2 calendarReader;

	CalendarPredicate(CalendarReader2 calendarReader,
			Calendar[] calendars, StreamReader reader) {
		this.calendarReader = calendarReader;
		this.calendars = calendars;
		this.reader = reader;
	}

	public boolean invoke(String memName) {
		String[] val = { null };

		// The calendar is created on the first member, so every later member fills the same
		// instance.
		if (calendars[0] == null)
			calendars[0] = new Calendar();

		switch (CalendarReader2.defaultConfig.a(memName)) {
		case 3:
			calendarReader.readString(reader, val);

			// A mismatched kind throws a GoogleClientException that names the value read and the
			// value expected.
			if (!CALENDAR_KIND.equals(val[0]))
				throw new GoogleClientException(StringHelper.a(
						"'{0}' object type has been read, but '{1}' is expected",
						new Object[]{val[0], CALENDAR_KIND}));
			break;

		case 4:
			calendarReader.readString(reader, val);
			calendars[0].setETag(val[0]);

			break;

		case 5:
			calendarReader.readString(reader, val);
			calendars[0].setId(val[0]);

			break;
		case 6:
			calendarReader.readString(reader, val);
			calendars[0].setSummary(val[0]);

			break;
		case 7:
			calendarReader.readString(reader, val);
			calendars[0].setDescription(val[0]);

			break;
		case 8:
			calendarReader.readString(reader, val);
			calendars[0].setLocation(val[0]);

			break;
		case 9:
			calendarReader.readString(reader, val);
			calendars[0].setTimeZone(val[0]);

			break;
		case 20:
			calendarReader.readObject(reader, new CalendarConferenceSolutionsReader(this));

			break;

		}

		return true;
	}

	@Override
	public boolean invoke(Object member) {
		return invoke((String) member);
	}
}
