/*
 * Holds one JPEG frame component's id, sampling factors, quantization table index and Huffman
 * table selectors, together with block and pixel sizes and maxima supplied by callers. The
 * sampling factors share one byte and the two table selectors share one int, each as a pair of
 * 4-bit fields that the getters and setters unpack and pack. The other members are plain storage.
 */
package com.aspose.ms.jpeg.codec;

public class FrameComponent {
    private byte componentId;
    /**
     * Represents the horizontal/vertical sampling factor. First four bits
     * indicates horizontal sampling factor and the other four last bits indicates
     * vertical sampling factor.
     */
    public byte samplingFactors;
    /**
     * The low four bits select the DC table and the next four bits select the AC table, so AC 1
     * with DC 0 is 0x10.
     */
    private int tableSelectors;
    private int mcuCount;
    private int blockWidth;
    private int blockHeight;
    private int pixelWidth;
    private int pixelHeight;
    private int maxHorizontal;
    private byte quantTableIndex;
    private int maxVertical;
    public int componentOrder;

    public FrameComponent() {
    }

    /**
     * Sets the AC selector before the DC one; setDcTable clears only the low nibble, so the AC
     * value survives.
     */
    public FrameComponent(byte componentId, byte horizontalFactor, byte verticalFactor, byte quantificationTable, byte acTable, byte dcTable) {
        this.componentId = componentId;
        setHorizontalFactor(horizontalFactor);
        setVerticalFactor(verticalFactor);
        quantTableIndex = quantificationTable;
        setAcTable(acTable);
        setDcTable(dcTable);
    }

    public byte getDcTable() {
        return (byte) (getTableSelectors() & 0xf);
    }

    public void setDcTable(byte value) {
        // Keeps bits 4 to 7, which hold the AC selector, and puts the new value in the low nibble.
        setTableSelectors((byte) (getTableSelectors() & (0xf0) | value & 0xff));
    }

    public byte getAcTable() {
        return (byte) (getTableSelectors() >> 4);
    }

    public void setAcTable(byte value) {
        // ORs the value into bits 4 to 7 without touching the DC selector in the low nibble.
        setTableSelectors((byte) (getTableSelectors() | (value & 0xff) << 4));
    }

    public int getTableSelectors() {
        return tableSelectors;
    }

    public void setTableSelectors(int value) {
        tableSelectors = value;
    }

    public byte getHorizontalFactor() {
        // The high nibble of samplingFactors, so 0x21 gives a horizontal factor of 2.
        return (byte) ((samplingFactors & 0xff) >> 4);
    }

    public void setHorizontalFactor(byte value) {
        // Shifts the value into the high nibble and ORs it in, leaving the vertical factor in the
        // low nibble untouched.
        samplingFactors = (byte) (samplingFactors & 0xff | (value & 0xff) << 4);
    }

    public int getMcuCount() {
        return mcuCount;
    }

    public void setMcuCount(int value) {
        mcuCount = value;
    }

    public byte getComponentId() {
        return componentId;
    }

    public void setComponentId(byte value) {
        componentId = value;
    }

    public int getBlockWidth() {
        return blockWidth;
    }

    public void setBlockWidth(int value) {
        blockWidth = value;
    }

    public int getBlockHeight() {
        return blockHeight;
    }

    public void setBlockHeight(int value) {
        blockHeight = value;
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public void setPixelWidth(int value) {
        pixelWidth = value;
    }

    public int getPixelHeight() {
        return pixelHeight;
    }

    public void setPixelHeight(int value) {
        pixelHeight = value;
    }

    /**
     * Delegates to getVerticalFactor, so both methods return the low nibble.
     */
    public byte getVerticalFactorValue() {
        return getVerticalFactor();
    }

    public void setVerticalFactorValue(byte value) {
        setVerticalFactor(value);
    }

    public int getMaxHorizontal() {
        return maxHorizontal;
    }

    public void setMaxHorizontal(int value) {
        maxHorizontal = value;
    }

    public byte getQuantTableIndex() {
        return quantTableIndex;
    }

    public void setQuantTableIndex(byte value) {
        quantTableIndex = value;
    }

    public int getMaxVertical() {
        return maxVertical;
    }

    public void setMaxVertical(int value) {
        maxVertical = value;
    }

    public byte getVerticalFactor() {
        // The low nibble of samplingFactors, so 0x21 gives a vertical factor of 1.
        return (byte) (samplingFactors & 0xf);
    }

    public void setVerticalFactor(byte value) {
        // Clears the low nibble while keeping the horizontal factor, then ORs in the new value.
        samplingFactors = (byte) (samplingFactors & 0xff & (0xf0) | value & 0xff);
    }
}
