/*
 * Library exception that can be created either with no details or with a message and an underlying
 * runtime exception as its cause.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class FontFormatException3 extends LibraryException {
    public FontFormatException3() {
    }

    public FontFormatException3(String message, RuntimeException inner) {
        super(message, inner);
    }
}
