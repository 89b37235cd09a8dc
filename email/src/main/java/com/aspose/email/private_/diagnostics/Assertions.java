package com.aspose.email.private_.diagnostics;

import java.util.logging.Logger;

/**
 * Debug checks: a failed check throws AssertionError where Java assertions are on (-ea) and does
 * nothing otherwise. Warnings and reports go to the log.
 */
public class Assertions
{
	private static final Logger LOG = Logger.getLogger(Assertions.class.getName());

	public static void check(boolean condition, String message)
	{
		assert condition : message;
	}

	public static void isTrue(boolean condition)
	{
		assert condition;
	}

	public static void isTrue(boolean condition, String message)
	{
		assert condition : message;
	}

	public static void assertTrue(boolean condition)
	{
		assert condition;
	}

	public static void assertTrue(boolean condition, String message)
	{
		assert condition : message;
	}

	public static void fail(String message)
	{
		assert false : message;
	}

	public static void warn(String message)
	{
		LOG.warning(message);
	}

	public static void logWarning(String message)
	{
		LOG.warning(message);
	}

	public static void report(String message)
	{
		LOG.info(message);
	}
}
