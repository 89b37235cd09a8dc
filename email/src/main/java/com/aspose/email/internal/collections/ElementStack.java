package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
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
