package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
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
	 * Removes and returns the top item, as pop.
	 */
	public T remove()
	{
		return pop();
	}
}
