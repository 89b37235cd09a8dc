/*
 * Font parse exception, built either empty or from a message and a RuntimeException cause.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

/**
 * The type Exception.
 */
public class FontTableException extends FontParseException {

    public FontTableException() {
    }

    public FontTableException(String message, RuntimeException e) {
        super(message, e);
    }
}
