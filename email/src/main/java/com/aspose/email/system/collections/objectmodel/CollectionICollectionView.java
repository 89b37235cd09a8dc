/*
 * Adapts a Collection to the non-generic ICollection interface by forwarding size, sync root,
 * copying and iteration to the wrapped Collection's own methods.
 */
package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

class CollectionICollectionView implements ICollection
{
	final Collection collection;
	
	CollectionICollectionView(Collection collection)
	{
		this.collection = collection;
	}
	
	@Override
	public int size()
	{
		return (collection).size();
	}

	@Override
	public boolean isSynchronized()
	{
		// Always false: the view adds no locking of its own, and callers that need a lock use
		// getSyncRoot.
		return false;
	}
		
	@Override
	public Object getSyncRoot() 
	{
		return collection.getSyncRoot();
	}

	/**
	 * Unwraps the Array into an Object[] and hands it, with the start index, to the collection's
	 * copyToTArray.
	 */
	@Override
	public void copyTo(Array array, int index)
	{
		(collection).copyToTArray((Object[]) Array.unboxing(array), index);
	}

	@Override
	public IEnumerator iterator()
	{
		return (collection).iterator();
	}
}
