/*
 * Cryptographic error for unexpected operations; code that catches CryptographicException also
 * catches this one.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.util.StringUtils;

public class CryptographicUnexpectedOperationException extends CryptographicException {
	public CryptographicUnexpectedOperationException() {
	}

	public CryptographicUnexpectedOperationException(String src) {
		super(src);
	}

	public CryptographicUnexpectedOperationException(String src, Throwable cause) {
		super(src, cause);
	}

	/**
	 * Puts insert into the placeholder in format, then passes the resulting text up as the
	 * message.
	 */
	public CryptographicUnexpectedOperationException(String format, String insert) {
		super(StringUtils.format(format, new Object[] { insert }));
	}
}
