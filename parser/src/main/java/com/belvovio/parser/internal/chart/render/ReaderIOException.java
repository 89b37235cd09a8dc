/*
 * A ReaderStateException, and therefore a ReaderException, whose cause constructor narrows the
 * cause to RuntimeException.
 */
package com.belvovio.parser.internal.chart.render;

public class ReaderIOException extends ReaderStateException {
    public ReaderIOException() {
    }

    public ReaderIOException(String message) {
        super(message);
    }

    public ReaderIOException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
