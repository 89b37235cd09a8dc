package com.aspose.email.system.exceptions;

public class ApplicationException extends Exception {
	/**
	 * Initializes a new instance of the ApplicationException class with a
	 * system-supplied message that describes the error.
	 */
	public ApplicationException() {
		super(MessageDecoder.decrypt(""));
	}

	/**
	 * Initializes a new instance of the ApplicationException class with a
	 * specified error message.
	 * 
	 * @param src The error message.
	 */
	public ApplicationException(String src) {
		super(src);
	}

	/**
	 * Initializes a new instance of the ApplicationException class with a
	 * specified error message and a reference to the inner exception that is
	 * the cause of this exception.
	 * 
	 * @param src The error message.
	 * @param cause The inner exception.
	 */
	public ApplicationException(String src, Throwable cause) {
		super(src, cause);
	}
}
