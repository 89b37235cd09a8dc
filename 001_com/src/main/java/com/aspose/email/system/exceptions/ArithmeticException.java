package com.aspose.email.system.exceptions;

/**
	ArithmeticException class represents an error in an arithmetic, casting or conversion operation.
 */
public class ArithmeticException extends java.lang.ArithmeticException
{
	
	public ArithmeticException()
	{
		super(SecurityException$ObjectDisposedException.decrypt(""));
	}

	public ArithmeticException(String message)
	{
		super(message);
	}

	public ArithmeticException(String message, Throwable cause)
	{
		super(message);
		super.initCause(cause);
	}

	public Throwable getInnerException()
	{
		return getCause();
	}
}
