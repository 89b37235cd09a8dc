/*
 * Wraps a target SortedList so that each overridden read and write takes the monitor of the
 * target's sync root before forwarding to the target, which holds all the data. The root is read
 * once at construction and is the same object getSyncRoot hands out, so callers can hold it across
 * several calls. Results such as enumerators and key or value views come from the target and are
 * used after the lock is released.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A {@link SortedList} whose every member runs under the lock of the wrapped list's sync root.
 */
final class SortedList$SynchronizedSortedList extends SortedList
{
	private final SortedList target;
	private final Object syncRoot;

	SortedList$SynchronizedSortedList(SortedList target)
	{
		// A null comparer and capacity 0 give this wrapper an empty slot array of its own; the
		// entries live only in target.
		super(null, 0);
		if (target == null)
			throw new ArgumentNullException("target");
		this.target = target;
		this.syncRoot = target.getSyncRoot();
	}

	/**
	 * Returns true without taking the lock, because the answer does not depend on the target's
	 * state.
	 */
	@Override
	public boolean isSynchronized()
	{
		return true;
	}

	@Override
	public Object getSyncRoot()
	{
		return syncRoot;
	}

	@Override
	public int size()
	{
		synchronized (syncRoot)
		{
			return target.size();
		}
	}

	@Override
	public boolean isFixedSize()
	{
		synchronized (syncRoot)
		{
			return target.isFixedSize();
		}
	}

	@Override
	public boolean isReadOnly()
	{
		synchronized (syncRoot)
		{
			return target.isReadOnly();
		}
	}

	@Override
	public ICollection getKeys()
	{
		// The returned view is built over target, not over this wrapper, so its reads do not take
		// this lock.
		synchronized (syncRoot)
		{
			return target.getKeys();
		}
	}

	@Override
	public ICollection getValues()
	{
		synchronized (syncRoot)
		{
			return target.getValues();
		}
	}

	@Override
	public Object get_Item(Object key)
	{
		synchronized (syncRoot)
		{
			return target.get_Item(key);
		}
	}

	@Override
	public void set_Item(Object key, Object value)
	{
		synchronized (syncRoot)
		{
			target.set_Item(key, value);
		}
	}

	@Override
	public int getCapacity()
	{
		synchronized (syncRoot)
		{
			return target.getCapacity();
		}
	}

	@Override
	public void setCapacity(int value)
	{
		synchronized (syncRoot)
		{
			target.setCapacity(value);
		}
	}

	@Override
	public IDictionaryEnumerator iterator()
	{
		// The lock covers only creating the enumerator; walking it later runs on the target
		// without this lock, so callers who need a stable walk hold getSyncRoot themselves.
		synchronized (syncRoot)
		{
			return target.iterator();
		}
	}

	@Override
	public void addItem(Object key, Object value)
	{
		synchronized (syncRoot)
		{
			target.addItem(key, value);
		}
	}

	@Override
	public void clear()
	{
		synchronized (syncRoot)
		{
			target.clear();
		}
	}

	@Override
	public boolean contains(Object key)
	{
		synchronized (syncRoot)
		{
			return target.contains(key);
		}
	}

	@Override
	public void removeItem(Object key)
	{
		synchronized (syncRoot)
		{
			target.removeItem(key);
		}
	}

	@Override
	public void copyTo(Array array, int index)
	{
		synchronized (syncRoot)
		{
			target.copyTo(array, index);
		}
	}

	@Override
	public Object deepClone()
	{
		// The copy comes from the target's deepClone, which builds a plain SortedList, so the
		// result is not wrapped in this lock.
		synchronized (syncRoot)
		{
			return target.deepClone();
		}
	}

	@Override
	public IList getKeyList()
	{
		synchronized (syncRoot)
		{
			return target.getKeyList();
		}
	}

	@Override
	public IList getValueList()
	{
		synchronized (syncRoot)
		{
			return target.getValueList();
		}
	}

	@Override
	public void removeAt(int index)
	{
		synchronized (syncRoot)
		{
			target.removeAt(index);
		}
	}

	@Override
	public int indexOfKey(Object key)
	{
		synchronized (syncRoot)
		{
			return target.indexOfKey(key);
		}
	}

	@Override
	public int indexOfValue(Object value)
	{
		synchronized (syncRoot)
		{
			return target.indexOfValue(value);
		}
	}

	@Override
	public boolean containsKey(Object key)
	{
		synchronized (syncRoot)
		{
			return target.containsKey(key);
		}
	}

	@Override
	public boolean containsValue(Object value)
	{
		synchronized (syncRoot)
		{
			return target.containsValue(value);
		}
	}

	@Override
	public Object getByIndex(int index)
	{
		synchronized (syncRoot)
		{
			return target.getByIndex(index);
		}
	}

	@Override
	public void setByIndex(int index, Object value)
	{
		synchronized (syncRoot)
		{
			target.setByIndex(index, value);
		}
	}

	@Override
	public Object getKey(int index)
	{
		synchronized (syncRoot)
		{
			return target.getKey(index);
		}
	}

	@Override
	public void trimToSize()
	{
		synchronized (syncRoot)
		{
			target.trimToSize();
		}
	}
}
