/*
 * Holds an ordered list of directory entries and offers index access plus linear searches over it:
 * by numeric id, by name, and for entries that report themselves as storages. Each search walks
 * the list from index zero, so lookups cost time in proportion to the count and the earliest match
 * wins.
 */
package com.aspose.slides.binaryio.compoundfile.propertyset;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class DirectoryEntries
{
	private final List<DirectoryEntry> entries = new List<DirectoryEntry>();

	public DirectoryEntry getEntry(int index)
	{
		return this.entries.get_Item(index);
	}

	public void setEntry(int index, DirectoryEntry value)
	{
		this.entries.set_Item(index, value);
	}

	public int getCount()
	{
		return this.entries.size();
	}

	public void addEntry(DirectoryEntry dirEntry)
	{
		this.entries.addItem(dirEntry);
	}

	/**
	 * Returns the first entry whose id equals the argument, or null when none does, which includes
	 * an empty list.
	 */
	public DirectoryEntry findById(int id)
	{
		int i = 0;

		for (; i < this.entries.size(); ++i)
		{
			if (this.getEntry(i).id == id)
			{
				return this.getEntry(i);
			}
		}

		return null;
	}

	public DirectoryEntry findByName(String name)
	{
		int i = 0;

		for (; i < this.entries.size(); ++i)
		{
			if (StringHelper.isEqual(this.getEntry(i).name, name))
			{
				return this.getEntry(i);
			}
		}

		return null;
	}

	public boolean hasStorages()
	{
		for (int i = 0; i < this.entries.size(); ++i)
		{
			if (this.getEntry(i).isStorage())
			{
				return true;
			}
		}

		return false;
	}

	public int countStorages()
	{
		int count = 0;

		for (int i = 0; i < this.entries.size(); ++i)
		{
			if (this.getEntry(i).isStorage())
			{
				++count;
			}
		}

		return count;
	}
}
