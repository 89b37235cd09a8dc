/*
 * Format error for unsupported formats, built from a message and, optionally, the cause that
 * exposed it.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class UnsupportedFormatException extends FormatException2 {
    public UnsupportedFormatException(String message) {
        super(message);
    }

    public UnsupportedFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
