/*
 * Format error for damaged data, built from a message and, optionally, the underlying cause.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class CorruptDataException extends FormatException2 {
    public CorruptDataException(String message) {
        super(message);
    }

    public CorruptDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
