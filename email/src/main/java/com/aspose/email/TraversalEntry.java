/*
 * Cache entry that either records a named item with its size and its start and end offsets, or
 * carries an error code with a traversal exception. Position is a mutable counter that starts at
 * 0.
 */
package com.aspose.email;

class TraversalEntry extends CacheEntry {
    private long startOffset;
    private long endOffset;
    private int code;
    TraversalAsposeException cause;
    TraversalEntry(String name, int size, long start, long end) {
        super(name, size);
        startOffset = start;
        endOffset = end;
    }

    /**
     * This form passes no name or size and leaves both offsets at 0.
     */
    TraversalEntry(int errorCode, TraversalAsposeException cause) {
        this.code = errorCode;
        this.cause = cause;
    }

    protected TraversalEntry() {
    }

    public TraversalEntry(String name, int size) {
        super(name, size);
    }

    final long getStartOffset() {
        return startOffset;
    }

    final long getEndOffset() {
        return endOffset;
    }

    private int position = 0;

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int value) {
        position = value;
    }
}
