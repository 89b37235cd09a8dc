package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when a text could not be parsed.
 */
public class ParseException extends RuntimeException {
    public ParseException() {
    }

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
