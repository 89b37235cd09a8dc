/*
 * Adds four more names for the platform line break; each returns Charsets.lineBreak(), the
 * System.lineSeparator() value read once when the class loads.
 */
package com.aspose.email.internal.lang;

/**
 * The line break of the platform.
 */
public class CharsetUtils extends Charsets
{
	public static String getLineSeparator()
	{
		return lineBreak();
	}

	public static String getNewLine()
	{
		return lineBreak();
	}

	public static String lineSeparator()
	{
		return lineBreak();
	}

	public static String newline()
	{
		return lineBreak();
	}
}
