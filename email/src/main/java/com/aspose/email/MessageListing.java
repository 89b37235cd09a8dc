/*
 * A listing record with an item list, a name, a nullable size and a long offset. The list is
 * handed out directly, so callers add items through getItems.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class MessageListing
{
	private List items = new ArrayList();
	private String name;
	/**
	 * Boxed, so the size stays null until set.
	 */
	private Long size;
	private long offset;

	public List getItems()
	{
		return this.items;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Long getSize()
	{
		return this.size;
	}

	public void setSize(Long size)
	{
		this.size = size;
	}

	public long getOffset()
	{
		return this.offset;
	}

	public void setOffset(long offset)
	{
		this.offset = offset;
	}
}
