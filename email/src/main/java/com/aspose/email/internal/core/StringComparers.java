/*
 * Hands out two shared comparers, both built once when the class loads. The boolean passed to the
 * inherited StringComparer constructor picks ordinal or case-ignoring comparison. Every getter
 * except caseInsensitive and ordinalIgnoreCase returns the ordinal instance.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.b.StringComparer;

/**
 * The string key comparers that dictionaries and sorted lists are made with: caseInsensitive and
 * ordinalIgnoreCase ignore case, the others compare ordinally.
 */
public class StringComparers extends StringComparer
{
	/**
	 * Singletons: each getter returns the same object on every call, so callers may compare the
	 * comparers they hold by identity.
	 */
	private static final StringComparers ORDINAL = new StringComparers(false);
	private static final StringComparers IGNORE_CASE = new StringComparers(true);

	/**
	 * Protected, so only subclasses can add comparers beyond these two.
	 */
	protected StringComparers(boolean ignoreCase)
	{
		super(ignoreCase);
	}

	public static StringComparers getComparer()
	{
		return ORDINAL;
	}

	public static StringComparers getDefault()
	{
		return ORDINAL;
	}

	public static StringComparers defaultComparer()
	{
		return ORDINAL;
	}

	public static StringComparers getKeyComparer()
	{
		return ORDINAL;
	}

	public static StringComparers keyComparer()
	{
		return ORDINAL;
	}

	public static StringComparers ordinal()
	{
		return ORDINAL;
	}

	public static StringComparers getOrdinal()
	{
		return ORDINAL;
	}

	public static StringComparers d()
	{
		return ORDINAL;
	}

	public static StringComparers caseInsensitive()
	{
		return IGNORE_CASE;
	}

	public static StringComparers ordinalIgnoreCase()
	{
		return IGNORE_CASE;
	}
}
