package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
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
