/*
 * XmpRuntimeException subclass that takes a message, optionally with a RuntimeException cause.
 */
package com.aspose.email.internal.jpeg;

import com.aspose.email.internal.xmp.XmpRuntimeException;

public class JpegException extends XmpRuntimeException {
	
	public JpegException(String message) {
		super(message);
	}

	public JpegException(String message, RuntimeException et) {
		super(message, et);
	}
}
