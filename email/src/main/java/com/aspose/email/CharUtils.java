package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;

/**
 * Character tests and case mapping under the name the text scanners of this package use
 * (see {@link CharHelper}).
 */
final class CharUtils
{
	private CharUtils()
	{
	}

	/** True for Unicode white space (as {@link CharHelper#isWhitespace(char)}). */
	static boolean isWhitespace(char c)
	{
		return CharHelper.isWhitespace(c);
	}

	static boolean isWhiteSpace(char c)
	{
		return isWhitespace(c);
	}

	static boolean isLetter(char c)
	{
		return Character.isLetter(c);
	}

	/** The lower-case form of the character, independent of the culture. */
	static char toLowerCase(char c)
	{
		return CharHelper.toLowerInvariant(c);
	}

	static char toLower(char c)
	{
		return toLowerCase(c);
	}
}
