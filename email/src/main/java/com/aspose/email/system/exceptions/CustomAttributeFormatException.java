/*
 * Format error for custom attributes; it extends FormatException, so handlers that catch
 * FormatException also catch it.
 */
package com.aspose.email.system.exceptions;

public class CustomAttributeFormatException extends FormatException {
	public CustomAttributeFormatException() {
		super(ResourceDecoder.decrypt(""));
	}

	public CustomAttributeFormatException(String src) {
		super(src);
	}

	public CustomAttributeFormatException(String src, Throwable cause) {
		super(src, cause);
	}
}
