/*
 * Exception type over FormatException2 whose three constructors pass the message and cause
 * straight through, adding no state of its own.
 */
package com.belvovio.parser.internal.exceptions;

public class ApplicationException2 extends FormatException2 {
    public ApplicationException2() {
        super();
    }

    public ApplicationException2(String message) {
        super(message);
    }

    public ApplicationException2(String message, Throwable innerException) {
        super(message, innerException);
    }
}
