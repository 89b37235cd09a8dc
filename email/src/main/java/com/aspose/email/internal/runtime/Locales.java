package com.aspose.email.internal.runtime;

/**
 * The line break of the platform.
 */
public class Locales extends com.aspose.email.internal.lang.Charsets
{
	public static String getNewLine()
	{
		return lineBreak();
	}
}
