package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when a failure inside the library.
 */
public class ApplicationException extends RuntimeException {
    public ApplicationException() {
    }

    public ApplicationException(String message) {
        super(message);
    }
}
