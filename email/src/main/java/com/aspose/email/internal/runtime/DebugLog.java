package com.aspose.email.internal.runtime;

/**
 * Debug lines, written to the log at debug level.
 */
public class DebugLog
{
	public static void write(String message)
	{
		java.util.logging.Logger.getLogger(DebugLog.class.getName()).fine(message);
	}
}
