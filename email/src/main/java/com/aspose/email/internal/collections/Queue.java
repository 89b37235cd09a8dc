package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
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
