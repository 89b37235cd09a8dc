/*
 * A named, sized group whose item list is created empty and handed out directly for callers to
 * fill.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class ListedFieldGroup
{
	private List items = new ArrayList();
	private String name;
	private Long size;

	public List getItems()
	{
		return this.items;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setSize(Long size)
	{
		this.size = size;
	}
}
