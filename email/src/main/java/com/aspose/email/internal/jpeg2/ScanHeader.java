/*
 * Holds one scan's parameters as written in a JPEG start-of-scan segment: the indexes of the frame
 * components in the scan, spectral start and end, and the successive-approximation byte.
 * readScanHeader parses the segment body into a new instance and stores each component's
 * table-selector byte on the frame's components. writeScanHeader writes the segment back out from
 * the frame's component values and selector nibbles. The sampling accessors reuse the
 * successive-approximation byte, with horizontal in the high nibble and vertical in the low one.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.parsing.ParseCause;
import com.aspose.email.internal.parsing.ParseException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.ObjectConverter;

public class ScanHeader {
    public byte successiveApprox;

    public byte spectralEnd;

    public byte spectralStart;

    /**
     * Holds indexes into the frame's component array, not the ids found in the stream.
     */
    public int[] componentIds;

    private int[] blockBuffer;

    private int mcuWidth;

    private int mcuHeight;

    private int quantIndex;

    /**
     * The component indexes start as zeros, all pointing at the first frame component.
     */
    public ScanHeader(byte spectralStart, byte spectralEnd, int maxHor, int maxVer, int componentCount) {
        this(spectralStart, spectralEnd, maxHor, maxVer, new int[componentCount]);
    }

    /**
     * Sampling is packed first, so successiveApprox ends up with maxHor in its high nibble and
     * maxVer in its low one.
     */
    public ScanHeader(byte spectralStart, byte spectralEnd, int maxHor, int maxVer, int[] components) {
        blockBuffer = new int[10];
        setHorizontalSampling(maxHor);
        setVerticalSampling(maxVer);

        this.spectralStart = spectralStart;
        this.spectralEnd = spectralEnd;
        componentIds = components;
    }

    /**
     * 63 is the last of the 64 DCT coefficients, so a default scan covers the whole spectrum.
     */
    public ScanHeader() {
        spectralEnd = 63;
        blockBuffer = new int[10];
    }

    /**
     * Reads the high nibble, e.g. 0x21 gives 2.
     */
    public int getHorizontalSampling() {
        return ObjectConverter.toInt32(ObjectConverter.toByte(ObjectConverter.toInt32(successiveApprox, 6) >> 4, 9), 6);
    }

    /**
     * Replaces the high nibble and keeps the low one, so setting 1 over 2 reads back 1.
     */
    public void setHorizontalSampling(int value) {
        successiveApprox = ObjectConverter.toByte(ObjectConverter.toInt32(successiveApprox, 6) & 0xF
                | (value << 4), 9);
    }

    /**
     * Reads the low nibble, e.g. 0x21 gives 1.
     */
    public int getVerticalSampling() {
        return ObjectConverter.toInt32(ObjectConverter.toByte(ObjectConverter.toInt32(successiveApprox, 6) & 0xF, 9), 6);
    }

    /**
     * The value is OR'd in unmasked, so it must be 0 to 15 or it spills into the horizontal
     * nibble.
     */
    public void setVerticalSampling(int value) {
        successiveApprox = ObjectConverter.toByte(ObjectConverter.toInt32(successiveApprox, 6) & 0xF0 | value, 9);
    }

    public int[] getBlockBuffer() {
        return blockBuffer;
    }

    public void setBlockBuffer(int[] value) {
        blockBuffer = value;
    }

    public int getMcuWidth() {
        return mcuWidth;
    }

    public void setMcuWidth(int value) {
        mcuWidth = value;
    }

    public int getMcuHeight() {
        return mcuHeight;
    }

    public void setMcuHeight(int value) {
        mcuHeight = value;
    }

    public int getQuantIndex() {
        return quantIndex;
    }

    public void setQuantIndex(int value) {
        quantIndex = value;
    }

    /**
     * The reader must sit just after the SOS marker; the two length bytes are skipped, not
     * checked.
     */
    public static ScanHeader readScanHeader(JpegScanReader reader, FrameHeader2 frame) {
        ScanHeader scan = new ScanHeader();

        // Skip length bytes
        reader.skip(2);

        // read number of components
        int[] intBuffer = new int[]{0};
        reader.readByte(intBuffer);
        int componentCount = intBuffer[0];
        scan.componentIds = new int[componentCount];

        for (int n = 0; n < componentCount; n++) {
            intBuffer = new int[]{0};
            reader.readByte(intBuffer);
            int compId = intBuffer[0];
            boolean found = false;
            int index = 0;
            // Each scan id is matched against the frame components' getPrecision value; the first
            // match gives the stored index, and no match throws ParseException.
            for (int i = 0; i < frame.getComponents().length; i++) {
                if ((frame.getComponents()[i].getPrecision() & 0xFF) == compId) {
                    found = true;
                    index = i;
                    break;
                }
            }

            if (!found) {
                throw new ParseException(StringHelper.EMPTY, new ParseCause("Corrupted Jpeg scan component id definition. Cannot load image."));
            }

            scan.componentIds[n] = index;

            intBuffer = new int[]{0};
            reader.readByte(intBuffer);
            int temp = intBuffer[0];
            // The byte after each id, the table selectors, is stored on the matched frame
            // component.
            frame.getComponents()[index].setFlags((byte) temp & 0xFF);
        }
        // At end of input readByte yields 0, so a truncated segment leaves these three fields at
        // 0.
        intBuffer = new int[]{0};
        reader.readByte(intBuffer);
        int iByte = intBuffer[0];

        intBuffer = new int[]{0};
        reader.readByte(intBuffer);
        int kByte = intBuffer[0];

        intBuffer = new int[]{0};
        reader.readByte(intBuffer);
        int tmp = intBuffer[0];

        scan.spectralStart = (byte) iByte;
        scan.spectralEnd = (byte) kByte;
        scan.successiveApprox = (byte) tmp;

        return scan;
    }

    /**
     * componentIds must be valid indexes into fh's components; for three components the length
     * field is 6 + 2*3 = 12.
     */
    public static void writeScanHeader(JpegStream writer, FrameHeader2 fh, ScanHeader scan) {
        // Write the marker
        writer.writeByte((byte) 0xFF);
        writer.writeByte((byte) 0xDA);

        // Length of SOS (2(length) + 1 + (2 * n) + 3) = (2(length) + 1(comp) + (2 * n)(headers) + 3(spectral))
        writer.writeShort((6 + (2 * scan.componentIds.length)) & 0xFFFF);

        // Number of components
        writer.writeByte((byte) scan.componentIds.length);

        // Component ID (1), Huffman table IDs (2)
        for (int i = 0; i < scan.componentIds.length; i++) {
            // Each entry writes the frame component's getPrecision value, then its high and low
            // flag nibbles packed into one byte, e.g. 1 and 0 give 0x10.
            writer.writeByte(fh.getComponents()[scan.componentIds[i]].getPrecision());
            writer.writeByte((byte) (((fh.getComponents()[scan.componentIds[i]].getFlagsHigh() & 0xFF) << 4) + (fh.getComponents()[scan.componentIds[i]].getFlagsLow() & 0xFF)));
        }

        // Spectral selection start, end, and successive approximation
        writer.writeByte(scan.spectralStart);
        writer.writeByte(scan.spectralEnd);
        // The sampling setters share this byte, so whatever they last stored is written as the
        // successive approximation.
        writer.writeByte(scan.successiveApprox);
    }

}
