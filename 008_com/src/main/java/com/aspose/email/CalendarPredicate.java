/*
 * Field callback that builds a plain Calendar in calendars[0] from one JSON object. It creates the
 * calendar on the first field it sees, checks the kind field and copies string fields to setters.
 * For a nested conference object it starts CalendarConferenceSolutionsReader, which reaches the
 * calendar, reader and outer reader through this instance. Keys with no case here are not read by
 * this method.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarPredicate extends Predicate {
	final CalendarJsonReader outer;
	final Calendar[] calendars;
	final StreamReader reader;

CalendarPredicate(CalendarJsonReader outer,Calendar[] calendars,StreamReader reader){this.outer = outer;
	this.calendars = calendars;
	this.reader = reader;
}
	public boolean readField(String key) {
		String[] value = new String[] { null };

		// Lazy creation guarantees that every case below, and the nested conference reader, sees a
		// non-null calendar even when the kind field is not first.
		if (calendars[0] == null)
		{
			calendars[0] = new Calendar();
		}
		switch (CalendarJsonReader.keyLookup.lookup(key)) {
			case 3:
				/* // get kind */
				outer.readString(reader, value);
				// A kind other than CALENDAR_KIND, including one left null, aborts parsing with
				// GoogleClientException.
				if (!Calendar.CALENDAR_KIND.equals(value[0]))
				{
					throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { value[0], Calendar.CALENDAR_KIND }));
				}
				break;
			case 4:
				outer.readString(reader, value);
				// readString's result is stored as-is, so a null read here sets a null ETag.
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
			case 20:
				// Only the allowed solution types inside this nested object are read; its other
				// fields match no case in the nested reader.
				outer.readObjectFields(reader, new CalendarConferenceSolutionsReader(this));
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object value) {
		return readField((String) value);
	}
}
