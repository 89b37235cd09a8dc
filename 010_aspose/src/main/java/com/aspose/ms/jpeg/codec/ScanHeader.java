/*
 * Holds the fields of a JPEG start-of-scan segment and reads or writes it. tableSelectors packs
 * the DC table id in its high nibble and the AC id in its low nibble. componentIndexes select
 * entries of the frame's component list. Reading needs the frame to store each component's
 * selector byte, and writing needs it to fetch each component's id byte and table numbers.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.p6a2feef8.convert.ParseException;

public class ScanHeader {

    public byte tableSelectors;
    public int[] componentIndexes;
    public byte spectralEnd = 63;
    public byte spectralStart;
    /**
     * Ten predictor slots by default; setPredictors stores the given array reference, so later
     * changes the caller makes are seen here.
     */
    private int[] predictors = new int[10];
    private int quantIndex;
    private int restartInterval;

    /**
     * ss and se are the spectral range, dc and ac the table ids, and cx the number of components;
     * componentIndexes starts as cx zeros.
     */
    public ScanHeader(byte ss, byte se, int dc, int ac, int cx) {
        setDcTable(dc);
        setAcTable(ac);

        spectralStart = ss;
        spectralEnd = se;
        componentIndexes = new int[cx];
    }

    public ScanHeader() {
    }

    public int getDcTable() {
        return (byte) ((tableSelectors & 0xFF) >> 4) & 0xFF;
    }

    public void setDcTable(int value) {
        // Keeps the AC nibble; value is not masked, so it must be 0..15 to leave that nibble
        // intact.
        tableSelectors = (byte) (tableSelectors & 0x0F | value << 4);
    }

    public int getAcTable() {
        return (byte) (tableSelectors & 0xFF & 0x0F) & 0xFF;
    }

    public void setAcTable(int value) {
        // value is not masked, so it must be 0..15, or it spills into the DC nibble.
        tableSelectors = (byte) (tableSelectors & 0xFF & 0xF0 | value);
    }

    public int[] getPredictors() {
        return predictors;
    }

    public void setPredictors(int[] predictors) {
        this.predictors = predictors;
    }

    public int getQuantIndex() {
        return quantIndex;
    }

    public void setQuantIndex(int quantIndex) {
        this.quantIndex = quantIndex;
    }

    public int getRestartInterval() {
        return restartInterval;
    }

    public void setRestartInterval(int restartInterval) {
        this.restartInterval = restartInterval;
    }

    /**
     * Expects the stream at an SOS marker: the first byte is skipped unchecked, and the second
     * must be 0xDA or ParseException is thrown.
     */
    public static ScanHeader readScanHeader(JpegStream stream, FrameHeader frame) {
        ScanHeader result = new ScanHeader();

        stream.readByte3();
        if (stream.readByte3() != 0xDA)
            throw new ParseException("Wrong marker segment");

        // segment length, not needed
        stream.readUInt16();

        int length = stream.readByte3();
        result.componentIndexes = new int[length];
        // For each component, its index byte is followed by a selector byte that is stored on that
        // frame component.
        for (int i = 0; i < length; i++) {
            result.componentIndexes[i] = stream.readByte3();
            ((JpegComponent) frame.getComponents().get_Item(result.componentIndexes[i])).setTableSelectors((byte) stream.readByte3());
        }

        result.spectralStart = (byte) stream.readByte3();
        result.spectralEnd = (byte) stream.readByte3();
        // The last byte of the segment goes into tableSelectors.
        result.tableSelectors = (byte) stream.readByte3();

        return result;
    }

    public static void writeScanHeader(JpegStream stream, FrameHeader frame, ScanHeader value) {
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xDA);
        // The length counts itself (2), the count byte (1), two bytes per component and three
        // trailing bytes, so three components give 12.
        stream.writeUInt16(6 + 2 * value.componentIndexes.length);
        stream.writeByte((byte) value.componentIndexes.length);

        for (int i = 0; i < value.componentIndexes.length; i++) {
            // Each component writes its block width as the id byte, then the AC table id times 16
            // plus the DC table id.
            stream.writeByte(((JpegComponent) frame.getComponents().get_Item(value.componentIndexes[i])).getBlockWidth());
            stream.writeByte((byte) (
                    ((((JpegComponent) frame.getComponents().get_Item(value.componentIndexes[i])).getAcTable() & 0xFF) << 4)
                            + ((((JpegComponent) frame.getComponents().get_Item(value.componentIndexes[i])).getDcTable() & 0xFF)
                    )));
        }

        stream.writeByte(value.spectralStart);
        stream.writeByte(value.spectralEnd);
        stream.writeByte(value.tableSelectors);
    }

}
