/*
 * Unchecked exception for use of an object after it has been disposed; the two-argument form puts
 * the object's name before the message.
 */
package com.aspose.email.ms.System;
import com.aspose.ms.System.StringHelper;

public class ObjectDisposedException extends RuntimeException {
	public ObjectDisposedException() {
		super();
	}

	public ObjectDisposedException(String message) {
		super(message);
	}

	public ObjectDisposedException(String objectName, String message) {
		super(StringHelper.format("{0}: {1}", new Object[]{objectName, message}));
	}
}
