/*
 * Static helpers that wrap an existing IEnumerable, or an IntRangeIterator built from a start and
 * a count, in a QueryEnumerable with the given or Integer element type.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.query;

import com.belvovio.parser.internal.c.a.i.t.ranges.IntRangeIterator;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.IEnumerable;

/**
 * Factory methods for {@link QueryEnumerable}.
 */
public final class Enumerables
{
	public static <T> QueryEnumerable<T> create(Class type, IEnumerable<T> underlySource)
	{
		return new QueryEnumerable<T>(type, underlySource);
	}

	public static QueryEnumerable<Integer> createRange(int start, int count)
	{
		return new QueryEnumerable<Integer>(Integer.class, new IntRangeIterator(start, count));
	}
}
