package com.aspose.email.system;

import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/**
 * Enumerator that delegates to the enumerator of the wrapped array.
 */
class ArrayGenericListEnumerator<T> implements IGenericEnumerator<T> 
{
	/** Enumerator to delegate to. */
	IEnumerator enumerator;
	/** Which list this belongs to. */
	final ArrayGenericList owner;
	
	ArrayGenericListEnumerator(ArrayGenericList parent)
	{
		owner = parent;
		enumerator = owner.array.iterator();
	}
	
	@Override
	public T next() 
	{
		return (T)enumerator.next();
	}

	@Override
	public void remove()
    {
        enumerator.remove();
    }	

	@Override
	public boolean hasNext() 
	{
		return enumerator.hasNext();
	}

	@Override
	public void reset() 
	{		
		enumerator.reset();
	}

	@Override
	public void dispose() 
	{
	}

}
