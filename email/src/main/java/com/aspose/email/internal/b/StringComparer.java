package com.aspose.email.internal.b;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

import java.util.Comparator;

/**
 * Compares string keys, either by their chars (ordinal) or ignoring case; usable as the equality
 * comparer of a dictionary and as the comparator of a sorted list. Null sorts first and equals only null.
 */
public class StringComparer implements IGenericEqualityComparer<String>, Comparator<String>
{
	private static final StringComparer ORDINAL = new StringComparer(false);
	private static final StringComparer IGNORE_CASE = new StringComparer(true);

	private final boolean ignoreCase;

	protected StringComparer(boolean ignoreCase)
	{
		this.ignoreCase = ignoreCase;
	}

	public static StringComparer getComparer()
	{
		return ORDINAL;
	}

	public static StringComparer getDefault()
	{
		return ORDINAL;
	}

	public static StringComparer getInstance()
	{
		return ORDINAL;
	}

	public static StringComparer getKeyComparer()
	{
		return ORDINAL;
	}

	public static StringComparer ordinal()
	{
		return ORDINAL;
	}

	public static StringComparer ignoreCase()
	{
		return IGNORE_CASE;
	}

	public boolean isIgnoreCase()
	{
		return ignoreCase;
	}

	public int compare(String x, String y)
	{
		if (x == null || y == null)
			return x == null ? (y == null ? 0 : -1) : 1;
		return ignoreCase ? x.compareToIgnoreCase(y) : x.compareTo(y);
	}

	public boolean equals(String x, String y)
	{
		if (x == null || y == null)
			return x == y;
		return ignoreCase ? x.equalsIgnoreCase(y) : x.equals(y);
	}

	public int hashCode(String obj)
	{
		if (obj == null)
			return 0;
		return ignoreCase ? obj.codePoints().map(c -> Character.toLowerCase(Character.toUpperCase(c))).reduce(0, (h, c) -> 31 * h + c) : obj.hashCode();
	}
}
