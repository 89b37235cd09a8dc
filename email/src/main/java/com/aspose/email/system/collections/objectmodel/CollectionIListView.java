/*
 * Adapts a Collection to the non-generic IList interface. Most members go straight to the backing
 * list through get_Items, bypassing the Collection's insertItem, removeAt and setItem. As a
 * result, overrides of those methods in a Collection subclass do not run for calls made through
 * this view. copyTo and getSyncRoot go through the Collection itself.
 */
package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;

class CollectionIListView implements IList
{
	final Collection collection;
	
	CollectionIListView(Collection collection)
	{
		this.collection = collection;
	}

	@Override
	public boolean isFixedSize()
	{
		// Always reports false, whatever the backing list is.
		return false;
	}

	@Override
	public boolean isReadOnly()
	{
		return collection.get_Items().isReadOnly();
	}

	@Override
	public Object get_Item(int index)
	{
		return collection.get_Items().get_Item(index);
	}

	@Override
	public void set_Item(int index, Object item)
	{
		collection.get_Items().set_Item(index, item);
	}

	@Override
	public int addItem(Object value)
	{
		// The size is read before the add and returned as the new item's index: a list holding 4
		// items returns 4.
		int index = collection.get_Items().size();
		collection.get_Items().addItem(value);
		return index;
	}

	@Override
	public void removeItem(Object value)
	{
		// The backing removeItem result is discarded, so callers cannot tell whether a value was
		// removed.
		collection.get_Items().removeItem(value);
	}

	@Override
	public void insertItem(int index, Object value)
	{
		collection.get_Items().insertItem(index, value);
	}

	@Override
	public void removeAt(int index)
	{
		collection.get_Items().removeAt(index);
	}

	@Override
	public void clear()
	{
		collection.get_Items().clear();
	}

	@Override
	public boolean contains(Object value)
	{
		return collection.get_Items().containsItem(value);
	}

	@Override
	public int indexOf(Object value)
	{
		return collection.get_Items().indexOfItem(value);
	}

	@Override
	public int size()
	{
		return collection.get_Items().size();
	}

	@Override
	public boolean isSynchronized()
	{
		// Always false: the view does no locking, and getSyncRoot provides the Collection's lock
		// object.
		return false;
	}

	@Override
	public Object getSyncRoot() 
	{
		return collection.getSyncRoot();
	}

	/**
	 * Copies through the Collection's copyToTArray after unwrapping the Array to an Object[].
	 */
	@Override
	public void copyTo(Array array, int index)
	{
		(collection).copyToTArray((Object[]) Array.unboxing(array), index);
	}

	@Override
	public IEnumerator iterator()
	{
		return collection.get_Items().iterator();
	}
}
