/*
 * Runs diagnostic checks through ErrorReporter only while the static enabled flag is true. It
 * starts false, so each method ignores its arguments until enabled is set.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.ErrorReporter;

class Assertions 
{
	static boolean enabled = false;
	public static void check(boolean condition)
	{
		if (enabled)
		{
			ErrorReporter.check(condition);
		}
	}

	public static void checkWithMessage(boolean condition, String message)
	{
		if (enabled)
		{
			ErrorReporter.check(condition, message);
		}
	}

	public static void checkWithMessages(boolean condition, String messageFormat, String arg1)
	{
		if (enabled)
		{
			ErrorReporter.check(condition, messageFormat, arg1);
		}
	}

}
