package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when a colour index lies outside the palette.
 */
public class InvalidColorIndexException extends RuntimeException {
    public InvalidColorIndexException() {
    }

    public InvalidColorIndexException(String message) {
        super(message);
    }
}
