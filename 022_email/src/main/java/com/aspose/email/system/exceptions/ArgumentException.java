package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.StringUtil;

/**
 * Is thrown when one of the arguments provided to a method is not valid. 
 */
public class ArgumentException extends SystemException {
	/**
	 * paramName stays null unless a constructor that takes a parameter name is used.
	 */
	private String paramName;

	/**
	 * Initializes new instance of ArgumentException class.
	 */
	public ArgumentException() {
		super("Value does not fall within the expected range.");
	}

	/**
	 * Initializes new instance of ArgumentException class
	 * 
	 * @param message
	 *            Exception message.
	 */
	public ArgumentException(String message) {
		super(message);
	}

	/**
	 * Initializes new instance of ArgumentException class
	 * 
	 * @param message
	 *            Exception message.
	 * @param cause
	 *            The Exception that is the cause of the current exception.
	 */
	public ArgumentException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Initializes new instance of ArgumentException class
	 * 
	 * @param message
	 *            Exception message.
	 * @param paramName
	 *            The parameter name that causes this exception.
	 */
	public ArgumentException(String message, String paramName) {
		super(message);
		// Both arguments are Strings, so the message comes first and the parameter name second.
		this.paramName = paramName;
	}

	/**
	 * Initializes new instance of ArgumentException class
	 * 
	 * @param message
	 *            Exception message.
	 * @param paramName
	 *            The parameter name that causes this exception.
	 * @param cause
	 *            The Exception that is the cause of the current exception.
	 */
	public ArgumentException(String message, String paramName, Throwable cause) {
		super(message, cause);
		this.paramName = paramName;
	}

	/**
	 * Gets the error message, followed by the parameter name if one is set.
	 */
	@Override
	public String getMessage() {
		// A null or empty parameter name leaves the message unchanged. For example, message "Bad
		// value" with paramName "count" gives "Bad value\nParameter name: count".
		if (paramName != null && paramName.length() > 0) {
			return super.getMessage()
					+ "\n"
					+ StringUtil.format("Parameter name: {0}",
							new Object[] { paramName });
		}
		return super.getMessage();
	}

	/**
	 * Gets the parameter name that causes this exception.
	 * 
	 * @return the parameter name
	 */
	public String getParamName() {
		return paramName;
	}
}
