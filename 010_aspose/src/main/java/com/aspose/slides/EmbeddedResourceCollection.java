/*
 * Keeps embedded resources in insertion order in a single list. The size, getEntry, iterator and
 * copyTo methods all read that list, addEntry appends to it, and findEntry looks an entry up by
 * name.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

final class EmbeddedResourceCollection implements IGenericEnumerable<EmbeddedResource>, com.aspose.slides.Collections.ICollection<EmbeddedResource>
{
	private List<EmbeddedResource> entries = new List<EmbeddedResource>();

	@Override
	public int size()
	{
		return entries.size();
	}

	public EmbeddedResource getEntry(int index)
	{
		return entries.get_Item(index);
	}

	/**
	 * Scans the list in order and returns the first entry whose name matches, so when addEntry has
	 * stored a name twice the earlier entry wins; returns null when no entry matches.
	 */
	public EmbeddedResource findEntry(String name)
	{
		for (EmbeddedResource entry : entries)
		{
			if (StringHelper.areEqual(entry.getName(), name))
			{
				return entry;
			}
		}

		return null;
	}

	/**
	 * No duplicate check is made here.
	 */
	public void addEntry(String name, byte[] data, String mimeType, String fileName)
	{
		entries.addItem(new EmbeddedResource(name, data, mimeType, fileName));
	}

	@Override
	public void copyTo(ArrayUtil2 array, int index)
	{
		((com.aspose.slides.Collections.ICollection<EmbeddedResource>)entries).copyTo(array, index);
	}

	@Override
	public boolean isSynchronized()
	{
		return false;
	}

	@Override
	public Object getSyncRoot()
	{
		return this;
	}

	@Override
	public IGenericEnumerator<EmbeddedResource> iterator()
	{
		return entries.iterator();
	}
}
