/*
 * Format error that always wraps an inner throwable alongside its message.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class WrappedException extends FormatException2 {
    public WrappedException(String message, Throwable inner) {
        super(message, inner);
    }
}
