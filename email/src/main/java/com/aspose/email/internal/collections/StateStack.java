package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
 */
public class StateStack<T> extends Stack<T>
{
	public StateStack()
	{
	}

	public StateStack(Iterable<T> collection)
	{
		super(collection);
	}
}
