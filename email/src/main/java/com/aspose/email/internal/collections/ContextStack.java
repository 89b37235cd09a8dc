package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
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
