package com.aspose.email.internal.errors;

/** A value is not of the expected type. */
public class TypeMismatchException extends RuntimeException {

    public TypeMismatchException(String message) {
        super(message);
    }
}
