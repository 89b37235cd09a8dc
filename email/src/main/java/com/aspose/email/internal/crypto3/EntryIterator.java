/*
 * Walks an EntryCollection by index, where position -1 means before the first pair, and every
 * check reads the collection's current size.
 */
package com.aspose.email.internal.crypto3;

import java.util.NoSuchElementException;

import com.aspose.email.system.collections.IEnumerator;

/**
 * Walks the name pairs of an EntryCollection in order; reset() starts over.
 */
public final class EntryIterator implements IEnumerator
{
	private final EntryCollection collection;
	private int position = -1;

	EntryIterator(EntryCollection collection)
	{
		this.collection = collection;
	}

	@Override
	public boolean hasNext()
	{
		return position + 1 < collection.size();
	}

	/**
	 * Advances first and then reads, so the first call returns item 0; past the end it throws
	 * NoSuchElementException.
	 */
	@Override
	public NamePair next()
	{
		if (!hasNext())
			throw new NoSuchElementException();
		position++;
		return collection.getItem(position);
	}

	@Override
	public void reset()
	{
		position = -1;
	}

	@Override
	public void remove()
	{
		// The collection cannot be changed through the iterator.
		throw new UnsupportedOperationException();
	}
}
