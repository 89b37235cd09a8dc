package com.aspose.email;

/**
 * Represents an internal exception of this library.
 *
 */

public class MailException extends RuntimeException {
	
	/**
	 * The default message is "Unknown error.".
	 */
	public MailException() {
		super("Unknown error.");
	}
	
	
	public MailException(String message) {
		super(message);
	}
	
	
	public MailException(String message, RuntimeException cause) {
		super(message, cause);
	}
}
