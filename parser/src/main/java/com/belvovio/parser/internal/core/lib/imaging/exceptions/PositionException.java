/*
 * Error that carries the stream offset where it arose, built on OutOfMemoryException2 together
 * with a cause.
 */
package com.belvovio.parser.internal.core.lib.imaging.exceptions;

public class PositionException extends com.belvovio.parser.internal.core.shared.lib.system.Exceptions.OutOfMemoryException2 {
    /**
     * The initial value of 1 is always replaced by the constructor's int argument, widened to
     * long.
     */
    private long offset = 1;

    public PositionException(String message, Throwable innerException, int offset) {
        super(message, innerException);
        this.offset = offset;
    }

    public long getOffset() {
        return offset;
    }
}
