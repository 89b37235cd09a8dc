package com.aspose.email.system.exceptions;

import com.aspose.email.internal.util.StringUtils;

public class CryptographicException extends SystemException {
	public CryptographicException() {
		super(ResourceDecoder.decrypt(""));
	}

	/**
	 * Initializes a new instance of the CryptographicException class; the
	 * error code is not used.
	 * 
	 * @param hr The error code.
	 */
	public CryptographicException(int hr) {
	}

	/**
	 * Initializes a new instance of the CryptographicException class with a
	 * specified error message.
	 * 
	 * @param message The error message.
	 */
	public CryptographicException(String message) {
		super(message);
	}

	/**
	 * Initializes a new instance of the CryptographicException class with a
	 * specified error message and the original exception.
	 * 
	 * @param message The error message.
	 * @param cause The inner exception.
	 */
	public CryptographicException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Initializes a new instance of the CryptographicException class with a
	 * specified error message and extra argument information.
	 * 
	 * @param format The format specifier.
	 * @param insert The value inserted into the format.
	 */
	public CryptographicException(String format, String insert) {
		super(StringUtils.format(format, new Object[] { insert }));
	}
}
