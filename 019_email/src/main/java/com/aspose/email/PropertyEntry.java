/*
 * Each entry keeps a private copy of the info it is given and reads its name and size from that
 * copy.
 */
package com.aspose.email;

/**
 
 Base class for all packed property.
 
*/
abstract class PropertyEntry
{
	protected PropertyEntry(MessageInfo2 entry)
	{
		entry.copyInto(this.entry);
	}

	public String getName()
	{
		return entry.label;
	}

	public long getSize()
	{
		return entry.size;
	}

	private MessageInfo2 entry = new MessageInfo2();
}
