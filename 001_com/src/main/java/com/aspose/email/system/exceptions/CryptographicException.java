package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;

/**
	CryptographicException exception is thrown when a cryptographic operation fails.
 */
public class CryptographicException extends SystemException
{
	/**
	 * Initializes a new instance of the CryptographicException class.
	 */
	public CryptographicException()
	{
		super(OverflowException$ArgumentException.decrypt(""));
	}
	
	/**
	 * Initializes a new instance of the CryptographicException class with error code.
	 *
	 * @param hr The error code; it is not stored.
	 */
	public CryptographicException(int hr)
	{
		super();
	}
	
	/**
	 * Initializes a new instance of the CryptographicException class with a specific
	 * message that describes the error.
	 *
	 * @param message The message that describes the error.
	 */
	public CryptographicException(String message)
	{
		super(message);
	}
	
	/**
	 * Initializes a new instance of the CryptographicException class with a specified
	 * error message and a reference to the inner exception that is the cause of this
	 * exception.
	 *
	 * @param message The error message that explains the reason for the exception.
	 * @param inner The exception that is the cause of the current exception,
	 * or null if no inner exception is specified.
	 */
	public CryptographicException(String message, Throwable inner)
	{
		super(message, inner);
	}
	
	/**
	 * Initializes a new instance of the CryptographicException class with a specific
	 * message that is based upon a format string.
	 *
	 * @param format The message format string.
	 * @param insert The string to be inserted into message.
	 */
	public CryptographicException(String format, String insert)
	{
		super(StringUtil.format(format, new Object[]{insert}));
	}
}
