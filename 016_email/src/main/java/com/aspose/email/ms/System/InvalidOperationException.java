package com.aspose.email.ms.System;

public class InvalidOperationException extends SystemException {
	public InvalidOperationException() {
	}

	public InvalidOperationException(String message) {
		super(message);
	}
}
