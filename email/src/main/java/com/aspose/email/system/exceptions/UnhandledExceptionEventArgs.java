package com.aspose.email.system.exceptions;

import com.aspose.email.system.EventArgs;

/**
 * The data of an UnhandledExceptionEventHandler event: the exception object that nobody caught and
 * whether the runtime ends after the handlers have run.
 */
public class UnhandledExceptionEventArgs extends EventArgs
{
	private final Object exceptionObject;
	private final boolean terminating;

	public UnhandledExceptionEventArgs(Object exceptionObject, boolean isTerminating)
	{
		this.exceptionObject = exceptionObject;
		this.terminating = isTerminating;
	}

	public Object getExceptionObject()
	{
		return this.exceptionObject;
	}

	public boolean isTerminating()
	{
		return this.terminating;
	}
}
