/*
 * Does for an ExtendedCalendar what CalendarConferenceSolutionsReader does for a Calendar: it
 * reads the allowed conference solution type names from the nested object and stores their
 * combined flags on the calendar held by the parent ExtendedCalendarPredicate.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Predicate;

class ConferenceSolutionsReader extends Predicate {
	final ExtendedCalendarPredicate parent;

	ConferenceSolutionsReader(ExtendedCalendarPredicate parent) {
		this.parent = parent;
	}

	public boolean readField(String key) {
		switch (CalendarJsonReader.keyLookup.lookup(key)) {
			case 22:
				String[][] types = new String[][] { null };
				parent.calendarReader.readStringArray(parent.reader, types);

				int solutions = 0;
				// Names are OR-ed together, so repeated names change nothing; a missing array
				// stores 0.
				if (types[0] != null) {
					for (String type : types[0]) {
						solutions |= (int) com.aspose.email.system.Enum.parse(ResponseCodeFormatter.typeOf(AllowedConferenceSolutionTypes.class), type);
					}
				}

				parent.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(solutions);
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object value) {
		return readField((String) value);
	}

}
