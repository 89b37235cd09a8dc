package com.belvovio.parser.internal.exceptions;

/**
 * Derives from ClassCastException, so Java cast handlers catch it, but SystemException handlers do
 * not.
 */
public class InvalidCastException2 extends ClassCastException {

    public InvalidCastException2() {
        super("Specified cast is not valid.");
    }

    /**
     * Initializes a new instance of <code>InvalidCastException</code>.
     *
     * @param message The message that describes the error.
     */
    public InvalidCastException2(String message) {
        super(message);
    }
}
