package com.aspose.email.system.exceptions;

/*
 * 
  DriveNotFoundException class represents an exception takes place when drive is not present.
 */
public class DriveNotFoundException extends IOException
{
	/**
	 * Constructor to create a new instance of DriveNotFoundException.
	 */
	public DriveNotFoundException()
	{
		super(SecurityException$ObjectDisposedException.decrypt(""));
	}

	/**
	 * Constructor to create a new instance of DriveNotFoundException with a message.
	 *
	 * @param message Message describing the exception
	 */
	public DriveNotFoundException(String message)
	{
		super(message);
	}

	/**
	 * Constructor to create a new instance of DriveNotFoundException with a message and the inner exception which is wrapped within the outer exception.
	 *
	 * @param message Message describing the exception.
	 * @param cause The inner exception which needs to be wrapped.
	 */
	public DriveNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
