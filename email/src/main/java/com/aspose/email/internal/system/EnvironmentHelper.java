package com.aspose.email.internal.system;

/**
 * The line break of the platform.
 */
public class EnvironmentHelper extends com.aspose.email.internal.lang.Charsets
{
	public static String getNewLine()
	{
		return lineBreak();
	}
}
