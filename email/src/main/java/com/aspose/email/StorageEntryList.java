package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The items of an OLE object's storage, looked up by name.
 */
class StorageEntryList extends List<StorageEntry>
{
	/**
	 * Tells whether an item with the given name (case-sensitive) is in the list.
	 */
	public final boolean contains(String name)
	{
		for (StorageEntry entry : this)
		{
			if (entry.getName() != null && entry.getName().equals(name))
			{
				return true;
			}
		}
		return false;
	}
}
