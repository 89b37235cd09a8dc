/*
 * Argument exception whose constructors build the message from a parameter name, a value and text.
 */
package com.aspose.email.ms.System;
import com.aspose.ms.System.StringHelper;

public class IllegalArgumentException extends java.lang.IllegalArgumentException {
	public IllegalArgumentException(String arg, String message) {
		super(StringHelper.format("{0}: {1}", new Object[]{message, arg}));
	}

	public IllegalArgumentException(String s) {
		super(s);
	}

	public IllegalArgumentException() {
		super();
	}

	/**
	 * A null value gives only the parameter name. Otherwise the message and value join across a
	 * line break, or the value stands alone when message is null.
	 */
	public IllegalArgumentException(String paramName, Object actualValue, String message) {
		super((actualValue == null)
				? StringHelper.format("Parameter name {0}", new Object[]{paramName})
				: ((message == null)
						? StringHelper.format("Actual value was {0}", new Object[]{actualValue})
						: message + Environment.NewLine + StringHelper.format("Actual value was {0}", new Object[]{actualValue})));
	}
}
