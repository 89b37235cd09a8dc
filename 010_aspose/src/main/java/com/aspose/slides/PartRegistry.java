/*
 * Keeps one PartEntry per normalized part name; getOrAddEntry finds a name by linear search or
 * appends a new entry, and the indexes it returns stay valid for getEntry.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class PartRegistry
{
	private PartEntry[] entries = new PartEntry[0];

	public PartEntry getEntry(int i)
	{
		return entries[i];
	}

	int getOrAddEntry(PackagePart part)
	{
		String key = PathUtils.normalizePath(part.name);

		for (int i = 0; i < entries.length; i++)
		{
			if (StringHelper.stringEquals(entries[i].getKey(), key))
			{
				return i;
			}
		}

		// The array grows by exactly one for each new name, copying the old entries in order.
		PartEntry[] oldItems = entries;
		entries = new PartEntry[oldItems.length + 1];
		for (int i = 0; i < oldItems.length; i++)
		{
			entries[i] = oldItems[i];
		}

		entries[entries.length - 1] = new PartEntry(key, part.name);
		return entries.length - 1;
	}
}
