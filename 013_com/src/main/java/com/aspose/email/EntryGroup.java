/*
 * Holds a tag name, a title and an ordered list of string triples that callers add one at a time.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class EntryGroup
{
	private String name;
	private String title;
	private final List<StringTriple> entries = new List<StringTriple>();


	private EntryGroup(){};

	EntryGroup(String tag)
	{
		this();
		this.name = tag;
	}

	final void setTitle(String value)
	{
		this.title = value;
	}

	public final String getName()
	{
		return this.name;
	}

	/**
	 * name goes into the triple's value field, param into key and value into label; the list
	 * receives the result of copy() rather than the local triple.
	 */
	final void addEntry(String name, String param, String value)
	{
		StringTriple t = new StringTriple();
		t.value = name;
		t.key = param;
		t.label = value;
		this.entries.addItem(t.copy());
	}

	/**
	 * Returns the field itself, so changes made through it show up in this group.
	 */
	final List<StringTriple> getEntries()
	{
		return this.entries;
	}


}
