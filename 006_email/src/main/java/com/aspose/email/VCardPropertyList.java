/*
 * A list of VCardProperty items with lookup by name. Every by-name method compares names through
 * StringUtils.equalsIgnoreCase and scans from the front, so for the single-item methods the first
 * match wins.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class VCardPropertyList extends List
{
	public final boolean containsName(String name)
	{
		if (indexOfName(name) >= 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Linear scan that returns the first matching position, or -1 when no item matches.
	 */
	public final int indexOfName(String name)
	{
		for (int i = 0; i < size(); i++)
		{
			if (StringUtils.equalsIgnoreCase(((VCardProperty)get_Item(i)).getName(), name, (short) 5))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Removes only the first item with the name; use removeAllByName to remove every one.
	 */
	public final void removeByName(String name)
	{
		removeAt(indexOfName(name));
	}
	
	@Override
	public final boolean isFixedSize()
	{
		return false;
	}
	
	@Override
	public final boolean isReadOnly()
	{
		return false;
	}
	
	/**
	 * A missing name throws instead of returning null, so callers should check containsName first.
	 */
	public final VCardProperty getByName(String name)
	{
		int index = indexOfName(name);
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}
		return (VCardProperty)get_Item(index);
	}
	
	/**
	 * Replaces the first match in place, which keeps its position, or appends when there is none.
	 * The name argument is used only for lookup, and the value's own name is not compared with it.
	 */
	public final void setByName(String name, VCardProperty value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		
		int index = indexOfName(name);
		if (index < 0)
		{
			add(value);
		}
		else
		{
			set_Item(index, value);
		}
	}
	
	/**
	 * Collects every match in list order; when nothing matches, the result is an empty array
	 * rather than null.
	 */
	public final VCardProperty[] getAllByName(String name)
	{
		List list = new List();
		for (int i = 0; i < size(); i++)
		{
			if (StringUtils.equalsIgnoreCase(((VCardProperty)get_Item(i)).getName(), name, (short) 5))
			{
				list.addItem(get_Item(i));
			}
		}
		
		return ((VCardProperty[])list.toArray(new VCardProperty[0]));
	}
	
	/**
	 * Each removal shifts the later items, so the scan restarts from the front until indexOfName
	 * returns -1.
	 */
	public final void removeAllByName(String name)
	{
		int index = indexOfName(name);
		while (index >= 0)
		{
			removeAt(index);
			index = indexOfName(name);
		}
	}

}
