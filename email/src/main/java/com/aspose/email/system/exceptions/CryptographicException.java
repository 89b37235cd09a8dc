/*
 * System exception for cryptographic failures. It provides a default message and a constructor
 * that puts a single insert into a format string.
 */
package com.aspose.email.system.exceptions;


public class CryptographicException extends SystemException
{
	public CryptographicException()
	{
		super("Error occurred during a cryptographic operation.");
	}
	
	public CryptographicException(int HResult)
	{
	}
			
	public CryptographicException(String message)
	{
		super(message);
	}

	public CryptographicException(String message, Throwable inner)
	{
		super(message, inner);
	}

	/**
	 * For example, format "Bad key {0}" with insert "RSA" gives "Bad key RSA".
	 */
	public CryptographicException(String format, String insert)
	{
		super(Strings.format(format, new Object[]{insert}));
	}
}
