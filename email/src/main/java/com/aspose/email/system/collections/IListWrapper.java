/*
 * Wraps an IList and passes every call to it unchanged, returning its results and letting its
 * exceptions through. It adds no state or checks of its own, so subclasses can override single
 * methods and keep the rest as plain pass-through.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;

/**
 * Forwards every operation to the wrapped IList.
 */
class IListWrapper implements IList
{
	/**
	 * The wrapped list, set once in the constructor; every call resolves against it, including
	 * iterator and getSyncRoot, so a null list only fails when the first method is called.
	 */
	protected final IList list;

	IListWrapper(IList list)
	{
		this.list = list;
	}

	public Object get_Item(int index)
	{
		return list.get_Item(index);
	}

	public void set_Item(int index, Object value)
	{
		list.set_Item(index, value);
	}

	public int addItem(Object value)
	{
		return list.addItem(value);
	}

	public void clear()
	{
		list.clear();
	}

	public boolean contains(Object value)
	{
		return list.contains(value);
	}

	public int indexOf(Object value)
	{
		return list.indexOf(value);
	}

	public void insertItem(int index, Object value)
	{
		list.insertItem(index, value);
	}

	public void removeItem(Object value)
	{
		list.removeItem(value);
	}

	public void removeAt(int index)
	{
		list.removeAt(index);
	}

	public boolean isReadOnly()
	{
		return list.isReadOnly();
	}

	public boolean isFixedSize()
	{
		return list.isFixedSize();
	}

	public int size()
	{
		return list.size();
	}

	public boolean isSynchronized()
	{
		return list.isSynchronized();
	}

	public Object getSyncRoot()
	{
		return list.getSyncRoot();
	}

	public void copyTo(Array array, int index)
	{
		list.copyTo(array, index);
	}

	public IEnumerator iterator()
	{
		return list.iterator();
	}
}
