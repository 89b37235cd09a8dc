/*
 * A ReaderException subtype whose constructors forward the message and any Exception cause
 * unchanged; ReaderIOException extends it.
 */
package com.belvovio.parser.internal.chart.render;

public class ReaderStateException extends ReaderException {
    public ReaderStateException() {
    }

    public ReaderStateException(String message) {
        super(message);
    }

    public ReaderStateException(String message, Exception cause) {
        super(message, cause);
    }
}
