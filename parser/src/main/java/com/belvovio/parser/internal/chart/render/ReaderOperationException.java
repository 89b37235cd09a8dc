/*
 * Extends ParserException rather than ReaderException, and is the base of the format, encryption
 * and argument exceptions here.
 */
package com.belvovio.parser.internal.chart.render;

public class ReaderOperationException extends ParserException {
    public ReaderOperationException() {
    }

    public ReaderOperationException(String message) {
        super(message);
    }

    public ReaderOperationException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
