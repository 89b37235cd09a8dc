/*
 * Hands out one shared DefaultComparer through getDefault, cast unchecked to whatever element type
 * the caller asks for.
 */
package com.belvovio.parser.internal.c.a.e.i.collections;

import java.util.Comparator;

public abstract class ComparerBase<T> implements Comparator<T> {

	static ComparerBase defaultComparer = new DefaultComparer();

	@SuppressWarnings("unchecked")
	public static <T> ComparerBase<T> getDefault() {
		return defaultComparer;
	}

}
