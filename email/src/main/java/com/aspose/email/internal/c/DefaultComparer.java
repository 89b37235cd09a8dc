package com.aspose.email.internal.c;

import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Comparator;

/**
 * Orders objects by their Comparable order; null sorts before everything else. Comparing an object
 * that is not Comparable throws ArgumentException.
 */
public final class DefaultComparer implements Comparator<Object>
{
	public static final DefaultComparer INSTANCE = new DefaultComparer();

	private DefaultComparer()
	{
	}

	public int compare(Object x, Object y)
	{
		if (x == null)
			return y == null ? 0 : -1;
		if (y == null)
			return 1;
		if (x instanceof Comparable)
			return ((Comparable<Object>) x).compareTo(y);
		throw new ArgumentException("At least one object must implement IComparable.");
	}
}
