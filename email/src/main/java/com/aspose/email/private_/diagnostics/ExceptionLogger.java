package com.aspose.email.private_.diagnostics;

/**
 * Writes caught exceptions to the log as warnings.
 */
public class ExceptionLogger
{
	public static void log(Throwable e)
	{
		java.util.logging.Logger.getLogger(ExceptionLogger.class.getName()).log(java.util.logging.Level.WARNING, String.valueOf(e.getMessage()), e);
	}
}
