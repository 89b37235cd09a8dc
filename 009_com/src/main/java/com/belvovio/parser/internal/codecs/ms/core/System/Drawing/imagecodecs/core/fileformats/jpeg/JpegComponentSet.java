/*
 * Models a JPEG frame-header segment: sample precision, image height and width, and for each
 * component an id, a sampling-factor byte and a third byte stored as the scan index. read parses
 * the segment from a JpegBitReader placed just after the marker bytes, and write serializes it
 * back as FF, marker, length and body. The MCU counts and maximum sampling factors are only stored
 * here through fields and setters; nothing in this class computes them.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

public class JpegComponentSet {
    /**
     * Defaults to 8 bits, which read overwrites with the value from the stream.
     */
    private byte precision = 8;
    private byte marker;
    private JpegComponent[] components;
    private int x;
    private int y;
    public int mcusPerLine;
    public int mcusPerColumn;
    public int horizontalSampling = 1;
    public int verticalSampling = 1;
    public int sampleBits = 8;
    public boolean interleaved = true;
    public int scanCount;
    public int restartInterval;
    private int maxHorizontalSampling;
    private int maxVerticalSampling;
    private int mcusCount;

    public JpegComponentSet(byte marker, JpegComponent[] components) {
        this.marker = marker;
        this.components = components;
    }

    public byte getPrecision() {
        return precision;
    }

    public void setPrecision(byte value) {
        precision = value;
    }

    public JpegComponent[] getComponents() {
        return components;
    }

    private void setComponents(JpegComponent[] value) {
        components = value;
    }

    public byte getMarker() {
        return marker;
    }

    public int getMaxHorizontalSampling() {
        return maxHorizontalSampling;
    }

    public void setMaxHorizontalSampling(int value) {
        maxHorizontalSampling = value;
    }

    /**
     * C2, C6, CA and CE are the progressive start-of-frame codes in the JPEG standard; all other
     * markers count as sequential.
     */
    public boolean isProgressive() {
        return (marker == (byte) 0xc2) || (marker == (byte) 0xc6) || (marker == (byte) 0xca) || (marker == (byte) 0xce);
    }

    public int getMaxVerticalSampling() {
        return maxVerticalSampling;
    }

    public void setMaxVerticalSampling(int value) {
        maxVerticalSampling = value;
    }

    public int getMcusCount() {
        return mcusCount;
    }

    public void setMcusCount(int value) {
        mcusCount = value;
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    /**
     * Skips the 2-byte length without checking it and ignores each read's success flag, so
     * truncated input leaves zeros in the fields. Height is read before width, matching the order
     * in the segment.
     */
    public static JpegComponentSet read(JpegBitReader reader, final byte markerCode) {
        reader.skipBytes(2); // skip length data bytes

        int[] precision = {0};
        reader.readUInt8(precision);

        int[] height = {0};
        reader.readUInt16(height);

        int[] width = {0};
        reader.readUInt16(width);

        int[] componentsCount = {0};
        reader.readUInt8(componentsCount);

        // The count comes from one byte, so it ranges from 0 to 255; with 0 the segment has no
        // components.
        JpegComponent[] components = new JpegComponent[componentsCount[0]];

        for (int i = 0; i < componentsCount[0]; i++) {
            JpegComponent component = new JpegComponent();

            int[] componentId = {0};
            reader.readUInt8(componentId);

            int[] samplingFactors = {0};
            reader.readUInt8(samplingFactors);

            int[] quantizerTableNumber = {0};
            reader.readUInt8(quantizerTableNumber);

            component.setComponentId((byte) componentId[0]);
            component.samplingFactors = (byte) samplingFactors[0];
            component.setScanIndex((byte) quantizerTableNumber[0]);
            components[i] = component;
        }

        JpegComponentSet segment = new JpegComponentSet(markerCode, components);
        segment.setPrecision((byte) precision[0]);
        segment.setX(width[0] & 0xFFFF);
        segment.setY(height[0] & 0xFFFF);
        segment.setComponents(components);

        return segment;
    }

    static void write(JpegStreamWriter stream, JpegComponentSet segment) {
        stream.writeByte((byte) 0xFF);
        stream.writeByte(segment.getMarker());
        // 8 covers the length field itself (2), precision (1), height (2), width (2) and the
        // component count (1), and each component adds 3. Example: 3 components give 17.
        int length = segment.getComponents().length * 3 + 8;
        stream.writeShort(length & 0xffff);
        stream.writeByte(segment.precision);
        // Writes height before width, matching the order read expects.
        stream.writeShort(segment.getY());
        stream.writeShort(segment.getX());
        stream.writeByte((byte) segment.getComponents().length);
        for (JpegComponent component : segment.getComponents()) {
            stream.writeByte(component.getComponentId());
            stream.writeByte(component.samplingFactors);
            stream.writeByte(component.getScanIndex());
        }
    }
}
