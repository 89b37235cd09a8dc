/*
 * Exception that keeps a start and end position, an error code, a traversal error and a mutable
 * integer state. Each constructor sets only its own fields, so the rest keep their defaults of
 * zero or null.
 */
package com.aspose.email;

class ProtocolAsposeException extends CacheEntry {

    private long startPosition;

    private long endPosition;

    private int errorCode;

    TraversalAsposeException traversalError;

    /**
     * Starts at 0 and changes only through setState.
     */
    private int state = 0;

    ProtocolAsposeException(String message, int i, long startPosition, long endPosition) {
        super(message, i);
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    /**
     * This form does not call the message constructor of the base class.
     */
    ProtocolAsposeException(int errorCode, TraversalAsposeException traversalError) {
        this.errorCode = errorCode;
        this.traversalError = traversalError;
    }

    protected ProtocolAsposeException() {
    }

    public ProtocolAsposeException(String message, int i) {
        super(message, i);
    }

    final long getStartPosition() {
        return startPosition;
    }

    final long getEndPosition() {
        return endPosition;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int value) {
        this.state = value;
    }
}
