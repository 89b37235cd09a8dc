package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}.
 */
public class TextContentStack<T> extends Stack<T>
{
	public TextContentStack()
	{
	}

	public TextContentStack(Iterable<T> collection)
	{
		super(collection);
	}
}
