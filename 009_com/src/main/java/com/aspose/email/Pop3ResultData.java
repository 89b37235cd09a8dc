/*
 * A mutable holder for POP3 result data: a list of string and long pairs, a label, a nullable
 * total and a size.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class Pop3ResultData
{
	private List<StringLongPair> items = new ArrayList<StringLongPair>();
	private String label;
	/**
	 * Boxed, so null can mean that no total was set, unlike size, which defaults to 0.
	 */
	private Long total;
	private long size;
	
	public List<StringLongPair> getItems()
	{
		return items;
	}
	public void setLabel(String value)
	{
		label = value;
	}
	public Long getTotal()
	{
		return total;
	}
	public void setTotal(Long value)
	{
		total = value;
	}
	public long getSize()
	{
		return size;
	}
	public void setSize(long value)
	{
		size = value;
	}
}
