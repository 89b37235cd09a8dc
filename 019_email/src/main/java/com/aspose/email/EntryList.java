/*
 * Holds packed property entries in insertion order and lets callers test whether an entry with a
 * given name is present.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 
 Class for list of packed property.
 
*/
final class EntryList extends List<PropertyEntry>
{
	public void addEntry(PropertyEntry entry)
	{
		addItem(entry);
	}

	public boolean containsName(String name)
	{
		// Scans the entries linearly and returns false for an empty list.
		for (PropertyEntry entry : this)
		{
			if (StringHelper.equal(entry.getName(), name))
			{
				return true;
			}
		}

		return false;
	}
}
