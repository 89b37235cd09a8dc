/*
 * Unchecked exception for a null argument; the two-argument form folds the parameter name into the
 * message.
 */
package com.aspose.slides.p6a2feef8.convert;

/**
 * Thrown when a required argument is null.
 */
public class ArgumentNullException2 extends RuntimeException {
    public ArgumentNullException2() {
    }

    public ArgumentNullException2(String message) {
        super(message);
    }

    public ArgumentNullException2(String paramName, String message) {
        // For example, ("arg", "is null") gives the message "is null (parameter 'arg')".
        super(message + " (parameter '" + paramName + "')");
    }
}
