package com.aspose.email.internal.lang;

/**
 * The line break of the platform.
 */
public class Charsets
{
	private static final String NEW_LINE = System.lineSeparator();

	public static String lineBreak()
	{
		return NEW_LINE;
	}

	public static String newLine()
	{
		return NEW_LINE;
	}

	/** The default line break, as escaped line breaks in text values are turned into. */
	public static String getDefault()
	{
		return NEW_LINE;
	}
}
