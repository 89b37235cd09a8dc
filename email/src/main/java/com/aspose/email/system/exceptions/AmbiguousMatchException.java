package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when the binding for a member is ambiguous.
 */
public class AmbiguousMatchException extends SystemException {
	/**
	 * Initializes a new instance of the AmbiguousMatchException class with a
	 * system-supplied message that describes the error.
	 */
	public AmbiguousMatchException() {
		super(StringDecoder.decrypt(""));
	}

	/**
	 * Initializes a new instance of the AmbiguousMatchException class with a
	 * specified error message.
	 * 
	 * @param src The error message.
	 */
	public AmbiguousMatchException(String src) {
		super(src);
	}

	/**
	 * Initializes a new instance of the AmbiguousMatchException class with a
	 * specified error message and a reference to the inner exception that is
	 * the cause of this exception.
	 * 
	 * @param src The error message.
	 * @param cause The inner exception.
	 */
	public AmbiguousMatchException(String src, Throwable cause) {
		super(src, cause);
	}
}
