package com.aspose.email.private_.diagnostics;

/**
 * Trace lines, written to the log at debug level.
 */
public class Trace
{
	public static void write(String message)
	{
		java.util.logging.Logger.getLogger(Trace.class.getName()).fine(message);
	}
}
