/*
 * Supplies one shared default ordering for any type: null sorts before non-null, and otherwise the
 * first argument's own compareTo decides.
 */
package com.belvovio.parser.internal.core.api.ms.System.Collections.Generic;

import com.belvovio.parser.exceptions.System.ArgumentException;

import java.util.Comparator;

public abstract class Comparer<T> implements Comparator<T>
{
	/**
	 * A single raw instance is returned by getDefault for every T, since the comparer keeps no
	 * state.
	 */
	static Comparer defaultInstance = new DefaultComparer();

	public static <T> Comparer<T> getDefault()
	{
		return defaultInstance;
	}

	static final class DefaultComparer<T> extends Comparer<T>
	{
		@Override
		public int compare(T x, T y)
		{
			if (x == null)
			{
				return y == null ? 0 : -1;
			}
			else
			{
				if (y == null) return 1;
				if (x instanceof Comparable) return ((Comparable)x).compareTo(y);
			}

			throw new ArgumentException("Neither 'x' nor 'y' implement Comparable");
		}
	}
}
