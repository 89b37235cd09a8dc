/*
 * Holds name entries and looks them up case-insensitively by comparing hashes of the upper-cased
 * names. lookupValue returns the matching entry's value, or 1 when no name matches. The container
 * methods expose the underlying list for iteration, copying and size.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.core.lib.imaging.render.collections.Container2;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.runtime.Disposable;
import java.util.Iterator;

public class ResourceMap implements Container2<Object>
{
	private final ItemList<NameEntry> entries = new ItemList<NameEntry>();

	public boolean containsName(String name)
	{
		return findEntry(name) != null;
	}

	private NameEntry findEntry(String name)
	{
		Iterator iterator = entries.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				NameEntry entry = (NameEntry) iterator.next();
				if (entry.matchesName(name))
				{
					return entry;
				}
			}
			return null;
		}
		finally
		{
			// The enumerator is disposed when it supports disposal, on both the found and the
			// not-found paths.
			if (TypeHelper.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	public int lookupValue(String name)
	{
		NameEntry entry = findEntry(name);
		if (entry != null)
		{
			return entry.getValue();
		}
		// Fallback value when the name is absent.
		return 1;
	}

	@Override
	public Cursor iterator2()
	{
		return this.entries.getEnumerator();
	}

	@Override
	public void copyTo(NetArray array, int index)
	{
		this.entries.copyToArray(array, index);
	}

	@Override
	public int size()
	{
		return this.entries.size();
	}

	@Override
	public Object asObject()
	{
		return this.entries.getSyncRoot();
	}

	@Override
	public Iterator iterator()
	{
		return iterator2();
	}

	private static class NameEntry
	{
		private int value;
		private String name;
		/**
		 * -1 marks the hash as not yet computed; hashCode fills it on the first call and reuses it
		 * afterwards.
		 */
		private int nameHash = -1;

		public int getValue()
		{
			return this.value;
		}

		public boolean matchesName(String name)
		{
			// Both names are upper-cased the same way before hashing, so /a and /A match.
			return hashCode() == StringHelper.toUpperCurrent(name).hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			if (obj == this)
			{
				return true;
			}
			if (!(obj instanceof NameEntry))
			{
				return false;
			}
			// Equality follows the cached upper-cased hash, consistent with matchesName.
			return hashCode() == obj.hashCode();
		}

		@Override
		public int hashCode()
		{
			if (this.nameHash == -1)
			{
				this.nameHash = StringHelper.toUpperCurrent(this.name).hashCode();
			}
			return nameHash;
		}
	}
}
