package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
 */
public class ItemQueue<T> extends Stack<T>
{
	public ItemQueue()
	{
	}

	public ItemQueue(Iterable<T> collection)
	{
		super(collection);
	}
}
