package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
 */
public class ElementStack<T> extends Stack<T>
{
	public ElementStack()
	{
	}

	public ElementStack(Iterable<T> collection)
	{
		super(collection);
	}
}
