/*
 * Builds marker segments for output: the factory methods encode a frame header, LSE values or a
 * scan header into a byte payload, and write emits the 0xFF prefix, the marker code, the length
 * and the payload. The payload layouts match what FrameDecoder reads back, so a change on one side
 * needs the same change on the other.
 */
package com.belvovio.parser.internal.vendor.imaging.core.codecs.jpeg;

import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.vendor.imaging.core.fileformats.jpeg.JpegLsParameters;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

public class MarkerSegment extends JpegCodec {
    private final byte marker;
    private final byte[] payload;

    public MarkerSegment(byte marker, byte[] payload) {
        this.marker = marker;
        this.payload = payload;
    }

    /**
     * The range conditions are checked through DebugLog before encoding, and width and height are
     * masked to 16 bits when written.
     */
    public static MarkerSegment createFrameHeader(int width, int height, int bitsPerSample, int componentCount, byte[] factorsH, byte[] factorsV) {
        DebugLog.checkConditionMessage(width >= 0 && width <= 65535, "The image width is out of range.");
        DebugLog.checkConditionMessage(height >= 0 && height <= 65535, "The image height is out of range.");
        DebugLog.checkConditionMessage(bitsPerSample > 0 && bitsPerSample <= 255, "The bitsPerSample is out of range.");
        DebugLog.checkConditionMessage(componentCount > 0 && componentCount <= 254, "The component count is out of range.");
        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte) bitsPerSample);
        writeUShort(stream, height & 65535);
        writeUShort(stream, width & 65535);
        stream.writeByte((byte) componentCount);
        for (int i = 0; i < componentCount; i++) {
            // A null factor array means 1 for every component; the horizontal factor goes in the
            // high nibble, so h 2 and v 1 give 0x21.
            int factorHV = ((factorsH == null ? (byte) 1 : factorsH[i]) << 4) | (factorsV == null ? (byte) 1 : factorsV[i]);
            // Component identifiers start at 1, and the zero written after the factor byte fills
            // the table slot.
            stream.writeByte((byte) (i + 1));
            stream.writeByte((byte) factorHV);
            stream.writeByte((byte) 0);
        }
        return new MarkerSegment((byte) -9, stream.toArray());
    }

    public static MarkerSegment createLseSegment(JpegLsParameters colorModel) {
        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte) 1);
        writeUShort(stream, colorModel.getMaxValue() & 65535);
        writeUShort(stream, colorModel.getThreshold1() & 65535);
        writeUShort(stream, colorModel.getThreshold2() & 65535);
        writeUShort(stream, colorModel.getThreshold3() & 65535);
        writeUShort(stream, colorModel.getReset() & 65535);
        return new MarkerSegment((byte) -8, stream.toArray());
    }

    /**
     * Writes componentCount consecutive identifiers starting at index, then spectral selection,
     * mode and a trailing zero, which FrameDecoder.readScanHeader requires.
     */
    public static MarkerSegment createScanHeader(int index, int componentCount, int spectralSelection, int mode) {
        DebugLog.checkConditionMessage(index >= 0, "The component index must be a non-negative integer.");
        DebugLog.checkConditionMessage(componentCount > 0, "The component coutn must be a positive integer.");
        MemoryStream stream = new MemoryStream();
        stream.writeByte((byte) componentCount);
        for (int i = 0; i < componentCount; i++) {
            stream.writeByte((byte) (index + i));
            stream.writeByte((byte) 0);
        }
        stream.writeByte((byte) spectralSelection);
        stream.writeByte((byte) mode);
        stream.writeByte((byte) 0);
        return new MarkerSegment((byte) -38, stream.toArray());
    }

    @Override
    public void write(JpegMarkerStream stream) {
        stream.writeByte((byte) -1);
        stream.writeByte(this.marker);
        // The length counts its own two bytes plus the payload, so an 11-byte LSE payload is
        // written with length 13.
        stream.writeShort((this.payload.length + 2) & 65535);
        stream.write(this.payload, 0, this.payload.length);
    }

    /**
     * Big-endian: 300 is written as 1 and then 44.
     */
    private static void writeUShort(Stream stream, int value) {
        stream.writeByte((byte) ((value & 65535) / 256));
        stream.writeByte((byte) ((value & 65535) % 256));
    }
}
