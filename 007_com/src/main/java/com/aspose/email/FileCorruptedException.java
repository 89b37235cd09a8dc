/*
 * Exception for corrupted files; the message and cause constructors pass straight to
 * AsposeException.
 */
package com.aspose.email;

public class FileCorruptedException extends AsposeException
{
	private static final long serialVersionUID = 1l;

	public FileCorruptedException()
	{
	}

	public FileCorruptedException(String message)
	{
		super(message);
	}

	public FileCorruptedException(String message, Throwable e)
	{
		super(message, e);
	}
}
