/*
 * Holds a message and error code, start and end offsets, a position and an optional
 * TraversalAsposeException. Message and code are passed to the OlmEntry base class.
 */
package com.aspose.email;

class ImapPositionedException extends OlmEntry {
    private long startOffset;
    private long endOffset;
    private int errorCode;
    TraversalAsposeException traversalException;
    /**
     * Starts at 0 and changes only through setPosition, whichever constructor was used.
     */
    private int position = 0;

    ImapPositionedException(String message, int errorCode, long startOffset, long endOffset) {
        super(message, errorCode);
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    /**
     * Here the int argument is stored in errorCode, and the base class receives neither a message
     * nor a code.
     */
    ImapPositionedException(int position, TraversalAsposeException exception) {
        this.errorCode = position;
        this.traversalException = exception;
    }

    protected ImapPositionedException() {
    }

    public ImapPositionedException(String message, int position) {
        super(message, position);
    }

    final long getStartOffset() {
        return startOffset;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int value) {
        position = value;
    }
}
