package com.aspose.email.internal.d;

import com.aspose.email.internal.collections.Stack;

/**
 * A last-in first-out stack under the name some callers use; see {@link Stack}.
 */
public class ValueStack<T> extends Stack<T>
{
	public ValueStack()
	{
	}

	public ValueStack(Iterable<T> collection)
	{
		super(collection);
	}
}
