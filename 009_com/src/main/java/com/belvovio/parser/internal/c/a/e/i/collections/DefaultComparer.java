/*
 * Forwards every comparison to Comparers.defaultComparer. Any two instances are equal and hash
 * alike, because the hash comes from the class name.
 */
package com.belvovio.parser.internal.c.a.e.i.collections;

import com.belvovio.parser.internal.bundled.imaging.engine.impl.comparison.Comparers;

class DefaultComparer<T> extends ComparerBase<T> {

	@Override
	public int compare(T x, T y) {
		return Comparers.defaultComparer.compare(x, y);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DefaultComparer;
	}

	@Override
	public int hashCode() {
		return getClass().getName().hashCode();
	}
}
