package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfArcRecord.
 */
public class WmfArcRecord extends WmfRecord {
    private int mode;
    /**
     * Count is a plain int and is not checked against any other field.
     */
    private int count;
    /**
     * The edges, radii and angles are all signed 16-bit, so each ranges from -32768 to 32767.
     */
    private short left;
    private short top;
    private short right;
    private short bottom;
    private short xRadius;
    private short yRadius;
    private short startAngle;
    private short endAngle;
    /**
     * Created once in the constructor, and no setter replaces it.
     */
    private WmfBitmapInfo path;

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
     * Gets the count.
     *
     */
    public int getCount() {
        return this.count;
    }

    /**
     * Sets the count.
     *
     * @param value The value.
     */
    public void setCount(int value) {
        this.count = value;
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
     * @param value The top.
     */
    public void setTop(short value) {
        this.top = value;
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
     * Gets the x radius.
     *
     */
    public short getXRadius() {
        return this.xRadius;
    }

    /**
     * Sets the x radius.
     *
     * @param value The x radius.
     */
    public void setXRadius(short value) {
        this.xRadius = value;
    }

    /**
     * Gets the y radius.
     *
     */
    public short getYRadius() {
        return this.yRadius;
    }

    /**
     * Sets the y radius.
     *
     * @param value The y radius.
     */
    public void setYRadius(short value) {
        this.yRadius = value;
    }

    /**
     * Gets the start angle.
     *
     */
    public short getStartAngle() {
        return this.startAngle;
    }

    /**
     * Sets the start angle.
     *
     * @param value The start angle.
     */
    public void setStartAngle(short value) {
        this.startAngle = value;
    }

    /**
     * Gets the end angle.
     *
     */
    public short getEndAngle() {
        return this.endAngle;
    }

    /**
     * Sets the end angle.
     *
     * @param value The end angle.
     */
    public void setEndAngle(short value) {
        this.endAngle = value;
    }

    /**
     * Gets the path.
     *
     */
    public WmfBitmapInfo getPath() {
        // Returns the live instance rather than a copy, so callers change this record's path
        // directly. This differs from the copied rectangles used elsewhere.
        return this.path;
    }

    /**
     * Initializes a new instance of the WmfArcRecord class.
     */
    public WmfArcRecord()
    {
        // Created here so getPath never returns null.
        this.path = new WmfBitmapInfo();
    }

}
