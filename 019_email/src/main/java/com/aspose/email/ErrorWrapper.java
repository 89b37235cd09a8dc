/*
 * Lets an ErrorInfo be thrown as a checked exception; the message, success flag, result and code
 * all come from the wrapped instance.
 */
package com.aspose.email;

/**
 * Wrapper.
 */

class ErrorWrapper extends Exception implements ErrorInfo {
	private static final long serialVersionUID = 1L;

	private final ErrorInfo inner;

	public ErrorWrapper(ErrorInfo inner) {
		this.inner = inner;
	}

	@Override
	public String getMessage() {
		return inner.getMessage();
	}

	@Override
	public boolean isSuccess() {
		return inner.isSuccess();
	}

	@Override
	public ErrorResult getResult() {
		return inner.getResult();
	}

	@Override
	public int getCode() {
		return inner.getCode();
	}
}
