/*
 * Holds a title, a name and an array of ParsedMessageData entries; the array is kept and returned
 * as the same reference, and only the entries can be read back here.
 */
package com.aspose.email;

class EntryGroup
{
	private java.lang.String title;

	final void setTitle(java.lang.String value)
	{
		title = value;
	}

	private java.lang.String name;

	final void setName(java.lang.String value)
	{
		name = value;
	}

	private ParsedMessageData[] attachedEntries;

	final ParsedMessageData[] getEntries()
	{
		return attachedEntries;
	}

	final void setEntries(ParsedMessageData[] value)
	{
		attachedEntries = value;
	}
}
