/*
 * Holds an id, a label and a list of GroupItem values.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class ItemGroup
{
	private List<GroupItem> items = new ArrayList<GroupItem>();

	private Long Id;

	private String Label;

	public Long getId()
	{
		return this.Id;
	}

	public void setId(Long value)
	{
		this.Id = value;
	}

	public String getLabel()
	{
		return this.Label;
	}

	public void setLabel(String value)
	{
		this.Label = value;
	}

	/**
	 * Returns the live list, so callers add and remove items through it directly.
	 */
	public List<GroupItem> getItems()
	{
		return items;
	}
}
