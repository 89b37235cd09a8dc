/*
 * Keeps an ordered list of name/integer entries and looks keys up by a linear scan. find compares
 * normalized name hashes through CodecRegistry.matches. put updates the first match or appends a
 * new entry, while add always appends. Duplicate keys can therefore exist, and find, get and
 * remove act on the first match only. Iteration and copying go straight to the list of
 * CodecRegistry entries.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.runtime.helpers.InterfaceMember;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class KeyEnumerator implements ICollection
{
	private List<CodecRegistry> entries = new List<CodecRegistry>();

	public void add(String key, int value)
	{
		this.addEntry(new CodecRegistry(key, value));
	}

	public void remove(String key)
	{
		CodecRegistry entry = this.find(key);
		if (entry != null)
		{
			this.entries.removeItem(entry);
		}
	}

	public boolean containsKey(String key)
	{
		CodecRegistry kvp = this.find(key);
		return kvp != null;
	}

	private void addEntry(CodecRegistry entry)
	{
		this.entries.addItem(entry);
	}

	private void set(String key, int value)
	{
		CodecRegistry entry = this.find(key);
		if (entry == null)
		{
			this.add(key, value);
		}
		else
		{
			entry.setValue(value);
		}
	}

	private CodecRegistry find(String key)
	{
		for (CodecRegistry entry : this.entries)
		{
			if (entry.matches(key))
			{
				return entry;
			}
		}
		return null;
	}

	public int get(String key)
	{
		CodecRegistry entry = this.find(key);
		// A missing key leaves entry null, so check containsKey first.
		return entry.getValue();
	}

	public void put(String key, int value)
	{
		this.set(key, value);
	}

	@Override
	@InterfaceMember
	public IEnumerator iterator()
	{
		// Yields CodecRegistry entries in insertion order.
		return this.entries.iterator();
	}

	@Override
	@InterfaceMember
	public void copyTo(ArrayUtil2 array, int index)
	{
		this.entries.copyTo(array, index);
	}

	@Override
	public int size()
	{
		return this.entries.size();
	}

	@Override
	@InterfaceMember
	public Object getSyncRoot()
	{
		return this.entries.getSyncRoot();
	}

	@Override
	@InterfaceMember
	public boolean isSynchronized()
	{
		return this.entries.isSynchronized();
	}
}
