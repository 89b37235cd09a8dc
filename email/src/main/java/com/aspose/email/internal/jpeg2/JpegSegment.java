/*
 * Builds marker segments in memory. Each static factory assembles one payload, writing 16-bit
 * fields big-endian through writeUInt16, and wraps it with its marker byte. The payloads are a
 * frame header, a segment of JpegLsePresets values and a scan header.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * One marker segment: a marker byte and its payload. write adds the 0xFF prefix and the length
 * field.
 */
public class JpegSegment extends ScanTask {
    private final byte marker;
    private final byte[] data;

    public JpegSegment(byte marker, byte[] data) {
        this.marker = marker;
        this.data = data;
    }

    /**
     * Payload: precision, height, width and component count, then 3 bytes per component (index i +
     * 1, a packed byte and 0). For example, 3 components give 15 bytes.
     */
    public static JpegSegment createFrameHeader(int frameWidth, int frameHeight, int precisionBits, int componentCount,
            byte[] samplings, byte[] componentIds) {

        Debug.assertTrueWithMessage(frameWidth >= 0 && frameWidth <= 0xffff, "The image width is out of range.");
        Debug.assertTrueWithMessage(frameHeight >= 0 && frameHeight <= 0xffff, "The image height is out of range.");
        Debug.assertTrueWithMessage(precisionBits > 0 && precisionBits <= 255, "The bitsPerSample is out of range.");
        Debug.assertTrueWithMessage(componentCount > 0 && componentCount <= 254, "The component count is out of range.");

        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte) precisionBits);
        writeUInt16(stream, frameHeight & 0xffff);
        writeUInt16(stream, frameWidth & 0xffff);
        stream.writeByte((byte) componentCount);
        for (int i = 0; i < componentCount; i++) {
            byte samplingByte = samplings == null ? (byte) 1 : samplings[i];
            // The high nibble comes from samplings[i] and the low nibble from componentIds[i],
            // each 1 when its array is null. For example, 2 and 1 pack to 0x21, and the defaults
            // give 0x11.
            int samplingValue = (samplingByte << 4) | (componentIds == null ? (byte) 1 : componentIds[i]);
            stream.writeByte((byte) (i + 1));
            stream.writeByte((byte) samplingValue);
            stream.writeByte((byte) 0);
        }

        return new JpegSegment((byte) 0xF7, stream.toArray());
    }

    /**
     * Payload: the byte 1 followed by five 16-bit preset values, 11 bytes in all.
     */
    public static JpegSegment createDimensionsHeader(JpegLsePresets preset) {
        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte) 1);
        writeUInt16(stream, preset.getMaxValue() & 0xffff);
        writeUInt16(stream, preset.getThreshold1() & 0xffff);
        writeUInt16(stream, preset.getThreshold2() & 0xffff);
        writeUInt16(stream, preset.getThreshold3() & 0xffff);
        writeUInt16(stream, preset.getResetValue() & 0xffff);
        return new JpegSegment((byte) 0xF8, stream.toArray());
    }

    /**
     * Payload: the count, two bytes per component with ids rising from startIndex, then nearStart,
     * nearEnd and 0. For example, startIndex 1 with 3 components gives ids 1, 2, 3 and 10 bytes.
     */
    public static JpegSegment createScanHeader(int startIndex,
            int componentCount, int nearStart, int nearEnd) {
        Debug.assertTrueWithMessage(startIndex >= 0, "The component index must be a non-negative integer.");
        Debug.assertTrueWithMessage(componentCount > 0, "The component coutn must be a positive integer.");

        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte) componentCount);
        for (int j = 0; j < componentCount; j++) {
            stream.writeByte((byte) (startIndex + j));
            stream.writeByte((byte) 0);
        }

        stream.writeByte((byte) nearStart);
        stream.writeByte((byte) nearEnd);
        stream.writeByte((byte) 0);
        return new JpegSegment((byte) 0xDA, stream.toArray());
    }

    @Override
    public void write(BinaryWriter writer) {
        writer.writeByte((byte) 0xff);
        writer.writeByte(marker);
        // The length counts its own two bytes but not the marker; for example, a 15-byte payload
        // writes 17.
        writer.writeUInt16((data.length + 2) & 0xffff);
        writer.write(data, 0, data.length);
    }

    // Writes the value big-endian.
    private static void writeUInt16(Stream stream, int value) {
        // For example, 513 is written as 2 then 1.
        stream.writeByte((byte) ((value & 0xffff) / 256));
        stream.writeByte((byte) ((value & 0xffff) % 256));
    }
}
