package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class EntryList extends List<Entry>
{
	/// <summary>
	/// Adds the entry.
	/// </summary>
	/// <param name="entryStream">The entry stream.</param>
	public final void addEntry(Entry entryStream)
	{
		addItem(entryStream);
	}
	
	/// <summary>
	/// Determines whether the specified entry name has entry named.
	/// </summary>
	/// <param name="entryName">Name of the entry.</param>
	/// <returns>
	/// 	<c>true</c> if the specified entry name has entry named; otherwise, <c>false</c>.
	/// </returns>
	public final boolean hasEntryNamed(String entryName)
	{
		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			if (StringHelper.equalsIgnoreCase(((Entry)iterator.next()).getName(), entryName))
			{
				return true;
			}
		}
		return false;
	}
}
