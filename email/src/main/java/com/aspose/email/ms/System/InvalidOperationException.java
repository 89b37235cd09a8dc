/*
 * Exception type that passes an optional message to SystemException.
 */
package com.aspose.email.ms.System;

import com.aspose.email.system.exceptions.SystemException;

public class InvalidOperationException extends SystemException {
	public InvalidOperationException() {
	}

	public InvalidOperationException(String message) {
		super(message);
	}
}
