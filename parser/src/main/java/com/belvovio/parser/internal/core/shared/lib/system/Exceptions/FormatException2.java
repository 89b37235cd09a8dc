/*
 * Invalid-format exception on SystemException2 with default, message-only and message-plus-cause
 * constructors; MalformedDataException builds on it and reuses its default text.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Format exception.
 */
public class FormatException2 extends SystemException2 {
    public FormatException2() {
        super("One of the identified items was in an invalid format.");
    }

    public FormatException2(String message) {
        super(message);
    }

    public FormatException2(String message, Throwable inner) {
        super(message, inner);
    }
}
