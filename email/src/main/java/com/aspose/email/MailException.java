package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

/**
*
* Represents the exception that is thrown when a mail operation fails.
*
* 
*/
@ApiMarker
public class MailException extends com.aspose.email.system.exceptions.Exception {
	/**
	 * Initializes a new instance of the <b>MailException</b> class.
	 * 
	 */
	public MailException() {
		super(ResourceStringReader.decodeString(new byte[]{}));
	}

	/**
	 * Initializes a new instance of the <b>MailException</b> class with a
	 * specified error message.
	 * 
	 * @param message
	 *            The message that describes the error.
	 */
	public MailException(String message) {
		super(message);
	}

	/**
	 * Initializes a new instance of the <b>MailException</b> class with a
	 * specified error message and a reference to the inner exception that is the
	 * cause of this exception.
	 * 
	 * @param message
	 *            The error message string.
	 * @param inner
	 *            The inner exception reference.
	 */
	public MailException(String message, java.lang.Throwable inner) {
		super(message, inner);
	}
}
