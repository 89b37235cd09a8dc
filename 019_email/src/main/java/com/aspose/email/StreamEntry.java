package com.aspose.email;

/**
 
 Class for packed property.
 
*/
class StreamEntry extends PropertyEntry
{
	StreamEntry(MessageInfo2 entry)
	{
		super(entry.copy());
	}
}
