/*
 * ApplicationException subtype whose no-argument constructor supplies a default message and whose
 * other constructors pass the message and cause straight through.
 */
package com.aspose.email.system.exceptions;

public class WaitHandleCannotBeOpenedException extends ApplicationException
{
	public WaitHandleCannotBeOpenedException()
	{
		super(HttpListenerException$IndexOutOfRangeException.decrypt(""));
	}

	public WaitHandleCannotBeOpenedException(String message)
	{
		super(message);
	}

	public WaitHandleCannotBeOpenedException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
