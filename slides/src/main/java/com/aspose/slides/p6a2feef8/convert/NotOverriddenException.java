package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when a member that a subclass must override was called on the base.
 */
public class NotOverriddenException extends RuntimeException {
    public NotOverriddenException() {
    }

    public NotOverriddenException(String message) {
        super(message);
    }
}
