package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/// Represents the list of <see cref="PropertyEntry"/> entries that belong to the substorage.
final class PropertyEntryList extends List<PropertyEntry>
{
	/** 
	 Appends the <see cref="PropertyEntry"/> entry to the internal list.
	 
	 <param name="entry">Entry to append to the internal list.</param>
	*/
	public final void addEntry(PropertyEntry entry)
	{
		addItem(entry);
	}
	

	/** 
	 Checks if the property list contains the entry name.
	 
	 <param name="name">Entry name.</param>
	 <returns><b>true</b> if the collection contains the entry with requested name.</returns>
	*/
	public final boolean containsName(String name)
	{
		for (PropertyEntry item : this)
		{
			PropertyEntry entry = item;
			if (StringHelper.equalsIgnoreCase(entry.getName(), name))
				return true;
		}
		return false;
	}
	
}
