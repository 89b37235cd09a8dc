/*
 * Argument error for enum values, which can build its message from the argument name, the bad
 * value and the enum type.
 */
package com.aspose.email.system.exceptions;


public class InvalidEnumArgumentException extends ArgumentException {

	public InvalidEnumArgumentException() {
		super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
	}

	public InvalidEnumArgumentException(String message) {
		super(message);
	}

	public InvalidEnumArgumentException(String message, Throwable innerException) {
		super(message, innerException);
	}

	/**
	 * enumClass must not be null, because getName is called on it.
	 */
	public InvalidEnumArgumentException(String argumentName, int invalidValue,
			Class<?> enumClass) {
		// For example, "mode", 9 and a class named com.x.Mode give "The value of argument 'mode'
		// (9) is invalid for Enum 'com.x.Mode'.", and argumentName is also stored as the parameter
		// name.
		super(Strings.format(
				"The value of argument '{0}' ({1}) is invalid for Enum '{2}'.",
				new Object[]{argumentName, Integer.valueOf(invalidValue), enumClass.getName()}), argumentName);

	}
}
