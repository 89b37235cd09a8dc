/*
 * Handles each top-level key of a calendar listing for CalendarEntryReader.readAppointments,
 * writing into arrays the reader created and reads back after readProperties returns. Keys map
 * through CalendarEntryReader.fieldIndex: positions 63 and 64 fill the two string outputs,
 * position 27 checks the object type, and position 65 starts a nested readProperties pass with an
 * ItemReader built around this handler, which gives it access to owner, reader and items.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarEntryTokenHandler extends Predicate {

	CalendarEntryTokenHandler(CalendarEntryReader owner, StreamReader reader, String[] expectedType, String[] firstValue, String[] secondValue, ArrayList[] items)
	{
		this.owner = owner;
		this.reader = reader;
		this.expectedType = expectedType;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.items = items;
	}

	final CalendarEntryReader owner;
	final StreamReader reader;
	final String[] expectedType;
	final String[] firstValue;
	final String[] secondValue;
	final ArrayList[] items;
	public boolean handleToken(String s)
	{
		String[] text = new String[1];
		switch (CalendarEntryReader.fieldIndex.indexOf(s)) {
			case 26:
				owner.readString(reader, text);
				break;
			case 27:
				owner.readString(reader, text);
				if (!com.aspose.ms.System.StringHelper.areEqual(text[0], expectedType[0])) {
					throw new GoogleClientException(com.aspose.ms.System.StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{text[0], expectedType[0]}));
				}
				break;
			case 28:
					owner.readString(reader, text);
					break;
			case 32:
					owner.readString(reader, text);
					break;
			case 33:
					owner.readString(reader, text);
					break;
			case 34:
					owner.readString(reader, text);
					break;
			case 61:
					owner.readString(reader, text);
					break;
			case 62:
					KeyValuePair[][] pairs = new KeyValuePair[1][];
					// Reminder pairs are read by a separate CalendarReader2 only to advance the
					// stream; the result is not kept.
					new CalendarReader2().readDefaultReminders(reader, pairs);
					break;
			case 63:
					owner.readString(reader, firstValue);
					break;
			case 64:
					owner.readString(reader, secondValue);
					break;
			case 65:
					owner.readProperties(reader, new ItemReader(this));
					break;
		}
		
		return true;
		
		
	}
	
	
	@Override
	public boolean invoke(Object o)
	{
		return handleToken((String)o);
	}
}
