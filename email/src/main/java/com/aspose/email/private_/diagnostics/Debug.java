package com.aspose.email.private_.diagnostics;

import java.util.logging.Logger;

/**
 * Debug output and checks: a failed check throws AssertionError where Java assertions are on (-ea)
 * and does nothing otherwise; lines go to the log at debug level.
 */
public class Debug
{
	private static final Logger LOG = Logger.getLogger(Debug.class.getName());

	public static void assertTrue(boolean condition)
	{
		assert condition;
	}

	public static void fail(String message)
	{
		assert false : message;
	}

	public static void writeLine(String message)
	{
		LOG.fine(message);
	}
}
