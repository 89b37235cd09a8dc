package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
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
