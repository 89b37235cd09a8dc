/*
 * Record with four short edges, left, top, right and bottom, each limited by the short type to
 * -32768 through 32767. Callers with int coordinates must cast, which wraps larger values, so
 * 40000 becomes -25536.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfRectangle extends WmfRecord {

    private short left;

    private short top;

    private short right;

    private short bottom;

    public short getLeft() {
        return this.left;
    }

    public void setLeft(short left) {
        this.left = left;
    }

    public short getTop() {
        return this.top;
    }

    public void setTop(short top) {
        this.top = top;
    }

    public short getRight() {
        return this.right;
    }

    public void setRight(short right) {
        this.right = right;
    }

    public short getBottom() {
        return this.bottom;
    }

    public void setBottom(short bottom) {
        this.bottom = bottom;
    }
}
