/*
 * A ReaderOperationException subtype with only no-argument and message constructors, and no cause
 * form.
 */
package com.belvovio.parser.internal.chart.render;

public class ReaderArgumentException extends ReaderOperationException {
    public ReaderArgumentException() {
    }

    public ReaderArgumentException(String message) {
        super(message);
    }
}
