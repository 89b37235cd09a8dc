/*
 * Reads the members of a calendar list object, one member name per call, after
 * CalendarReader2.defaultConfig maps each name to a code. The kind is checked, and two string
 * members go into the caller's one-element holders firstValue and secondValue. The item array is
 * read through a CalendarAddAction built around this predicate.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarListPredicate extends Predicate {
	final StreamReader reader;
	final String[] firstValue;
	final String[] secondValue;
	final ArrayList calendarList;
	final CalendarReader2 calendarReader;
	
	
	CalendarListPredicate(CalendarReader2 calendarReader, StreamReader reader, String[] firstValue, String[] secondValue, ArrayList calendarList) {
		
		this.calendarReader = calendarReader;
		this.reader = reader;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.calendarList = calendarList;
	}
	
	public boolean invoke(String memName){
		String[] val = new String[]{null};

		switch (CalendarReader2.defaultConfig.a(memName))
		{
			case 3:
				calendarReader.readString(reader, val);

				// Any kind other than ExtendedCalendar.LIST_KIND stops parsing with a
				// GoogleClientException that names both values.
				if (!ExtendedCalendar.LIST_KIND.equals(val[0]))
					throw new GoogleClientException(StringHelper.a("'{0}' object type has been read, but '{1}' is expected", new Object[]{val[0], ExtendedCalendar.LIST_KIND}));

			break;
			case 4:
				// This value is read only to move past it in the stream, and is then discarded.
				calendarReader.readString(reader, val);
		
			break;
			case 23:
				calendarReader.readString(reader, firstValue);
		        
			break;
			case 24:
				calendarReader.readString(reader, secondValue);
		            
			break;
			case 25:
				 calendarReader.readArray(reader, new CalendarAddAction(this));  
		        
			break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object member) {
		return invoke((String) member);
	}
	
	
}
