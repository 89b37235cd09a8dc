package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfIndexHolder.
 */
public class WmfIndexHolder extends WmfRecord {
    /**
     * Other records read their index through this holder, so changing it changes what they report.
     */
    private int index;

    /**
     * Gets the index.
     *
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * Sets the index.
     *
     * @param value The value.
     */
    public void setIndex(int value) {
        this.index = value;
    }

    /**
     * Initializes a new instance of the WmfIndexHolder class.
     */

    public WmfIndexHolder()
    {
    }

}
