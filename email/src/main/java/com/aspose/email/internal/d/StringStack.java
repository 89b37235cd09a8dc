package com.aspose.email.internal.d;

import com.aspose.email.internal.collections.Stack;

/**
 * A last-in first-out stack under the name some callers use; see {@link Stack}.
 */
public class StringStack<T> extends Stack<T>
{
	public StringStack()
	{
	}

	public StringStack(Iterable<T> collection)
	{
		super(collection);
	}
}
