package com.aspose.email.system.exceptions;

import com.aspose.email.internal.util.StringUtils;

/**
 * The exception thrown when one of the arguments provided to a method is not
 * valid.
 */
public class ArgumentException extends SystemException {
	private String paramName;

	/**
	 * Initializes a new instance of the ArgumentException class.
	 */
	public ArgumentException() {
		super(ResourceDecoder.decrypt(""));
	}

	/**
	 * Initializes a new instance of the ArgumentException class with a
	 * specified error message.
	 * 
	 * @param src The error message.
	 */
	public ArgumentException(String src) {
		super(src);
	}

	/**
	 * Initializes a new instance of the ArgumentException class with a
	 * specified error message and a reference to the inner exception that is
	 * the cause of this exception.
	 * 
	 * @param src The error message.
	 * @param cause The inner exception.
	 */
	public ArgumentException(String src, Throwable cause) {
		super(src, cause);
	}

	/**
	 * Initializes a new instance of the ArgumentException class with a
	 * specified error message and the name of the parameter that causes this
	 * exception.
	 * 
	 * @param src The error message.
	 * @param paramName The name of the parameter that causes this exception.
	 */
	public ArgumentException(String src, String paramName) {
		super(src);
		this.paramName = paramName;
	}

	/**
	 * Initializes a new instance of the ArgumentException class with a
	 * specified error message, the parameter name, and a reference to the
	 * inner exception that is the cause of this exception.
	 * 
	 * @param src The error message.
	 * @param paramName The name of the parameter that causes this exception.
	 * @param cause The exception that is the cause of the current exception,
	 * or a null reference if no inner exception is specified.
	 */
	public ArgumentException(String src, String paramName, Throwable cause) {
		super(src, cause);
		this.paramName = paramName;
	}

	/**
	 * Gets the error message and the parameter name, or only the error
	 * message if no parameter name is set.
	 */
	@Override
	public String getMessage() {
		if (paramName != null && paramName.length() > 0)
			return super.getMessage() + TextDecoder.decrypt("") + StringUtils
					.format(TextDecoder.decrypt(""), new Object[] { paramName });
		else
			return super.getMessage();
	}

	/**
	 * Gets the name of the parameter that causes this exception.
	 */
	public String getParamName() {
		return paramName;
	}
}
