/*
 * Mutable holder for a parse position, a limit and a completion flag, passed between callers
 * through plain getters and setters. Nothing here keeps position within limit.
 */
package com.aspose.email;

final class ParseState {
    private int position;
    private int limit;
    private boolean complete;

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int value) {
        position = value;
    }

    public final int getLimit() {
        return limit;
    }

    public final void setLimit(int value) {
        limit = value;
    }

    public final boolean isComplete() {
        return complete;
    }

    public final void setComplete(boolean value) {
        complete = value;
    }
}
