/*
 * A list of CalendarComponent items with name-based lookup. findByKey returns the first item whose
 * getName equals the key, or null. filterByKey returns a new ItemList holding every match in list
 * order.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ItemList extends List<CalendarComponent>
{
	public ItemList()
	{
		super();
	}

	/**
	 * Joins each item's text in list order with no separator.
	 */
	public String toString()
	{
		TextBuffer buffer = new TextBuffer();
		for (CalendarComponent item : this)
		{
			buffer.append(item.toString());
		}
		return buffer.toString();
	}

	public final CalendarComponent findByKey(String key)
	{
		for (CalendarComponent item : this)
		{
			if (StringHelper.areEqual(item.getName(), key))
			{
				return item;
			}
		}
		return null;
	}

	public final ItemList filterByKey(String key)
	{
		ItemList list = new ItemList();
		for (CalendarComponent item : this)
		{
			if (StringHelper.areEqual(item.getName(), key))
			{
				list.addItem(item);
			}
		}
		return list;
	}
}
