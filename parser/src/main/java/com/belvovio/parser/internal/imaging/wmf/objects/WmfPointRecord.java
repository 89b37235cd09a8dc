package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfPointRecord.
 */
public class WmfPointRecord extends WmfRecord {
    /**
     * Both coordinates default to 0 until set.
     */
    private int x;
    private int y;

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
     * Initializes a new instance of the WmfPointRecord class.
     */

    public WmfPointRecord()
    {
    }

}
