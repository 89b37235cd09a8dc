package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

/**
 * The exception that is thrown when an error in email about email send/receive.
 *
 */
@ApiMarker
public class MailException extends com.aspose.email.system.exceptions.Exception
{
	/**
	 * Constructs and initializes the instance of MailException class.
	 * 
	 */
	public MailException() {
		super(StringDecoder.decode(new byte[] {

		}));
	}

	/**
	 * Constructs and initializes the instance of MailException class with specific
	 * component detailed message.
	 * 
	 * @param message The detail message of exception.
	 */
	public MailException(String message) {
		super(message);
	}

	/**
	 * Constructs and initializes the instance of MailException class with specific
	 * component detailed message and inner exception.
	 * 
	 * @param message        The detail message of exception.
	 * @param inner The inner exception.
	 */
	public MailException(String message, Throwable inner) {
		super(message, inner);
	}
}
