/*
 * Cryptographic exception for unexpected operations. It has the same message options as its
 * parent, including one-insert formatting.
 */
package com.aspose.email.system.exceptions;


public class CryptographicUnexpectedOperationException extends CryptographicException
{
	public CryptographicUnexpectedOperationException()
	{
		
	}
	
	public CryptographicUnexpectedOperationException(String message)
	{
		super(message);
	}

	public CryptographicUnexpectedOperationException(String message, Throwable inner)
	{
		super(message, inner);
	}

	/**
	 * Formats the text here and passes the finished message to the parent's single-string
	 * constructor.
	 */
	public CryptographicUnexpectedOperationException(String format, String insert)
	{
		super(Strings.format(format, new Object[]{insert}));
	}	
}
