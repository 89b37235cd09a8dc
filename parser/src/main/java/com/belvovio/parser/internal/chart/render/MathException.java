/*
 * Specialization of ParserException with matching constructors, so it is caught by any
 * ParserException handler.
 */
package com.belvovio.parser.internal.chart.render;

public class MathException extends ParserException {
    public MathException() {
    }

    public MathException(String message) {
        super(message);
    }

    public MathException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
