package com.aspose.email.internal.collections;

import com.aspose.email.internal.c.DefaultComparer;

import java.util.Comparator;

/**
 * The default order of sorts and searches: Comparable order, null first.
 */
public final class Comparers
{
	public static final Comparator<Object> DEFAULT = DefaultComparer.INSTANCE;


	private Comparers()
	{
	}
}
