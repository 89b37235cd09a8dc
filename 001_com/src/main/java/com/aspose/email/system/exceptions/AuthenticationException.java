package com.aspose.email.system.exceptions;

/**
	AuthenticationException exception is used to carry the details of an authentication failure.
 */
public class AuthenticationException extends SystemException
{
	/**
	 * Initializes a new instance of the AuthenticationException class.
	 */
	public AuthenticationException()
	{
		super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
	}
	
	/**
	 * Initializes a new instance of the AuthenticationException class with a specific
	 * message that describes the error.
	 *
	 * @param message The message that describes the error.
	 */
	public AuthenticationException(String message)
	{
		super(message);
	}
	
	/**
	 * Initializes a new instance of the AuthenticationException class with a specific
	 * message that describes the error and an exception object that indicates the
	 * cause of the AuthenticationException.
	 *
	 * @param message The message that describes the error.
	 * @param cause The exception that caused the current exception.
	 */
	public AuthenticationException(String message, java.lang.Exception cause)
	{
		super(message, cause);
	}
}
