/*
 * Used by PresentationLoader.parse to wrap an AbortException. Its constructors only forward
 * message and cause to ReaderOperationException.
 */
package com.belvovio.parser.internal.chart.render;

public class ReaderFormatException extends ReaderOperationException {
    public ReaderFormatException() {
    }

    public ReaderFormatException(String message) {
        super(message);
    }

    public ReaderFormatException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
