package com.aspose.email.internal.util;

import java.util.Comparator;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * A comparer of strings: order, equality and hash code of two strings, and the same for objects
 * that are strings.
 */
public abstract class ComparerBase implements Comparator<Object>, IGenericEqualityComparer<Object>
{
	protected ComparerBase()
	{
	}

	public abstract int compareStrings(String x, String y);

	public abstract boolean equalStrings(String x, String y);

	// The subclasses name the hash member in two ways; each hands on to the other, so a call by
	// either name reaches the one that is overridden.
	public int hashString(String value)
	{
		return hashOf(value);
	}

	public int hashOf(String value)
	{
		return hashString(value);
	}

	@Override
	public int compare(Object x, Object y)
	{
		return compareStrings((String) x, (String) y);
	}

	@Override
	public int hashCode(Object value)
	{
		return hashString((String) value);
	}

	@Override
	public boolean equals(Object x, Object y)
	{
		return equalStrings((String) x, (String) y);
	}
}
