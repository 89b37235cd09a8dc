/*
 * Memory exhaustion signal built on OutOfMemoryError, so it is an Error that handlers catching
 * Exception do not catch.
 */
package com.belvovio.parser.internal.exceptions2;

public class OutOfMemoryException2 extends OutOfMemoryError {
    public OutOfMemoryException2() {
        super("There was not enough memory to continue the execution of the program");
    }

    public OutOfMemoryException2(String message) {
        super(message);
    }
}
