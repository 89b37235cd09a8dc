package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;

import java.util.Comparator;

/// <summary>
/// Comparator implementation, that compares strings first based on their length.
/// </summary>
class StringLengthComparator implements Comparator
{

	/**
	 * Gets StringLengthComparator instance.
	 * 
	 * @return a new comparator
	 */
	public static Comparator getInstance()
	{
		return new StringLengthComparator();
	}

		
	public int compare(Object x, Object y)
	{
		String stringX = (String)x;
		String stringY = (String)y;
		
		// Shorter strings sort first, so "b" comes before "aa". Equal-length strings are compared
		// after normalization. Both arguments must be non-null Strings.
		int compResult = IntFormatter.compare(stringX.length(), stringY.length());
	    return compResult == 0 ? StringHelper.compare(StringHelper.normalize(stringX), StringHelper.normalize(stringY)) : compResult;
	}
}
