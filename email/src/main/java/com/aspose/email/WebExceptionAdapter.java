/*
 * Wraps a WebException as a ServiceFailure, passing on its message and status and exposing its
 * response, if any.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.WebException;

class WebExceptionAdapter implements ServiceFailure {
	private final WebException exception;

	public WebExceptionAdapter(WebException exception) {
		this.exception = exception;
	}

	@Override
	public String getMessage() {
		return exception.getMessage();
	}

	@Override
	public boolean isRetryable() {
		// A failure counts as retryable exactly when the exception carries a response.
		return exception.getResponse() != null;
	}

	@Override
	public WebResponse getErrorInfo() {
		// Call this only when isRetryable is true; without a response it throws.
		if (exception.getResponse() == null) {
			throw new InvalidOperationException(StringConstants3.toAsciiString(new byte[] {}));
		}

		return new ResponseAdapter(exception.getResponse());
	}

	@Override
	public int getErrorCode() {
		return exception.getStatus();
	}
}
