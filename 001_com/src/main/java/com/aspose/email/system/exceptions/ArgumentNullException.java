package com.aspose.email.system.exceptions;

/**
	ArgumentNullException Class describes an exception thrown when a null argument is passed to a method that does not accept it.
 */
public class ArgumentNullException extends ArgumentException
{
	/**
	 * Constructor to create a new instance of ArgumentNullException.
	 */
	public ArgumentNullException()
	{
		super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
	}

	/**
	 * Constructor to create a new instance of ArgumentNullException with definite paramName.
	 *
	 * @param paramName The parameters which is associated with the exception.
	 */
	public ArgumentNullException(String paramName)
	{
		super(SecurityException$ObjectDisposedException.decrypt(""), paramName);
	}

	/**
	 * Constructor to create a new instance of ArgumentNullException with a message and the inner exception which is wrapped within the outer exception.
	 *
	 * @param message Message describing the exception.
	 * @param cause The inner exception which needs to be wrapped.
	 */
	public ArgumentNullException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Constructor to create a new instance of ArgumentNullException with definite paramName and message.
	 *
	 * @param paramName The parameters which is associated with the exception.
	 * @param message A description of the exception to be processed further.
	 */
	public ArgumentNullException(String paramName, String message)
	{
		super(message, paramName);
	}
}
