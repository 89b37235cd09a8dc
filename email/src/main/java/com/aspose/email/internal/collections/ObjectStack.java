package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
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
