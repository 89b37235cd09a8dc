/*
 * List of storage entries that adds a name lookup.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;

final class StorageEntryList extends i<StorageEntry>
{
	public final void add2(StorageEntry entry)
	{
		this.addItem(entry);
	}

	/**
	 * Linear scan comparing names with r.e; stops at the first match and returns false for an
	 * empty list.
	 */
	public final boolean containsName(String name)
	{
		boolean result = false;
		for (StorageEntry entry : this)
		{
			if (r.e(entry.getName(), name))
			{
				result = true;
				break;
			}
		}
		return result;
	}
}
