/*
 * Hands out two shared comparer instances: every getter except ignoreCase returns the ordinal one,
 * and ignoreCase returns the case-insensitive one. Both are created once when the class loads, so
 * callers get the same object on each call.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.b.StringComparer;

/**
 * The string key comparers that dictionaries are made with: ignoreCase ignores case, the others
 * compare ordinally.
 */
public class DictionaryComparers extends StringComparer
{
	/**
	 * Shared by all six ordinal getters; passing false to the base constructor turns
	 * case-insensitive comparison off.
	 */
	private static final DictionaryComparers ORDINAL = new DictionaryComparers(false);
	private static final DictionaryComparers IGNORE_CASE = new DictionaryComparers(true);

	protected DictionaryComparers(boolean ignoreCase)
	{
		super(ignoreCase);
	}

	public static DictionaryComparers getComparer()
	{
		return ORDINAL;
	}

	public static DictionaryComparers getDefault()
	{
		return ORDINAL;
	}

	public static DictionaryComparers getStringComparer()
	{
		return ORDINAL;
	}

	public static DictionaryComparers stringComparer()
	{
		return ORDINAL;
	}

	public static DictionaryComparers stringKeyComparer()
	{
		return ORDINAL;
	}

	public static DictionaryComparers d()
	{
		return ORDINAL;
	}

	/**
	 * The only getter that returns the case-insensitive comparer.
	 */
	public static DictionaryComparers ignoreCase()
	{
		return IGNORE_CASE;
	}
}
