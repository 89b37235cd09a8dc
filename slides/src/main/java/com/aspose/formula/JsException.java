package com.aspose.formula;

/**
 * Thrown when a script error.
 */
public class JsException extends RuntimeException {
    public JsException(String message) {
        super(message);
    }
}
