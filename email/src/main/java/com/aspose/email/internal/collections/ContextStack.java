package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
 */
public class ContextStack<T> extends Stack<T>
{
	public ContextStack()
	{
	}

	public ContextStack(Iterable<T> collection)
	{
		super(collection);
	}
}
