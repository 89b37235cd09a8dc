package com.aspose.email.system.exceptions;

/**
 * The exception that is thrown when a null reference is passed to a method
 * that does not accept it as a valid argument.
 */
public class ArgumentNullException extends ArgumentException {
	/**
	 * Initializes a new instance of the ArgumentNullException class.
	 */
	public ArgumentNullException() {
		super(TextDecoder.decrypt(""));
	}

	/**
	 * Initializes a new instance of the ArgumentNullException class with the
	 * name of the parameter that causes this exception.
	 * 
	 * @param paramName The name of the parameter that causes this exception.
	 */
	public ArgumentNullException(String paramName) {
		super(StringDecoder.decrypt(""), paramName);
	}

	/**
	 * Initializes a new instance of the ArgumentNullException class with a
	 * specified error message and a reference to the inner exception that is
	 * the cause of this exception.
	 * 
	 * @param message The error message.
	 * @param cause The exception that is the cause of the current exception,
	 * or a null reference if no inner exception is specified.
	 */
	public ArgumentNullException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Initializes a new instance of the ArgumentNullException class with the
	 * parameter name and a specified error message.
	 * 
	 * @param paramName The name of the parameter that causes this exception.
	 * @param message The error message.
	 */
	public ArgumentNullException(String paramName, String message) {
		super(message, paramName);
	}
}
