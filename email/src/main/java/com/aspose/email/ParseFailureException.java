/*
 * An exception that carries a numeric error code and position along with its message. Only the
 * four-argument constructor records a detail value; otherwise the detail stays 0.
 */
package com.aspose.email;

class ParseFailureException extends AsposeException {

	private final int errorCode;

	private final int errorPosition;

	private int errorDetail;

	public ParseFailureException(String message, int code, int pos) {
		super(message);
		this.errorCode = code;
		this.errorPosition = pos;
	}

	public ParseFailureException(String message, int code, int pos, int detail) {
		super(message);
		this.errorCode = code;
		this.errorPosition = pos;
		this.errorDetail = detail;
	}
}
