/*
 * Array type mismatch error built on SystemException; the constructors that take arguments pass
 * the message and cause straight to the parent.
 */
package com.aspose.email.system.exceptions;

public class ArrayTypeMismatchException extends SystemException {
	public ArrayTypeMismatchException() {
		super(TextDecoder.decrypt(""));
	}

	public ArrayTypeMismatchException(String src) {
		super(src);
	}

	public ArrayTypeMismatchException(String src, Throwable cause) {
		super(src, cause);
	}
}
