package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
 */
public class BoundaryQueue<T> extends Stack<T>
{
	public BoundaryQueue()
	{
	}

	public BoundaryQueue(Iterable<T> collection)
	{
		super(collection);
	}
}
