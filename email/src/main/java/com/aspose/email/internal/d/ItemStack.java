package com.aspose.email.internal.d;

import com.aspose.email.internal.collections.Stack;

/**
 * A last-in first-out stack under the name some callers use; see {@link Stack}.
 */
public class ItemStack<T> extends Stack<T>
{
	public ItemStack()
	{
	}

	public ItemStack(Iterable<T> collection)
	{
		super(collection);
	}
}
