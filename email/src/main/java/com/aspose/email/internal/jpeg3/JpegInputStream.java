/*
 * Holds decoder state for one JPEG stream: a bit reader built over the segment input, the current
 * frame and scan headers, the restart interval and the progressive flag. It also keeps coefficient
 * storage, an output segment and Huffman tables keyed by table id. Callers fill and read these
 * fields while parsing; the class itself does no decoding.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.codec.ImageCodecOptions;
import com.aspose.email.internal.jpeg2.Segment;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;

public class JpegInputStream {
    private int[][] coefficients;
    private JpegBitReader reader;
    private boolean progressive;
    private FrameMarker frameHeader;
    private ScanSpec scanHeader;
    private int restartInterval;
    private int frameIndex;
    private boolean hasEoi;
    private MemoryStream dataStream;
    private int pixelWidth;
    private int blockCount;
    private ImageCodecOptions colorProfile;
    private Segment outputSink;
    /**
     * Both table dictionaries are created up front and have no setters, so callers add tables to
     * these same instances.
     */
    private Dictionary<Integer, ComponentTable> dcTables = new Dictionary<>();
    private Dictionary<Integer, HuffmanTable> acTables = new Dictionary<>();

    public JpegInputStream(ByteSink segmentDataInput) {
        // The reader is fixed at construction, and no setter replaces it.
        this.reader = new JpegBitReader(segmentDataInput);
    }

    public int getFrameIndex() {
        return this.frameIndex;
    }

    public void setFrameIndex(int value) {
        this.frameIndex = value;
    }

    public Dictionary<Integer, ComponentTable> getDcTables() {
        return this.dcTables;
    }

    public void setHasEoi(boolean value) {
        this.hasEoi = value;
    }

    public MemoryStream getDataStream() {
        return this.dataStream;
    }

    public void setDataStream(MemoryStream value) {
        this.dataStream = value;
    }

    /**
     * Kept apart from the frame header's own isProgressiveFrame; callers set it.
     */
    public boolean isProgressive() {
        return this.progressive;
    }

    public void setProgressive(boolean value) {
        this.progressive = value;
    }

    public FrameMarker getFrameHeader() {
        return this.frameHeader;
    }

    public void setFrameHeader(FrameMarker value) {
        this.frameHeader = value;
    }

    public ImageCodecOptions getColorProfile() {
        return this.colorProfile;
    }

    public void setColorProfile(ImageCodecOptions value) {
        this.colorProfile = value;
    }

    public ScanSpec getScanHeader() {
        return this.scanHeader;
    }

    public void setScanHeader(ScanSpec value) {
        this.scanHeader = value;
    }

    public int getRestartInterval() {
        return this.restartInterval;
    }

    /**
     * The setter has a different name from the getter but writes the same restartInterval field.
     */
    public void setRestartIntervalValue(int value) {
        this.restartInterval = value;
    }

    public int getPixelWidth() {
        return this.pixelWidth;
    }

    public void setPixelWidth(int value) {
        this.pixelWidth = value;
    }

    public int[][] getCoefficients() {
        return this.coefficients;
    }

    /**
     * Stores the caller's array by reference, so writes through either reference are shared.
     */
    public void setCoefficients(int[][] value) {
        this.coefficients = value;
    }

    public Dictionary<Integer, HuffmanTable> getAcTables() {
        return this.acTables;
    }

    public void setOutputSink(Segment value) {
        this.outputSink = value;
    }

    public JpegBitReader getReader() {
        return this.reader;
    }

    public int getBlockCount() {
        return this.blockCount;
    }

    public void setBlockCount(int value) {
        this.blockCount = value;
    }
}
