/*
 * Walks count items of list from start, keeping position one before the next item, so it begins at
 * -1. The list version read at construction is compared in hasNext and reset, and next goes
 * through hasNext, so any change to the list after the enumerator is made ends the walk with
 * InvalidOperationException.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.NoSuchElementException;

/**
 * Walks count items of an ArrayList from index; a change of the list during the walk gives InvalidOperationException.
 */
class RangeEnumerator implements IEnumerator
{
	private final ArrayList list;
	private final int start;
	private final int count;
	private final int version;
	private int position;

	RangeEnumerator(ArrayList list, int index, int count)
	{
		this.list = list;
		this.start = index;
		this.count = count;
		this.version = list.getVersion();
		this.position = -1;
	}

	private void checkVersion()
	{
		if (version != list.getVersion())
		{
			throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
		}
	}

	public boolean hasNext()
	{
		checkVersion();
		// With count 3, positions -1, 0 and 1 pass, so next yields indexes start to start+2.
		return position + 1 < count;
	}

	public Object next()
	{
		if (!hasNext())
		{
			throw new NoSuchElementException();
		}
		position++;
		return list.get_Item(start + position);
	}

	public void reset()
	{
		checkVersion();
		position = -1;
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
