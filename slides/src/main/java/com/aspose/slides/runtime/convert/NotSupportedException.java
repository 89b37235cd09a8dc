package com.aspose.slides.runtime.convert;

/**
 * Thrown when an operation is not supported.
 */
public class NotSupportedException extends RuntimeException {
    public NotSupportedException() {
    }

    public NotSupportedException(String message) {
        super(message);
    }
}
