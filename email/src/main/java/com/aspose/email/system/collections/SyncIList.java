/*
 * Wraps an IList so that each override below, except isSynchronized, locks the wrapped list's sync
 * root (read from the list field) around the superclass call. Any other code holding that root
 * object is excluded for the length of one call. Compound steps need the caller to hold the root
 * across them.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;

/**
 * An IList whose every operation holds the lock of the list's sync root.
 */
class SyncIList extends IListWrapper
{
	SyncIList(IList list)
	{
		super(list);
	}

	public Object get_Item(int index)
	{
		synchronized (list.getSyncRoot())
		{
			return super.get_Item(index);
		}
	}

	public void set_Item(int index, Object value)
	{
		synchronized (list.getSyncRoot())
		{
			super.set_Item(index, value);
		}
	}

	public int addItem(Object value)
	{
		synchronized (list.getSyncRoot())
		{
			return super.addItem(value);
		}
	}

	public void clear()
	{
		synchronized (list.getSyncRoot())
		{
			super.clear();
		}
	}

	public boolean contains(Object value)
	{
		synchronized (list.getSyncRoot())
		{
			return super.contains(value);
		}
	}

	public int indexOf(Object value)
	{
		synchronized (list.getSyncRoot())
		{
			return super.indexOf(value);
		}
	}

	public void insertItem(int index, Object value)
	{
		synchronized (list.getSyncRoot())
		{
			super.insertItem(index, value);
		}
	}

	public void removeItem(Object value)
	{
		synchronized (list.getSyncRoot())
		{
			super.removeItem(value);
		}
	}

	public void removeAt(int index)
	{
		synchronized (list.getSyncRoot())
		{
			super.removeAt(index);
		}
	}

	public boolean isReadOnly()
	{
		synchronized (list.getSyncRoot())
		{
			return super.isReadOnly();
		}
	}

	public boolean isFixedSize()
	{
		synchronized (list.getSyncRoot())
		{
			return super.isFixedSize();
		}
	}

	public int size()
	{
		synchronized (list.getSyncRoot())
		{
			return super.size();
		}
	}

	/**
	 * Returns true without taking the lock, as it reads no list state.
	 */
	public boolean isSynchronized()
	{
		return true;
	}

	public Object getSyncRoot()
	{
		synchronized (list.getSyncRoot())
		{
			return super.getSyncRoot();
		}
	}

	public void copyTo(Array array, int index)
	{
		synchronized (list.getSyncRoot())
		{
			super.copyTo(array, index);
		}
	}

	/**
	 * Only the creation of the enumerator is locked. The walk that follows is not, so a caller
	 * iterating alongside writers must hold the sync root itself.
	 */
	public IEnumerator iterator()
	{
		synchronized (list.getSyncRoot())
		{
			return super.iterator();
		}
	}
}
