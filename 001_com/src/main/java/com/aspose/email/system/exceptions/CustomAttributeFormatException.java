package com.aspose.email.system.exceptions;

/**
	CustomAttributeFormatException exception is thrown when the binary format of a
	custom attribute is invalid.
 */
public class CustomAttributeFormatException extends FormatException
{
	/**
	 * Initializes a new instance of the CustomAttributeFormatException class.
	 */
	public CustomAttributeFormatException()
	{
		super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
	}
	
	/**
	 * Initializes a new instance of the CustomAttributeFormatException class with
	 * a specific message that describes the error.
	 *
	 * @param message The message that describes the error.
	 */
	public CustomAttributeFormatException(String message)
	{
		super(message);
	}
	
	/**
	 * Initializes a new instance of the CustomAttributeFormatException class with
	 * a specific message that describes the error and the inner exception that is
	 * the cause of this exception.
	 *
	 * @param message The error message that explains the reason for the exception.
	 * @param inner The exception that is the cause of the current exception.
	 */
	public CustomAttributeFormatException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
