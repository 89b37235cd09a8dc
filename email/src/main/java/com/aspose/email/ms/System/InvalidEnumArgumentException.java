/*
 * Unchecked exception for an int argument that is not one of an enum class's values; the
 * three-argument constructor composes a CRLF-separated message from argument name, value and
 * class.
 */
package com.aspose.email.ms.System;
import com.aspose.ms.System.StringHelper;

public class InvalidEnumArgumentException extends RuntimeException {
	public InvalidEnumArgumentException() {
		super();
	}

	public InvalidEnumArgumentException(String message) {
		super(message);
	}

	public InvalidEnumArgumentException(String argumentName, int invalidValue, Class enumClass) {
		super(StringHelper.format(
				"{0} parameter was invalid.\r\nThe passed value is {1}.\r\nValue should be one of the values in the {2} class",
				new Object[]{argumentName, Integer.valueOf(invalidValue), enumClass}));
	}
}
