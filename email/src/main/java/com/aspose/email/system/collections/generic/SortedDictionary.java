package com.aspose.email.system.collections.generic;

import java.util.Comparator;

/**
 * A dictionary of unique, non-null keys kept in ascending key order (by the given comparator, or by the
 * keys' natural order when there is none); enumerating it gives the entries in that order.
 */
public class SortedDictionary<TKey, TValue> extends SortedList<TKey, TValue>
{
	public SortedDictionary()
	{
		super();
	}

	public SortedDictionary(Comparator<TKey> comparer)
	{
		super(comparer);
	}
}
