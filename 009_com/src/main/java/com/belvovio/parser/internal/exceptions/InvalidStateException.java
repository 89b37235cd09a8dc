package com.belvovio.parser.internal.exceptions;

public class InvalidStateException extends InvalidOperationException2 {
	/**
	 * The implicit super() call gives this constructor InvalidOperationException2's default
	 * message.
	 */
	public InvalidStateException() {

	}

	/**
	 * Initializes a new instance of the InvalidStateException class with a specified error message.
	 *
	 * @param message The message that describes the error.
	 */
	public InvalidStateException(String message) {
		super(message);
	}
}
