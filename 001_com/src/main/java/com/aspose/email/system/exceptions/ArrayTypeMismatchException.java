package com.aspose.email.system.exceptions;

/*
 * 
  Represents a simple exception which is thrown when data storage is attempted on an incompatible data type in an array.
 */
public class ArrayTypeMismatchException extends SystemException
{
	/**
	 * Constructor to create a new instance of ArrayTypeMismatchException.
	 */
	public ArrayTypeMismatchException()
	{
		super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
	}

	/**
	 * Constructor to create a new instance of ArrayTypeMismatchException with a message.
	 *
	 * @param message Message describing the exception
	 */
	public ArrayTypeMismatchException(String message)
	{
		super(message);
	}

	/**
	 * Constructor to create a new instance of ArrayTypeMismatchException with a message and the inner exception which is wrapped within the outer exception.
	 *
	 * @param message Message describing the exception.
	 * @param cause The inner exception which needs to be wrapped.
	 */
	public ArrayTypeMismatchException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
