package com.aspose.email.system.exceptions;

import com.aspose.email.system.EventArgs;

/**
 * The data of a ThreadExceptionEventHandler event: the exception a thread did not catch.
 */
public class ThreadExceptionEventArgs extends EventArgs
{
	private final Throwable exception;

	public ThreadExceptionEventArgs(Throwable exception)
	{
		this.exception = exception;
	}

	public Throwable getException()
	{
		return this.exception;
	}
}
