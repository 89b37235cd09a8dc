/*
 * Narrower form of LayoutException with the same three constructors, so any handler catching
 * LayoutException also catches it.
 */
package com.belvovio.parser.internal.chart.render;

public class LayoutFormatException extends LayoutException {
    public LayoutFormatException() {
    }

    public LayoutFormatException(String message) {
        super(message);
    }

    public LayoutFormatException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
