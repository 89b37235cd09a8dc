/*
 * Holds the values of one JPEG component, packing two 4-bit fields into samplingBits and two more
 * into samplingByte. FrameMarker reads and writes samplingByte as the raw second byte of each
 * component entry, keyed by flags.
 */
package com.aspose.email.internal.jpeg3;

public class ComponentInfo {
    private byte flags;
    private int rowCount;
    private int samplingBits;
    private int restartInterval;
    private int width;
    private int height;
    private int stride;
    private int offset;
    private byte marker;
    private int colCount;
    public byte samplingByte;
    public int precision;

    public ComponentInfo() {
    }

    /**
     * The first argument goes into flags, the second into the high nibble of samplingByte and the
     * third into its low nibble. The fourth goes into marker, and the fifth and sixth into the
     * high and low nibbles of samplingBits. Vertical is set first, so vertical 1 then horizontal 2
     * gives samplingBits 18.
     */
    public ComponentInfo(byte componentIndex, byte dcTableIndex, byte acTableIndex, byte quantTableIndex, byte vSampling, byte hSampling) {
        this.flags = componentIndex;
        setQuantSelector(dcTableIndex);
        setPrecisionNibble(acTableIndex);
        this.marker = quantTableIndex;
        setVSampling(vSampling);
        setHSampling(hSampling);
    }

    // Low nibble of the sampling bits
    public byte getHSampling() {
        return (byte) (getSamplingBits() & 15);
    }

    public void setHSampling(byte value) {
        // Keeps the high nibble and ORs in the value, which must fit in four bits or it overwrites
        // the vertical nibble.
        setSamplingBits((byte) ((getSamplingBits() & 240) | (value & 255)));
    }

    // High nibble of the sampling bits
    public byte getVSampling() {
        return (byte) (getSamplingBits() >> 4);
    }

    public void setVSampling(byte value) {
        // ORs without clearing, so the result matches the value only while the high nibble is
        // still zero, as in the constructor.
        setSamplingBits((byte) (getSamplingBits() | ((value & 255) << 4)));
    }

    public int getSamplingBits() {
        return this.samplingBits;
    }

    public void setSamplingBits(int value) {
        this.samplingBits = value;
    }

    public byte getQuantSelector() {
        // Masking with 255 first stops the shift from sign-extending: a samplingByte of -16 (0xF0)
        // yields 15.
        return (byte) ((this.samplingByte & 255) >> 4);
    }

    public void setQuantSelector(byte value) {
        this.samplingByte = (byte) ((this.samplingByte & 255) | ((value & 255) << 4));
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public byte getFlags() {
        return this.flags;
    }

    public void setFlags(byte value) {
        this.flags = value;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getStride() {
        return this.stride;
    }

    public void setStride(int value) {
        this.stride = value;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int value) {
        this.offset = value;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    public void setRowCount(int value) {
        this.rowCount = value;
    }

    public int getColCount() {
        return this.colCount;
    }

    public void setColCount(int value) {
        this.colCount = value;
    }

    public byte getMarker() {
        return this.marker;
    }

    public void setMarker(byte value) {
        this.marker = value;
    }

    public int getRestartInterval() {
        return this.restartInterval;
    }

    public void setRestartInterval(int value) {
        this.restartInterval = value;
    }

    public byte getPrecisionNibble() {
        return (byte) ((this.samplingByte & 255) & 15);
    }

    public void setPrecisionNibble(byte value) {
        // Clears the low nibble before ORing; the value must fit in four bits.
        this.samplingByte = (byte) ((this.samplingByte & 255 & 240) | (value & 255));
    }
}
