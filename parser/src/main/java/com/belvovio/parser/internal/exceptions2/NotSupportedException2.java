/*
 * Unsupported-operation error; it extends UnsupportedOperationException, so it is unchecked and
 * outside the SystemException2 hierarchy.
 */
package com.belvovio.parser.internal.exceptions2;

public class NotSupportedException2 extends UnsupportedOperationException {
    public NotSupportedException2() {
        super("Specified method is not supported.");
    }

    public NotSupportedException2(String message) {
        super(message);
    }
}
