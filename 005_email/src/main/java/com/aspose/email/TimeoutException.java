package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * The exception that is thrown when the time allotted for a process has elapsed.
 */
public class TimeoutException extends AsposeException {
	
	/**
	 * Initializes a new instance of the TimeoutException class.
	 * 
	 * @param message Text exception details
	 */
	public TimeoutException(String message) {
		super(message);
	}

	/**
	 * Initializes a new instance of the TimeoutException class.
	 *  
	 * @param format Pattern for text of a message exception.
	 * @param parameters Arguments for the exception message
	 */
	public TimeoutException(String format, Object... parameters) {
		super(StringHelper.format(format, parameters));
	}	
	
	/**
	 * Initializes a new instance of the TimeoutException class.
	 */
	public TimeoutException() {
		this("The operation terminated. Timeout has been reached.");
	}
}
