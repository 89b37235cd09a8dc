/*
 * Unchecked exception; its two-string constructor takes the parameter name first, unlike
 * ArgumentException, and appends it to the message.
 */
package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when a required argument is null.
 */
public class ArgumentNullException3 extends RuntimeException {
    public ArgumentNullException3() {
    }

    public ArgumentNullException3(String message) {
        super(message);
    }

    public ArgumentNullException3(String paramName, String message) {
        super(message + " (parameter '" + paramName + "')");
    }
}
