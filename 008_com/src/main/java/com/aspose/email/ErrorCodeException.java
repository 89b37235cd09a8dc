/*
 * Exception that keeps an integer error code set by both constructors; only the two-argument form
 * takes message text from the caller.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ErrorCodeException extends AsposeException {
	private int errorCode;

	public ErrorCodeException(int errorCode) {
		super(StringHelper.concat(new String[]{}));
		this.errorCode = errorCode;
	}

	public ErrorCodeException(int errorCode, String errorText) {
		super(errorText);
		this.errorCode = errorCode;
	}
}
