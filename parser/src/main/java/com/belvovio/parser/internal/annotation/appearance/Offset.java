package com.belvovio.parser.internal.annotation.appearance;

public final class Offset {
    private int left;
    private int top;

    /**
     * @return the left
     */
    public int getLeft() {
        return left;
    }

    /**
     * @return the top
     */
    public int getTop() {
        return top;
    }

}
