/*
 * Static helpers that add one item, or each item of an array, to any Collection, returning whether
 * the collection changed.
 */
package com.aspose.email.private_.collections;

import java.util.Collection;
import java.util.Collections;

/**
 * Adds to plain Java collections.
 */
public final class ListUtil
{
	private ListUtil()
	{
	}

	public static boolean add(Collection list, Object item)
	{
		return list.add(item);
	}

	public static boolean addAll(Collection list, Object[] items)
	{
		// Items are added in array order, and the result is true if any single add changed the
		// collection.
		return Collections.addAll(list, items);
	}
}
