/*
 * XmpRuntimeException subclass with an optional integer error code. The message-only constructor
 * leaves the code at zero.
 */
package com.aspose.email.internal.jpeg;

import com.aspose.email.internal.xmp.XmpRuntimeException;

public class JpegCodeException extends XmpRuntimeException {
	
	public JpegCodeException(String message) {
		super(message);
	}
	
	private int errorCode;
	public JpegCodeException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

}
