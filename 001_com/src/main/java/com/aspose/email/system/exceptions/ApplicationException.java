package com.aspose.email.system.exceptions;

/**
	An exception that is thrown when a non-fatal application error occurs.
 */
public class ApplicationException extends Exception
{
	/**
	 * Initializes a new instance of ApplicationException.
	 */
	public ApplicationException()
	{
		super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
	}
	
	/**
	 * Initializes a new instance of ApplicationException with the specified message.
	 *
	 * @param message
	 *            The message for the exception type to be thrown.
	 */
	public ApplicationException(String message)
	{
		super(message);
	}
	
	/**
	 * Initializes a new instance of ApplicationException with the specified message
	 * and an inner exception.
	 *
	 * @param message
	 *            The message for the exception type to be thrown.
	 * @param cause
	 *            An Throwable to wrap within the ApplicationException.
	 */
	public ApplicationException(String message, Throwable cause)
	{
		super(message,cause);
	}
}
