package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
 */
public class ObjectStack<T> extends Stack<T>
{
	public ObjectStack()
	{
	}

	public ObjectStack(Iterable<T> collection)
	{
		super(collection);
	}
}
