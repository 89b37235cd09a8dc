/*
 * Record describing a bitmap draw with int left, top, right, width and height, source and
 * destination points, and a TiffRgbFrame. Point accessors go through Point2.copy() on both read
 * and write, while the frame is shared by reference.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Point2;

public class WmfDrawBitmap extends WmfRecord {

    private int left;

    private int top;

    private int right;

    private Point2 source = new Point2();

    private int height;

    private int width;

    private Point2 destination = new Point2();

    /**
     * Each record gets a fresh frame, so getBitmap returns non-null until setBitmap(null) is
     * called, and callers can fill the frame in place through its setters.
     */
    private TiffRgbFrame bitmap = new TiffRgbFrame();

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

    public Point2 getSource() {
        return source.copy();
    }

    /**
     * copy() dereferences the argument, so null throws NullPointerException; setDestination
     * behaves the same way.
     */
    public void setSource(Point2 source) {
        this.source = source.copy();
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public Point2 getDestination() {
        return destination.copy();
    }

    public void setDestination(Point2 destination) {
        this.destination = destination.copy();
    }

    public TiffRgbFrame getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(TiffRgbFrame bitmap) {
        this.bitmap = bitmap;
    }
}
