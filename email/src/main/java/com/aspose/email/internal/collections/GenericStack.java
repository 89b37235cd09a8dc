package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
 */
public class GenericStack<T> extends Stack<T>
{
	public GenericStack()
	{
	}

	public GenericStack(Iterable<T> collection)
	{
		super(collection);
	}
}
