package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when an operation is not supported.
 */
public class NotSupportedException2 extends RuntimeException {
    public NotSupportedException2() {
    }

    public NotSupportedException2(String message) {
        super(message);
    }
}
