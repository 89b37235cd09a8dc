/*
 * Access violation error built on SystemException; the no-argument form uses a decoded default
 * message.
 */
package com.aspose.email.system.exceptions;

public class AccessViolationException extends SystemException {
	public AccessViolationException() {
		super(MessageDecoder.decrypt(""));
	}

	public AccessViolationException(String src) {
		super(src);
	}

	public AccessViolationException(String src, Throwable cause) {
		super(src, cause);
	}
}
