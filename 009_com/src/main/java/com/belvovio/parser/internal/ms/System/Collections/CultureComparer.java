/*
 * Orders arbitrary objects, comparing two strings through a culture's CompareInfo and anything
 * else through Comparable. Null sorts before any non-null value, and the two static instances
 * cover the current culture and the invariant culture.
 */
package com.belvovio.parser.internal.ms.System.Collections;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.core.api.ms.System.Globalization.CompareInfo;
import com.belvovio.parser.internal.core.api.ms.System.Globalization.CultureInfo;

import java.util.Comparator;

public final class CultureComparer implements Comparator
{
	public static final CultureComparer defaultComparer = new CultureComparer(CultureInfo.getCurrentCulture());

	public static final CultureComparer invariantComparer = new CultureComparer(CultureInfo.getInvariantCulture());

	private CompareInfo m_compareInfo = null;

	private CultureComparer()
	{
	}

	public CultureComparer(CultureInfo culture)
	{
		if (culture == null) throw new ArgumentNullException("culture");
		m_compareInfo = culture.getCompareInfo();
	}

	@Override
	public int compare(Object x, Object y)
	{
		// The same reference, including two nulls, counts as equal before any null check.
		if (x == y) return 0;
		if (x == null) return -1;
		if (y == null) return 1;
		if (m_compareInfo != null && x instanceof String && y instanceof String) return m_compareInfo.compare((String)x, (String)y);
		
		try
		{
			// A ClassCastException from comparing mismatched types is rethrown as an
			// ArgumentException.
			if (x instanceof Comparable) return ((Comparable)x).compareTo(y);
			if (y instanceof Comparable) return ((Comparable)y).compareTo(x);
		}
		catch (ClassCastException exception)
		{
			throw new ArgumentException("value A is not of the same type as B");
		}

		// Reached only when neither argument implements Comparable.
		throw new ArgumentException("At least one object must implement Comparable.");
	}
}
