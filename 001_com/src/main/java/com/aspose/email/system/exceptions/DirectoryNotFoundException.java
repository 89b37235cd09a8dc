package com.aspose.email.system.exceptions;

/*
 * 
  DirectoryNotFoundException class represents an exception which takes place when directory is not found.
 */
public class DirectoryNotFoundException extends IOException
{
	/**
	 * Constructor to create a new instance of DirectoryNotFoundException.
	 */
	public DirectoryNotFoundException()
	{
		super(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
	}

	/**
	 * Constructor to create a new instance of DirectoryNotFoundException with a message.
	 *
	 * @param message Message describing the exception
	 */
	public DirectoryNotFoundException(String message)
	{
		super(message);
	}

	/**
	 * Constructor to create a new instance of DirectoryNotFoundException with a message and the inner exception which is wrapped within the outer exception.
	 *
	 * @param message Message describing the exception.
	 * @param cause The inner exception which needs to be wrapped.
	 */
	public DirectoryNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
