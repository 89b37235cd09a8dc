package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Point2;

/**
 * Class WmfPolyRecord.
 */
public class WmfPolyRecord extends WmfRecord {
    private int mode;
    /**
     * The edge values are signed 16-bit, from -32768 to 32767.
     */
    private short left;
    private short top;
    /**
     * Never null. The constructor creates it, and setFirst copies before it assigns.
     */
    private Point2 first;
    private short right;
    private short bottom;
    private Point2 second;
    private short flags;
    /**
     * Held by reference without copying, and it may be null.
     */
    private WmfExtTextRecord2 palette;

    /**
     * Gets the mode.
     *
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * Sets the mode.
     *
     * @param value The value.
     */
    public void setMode(int value) {
        this.mode = value;
    }

    /**
     * Gets the left.
     *
     */
    public short getLeft() {
        return this.left;
    }

    /**
     * Sets the left.
     *
     * @param value The left.
     */
    public void setLeft(short value) {
        this.left = value;
    }

    /**
     * Gets the top.
     *
     */
    public short getTop() {
        return this.top;
    }

    /**
     * Sets the top.
     *
     * @param value The value.
     */
    public void setTop(short value) {
        this.top = value;
    }

    /**
     * Gets the first.
     *
     */
    public Point2 getFirst() {
        // Returns a copy, so changing the result does not move the stored point.
        return this.first.copy();
    }

    /**
     * Sets the first.
     *
     * @param value The value.
     */
    public void setFirst(Point2 value) {
        // A null argument throws before assignment, so the field keeps its previous point.
        this.first = value.copy();
    }

    /**
     * Gets the right.
     *
     */
    public short getRight() {
        return this.right;
    }

    /**
     * Sets the right.
     *
     * @param value The right.
     */
    public void setRight(short value) {
        this.right = value;
    }

    /**
     * Gets the bottom.
     *
     */
    public short getBottom() {
        return this.bottom;
    }

    /**
     * Sets the bottom.
     *
     * @param value The value.
     */
    public void setBottom(short value) {
        this.bottom = value;
    }

    /**
     * Gets the second.
     *
     */
    public Point2 getSecond() {
        // Returns a copy, so changing the result does not move the stored point.
        return this.second.copy();
    }

    /**
     * Sets the second.
     *
     * @param value The value.
     */
    public void setSecond(Point2 value) {
        // A null argument throws before assignment, so the field keeps its previous point.
        this.second = value.copy();
    }

    /**
     * Gets the flags.
     *
     */
    public short getFlags() {
        return this.flags;
    }

    /**
     * Sets the flags.
     *
     * @param value The value.
     */
    public void setFlags(short value) {
        this.flags = value;
    }

    /**
     * Gets the palette.
     *
     */
    public WmfExtTextRecord2 getPalette() {
        return this.palette;
    }

    /**
     * Sets the palette.
     *
     * @param value The palette.
     */
    public void setPalette(WmfExtTextRecord2 value) {
        this.palette = value;
    }

    /**
     * Initializes a new instance of the WmfPolyRecord class.
     */
    public WmfPolyRecord()
    {
        this.first = new Point2();
        this.second = new Point2();
    }

}
