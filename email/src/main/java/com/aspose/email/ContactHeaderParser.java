package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ContactHeaderParser extends Predicate {
	final ItemReader owner;
	final StreamReader reader;
	final boolean[] flags;
	final DateTime[] dates;
	final String[] values;

	/**
	 * Constructs a predicate that reads the value of each field it is given
	 * and stores it in the output arrays.
	 * 
	 * @param owner  the ItemReader instance used to read the field values
	 * @param reader  the stream
	 * @param flags  boolean array to pass the output flag through
	 * @param dates  DateTime array to pass dates through
	 * @param values  String array to pass values through
	 */
	ContactHeaderParser(ItemReader owner, StreamReader reader,
		boolean[] flags, DateTime[] dates, String[] values) {
		this.owner = owner;
		this.reader = reader;
		this.flags = flags;
		this.dates = dates;
		this.values = values;
	}

	/**
	 * Reads the value of the given field from the reader and stores it according
	 * to the kind of the field: date fields set the flag and the date, other known
	 * fields set the string value.
	 * 
	 * @param field  the field name
	 * @return boolean  always true
	 */ 
	public boolean parseField(String field) {
		String[] value = { null };
		owner.readString(reader, value);
		switch (ItemReader.propertyLayout.getIndex(field)) {
			case 24:
				flags[0] = true;
				DateTime.parse(value[0]).CloneTo(dates[0]);
				break;
			case 25:
				flags[0] = false;
				DateTime.parse(value[0]).CloneTo(dates[0]);
				break;
			case 26:
				values[0] = value[0];
				break;
		}
		return true;
	}
	
	@Override
	public boolean invoke(Object field) {
		return parseField(((String)field));
	}
}
