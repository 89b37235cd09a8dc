package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Represents an exception thrown when an operation is canceled.
 *
 */
public class OperationCanceledException extends AsposeException {
	/**
	 * Initialize a new instance of OperationCanceledException class.
	 */
	public OperationCanceledException() {
		super("Operation has been canceled");
	}

	/**
	 * Initialize a new instance of OperationCanceledException class with a given message.
	 * @param message The reason to cancel the op
	 */
	public OperationCanceledException(String message) {
		super(message);
	}

	/**
	 * Initialize a new instance of OperationCanceledException class with a formatted message.
	 * @param format The message format to create exception
	 * @param parameters the parameters of the message
	 */
	public OperationCanceledException(String format, Object... parameters) {
		this(StringUtil.format(format, parameters));
	}

	/**
	 * Initialize a new instance of OperationCanceledException class with a given error message
	 * and a reference to the inner exception that is the cause of this exception.
	 * @param message The error message
	 * @param innerException The exception that is the cause of this exception
	 */
	public OperationCanceledException(String message, com.aspose.email.system.exceptions.Exception innerException) {
		super(message, innerException);
	}
}
