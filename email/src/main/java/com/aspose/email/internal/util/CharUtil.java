package com.aspose.email.internal.util;

/**
 * Character tests and conversions: those of {@link com.aspose.email.internal.lang.CharHelper},
 * surrogates and code points.
 */
public class CharUtil extends com.aspose.email.internal.lang.CharHelper
{
	public static boolean isSurrogate(char c)
	{
		return Character.isSurrogate(c);
	}

	/** The Unicode code point at the index, joining a surrogate pair. */
	public static int codePointAt(String s, int index)
	{
		return s.codePointAt(index);
	}
}
