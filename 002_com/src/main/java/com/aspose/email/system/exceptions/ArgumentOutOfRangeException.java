package com.aspose.email.system.exceptions;

import com.aspose.email.internal.util.StringUtils;

/**
 * The exception that is thrown when the value of an argument is outside the
 * allowable range of values as defined by the invoked method.
 */
public class ArgumentOutOfRangeException extends ArgumentException {
	/**
	 * The value of the argument that causes this exception.
	 */
	private Object actualValue;

	/**
	 * Initializes a new instance of the ArgumentOutOfRangeException class.
	 */
	public ArgumentOutOfRangeException() {
		super(TextDecoder.decrypt(""));
	}

	/**
	 * Initializes a new instance of the ArgumentOutOfRangeException class
	 * with the name of the parameter that causes this exception.
	 * 
	 * @param paramName The name of the parameter that causes this exception.
	 */
	public ArgumentOutOfRangeException(String paramName) {
		super(StringDecoder.decrypt(""), paramName);
	}

	/**
	 * Initializes a new instance of the ArgumentOutOfRangeException class
	 * with a specified error message and a reference to the inner exception
	 * that is the cause of this exception.
	 * 
	 * @param message The error message.
	 * @param cause The exception that is the cause of the current exception,
	 * or a null reference if no inner exception is specified.
	 */
	public ArgumentOutOfRangeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Initializes a new instance of the ArgumentOutOfRangeException class with
	 * the name of the parameter that causes this exception and a specified
	 * error message.
	 * 
	 * @param paramName The name of the parameter that causes this exception.
	 * @param message The error message.
	 */
	public ArgumentOutOfRangeException(String paramName, String message) {
		super(message, paramName);
	}

	/**
	 * Initializes a new instance of the ArgumentOutOfRangeException class with
	 * the parameter name, the value of the argument and a specified error
	 * message.
	 * 
	 * @param paramName The name of the parameter that causes this exception.
	 * @param actualValue The value of the argument that causes this exception.
	 * @param message The error message.
	 */
	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
		super(message, paramName);
		this.actualValue = actualValue;
	}

	/**
	 * Gets a message that describes the argument out of range exception.
	 */
	@Override
	public String getMessage() {
		if (actualValue == null)
			return super.getMessage();

		String actualValueMessage = StringUtils.format(ResourceDecoder.decrypt(""),
				new Object[] { actualValue });

		if (super.getMessage() == null)
			return actualValueMessage;

		return super.getMessage() + ResourceDecoder.decrypt("") + actualValueMessage;
	}
}
