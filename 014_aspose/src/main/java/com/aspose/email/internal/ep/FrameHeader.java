/*
 * Holds a JPEG start-of-frame description (the frame marker, sample precision, height, width and
 * each component's id, sampling byte and quantisation table id) and converts it to and from
 * segment bytes. read parses a segment whose 0xFF and marker bytes the caller has already
 * consumed, so the marker is passed in. write emits the marker pair itself and then the same
 * fields in the same order. The maximum sampling factors start at 0 after read; the decoder fills
 * them from the components' factors before it uses them.
 */
package com.aspose.email.internal.ep;

public class FrameHeader {
    private JpegComponent[] components;
    /**
     * Bits per sample. It is 8 until read or setPrecision replaces it. The decoder uses it for its
     * first-sample offset and its output scaling.
     */
    private byte precision = 8;
    private byte marker;
    private int maxVerticalSampling;
    private int maxHorizontalSampling;
    private int width;
    private int height;
    private int blockCount;

    public FrameHeader(byte marker, JpegComponent[] components) {
        this.marker = marker;
        this.components = components;
    }

    public final byte getPrecision() {
        return precision;
    }

    public final void setPrecision(byte value) {
        precision = value;
    }

    public final JpegComponent[] getComponents() {
        return components;
    }

    final void setComponents(JpegComponent[] value) {
        components = value;
    }

    public final byte getMarker() {
        return marker;
    }

    public final int getMaxHorizontalSampling() {
        return maxHorizontalSampling;
    }

    public final void setMaxHorizontalSampling(int value) {
        maxHorizontalSampling = value;
    }

    /**
     * In the JPEG standard, markers 0xC2, 0xC6, 0xCA and 0xCE are the progressive frame types. Any
     * other marker counts as not progressive.
     */
    public final boolean isProgressive() {
        return (marker == (byte) 0xC2) || (marker == (byte) 0xC6) || (marker == (byte) 0xCA) || (marker == (byte) 0xCE);
    }

    public final int getBlockCount() {
        return blockCount;
    }

    public final void setBlockCount(int value) {
        blockCount = value;
    }

    public final int getMaxVerticalSampling() {
        return maxVerticalSampling;
    }

    public final void setMaxVerticalSampling(int value) {
        maxVerticalSampling = value;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public static FrameHeader read(JpegReader reader, byte marker) {
        // Skips the two-byte segment length. The fields are then read in their fixed order, so the
        // length is never checked against the component count.
        reader.skip(2);

        int samplePrecision = 0;
        int i = 0;
        int[] precisionValue = new int[1];
        reader.readByte(precisionValue);
        samplePrecision = precisionValue[0];

        int scanLine = 0;
        int width = 0;
        int[] scanLineValue = new int[1];
        // The standard stores the line count (height) before the width, and write keeps that
        // order.
        reader.readUInt16(scanLineValue);
        scanLine = scanLineValue[0];
        int[] widthValue = new int[1];
        reader.readUInt16(widthValue);
        width = widthValue[0];

        int componentCount = 0;
        int[] componentCountValue = new int[1];
        reader.readByte(componentCountValue);
        componentCount = componentCountValue[0];

        JpegComponent[] components = new JpegComponent[componentCount];

        JpegComponent component;
        // Each component takes three bytes: id, sampling byte and quantisation table id. A count
        // of 0 gives an empty array, which the decoder's frame setup rejects.
        for (i = 0; i < componentCount; i++) {
            component = new JpegComponent();

            int componentID = 0;
            int qTableId = 0;
            int samplingFactors = 0;
            int[] componentIdValue = new int[1];
            reader.readByte(componentIdValue);
            componentID = componentIdValue[0];
            int[] samplingFactorsValue = new int[1];
            reader.readByte(samplingFactorsValue);
            samplingFactors = samplingFactorsValue[0];
            int[] qTableIdValue = new int[1];
            reader.readByte(qTableIdValue);
            qTableId = qTableIdValue[0];
            component.setId((byte) componentID);
            component.samplingFactors = (byte) samplingFactors;
            component.setQuantTableId((byte) qTableId);
            components[i] = component;
        }

        FrameHeader result = new FrameHeader(marker, components);
        result.setPrecision((byte) samplePrecision);
        // Masking keeps the 16-bit dimensions unsigned once stored in an int.
        result.setWidth(width & 0xffff);
        result.setHeight(scanLine & 0xffff);
        result.setComponents(components);
        return result;
    }

    static void write(JpegWriter writer, FrameHeader header) {
        writer.writeByte((byte) 0xff);
        writer.writeByte(header.getMarker());

        // The length counts itself (2), precision (1), height (2), width (2) and component count
        // (1), 8 bytes in all, plus 3 per component; three components give 17.
        writer.writeUInt16((header.getComponents().length * 3) + 8 & 0xffff);

        writer.writeByte(header.precision);
        writer.writeUInt16(header.getHeight());
        writer.writeUInt16(header.getWidth());

        // The count is cast to one byte, matching the single byte that read reads back.
        writer.writeByte((byte) header.getComponents().length);
        for (JpegComponent component : header.getComponents()) {
            writer.writeByte(component.getId());
            writer.writeByte(component.samplingFactors);
            writer.writeByte(component.getQuantTableId());
        }
    }
}
