/*
 * Case-insensitive string tests. containsIgnoreCase guards against nulls and calls
 * containsIgnoreCaseScan. equalsIgnoreCase and matchesIgnoreCase compare using the current
 * culture.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;

class CaseInsensitiveStrings
{
	public static boolean containsIgnoreCase(String source, String value)
	{
		if (source == null || value == null) return false;

		return containsIgnoreCaseScan(source, value);
	}

	public static boolean equalsIgnoreCase(String source, String value)
	{
		if (StringUtil.compare(source, value, true, CultureInfo.getCulture()) == 0)
			return true;
		else
			return false;
	}

	public static boolean matchesIgnoreCase(String text, String pattern, boolean wholeWord)
	{
		// With wholeWord set, the whole text must equal the pattern; otherwise StringUtil.matches
		// decides.
		if (wholeWord)
		{
			if (StringUtil.compare(text, pattern, true, CultureInfo.getCulture()) == 0)
				return true;
			else
				return false;
		}
		else
		{
			if (StringUtil.matches(text, pattern, true, CultureInfo.getCulture()))
				return true;
			else
				return false;
		}
	}

	public static boolean containsIgnoreCaseScan(String source, String value)
	{
		if (source == null || value == null) return false;

		int length = value.length();

		// An empty value counts as found in any non-null source, an empty one included.
		if (length == 0) return true;

		// last is the final start index where value still fits. For source "abc" and value "BC" it
		// is 1, which matches at i=1. When value is longer than source it is negative, the loop is
		// skipped, and the result is false.
		int last = source.length() - length;
		for (int i = last; i >= 0; i--) // Scan backwards.
		{
			boolean found = source.regionMatches(true, i, value, 0, length);
			if (found) return true;
		}
		return false;
	}
}
