package com.aspose.email.internal.convert;

/**
 * The line separator of the platform and whether it is Windows.
 */
public class DoubleHelper
{
	public static final String NEW_LINE = System.lineSeparator();
	public static final String lineSeparator = NEW_LINE;
	public static final boolean isWindows = System.getProperty("os.name", "").toLowerCase().startsWith("windows");

	public static String newLine()
	{
		return NEW_LINE;
	}

	public static String getNewLine()
	{
		return NEW_LINE;
	}
}
