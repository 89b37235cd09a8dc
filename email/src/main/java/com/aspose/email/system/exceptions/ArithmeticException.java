package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown for errors in an arithmetic, casting, or
 * conversion operation.
 */
public class ArithmeticException extends java.lang.ArithmeticException {
	/**
	 * Initializes a new instance of the ArithmeticException class with a
	 * system-supplied message that describes the error.
	 */
	public ArithmeticException() {
		super(StringDecoder.decrypt(""));
	}

	/**
	 * Initializes a new instance of the ArithmeticException class with a
	 * specified error message.
	 * 
	 * @param src The error message.
	 */
	public ArithmeticException(String src) {
		super(src);
	}

	/**
	 * Initializes a new instance of the ArithmeticException class with a
	 * specified error message and a reference to the inner exception that is
	 * the cause of this exception.
	 * 
	 * @param src The error message.
	 * @param cause The inner exception.
	 */
	public ArithmeticException(String src, Throwable cause) {
		super(src);
		super.initCause(cause);
	}

	/**
	 * Gets the inner exception if one exists.
	 */
	public Throwable getInnerException() {
		return getCause();
	}
}
