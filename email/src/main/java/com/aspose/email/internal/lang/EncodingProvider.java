package com.aspose.email.internal.lang;

/**
 * The line break of the platform.
 */
public class EncodingProvider extends Charsets
{
	public static String getNewLine()
	{
		return lineBreak();
	}
}
