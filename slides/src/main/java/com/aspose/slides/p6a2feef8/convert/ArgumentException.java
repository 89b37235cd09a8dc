/*
 * Unchecked exception for invalid arguments; the two-string constructor appends the parameter
 * name, so ("bad", "x") gives the message bad (parameter 'x').
 */
package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when an argument is not valid.
 */
public class ArgumentException extends RuntimeException {
    public ArgumentException() {
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, String paramName) {
        super(message + " (parameter '" + paramName + "')");
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
