package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
 */
public class Queue<T> extends Stack<T>
{
	public Queue()
	{
	}

	public Queue(Iterable<T> collection)
	{
		super(collection);
	}
}
