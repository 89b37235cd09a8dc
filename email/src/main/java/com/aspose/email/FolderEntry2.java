/*
 * Data holder for one folder entry: a mutable list of ProductFeature items returned by reference,
 * a settable name, a size that may be null, and an offset.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class FolderEntry2
{
	private List<ProductFeature> items = new ArrayList<ProductFeature>();

	public List<ProductFeature> getItems()
	{
		return items;
	}

	public void setName(String value)
	{
		name = value;
	}
	private String name;
	private Long size;

	public Long getSize()
	{
		return size;
	}

	public void setSize(Long value)
	{
		size = value;
	}
	private long offset;
	public long getOffset()
	{
		return offset;
	}

	public void setOffset(long value)
	{
		offset = value;
	}
}
