package com.aspose.email.internal.runtime;

/** Thrown when data processing (e.g. compression) fails. */
public class ProcessingException extends RuntimeException {
    public ProcessingException(String message) {
        super(message);
    }
}
