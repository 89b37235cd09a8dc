package com.aspose.email.internal.errors;

/** Data is not in the expected format. */
public class InvalidFormatException extends RuntimeException {

    public InvalidFormatException(String message) {
        super(message);
    }
}
