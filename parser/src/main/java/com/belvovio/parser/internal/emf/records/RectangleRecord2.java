/*
 * Holds four int edges, each read and written by its own accessor; the no-argument constructor
 * passes code 31 to the superclass.
 */
package com.belvovio.parser.internal.emf.records;

public final class RectangleRecord2 extends ExtraEmfRecord {
    /**
     * The edges are stored as given: nothing orders left against right or top against bottom, so
     * an inverted box stays inverted.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    public RectangleRecord2(EmfRecord data) {
        super(data);
    }

    public RectangleRecord2() {
        super(31);
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
