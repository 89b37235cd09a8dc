package com.belvovio.parser.internal.exceptions;

/**
 * Derives from UnsupportedOperationException, so Java handlers for that type catch it.
 */
public class NotSupportedException2 extends UnsupportedOperationException {
    public NotSupportedException2() {
        super("Specified method is not supported.");
    }

    /**
     * Initializes a new instance of the NotSupportedException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public NotSupportedException2(String message) {
        super(message);
    }
}
