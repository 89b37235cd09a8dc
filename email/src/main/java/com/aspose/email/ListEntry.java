package com.aspose.email;

/**
 * One line of a time zone table kept in an EntryGroup: the zone name, the value read with it and
 * its type (free text). copy() gives a new entry with the same three fields.
 */
class ListEntry
{
	String name;
	String value;
	String type;

	ListEntry copy()
	{
		ListEntry copy = new ListEntry();
		copy.name = this.name;
		copy.value = this.value;
		copy.type = this.type;
		return copy;
	}
}
