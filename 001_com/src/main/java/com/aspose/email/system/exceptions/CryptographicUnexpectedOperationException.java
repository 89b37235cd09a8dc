package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;

/**
	CryptographicUnexpectedOperationException exception is thrown when the
	cryptographic operation unsupported, incorrect or in an undefined state.
 */
public class CryptographicUnexpectedOperationException extends CryptographicException
{
	/**
	 * Initializes a new instance of the CryptographicUnexpectedOperationException class.
	 */
	public CryptographicUnexpectedOperationException()
	{
		super();
	}
	
	/**
	 * Initializes a new instance of the CryptographicUnexpectedOperationException class
	 * with a specific message that describes the error.
	 *
	 * @param message The message that describes the error.
	 */
	public CryptographicUnexpectedOperationException(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the CryptographicUnexpectedOperationException class
	 * with a specific message that describes the error and a inner exception that is
	 * the cause of this exception.
	 *
	 * @param message The error message that explains the reason for the exception.
	 * @param inner The exception that is the cause of the current exception.
	 */
	public CryptographicUnexpectedOperationException(String message, Throwable inner)
	{
		super(message, inner);
	}
	
	/**
	 * Initializes a new instance of the CryptographicUnexpectedOperationException class
	 * with a specific message that is based upon a format string.
	 *
	 * @param format The message format string.
	 * @param insert The string to be inserted into message.
	 */
	public CryptographicUnexpectedOperationException(String format, String insert)
	{
		super(StringUtil.format(format, new Object[]{insert}));
	}
}
