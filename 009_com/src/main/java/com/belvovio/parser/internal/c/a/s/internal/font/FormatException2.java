/*
 * Exception that only passes its message up to LibraryException.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class FormatException2 extends LibraryException {
    public FormatException2(String message) {
        super(message);
    }
}
