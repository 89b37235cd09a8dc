/*
 * Holds per-component sampling and scan data, packing two 4-bit values into each of two fields.
 * sampling holds the nibbles read by getVerticalNibble and getHorizontalNibble, and samplingByte
 * holds those read by getOrder and getPackedSampling. The six-argument constructor fills both
 * packed fields through their setters and relies on both fields starting at zero. The position,
 * factor and index fields are plain holders.
 */
package com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg;

public class SamplingInfo {

    private int sampling;
    public byte samplingByte;
    private int quantIndex;
    private byte componentId;
    private int hFactor;
    private int vFactor;
    private int left;
    private int top;
    private int right;
    private byte bottom;

    public SamplingInfo() {
    }

    /**
     * vertical and horizontal become the high and low nibbles of samplingByte, offset is stored as
     * bottom, and startOfSpectral and endOfSpectral become the high and low nibbles of sampling;
     * for example vertical 2, horizontal 1, start 1 and end 5 give samplingByte 0x21 and sampling
     * 0x15.
     */
    public SamplingInfo(byte componentId, byte vertical, byte horizontal, byte offset, byte startOfSpectral, byte endOfSpectral) {
        this.componentId = componentId;
        this.setSamplingBits(vertical);
        this.setPackedNibbles(horizontal);
        this.bottom = offset;
        this.setVerticalNibble(startOfSpectral);
        this.setHorizontalNibble(endOfSpectral);
    }

    public byte getHorizontalNibble() {
        return com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToByte(this.getSampling() & 15, 9);
    }

    /**
     * Masks sampling with 240 to keep the high nibble, then ORs the value in as the low one, so
     * values above 15 would spill into the high nibble.
     */
    public void setHorizontalNibble(byte value) {
        this.setSampling(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToByte(((int)this.getSampling()) & 240 | com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(value), 6), 9)), 6));
    }

    public byte getVerticalNibble() {
        return com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToByte(this.getSampling() >> 4, 9);
    }

    /**
     * ORs value << 4 into sampling without clearing any bits, so the high nibble equals the value
     * only when it starts at zero, as in the constructor, where this runs before
     * setHorizontalNibble.
     */
    public void setVerticalNibble(byte value) {
        this.setSampling(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToByte(((int)this.getSampling()) | com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(value), 6) << 4, 9)), 6));
    }

    public int getSampling() {
        return this.sampling;
    }

    public void setSampling(int value) {
        this.sampling = value;
    }

    /**
     * Returns the high nibble of samplingByte, the part set through setSamplingBits.
     */
    public byte getOrder() {
        return com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToByte(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(this.samplingByte), 6) >> 4, 9);
    }

    /**
     * Like setVerticalNibble, this only sets bits, so it is exact only on a zero samplingByte; the
     * constructor calls it before setPackedNibbles.
     */
    public void setSamplingBits(byte value) {
        this.samplingByte = com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToByte(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(this.samplingByte), 6) | com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(value), 6) << 4, 9);
    }

    public int getQuantIndex() {
        return this.quantIndex;
    }

    public void setQuantIndex(int value) {
        this.quantIndex = value;
    }

    public byte getComponentId() {
        return this.componentId;
    }

    public void setComponentId(byte value) {
        this.componentId = value;
    }

    public void setHFactor(int value) {
        this.hFactor = value;
    }

    public void setVFactor(int value) {
        this.vFactor = value;
    }

    public int getVFactor() {
        return this.vFactor;
    }

    public void setLeft(int value) {
        this.left = value;
    }

    public int getLeft() {
        return this.left;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        this.top = value;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int value) {
        this.right = value;
    }

    public byte getBottom() {
        return this.bottom;
    }

    public void setBottom(byte value) {
        this.bottom = value;
    }

    public int horizontal;
    public int vertical;
    public int order;

    public byte getPackedSampling() {
        return com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToByte(com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(this.samplingByte), 6) & 15, 9);
    }

    /**
     * Replaces the low nibble of samplingByte and keeps the high nibble set by setSamplingBits.
     */
    public void setPackedNibbles(byte value) {
        this.samplingByte = com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToByte(((int)com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(this.samplingByte), 6)) & 240 | com.belvovio.parser.internal.imaging.lib.impl.internal.conversion.ArrayTypes.castToInt(Byte.valueOf(value), 6), 9);
    }
}
