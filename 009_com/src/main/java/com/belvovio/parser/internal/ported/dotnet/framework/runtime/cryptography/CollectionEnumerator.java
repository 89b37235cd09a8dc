/*
 * Walks an AttributeSetBuilder by position, with the cursor starting before the first element at
 * -1. Unlike a Java Iterator, hasNext does the advancing and next only reads the current item, so
 * hasNext must be called before each next.
 */
package com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography;

import com.belvovio.parser.internal.collections.IEnumerator;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public final class CollectionEnumerator implements IEnumerator
{

    private AttributeSetBuilder collection;
    private int index;

    public CollectionEnumerator(AttributeSetBuilder set)
    {
        collection = set;
        index = -1;
    }

    public Attribute2 getCurrent()
    {
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException2();
        }
        return collection.getAt(index);
    }

    @Override
    public boolean hasNext()
    {
        // Past the end, the cursor is clamped to the last index, so getCurrent keeps returning the
        // last item; for an empty set it stays at -1 and getCurrent throws.
        if (++index < collection.size())
        {
            return true;
        }
        index = collection.size() - 1;
        return false;
    }

    @Override
    public void reset()
    {
        index = -1;
    }
    
    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

	@Override
	public Object next()
	{
		return this.getCurrent();
	}
}
