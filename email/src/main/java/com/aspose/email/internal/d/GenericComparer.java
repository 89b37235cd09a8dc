package com.aspose.email.internal.d;

import com.aspose.email.internal.c.DefaultComparer;

import java.util.Comparator;

/**
 * The default comparer of a sort: the Comparable order, with null first (see {@link DefaultComparer}).
 */
public class GenericComparer<T> implements Comparator<T>
{
	private static final GenericComparer DEFAULT = new GenericComparer();

	public static GenericComparer defaultInstance()
	{
		return DEFAULT;
	}

	public int compare(T x, T y)
	{
		return DefaultComparer.INSTANCE.compare(x, y);
	}
}
