package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.WebException;

class WebExceptionAdapter implements ResponseAwareException {
	private final WebException exception;

	public WebExceptionAdapter(WebException exception) {
		this.exception = exception;
	}

	@Override
	public String getMessage() {
		return exception.getMessage();
	}

	@Override
	public boolean hasResponse() {
		return exception.getResponse() != null;
	}

	@Override
	public ResponseSource getResponse() {
		if (exception.getResponse() == null) {
			throw new InvalidOperationException(StringConstants3.toAsciiString(new byte[] {}));
		}

		return new ResponseAdapter(exception.getResponse());
	}

	@Override
	public int getStatusCode() {
		return exception.getStatus();
	}
}
