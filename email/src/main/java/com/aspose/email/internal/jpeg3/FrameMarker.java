/*
 * Models a JPEG start-of-frame header: the marker code, the precision, two 16-bit header values
 * and a dictionary of components keyed by component id. readFrameHeader parses one from a ByteSink
 * positioned at the marker, and writeFrameHeader emits the same layout field for field. The other
 * fields hold layout values set by callers.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;

public class FrameMarker {
    /**
     * Keyed by the component id taken from flags masked with 255, so keys run from 0 to 255.
     */
    private final Dictionary<Integer, ComponentInfo> components = new Dictionary<>();
    /**
     * Defaults to 8 until readFrameHeader or setPrecision changes it.
     */
    private byte precision = 8;
    private byte frameMarker;
    private int imageWidth;
    private int imageHeight;
    private int samplesPerRow;
    private int mcuCount;
    private int restartValue;
    private int maxSampling;
    private int restartInterval;

    public byte getPrecision() {
        return this.precision;
    }

    public void setPrecision(byte value) {
        this.precision = value;
    }

    public Dictionary<Integer, ComponentInfo> getComponents() {
        return this.components;
    }

    public byte getFrameMarker() {
        return this.frameMarker;
    }

    /**
     * The marker byte is stored as given; isProgressiveFrame compares it as a signed byte.
     */
    public FrameMarker(byte frameMarker) {
        this.frameMarker = frameMarker;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public void setImageWidth(int value) {
        this.imageWidth = value;
    }

    // SOF2, SOF6, SOF10 and SOF14 are progressive frames
    public boolean isProgressiveFrame() {
        return this.frameMarker == -62 || this.frameMarker == -58 || this.frameMarker == -54 || this.frameMarker == -50;
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    public void setImageHeight(int value) {
        this.imageHeight = value;
    }

    public int getSamplesPerRow() {
        return this.samplesPerRow;
    }

    public void setSamplesPerRow(int value) {
        this.samplesPerRow = value;
    }

    public int getMcuCount() {
        return this.mcuCount;
    }

    public void setMcuCount(int value) {
        this.mcuCount = value;
    }

    public int getRestartValue() {
        return this.restartValue;
    }

    public void setRestartValue(int value) {
        this.restartValue = value;
    }

    public int getMaxSampling() {
        return this.maxSampling;
    }

    public void setMaxSampling(int value) {
        this.maxSampling = value;
    }

    /**
     * MCUs between restart markers; 0 means the scan has none.
     */
    public int getRestartInterval() {
        return this.restartInterval;
    }

    public void setRestartInterval(int value) {
        this.restartInterval = value;
    }

    public static FrameMarker readFrameHeader(ByteSink byteSink) {
        byte markerPrefix = (byte) byteSink.readByte();
        byte markerCode = (byte) byteSink.readByte();
        // Throws unless the first byte is 0xFF and the second is a defined StartOfFrameMarker
        // value; only those two bytes are consumed before the check.
        if ((markerPrefix & 255) == 255 && com.aspose.email.system.Enum.isDefined(TypeConverter.toType(StartOfFrameMarker.class), markerCode)) {
            FrameMarker frameHeader = new FrameMarker((byte) (markerCode & 255));
            // The length field is skipped rather than checked; the component count decides how
            // much is read.
            byteSink.readUInt16();
            frameHeader.setPrecision((byte) byteSink.readByte());
            // The two 16-bit values go to maxSampling and restartValue in that order, matching the
            // order writeFrameHeader writes them back.
            frameHeader.setMaxSampling(byteSink.readUInt16());
            frameHeader.restartValue = byteSink.readUInt16();
            int componentCount = byteSink.readByte();
            for (int i = 0; i < componentCount; i++) {
                ComponentInfo jpegComponent = new ComponentInfo();
                jpegComponent.setFlags((byte) byteSink.readByte());
                // Each component is three bytes: the id into flags, the packed byte into
                // samplingByte and the third into marker.
                jpegComponent.samplingByte = (byte) byteSink.readByte();
                jpegComponent.setMarker((byte) byteSink.readByte());
                frameHeader.getComponents().addItem(Integer.valueOf(jpegComponent.getFlags() & 255), jpegComponent);
            }
            return frameHeader;
        }
        throw new com.aspose.email.system.exceptions.Exception("Corrupt frame segment.");
    }

    static void writeFrameHeader(ByteSink byteSink, FrameMarker jpegFrameHeader) {
        byteSink.writeByte((byte) -1);
        byteSink.writeByte(jpegFrameHeader.getFrameMarker());
        // Length counts itself, precision, two 16-bit values, the count byte and three bytes per
        // component, so 3 components give 17.
        byteSink.writeUInt16((jpegFrameHeader.getComponents().size() * 3) + 8);
        byteSink.writeByte(jpegFrameHeader.precision);
        byteSink.writeUInt16(jpegFrameHeader.getMaxSampling());
        byteSink.writeUInt16(jpegFrameHeader.getRestartValue());
        byteSink.writeByte((byte) jpegFrameHeader.getComponents().size());
        for (ComponentInfo jpegComponent : jpegFrameHeader.getComponents().getValues()) {
            byteSink.writeByte(jpegComponent.getFlags());
            byteSink.writeByte(jpegComponent.samplingByte);
            byteSink.writeByte(jpegComponent.getMarker());
        }
    }
}
