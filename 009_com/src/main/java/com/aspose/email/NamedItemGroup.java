/*
 * Named group that collects ListEntry records. addEntry maps its name, tag and code arguments onto
 * label, value and type, then appends the entry's toItem() to the list created in the private
 * constructor. getEntries returns that list itself, not a copy.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.i;

class NamedItemGroup
{
	private NamedItemGroup()
	{
		this.entries = new i<ListEntry>();
	}
	
	NamedItemGroup(String name)
	{
		this();
		this.name = name;
	}
	
    private String name;
	
    final void setTag(String value)
	{
		this.tag = value;
	}
	
    private String tag;
	
    public final String getName()
	{
		return this.name;
	}
	
	private final i<ListEntry> entries;
	
    final void addEntry(String name, String tag, String code)
	{
		ListEntry entry = new ListEntry();
		entry.label = name;
		entry.value = tag;
		entry.type = code;
		this.entries.addItem(entry.toItem());
	}
	
    final i<ListEntry> getEntries()
	{
		return this.entries;
	}
}
