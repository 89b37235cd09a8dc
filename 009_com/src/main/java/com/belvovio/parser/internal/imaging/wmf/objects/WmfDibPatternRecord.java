package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Point2;

/**
 * Record carrying int flags and size, two short coordinates, start and end points, and a
 * TiffRgbFrame bitmap. The point accessors pass through Point2.copy() both ways instead of handing
 * out or keeping the caller's object.
 */
public class WmfDibPatternRecord extends WmfRecord {

    private int flags;

    private Point2 start = new Point2();

    private short x;

    private short y;

    private Point2 end = new Point2();

    private int size;

    /**
     * Starts null, unlike the points, and setBitmap keeps the caller's frame by reference.
     */
    private TiffRgbFrame bitmap;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public Point2 getStart() {
        return start.copy();
    }

    /**
     * Passing null throws NullPointerException, because copy() is called on the argument; the same
     * holds for setEnd.
     */
    public void setStart(Point2 start) {
        this.start = start.copy();
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public Point2 getEnd() {
        return end.copy();
    }

    public void setEnd(Point2 end) {
        this.end = end.copy();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public TiffRgbFrame getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(TiffRgbFrame bitmap) {
        this.bitmap = bitmap;
    }
}
