package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
 */
public class LineQueue<T> extends Stack<T>
{
	public LineQueue()
	{
	}

	public LineQueue(Iterable<T> collection)
	{
		super(collection);
	}

	/**
	 * Removes and returns the front item, as dequeue.
	 */
	public T remove()
	{
		return dequeue();
	}
}
