/*
 * Null-reference error built on NullPointerException, so handlers for NullPointerException also
 * catch it.
 */
package com.belvovio.parser.internal.exceptions2;

public class NullReferenceException2 extends NullPointerException {
    public NullReferenceException2() {
        super("Object reference not set to an instance of an object.");
    }

    public NullReferenceException2(String message) {
        super(message);
    }
}
