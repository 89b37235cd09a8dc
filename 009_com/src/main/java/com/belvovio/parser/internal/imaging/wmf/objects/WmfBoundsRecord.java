package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;

/**
 * Class WmfBoundsRecord.
 */
public class WmfBoundsRecord extends CloneableBase {
    /**
     * The edges and sizes are signed 16-bit, from -32768 to 32767.
     */
    private short left;
    private short top;
    private int flags;
    private short width;
    private short height;
    private short extra;
    /**
     * Never null. The constructor creates it, and setMatrix copies before it assigns.
     */
    private Rectangle2 matrix;
    /**
     * Held by reference, so the array and its elements are shared with the caller.
     */
    private WmfPolyPolygon[] items;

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
     * Gets the flags.
     *
     */
    public int getFlags() {
        return this.flags;
    }

    /**
     * Sets the flags.
     *
     * @param value The value.
     */
    public void setFlags(int value) {
        this.flags = value;
    }

    /**
     * Gets the width.
     *
     */
    public short getWidth() {
        return this.width;
    }

    /**
     * Sets the width.
     *
     * @param value The value.
     */
    public void setWidth(short value) {
        this.width = value;
    }

    /**
     * Gets the height.
     *
     */
    public short getHeight() {
        return this.height;
    }

    /**
     * Sets the height.
     *
     * @param value The height.
     */
    public void setHeight(short value) {
        this.height = value;
    }

    /**
     * Sets the extra.
     *
     * @param value The extra.
     */
    public void setExtra(short value) {
        // Extra is a signed 16-bit value, from -32768 to 32767.
        this.extra = value;
    }

    /**
     * Gets the matrix.
     *
     */
    public Rectangle2 getMatrix() {
        // Returns a copy, so the stored matrix cannot be changed through the result.
        return this.matrix.copy();
    }

    /**
     * Sets the matrix.
     *
     * @param matrix The matrix.
     */
    public void setMatrix(Rectangle2 matrix) {
        // Stores a copy, so later changes to the argument do not reach this record. A null
        // argument throws.
        this.matrix = matrix.copy();
    }

    /**
     * Gets the array of <see cref="WmfPolyPolygon"/> items.
     *
     */
    public WmfPolyPolygon[] getItems() { return this.items; }

    /**
     * Sets the items.
     *
     * @param items the items
     */
    public void setItems(WmfPolyPolygon[] items) { this.items = items; }

    /**
     * Initializes a new instance of the WmfBoundsRecord class.
     */
    public WmfBoundsRecord()
    {
        this.matrix = new Rectangle2();
    }

}
