/*
 * Wraps an ArrayList so that each override below, except isSynchronized, takes the monitor of the
 * wrapped list's sync root and runs the superclass version of the same call inside it. The lock
 * object is the wrapped list's root, so this wrapper excludes any other code that synchronizes on
 * that same object, such as a second wrapper over the same list. Each call is atomic on its own. A
 * sequence such as contains followed by addItem is not atomic unless the caller holds the sync
 * root across both calls.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;

import java.util.Comparator;

/**
 * An ArrayList whose every operation holds the lock of the list's sync root.
 */
class SyncArrayList extends ArrayListWrapper
{
	/**
	 * The list goes to the superclass, which keeps it as the wrapped field that every lock below
	 * reads. The lock object is looked up again on each call rather than cached.
	 */
	SyncArrayList(ArrayList list)
	{
		super(list);
	}

	public Object get_Item(int index)
	{
		// Java monitors are reentrant, so if the superclass call reaches another locked method of
		// this object on the same thread, it re-enters the lock instead of blocking.
		synchronized (wrapped.getSyncRoot())
		{
			return super.get_Item(index);
		}
	}

	public void set_Item(int index, Object value)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.set_Item(index, value);
		}
	}

	public int size()
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.size();
		}
	}

	public int getCapacity()
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.getCapacity();
		}
	}

	public void setCapacity(int value)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.setCapacity(value);
		}
	}

	public boolean isFixedSize()
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.isFixedSize();
		}
	}

	public boolean isReadOnly()
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.isReadOnly();
		}
	}

	/**
	 * Answers true without locking, since the result is fixed and reads no list state.
	 */
	public boolean isSynchronized()
	{
		return true;
	}

	/**
	 * Callers that need several calls to act as one step should synchronize on the object this
	 * returns. While that object is the wrapped list's root, such a block also excludes every
	 * method here.
	 */
	public Object getSyncRoot()
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.getSyncRoot();
		}
	}

	public int addItem(Object value)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.addItem(value);
		}
	}

	public void clear()
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.clear();
		}
	}

	public boolean contains(Object value)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.contains(value);
		}
	}

	public int indexOf(Object value)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.indexOf(value);
		}
	}

	public int indexOf(Object value, int startIndex)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.indexOf(value, startIndex);
		}
	}

	public int indexOf(Object value, int startIndex, int count)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.indexOf(value, startIndex, count);
		}
	}

	public int lastIndexOf(Object value)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.lastIndexOf(value);
		}
	}

	public int lastIndexOf(Object value, int startIndex)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.lastIndexOf(value, startIndex);
		}
	}

	public int lastIndexOf(Object value, int startIndex, int count)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.lastIndexOf(value, startIndex, count);
		}
	}

	public void insertItem(int index, Object value)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.insertItem(index, value);
		}
	}

	/**
	 * The whole insertion runs under one lock, so no other locked call sees the list with only
	 * part of c inserted.
	 */
	public void insertRange(int index, ICollection c)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.insertRange(index, c);
		}
	}

	public void removeItem(Object value)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.removeItem(value);
		}
	}

	public void removeAt(int index)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.removeAt(index);
		}
	}

	public void removeRange(int index, int count)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.removeRange(index, count);
		}
	}

	public void reverse()
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.reverse();
		}
	}

	public void reverse(int index, int count)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.reverse(index, count);
		}
	}

	public void setRange(int index, ICollection c)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.setRange(index, c);
		}
	}

	public void copyTo(Array array)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.copyTo(array);
		}
	}

	public void copyTo(Array array, int arrayIndex)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.copyTo(array, arrayIndex);
		}
	}

	public void copyTo(int index, Array array, int arrayIndex, int count)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.copyTo(index, array, arrayIndex, count);
		}
	}

	/**
	 * The lock covers only the creation of the enumerator. Walking it afterwards runs outside the
	 * lock, so a thread that iterates while another thread changes the list must hold the sync
	 * root itself for the whole walk.
	 */
	public IEnumerator iterator()
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.iterator();
		}
	}

	public IEnumerator iterator(int index, int count)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.iterator(index, count);
		}
	}

	public void addRange(ICollection c)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.addRange(c);
		}
	}

	/**
	 * The search reads the list under the lock. Whether the list is still sorted since an earlier
	 * sort call depends on no other thread changing it in between.
	 */
	public int binarySearch(Object value)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.binarySearch(value);
		}
	}

	public int binarySearch(Object value, Comparator comparator)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.binarySearch(value, comparator);
		}
	}

	public int binarySearch(int index, int count, Object value, Comparator comparator)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.binarySearch(index, count, value, comparator);
		}
	}

	public Object deepClone()
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.deepClone();
		}
	}

	public ArrayList getRange(int index, int count)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.getRange(index, count);
		}
	}

	public void trimToSize()
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.trimToSize();
		}
	}

	/**
	 * The sort runs as one locked step, so a locked reader sees the list either before or after
	 * it, never half sorted.
	 */
	public void sort()
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.sort();
		}
	}

	public void sort(Comparator comparator)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.sort(comparator);
		}
	}

	public void sort(int index, int count, Comparator comparator)
	{
		synchronized (wrapped.getSyncRoot())
		{
			super.sort(index, count, comparator);
		}
	}

	public Object[] toArray()
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.toArray();
		}
	}

	public Array toArray(Class<?> type)
	{
		synchronized (wrapped.getSyncRoot())
		{
			return super.toArray(type);
		}
	}
}
