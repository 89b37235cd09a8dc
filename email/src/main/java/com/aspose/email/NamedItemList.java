/*
 * A list of HeaderValue2 items with name-based lookup. toString joins every item's text in list
 * order with no separator.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class NamedItemList extends List<HeaderValue2>
{
	public NamedItemList()
	{
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
	*/
	@Override
	public String toString()
	{
		TextBuilder str = new TextBuilder();

		for (HeaderValue2 item : this)
		{
			str.append(item.toString());
		}

		return str.toString();
	}

	/**
	 * Returns the first item whose name matches under StringHelper.areEqual, or null if none does.
	 */
	public final HeaderValue2 findByName(String name)
	{
		for (HeaderValue2 item : this)
		{
			if (StringHelper.areEqual(item.getName(), name))
			{
				return item;
			}
		}

		return null;
	}

	/**
	 * Builds a new list of every matching item in original order; it is empty, never null, when
	 * nothing matches.
	 */
	public final NamedItemList filterByName(String name)
	{
		NamedItemList res = new NamedItemList();

		for (HeaderValue2 item : this)
		{
			if (StringHelper.areEqual(item.getName(), name))
			{
				res.addItem(item);
			}
		}

		return res;
	}
}
