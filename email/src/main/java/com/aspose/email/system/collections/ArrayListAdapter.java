/*
 * Presents an IList through ListAdapter. The anonymous AbstractList holds no elements of its own
 * and sends every read, size, set, insert, remove and clear to the wrapped list. The size,
 * read-only and synchronization flags and the sync root also come from that list.
 */
package com.aspose.email.system.collections;

import java.util.AbstractList;

/**
 * An ArrayList working on an IList: every read and change goes to the list.
 */
class ArrayListAdapter extends ListAdapter
{
	private final IList list;

	ArrayListAdapter(final IList list)
	{
		super(new AbstractList<Object>()
		{
			public Object get(int index)
			{
				return list.get_Item(index);
			}

			public int size()
			{
				return list.size();
			}

			public Object set(int index, Object value)
			{
				// The old element is read before it is overwritten so that it can be returned, as
				// the List contract for set requires.
				Object old = list.get_Item(index);
				list.set_Item(index, value);
				return old;
			}

			public void add(int index, Object value)
			{
				list.insertItem(index, value);
			}

			public Object remove(int index)
			{
				// The old element is read before removeAt so that it can be returned, as the List
				// contract for remove requires.
				Object old = list.get_Item(index);
				list.removeAt(index);
				return old;
			}

			public void clear()
			{
				list.clear();
			}
		});
		this.list = list;
	}

	public boolean isFixedSize()
	{
		return list.isFixedSize();
	}

	public boolean isReadOnly()
	{
		return list.isReadOnly();
	}

	public boolean isSynchronized()
	{
		return list.isSynchronized();
	}

	public Object getSyncRoot()
	{
		return list.getSyncRoot();
	}
}
