/*
 * Unchecked exception whose constructors take the parameter name first and append it, with any
 * actual value, to the message.
 */
package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when an argument lies outside its allowed range.
 */
public class ArgumentOutOfRangeException extends RuntimeException {
    public ArgumentOutOfRangeException() {
    }

    public ArgumentOutOfRangeException(String message) {
        super(message);
    }

    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message + " (parameter '" + paramName + "')");
    }

    /**
     * ("i", 5, "too big") gives the message too big (parameter 'i', actual value 5).
     */
    public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
        super(message + " (parameter '" + paramName + "', actual value " + actualValue + ")");
    }
}
