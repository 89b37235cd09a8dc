/*
 * Authentication failure error built on SystemException.
 */
package com.aspose.email.system.exceptions;

public class AuthenticationException extends SystemException {
	public AuthenticationException() {
		super(ResourceDecoder.decrypt(""));
	}

	public AuthenticationException(String message) {
		super(message);
	}

	/**
	 * The cause must be a java.lang.Exception, not just any Throwable.
	 */
	public AuthenticationException(String message, java.lang.Exception cause) {
		super(message, cause);
	}
}
