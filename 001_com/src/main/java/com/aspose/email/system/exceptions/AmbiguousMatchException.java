package com.aspose.email.system.exceptions;

/**
	AmbiguousMatchException exception is thrown when a method that performs a late-bound operation on a type finds multiple members that match the operation.
 */
public class AmbiguousMatchException extends SystemException
{
	/**
	 * Initializes a new instance of the AmbiguousMatchException class.
	 */
	public AmbiguousMatchException()
	{
		super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
	}
	
	/**
	 * Initializes a new instance of the AmbiguousMatchException with a String.
	 *
	 * @param message The message type to display when the exception is thrown.
	 */
	public AmbiguousMatchException(String message)
	{
		super(message);
	}
	
	/**
	 * Initializes a new instance of the AmbiguousMatchException with a String
	 * and a inner exception.
	 *
	 * @param message The message type to display when the exception is thrown.
	 * @param cause A inner Exception type to wrap in the AmbiguousMatchException
	 */
	public AmbiguousMatchException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
