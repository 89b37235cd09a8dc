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
		MapiStoreProperty info;
		(info = new MapiStoreProperty()).name = name;
		info.cls = cls;
		info.read = read;

		items.addItem(info.build());
	}

	final List getItems()
	{
		return items;
	}
}
