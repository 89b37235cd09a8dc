package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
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
