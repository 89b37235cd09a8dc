package com.aspose.email.internal.collections;

/**
 * A stack, or a queue read from the front; see {@link Stack}.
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
