package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;

/**
 * Represents an EMF record with bounds, integer parameters and bitmap information.
 */
public final class BitmapRecord extends RecordBase {
    /**
     * The bounds field.
     */
    private final Rectangle2 bounds = new Rectangle2();

    private int left;
    private int top;
    private int x;
    private int y;
    private int flags;
    private int mode;
    private int cy;
    private int cx;

    private WmfBitmapInfo palette;

    /**
     * Initializes a new instance of the BitmapRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public BitmapRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Gets the bounds.
     *
     * @return The bounds.
     */
    public Rectangle2 getBounds() {
        return this.bounds;
    }

    /**
     * Sets the bounds by copying the specified value.
     *
     * @param value The bounds to copy.
     */
    public void setBounds(Rectangle2 value) {
        value.copyTo(this.bounds);
    }

    /**
     * Gets the left value.
     *
     * @return The left value.
     */
    public int getLeft() {
        return this.left;
    }

    /**
     * Sets the left value.
     *
     * @param value The left value.
     */
    public void setLeft(int value) {
        this.left = value;
    }

    /**
     * Gets the top value.
     *
     * @return The top value.
     */
    public int getTop() {
        return this.top;
    }

    /**
     * Sets the top value.
     *
     * @param value The top value.
     */
    public void setTop(int value) {
        this.top = value;
    }

    /**
     * Gets the x value.
     *
     * @return The x value.
     */
    public int getX() {
        return this.x;
    }

    /**
     * Sets the x value.
     *
     * @param value The x value.
     */
    public void setX(int value) {
        this.x = value;
    }

    /**
     * Gets the y value.
     *
     * @return The y value.
     */
    public int getY() {
        return this.y;
    }

    /**
     * Sets the y value.
     *
     * @param value The y value.
     */
    public void setY(int value) {
        this.y = value;
    }

    /**
     * Gets the flags value.
     *
     * @return The flags value.
     */
    public int getFlags() {
        return this.flags;
    }

    /**
     * Sets the flags value.
     *
     * @param value The flags value.
     */
    public void setFlags(int value) {
        this.flags = value;
    }

    /**
     * Gets the mode value.
     *
     * @return The mode value.
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * Sets the mode value.
     *
     * @param value The mode value.
     */
    public void setMode(int value) {
        this.mode = value;
    }

    /**
     * Gets the cy value.
     *
     * @return The cy value.
     */
    public int getCy() {
        return this.cy;
    }

    /**
     * Sets the cy value.
     *
     * @param value The cy value.
     */
    public void setCy(int value) {
        this.cy = value;
    }

    /**
     * Gets the cx value.
     *
     * @return The cx value.
     */
    public int getCx() {
        return this.cx;
    }

    /**
     * Sets the cx value.
     *
     * @param value The cx value.
     */
    public void setCx(int value) {
        this.cx = value;
    }

    /**
     * Gets the palette value.
     *
     * @return The palette value.
     */
    public WmfBitmapInfo getPalette() {
        return this.palette;
    }

    /**
     * Sets the palette value.
     *
     * @param value The palette value.
     */
    public void setPalette(WmfBitmapInfo value) {
        this.palette = value;
    }
}
