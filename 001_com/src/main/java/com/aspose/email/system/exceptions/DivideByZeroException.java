package com.aspose.email.system.exceptions;

/*
 * 
  Represents a simple exception which is raised when division of an integer or decimal number attempted by zero.
 */
public class DivideByZeroException extends ArithmeticException
{
	/**
	 * Constructor to create a new instance of DivideByZeroException.
	 */
	public DivideByZeroException()
	{
		super(OverflowException$ArgumentException.decrypt(""));
	}

	/**
	 * Constructor to create a new instance of DivideByZeroException with a message.
	 *
	 * @param message Message describing the exception
	 */
	public DivideByZeroException(String message)
	{
		super(message);
	}

	/**
	 * Constructor to create a new instance of DivideByZeroException with a message and the inner exception which is wrapped within the outer exception.
	 *
	 * @param message Message describing the exception.
	 * @param cause The inner exception which needs to be wrapped.
	 */
	public DivideByZeroException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
