/*
 * Wraps the given list without copying it: each read forwards to that list, so changes made
 * through the list itself show up here. Each of the six mutating methods throws
 * NotSupportedException instead.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * A read-only live view of a list: reads go to the list, changes throw NotSupportedException.
 */
public class ReadOnlyCollection<T> implements IGenericList<T>
{
	private final IGenericList<T> list;

	public ReadOnlyCollection(IGenericList<T> list)
	{
		this.list = list;
	}

	public T get_Item(int index)
	{
		return list.get_Item(index);
	}

	public void set_Item(int index, T value)
	{
		throw new NotSupportedException();
	}

	public int indexOfItem(T item)
	{
		return list.indexOfItem(item);
	}

	public void insertItem(int index, T item)
	{
		throw new NotSupportedException();
	}

	public void removeAt(int index)
	{
		throw new NotSupportedException();
	}

	public int size()
	{
		return list.size();
	}

	/**
	 * True whatever the wrapped list reports, since this view itself refuses all changes.
	 */
	public boolean isReadOnly()
	{
		return true;
	}

	public void addItem(T item)
	{
		throw new NotSupportedException();
	}

	public void clear()
	{
		throw new NotSupportedException();
	}

	public boolean containsItem(T item)
	{
		return list.containsItem(item);
	}

	/**
	 * Fills the caller's array from the list, which leaves the list itself unchanged.
	 */
	public void copyToTArray(T[] array, int arrayIndex)
	{
		list.copyToTArray(array, arrayIndex);
	}

	public boolean removeItem(T item)
	{
		throw new NotSupportedException();
	}

	/**
	 * Hands out the wrapped list's own enumerator.
	 */
	public IGenericEnumerator<T> iterator()
	{
		return list.iterator();
	}
}
