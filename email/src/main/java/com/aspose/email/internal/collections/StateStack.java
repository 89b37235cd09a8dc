package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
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
