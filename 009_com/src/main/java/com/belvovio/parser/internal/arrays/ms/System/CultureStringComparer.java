/*
 * Compares and hashes strings through a culture's CompareInfo, with case sensitivity fixed at
 * construction. Equality and hashing use the same options as compare. The Object-typed equalsT and
 * hashCodeT cast their arguments to String and forward.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.compat.runtime.ms.System.Globalization.CompareInfo;
import com.belvovio.parser.internal.compat.runtime.ms.System.Globalization.CultureInfo;

final class CultureStringComparer extends StringComparer {
	
	private boolean ignoreCase;
	private CompareInfo compareInfo;

	public CultureStringComparer(CultureInfo culture, boolean ignoreCase) {
		this.compareInfo = culture.getCompareInfo();
		this.ignoreCase = ignoreCase;
	}

	@Override
	public int compare(String s1, String s2) {
		// compare options: 1 ignores case, 0 is none
		long options = ignoreCase ? 1L : 0L;
		return compareInfo.compare(s1, s2, options);
	}

	@Override
	public boolean stringEquals(String a, String b) {
		return compare(a, b) == 0;
	}

	@Override
	public int hashCodeOf(String s) {
		if (s == null)
			throw new ArgumentNullException("s");
		
		long options = ignoreCase ? 1L : 0L;
		// Hashes the sort key built with the same options value as compare, so case is ignored
		// here exactly when compare ignores it.
		return compareInfo.getSortKey(s, options).hashCode();
	}

	@Override
	public int hashCodeT(Object x0) {
		// A non-String argument fails with ClassCastException.
		return hashCodeOf((String) x0);
	}

	@Override
	public boolean equalsT(Object x0, Object x1) {
		return stringEquals((String) x0, (String) x1);
	}

}
