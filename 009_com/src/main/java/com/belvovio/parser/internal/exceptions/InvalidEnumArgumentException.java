/*
 * Argument exception whose no-argument form uses a fixed default message; the other constructor
 * passes the caller's message to ArgumentException2.
 */
package com.belvovio.parser.internal.exceptions;

public class InvalidEnumArgumentException extends ArgumentException2 {
    public InvalidEnumArgumentException() {
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }

    public InvalidEnumArgumentException(String message) {
        super(message);
    }
}
