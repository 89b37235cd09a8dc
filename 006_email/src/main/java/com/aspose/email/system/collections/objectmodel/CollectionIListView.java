package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;

/**
 * IList view over the collection. It always reports a variable size and passes each call to the
 * wrapped list.
 */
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
		// Always false, even when the wrapped list is read-only; check isReadOnly for that.
		return false;
	}

	@Override
	public boolean isReadOnly()
	{
		return (collection).items.isReadOnly();
	}

	@Override
	public Object get_Item(int index)
	{
		return (collection).items.get_Item(index);
	}

	@Override
	public void set_Item(int index, Object item)
	{
		(collection).items.set_Item(index, item);
	}

	@Override
	public int addItem(Object value)
	{
		// Size before the add is the new item's index, e.g. 3 items gives 3.
		int index = (collection).items.size();
		(collection).items.addItem(value);
		return index;
	}

	@Override
	public void removeItem(Object value)
	{
		(collection).items.removeItem(value);
	}

	@Override
	public void insertItem(int index, Object value)
	{
		(collection).items.insertItem(index, value);
	}

	@Override
	public void removeAt(int index)
	{
		(collection).items.removeAt(index);
	}

	@Override
	public void clear()
	{
		(collection).items.clear();
	}

	@Override
	public boolean contains(Object value)
	{
		return (collection).items.containsItem(value);
	}

	@Override
	public int indexOf(Object value)
	{
		return (collection).items.indexOfItem(value);
	}

	@Override
	public int size()
	{
		return (collection).items.size();
	}

	@Override
	public boolean isSynchronized()
	{
		// No locking is done here; synchronize on getSyncRoot() when needed.
		return false;
	}

	@Override
	public Object getSyncRoot() 
	{
		// Shared with the owning collection, so every view locks on one object.
		return collection.resolveSyncRoot();
	}

	@Override
	public void copyTo(Array array, int index)
	{
		(collection).copyToTArray((Object[]) Array.unboxing(array), index);
	}

	@Override
	public IEnumerator iterator()
	{
		return (collection).items.iterator();
	}
}
