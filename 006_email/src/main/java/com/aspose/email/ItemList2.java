/*
 * Holds a list of ParameterizedItem entries that can be looked up by name. toString joins each
 * item's text with no separator. getParameter returns the first item whose name matches, and
 * getValue collects every matching item into a new list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ItemList2 extends List //List(Of ParameterizedItem)
{
	public ItemList2()
	{
		super();
	}

	@Override
	public String toString()
	{
		com.aspose.email.internal.text.MessageBuilder sb =
				new com.aspose.email.internal.text.MessageBuilder();
		for (Iterator iter = iterator(); iter.hasNext();)
		{
			// Items are joined back to back, and an empty list gives an empty string.
			sb.append(((ParameterizedItem)iter.next()).toString());
		}

		return sb.toString();
	}

	public final ParameterizedItem getParameter(String name)
	{
		for (Iterator iter = iterator(); iter.hasNext();)
		{
			ParameterizedItem mc = (ParameterizedItem)iter.next();
			if (com.aspose.email.internal.util.StringUtils.isEqual(mc.getName(), name))
			{
				return mc;
			}
		}

		// Returned when no item has the name.
		return null;
	}

	public final ItemList2 getValue(String name)
	{
		// Returns a new list, empty when nothing matches. Adding to or removing from it leaves
		// this list unchanged, but it holds the same item objects.
		ItemList2 items = new ItemList2();
		for (Iterator iter = iterator(); iter.hasNext();)
		{
			ParameterizedItem mc = (ParameterizedItem)iter.next();
			if (com.aspose.email.internal.util.StringUtils.isEqual(mc.getName(), name))
			{
				items.addItem(mc);
			}
		}

		return items;
	}
}
