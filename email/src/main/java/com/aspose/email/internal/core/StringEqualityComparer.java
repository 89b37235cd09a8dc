/*
 * Holds one shared ordinal comparer and returns it from getDefault. It is made by passing false
 * for the case flag to the inherited StringComparer constructor.
 */
package com.aspose.email.internal.core;

import com.aspose.email.internal.b.StringComparer;

/**
 * The ordinal string key comparer.
 */
public class StringEqualityComparer extends StringComparer
{
	private static final StringEqualityComparer ORDINAL = new StringEqualityComparer();

	protected StringEqualityComparer()
	{
		super(false);
	}

	public static StringEqualityComparer getDefault()
	{
		return ORDINAL;
	}
}
