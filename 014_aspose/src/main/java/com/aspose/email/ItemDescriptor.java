/*
 * Holds a name, code, description and DescriptorEntry array for an item. Only the name and items
 * have getters in this class.
 */
package com.aspose.email;

class ItemDescriptor
{

	private String name;

	private DescriptorEntry[] items;

	private String code;

	private String description;



	final void setDescription(String value)
	{
		description = value;
	}

	final String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	final DescriptorEntry[] getItems()
	{
		return items;
	}

	final void setItems(DescriptorEntry[] value)
	{
		items = value;
	}

	final void setCode(String value)
	{
		code = value;
	}
}
