package com.aspose.email;

/**
 * Base of a parsed template node: the line and the position in that line where the node starts.
 */
abstract class RangeBase {
    private final int lineNumber;
    private final int linePosition;

    protected RangeBase(int lineNumber, int linePosition) {
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    public final int getLineNumber() {
        return lineNumber;
    }

    public final int getLinePosition() {
        return linePosition;
    }
}
