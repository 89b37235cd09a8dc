/*
 * Base for equality comparers. The untyped equals and hashCode entry points settle identity and
 * null cases themselves and pass only non-null values to the typed equalsT and hashCodeT hooks.
 * getDefault returns one shared DefaultEqualityComparer, which relies on the values' own equals
 * and hashCode.
 */
package com.belvovio.parser.internal.c.a.e.i.collections;

import com.belvovio.parser.internal.bundled.imaging.engine.system.collections.generic.IEqualityComparer;

public abstract class EqualityComparer<T> implements IEqualityComparer<T> {
	static EqualityComparer defaultInstance = new EqualityComparer.DefaultEqualityComparer();

	@Override
	public int hashCode(Object obj) {
		return obj == null ? 0 : hashCodeT((T) obj);
	}

	@Override
	public boolean equals(Object x, Object y) {
		if (x == y)
			return true;
		// Reached only when exactly one side is null, since two nulls already matched x == y.
		if (x == null || y == null)
			return false;
		return equalsT((T) x, (T) y);
	}


	@SuppressWarnings("hiding")
	@Override
	public abstract int hashCodeT(T obj);

	@SuppressWarnings("hiding")
	@Override
	public abstract boolean equalsT(T x, T y);

	@SuppressWarnings("unchecked")
	public static <T> EqualityComparer<T> getDefault() {
		return defaultInstance;
	}

	public static final class DefaultEqualityComparer<T> extends EqualityComparer<T> {
		@Override
		public int hashCodeT(T obj) {
			return obj == null ? 0 : obj.hashCode();
		}

		@Override
		public boolean equalsT(T x, T y) {
			if (x == null) return y == null;
			return x.equals(y);
		}
	}
}
