package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.Rectangle2;

/**
 * Class WmfTextRecord.
 */
public class WmfTextRecord extends WmfSourceRecord {
    private int x;
    private int y;
    /**
     * Never null. The constructor creates it, and the setter's copy() throws on null before
     * anything is assigned.
     */
    private Rectangle2 position;
    private String text;
    /**
     * Held by reference, so changes made to the caller's array show through this record.
     */
    private short[] dx;
    private byte options;

    /**
     * Gets the x.
     *
     */
    public int getX() {
        return this.x;
    }

    /**
     * Sets the x.
     *
     * @param value The value.
     */
    public void setX(int value) {
        this.x = value;
    }

    /**
     * Gets the y.
     *
     */
    public int getY() {
        return this.y;
    }

    /**
     * Sets the y.
     *
     * @param value The value.
     */
    public void setY(int value) {
        this.y = value;
    }

    /**
     * Gets the position.
     *
     */
    public Rectangle2 getPosition() {
        // Returns a copy, so changing the result leaves the stored rectangle as it was.
        return this.position.copy();
    }

    /**
     * Sets the position.
     *
     * @param value The value.
     */
    public void setPosition(Rectangle2 value) {
        // Stores a copy, so later changes to the argument do not reach this record.
        this.position = value.copy();
    }

    /**
     * Gets the text.
     *
     */
    public String getText() {
        return this.text;
    }

    /**
     * Sets the text.
     *
     * @param value The value.
     */
    public void setText(String value) {
        // Null is accepted and stored as is.
        this.text = value;
    }

    /**
     * Gets the dx.
     *
     */
    public short[] getDx() {
        return this.dx;
    }

    /**
     * Sets the dx.
     *
     * @param value The value.
     */
    public void setDx(short[] value) {
        this.dx = value;
    }

    /**
     * Gets the options.
     *
     */
    public byte getOptions() {
        return this.options;
    }

    /**
     * Sets the options.
     *
     * @param value The value.
     */
    public void setOptions(byte value) {
        this.options = value;
    }

    /**
     * Initializes a new instance of the WmfTextRecord class.
     */

    public WmfTextRecord()
    {
        this.position = new Rectangle2();
    }

}
