/*
 * Generic list wrapper that forwards storage to an IGenericList while routing appends through
 * insertItem, replacements through setItem and removals by value through indexOfItem and removeAt,
 * so a subclass can override those few methods to see every change made through this class. Two
 * inner views, made fresh on each getICollection or getIList call, expose the same backing list
 * through the non-generic ICollection and IList interfaces with unchecked casts of Object to T.
 * The sync root comes from the default list when one is created, and is otherwise resolved lazily
 * and shared by the wrapper and both views.
 */
package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

@ClassMarker
public class Collection<T> implements IGenericList<T>
{
	private IGenericList<T> items;
	private Object syncRoot;
	private final Object lock = new Object();

	public Collection()
	{
		com.aspose.email.system.collections.generic.List<T> list = new com.aspose.email.system.collections.generic.List<T>(); 
		this.syncRoot = list.getSyncRoot();
		this.items = (IGenericList<T>)list;
	}

	/**
	 * The given list is kept by reference, not copied, so changes through either object show in
	 * the other; syncRoot stays null until first requested.
	 */
	public Collection(IGenericList<T> list)
	{
		if (list == null)
			throw new ArgumentNullException("list");

		this.items = list;
	}

	@Override
	public void addItem(T item)
	{
		// Appending inserts at index size(), for example at 3 for a list of three items, so
		// overrides of insertItem also see additions.
		this.insertItem(this.items.size(), item);
	}

	@Override
	public void clear()
	{
		this.items.clear();
	}

	@Override
	public boolean containsItem(T item)
	{
		return this.items.containsItem(item);
	}

	@Override
	public void copyToTArray(T [] array, int arrayIndex)
	{
		this.items.copyToTArray(array, arrayIndex);
	}

	@Override
	public IGenericEnumerator<T> iterator()
	{
		return this.items.iterator();
	}

	protected IGenericList<T> get_Items()
	{
		return this.items;
	}

	@Override
	public boolean removeItem(T item)
	{
		// A result of -1 means the item is absent and nothing is removed; otherwise removal goes
		// through removeAt.
		int index = this.indexOfItem(item);
		if (index == -1)
		{
			return false;
		}
		this.removeAt(index);
		return true;
	}

	@Override
	public int indexOfItem(T item)
	{
		return this.items.indexOfItem(item);
	}

	@Override
	public void insertItem(int index, T item)
	{
		this.items.insertItem(index, item);
	}

	@Override
	public void removeAt(int index)
	{
		this.items.removeAt(index);
	}

	@Override
	public int size()
	{
		return this.items.size();
	}

	@Override
	public T get_Item(int index)
	{
		return this.items.get_Item(index);
	}

	@Override
	public void set_Item(int index, T value)
	{
		this.setItem(index, value);
	}

	protected void setItem(int index, T value)
	{
		this.items.set_Item(index, value);
	}

	@Override
	public boolean isReadOnly()
	{
		return this.items.isReadOnly();
	}

	public Object getSyncRoot()
	{
		return this.resolveSyncRoot();
	}

	// Uses the wrapped collection's sync root if available, otherwise creates one lazily.
	private Object resolveSyncRoot()
	{
		if (this.syncRoot == null)
		{
			// A wrapped ICollection lends its own root, so locking on either object coordinates
			// with the list's other users.
			ICollection collection = TypeCaster.cast(this.items, ICollection.class);
			if (collection != null)
			{
				this.syncRoot = collection.getSyncRoot();
			}
			else
			{
				synchronized (this.lock)
				{
					// The recheck under the lock makes a thread that waited reuse the root the
					// first thread created.
					if (this.syncRoot == null)
					{
						this.syncRoot = new Object();
					}
				}
			}
		}
		return this.syncRoot;
	}

	public ICollection getICollection()
	{
		return new ICollectionImpl();
	}
	private class ICollectionImpl implements ICollection
	{
		@Override
		public int size()
		{
			return Collection.this.items.size();
		}

		@Override
		public boolean isSynchronized()
		{
			return false;
		}

		@Override
		public Object getSyncRoot()
		{
			return resolveSyncRoot();
		}

		@Override
		public void copyTo(Array array, int index)
		{
			Collection.this.items.copyToTArray((T[]) Array.unboxing(array), index);
		}

		@Override
		public IEnumerator iterator()
		{
			return (IEnumerator)Collection.this.items.iterator();
		}
	}

	public IList getIList()
	{
		return new IListImpl();
	}
	/**
	 * Most members here call the backing list directly, so changes made through this view bypass a
	 * subclass's insertItem, setItem and removeAt overrides; only copyTo goes through the outer
	 * class.
	 */
	private class IListImpl implements IList
	{
		@Override
		public boolean isFixedSize()
		{
			return false;
		}

		@Override
		public boolean isReadOnly()
		{
			return Collection.this.items.isReadOnly();
		}

		@Override
		public Object get_Item(int index)
		{
			return Collection.this.items.get_Item(index);
		}

		@Override
		public void set_Item(int index, Object value)
		{
			Collection.this.items.set_Item(index, ((T)value));
		}

		@Override
		public int addItem(Object value)
		{
			// The count taken before adding is returned as the new item's index, for example 3
			// when the list held three items.
			int index = Collection.this.items.size();
			Collection.this.items.addItem(((T)value));
			return index;
		}

		@Override
		public void removeItem(Object value)
		{
			Collection.this.items.removeItem(((T)value));
		}

		@Override
		public void insertItem(int index, Object value)
		{
			Collection.this.items.insertItem(index, ((T)value));
		}

		@Override
		public void removeAt(int index)
		{
			Collection.this.items.removeAt(index);
		}

		@Override
		public void clear()
		{
			Collection.this.items.clear();
		}

		@Override
		public boolean contains(Object value)
		{
			return Collection.this.items.containsItem(((T)value));
		}

		@Override
		public int indexOf(Object value)
		{
			return Collection.this.items.indexOfItem(((T)value));
		}

		@Override
		public int size()
		{
			return Collection.this.items.size();
		}

		@Override
		public boolean isSynchronized()
		{
			return false;
		}

		@Override
		public Object getSyncRoot()
		{
			return resolveSyncRoot();
		}

		@Override
		public void copyTo(Array array, int index)
		{
			(Collection.this).copyToTArray((T[])Array.unboxing(array), index);
		}

		@Override
		public IEnumerator iterator()
		{
			return (IEnumerator)Collection.this.items.iterator();
		}
	}
}
