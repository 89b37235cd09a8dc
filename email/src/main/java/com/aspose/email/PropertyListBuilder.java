/*
 * Holds a name, a description and a list of string triples. addItem fills a StringTriple with the
 * three strings and stores its copy() in the list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class PropertyListBuilder
{
	private String name;

	private PropertyListBuilder()
	{
	}

	PropertyListBuilder(String name)
	{
		this();
		this.name = name;
	}

	private String description;

	final void setDescription(String value)
	{
		description = value;
	}

	public final String getName()
	{
		return name;
	}

	private final List items = new List();

	final void addItem(String name, String cls, String read)
	{
		StringTriple info;
		(info = new StringTriple()).left = name;
		info.middle = cls;
		info.right = read;

		items.addItem(info.copy());
	}

	/**
	 * Returns the held list itself, so callers see later additions and can change its contents.
	 */
	final List getItems()
	{
		return items;
	}
}
