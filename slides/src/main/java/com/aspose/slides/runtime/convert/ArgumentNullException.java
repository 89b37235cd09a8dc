package com.aspose.slides.runtime.convert;

/**
 * Thrown when a required argument is null.
 */
public class ArgumentNullException extends RuntimeException {
    public ArgumentNullException() {
    }

    public ArgumentNullException(String message) {
        super(message);
    }
}
