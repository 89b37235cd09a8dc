/*
 * Wraps an IGenericList and forwards every list operation to it, keeping no element state of its
 * own. Several public calls route through overridable members, so a subclass can hook them:
 * addItem goes through insertItem at the current size, removeItem goes through indexOfItem and
 * removeAt, and set_Item goes through setItem. getSyncRoot finds a lock object the first time it
 * is asked for and caches it. getICollection and getIList return new view objects over this same
 * instance.
 */
package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class Collection implements IGenericList
{
	/**
	 * Backing list that every operation forwards to; it is never null, because the no-argument
	 * constructor creates one and the other constructor rejects null.
	 */
	IGenericList items;
	
	/**
	 * Cached lock object. The no-argument constructor sets it from the new List; otherwise
	 * resolveSyncRoot sets it on first use.
	 */
	private Object syncRoot;
	/**
	 * Used only to guard creation of a private sync root in resolveSyncRoot.
	 */
	private final Object syncLock = new Object();
	
	public Collection()
	{
		List list = new List();
		syncRoot = list.getSyncRoot();
		items = list;
	}
	
	/**
	 * Keeps the caller's list reference as the backing store, so changes made through either one
	 * show in both. syncRoot stays null until the first getSyncRoot call.
	 */
	public Collection(IGenericList list)
	{
		if (list == null)
		{
			throw new ArgumentNullException("list");
		}
		
		this.items = list;
	}
	
	@Override
	public void addItem(Object value)
	{
		// An append is an insert at index size(): with 3 items the value goes to index 3, so an
		// override of insertItem also sees appends.
		insertItem(items.size(), value);
	}
	
	@Override
	public void clear()
	{
		items.clear();
	}
	
	@Override
	public boolean containsItem(Object value)
	{
		return items.containsItem(value);
	}
	
	@Override
	public void copyToTArray(Object[] array, int index)
	{
		items.copyToTArray(array, index);
	}
	
	@Override
	public IGenericEnumerator iterator()
	{
		return items.iterator();
	}
	
	/**
	 * Hook for subclasses and the view classes to reach the backing list directly, bypassing
	 * insertItem, removeAt and setItem.
	 */
	protected IGenericList get_Items()
	{
		return this.items;
	}
	
	@Override
	public boolean removeItem(Object item)
	{
		// An absent item gives index -1 and a false result, not an exception; a found item is
		// removed through removeAt, so an override there applies.
		int index = indexOfItem(item); 
		
		if (index == -1)
			return false;
		else
		{
			removeAt(index);
			return true;
		}
	}
	
	@Override
	public int indexOfItem(Object item)
	{
		return items.indexOfItem(item);
	}
	
	@Override
	public void insertItem(int index, Object value)
	{
		items.insertItem(index, value);
	}
	
	@Override
	public void removeAt(int index)
	{
		items.removeAt(index);
	}
	
	@Override
	public int size()
	{
		return items.size();
	}
	
	@Override
	public Object get_Item(int index)
	{
		return items.get_Item(index);
	}
	
	@Override
	public void set_Item(int index, Object value)
	{
		// Delegates to the protected setItem hook so subclasses can intercept indexed assignment.
		setItem(index, value);
	}
	
	protected void setItem(int index, Object item)
	{
		items.set_Item(index, item);
	}
	
	@Override
	public boolean isReadOnly()
	{
		return items.isReadOnly();
	}
	
	public Object getSyncRoot() 
	{
		return resolveSyncRoot();
	}
	
	Object resolveSyncRoot()
	{
		// Once syncRoot is set, it is returned with no locking and no further checks.
		if ( syncRoot == null )
		{
			// Does the underlying implementation of IList have a SyncRoot?
			ICollection collection;
			// When the backing list also implements ICollection, its own sync root is reused, so
			// callers lock on the same object as the backing list.
			if ( (collection = (ICollection) TypeCast.tryCast(items, ICollection.class)) != null ) 
			{
				syncRoot = collection.getSyncRoot();
			}
			else
			{
				// The underlying implementation doesn't have a SyncRoot,
				// so create an object of our own.
				synchronized( syncLock )
				{
					// Checked again under the lock so that two callers passing the first test
					// together still create only one object.
					if ( syncRoot == null )
					{
						syncRoot = new Object();
					}
				}
			}
		}
		return syncRoot;
	}
	
	public ICollection getICollection()
	{
		// Each call builds a new view that holds this collection, not a copy.
		return new CollectionICollectionView(this);
	}

	public IList getIList()
	{
		return new CollectionIListView(this);
	}
}
