package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when an arithmetic or conversion result does not fit its type.
 */
public class OverflowException2 extends RuntimeException {
    public OverflowException2() {
    }

    public OverflowException2(String message) {
        super(message);
    }
}
