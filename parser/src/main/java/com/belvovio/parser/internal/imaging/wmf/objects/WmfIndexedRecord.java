package com.belvovio.parser.internal.imaging.wmf.objects;

/**
 * Class WmfIndexedRecord.
 */
public class WmfIndexedRecord extends WmfRecord {
    /**
     * While a holder is set, the index getters read from it rather than the plain int fields.
     */
    private WmfIndexHolder startRef;
    private int startIndex;
    private WmfIndexHolder endRef;
    private int endIndex;
    /**
     * Width and height are signed 16-bit values, from -32768 to 32767.
     */
    private short width;
    private short height;

    /**
     * Gets the end index.
     *
     */
    public int getEndIndex() {
        // While endRef is set, setEndIndex has no visible effect.
        return this.endRef != null ? this.endRef.getIndex() : this.endIndex;
    }

    /**
     * Sets the end index.
     *
     * @param value The value.
     */
    public void setEndIndex(int value) {
        this.endIndex = value;
    }

    /**
     * Gets the start index.
     *
     */
    public int getStartIndex() {
        // While startRef is set, setStartIndex has no visible effect.
        return this.startRef != null ? this.startRef.getIndex() : this.startIndex;
    }

    /**
     * Sets the start index.
     *
     * @param value The value.
     */
    public void setStartIndex(int value) {
        this.startIndex = value;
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
     * Initializes a new instance of the WmfIndexedRecord class.
     */

    public WmfIndexedRecord()
    {
    }

}
