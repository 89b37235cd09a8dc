package com.aspose.email.internal.jpeg3;

/**
 * This structure corresponds to a JPEG scan header. 
 * A JPEG image contains one or more scans. In the sequential variant, a JPEG file contains a single scan containing 
 * all pixels of the image. In the progressive variant, there are multiple scans containing part of the image data. 
 * A scan contains 1-4 color components. 
 * A grayscale image contains only one component, a regular color image contains 3 components. 
 * These scan components usually correspond with the components in the JPEG image, but this is not always the case. 
 * A scan can only contain a subrange of the spectral components (parts of the zigzag ordered DCT blocks)
 * The approximation is used in Successive Approximation.
 * */
public class ScanSpec {
    /**
     * 63 in sequential encoding, 0 for the DC part of a progressive encoding.
     */
    public byte spectralEnd = 63;

    /**
     * 0 in sequential encoding, and for the DC part of the progressive encoding, 0..63 for the AC part of the progressive encoding.
     */
    public byte spectralStart;

    /**
     * Approximation bits into the spectrum, see spec.
     */
    public byte approx;

    /**
     * The components that are encoded in this scan.
     */
    public int[] componentIds;
    private int[] block = new int[10];
    private int dcPredictor;
    private int eobRun;

    /**
     * Creates a scan header.
     * 
     * @param spectralStart
     *            The spectral start in the scan block.
     * @param spectralEnd
     *            The spectral end in the scan block.
     * @param approxHigh
     *            The approximation high.
     * @param approxLow
     *            The approximation low.
     * @param componentCount
     *            The component count.
     */
    public ScanSpec(byte spectralStart, byte spectralEnd, int approxHigh, int approxLow, int componentCount) {
        setApproxHigh(approxHigh);
        setApproxLow(approxLow);
        this.spectralStart = spectralStart;
        this.spectralEnd = spectralEnd;
        this.componentIds = new int[componentCount];
    }

    /**
     * Initializes a new instance of ScanSpec.
     */
    public ScanSpec() {
    }

    /**
     * The approximation bits in the high 4 bits, see spec.
     * 
     * @return The approximation high.
     */
    public int getApproxHigh() {
        // For example, approx 0x21 gives high 2 and low 1.
        return (byte) ((this.approx & 0xff) >> 4) & 0xff;
    }

    /**
     * Sets the approximation bits in the high 4 bits, see spec.
     * 
     * @param approxHigh
     *            The value to set the approxHigh.
     */
    public void setApproxHigh(int approxHigh) {
        // Replaces the high nibble and keeps the low one.
        this.approx = (byte) ((this.approx & 0xf) | (approxHigh << 4));
    }

    /**
     * Gets the lower 4 bits of the bitfield, see spec.
     * 
     * @return The approximation low.
     */
    public int getApproxLow() {
        return (byte) (((this.approx & 0xff) & 0xf)) & 0xff;
    }

    /**
     * Sets the lower 4 bits of the bitfield, see spec.
     * 
     * @param approxLow
     *            The value to set the approxLow.
     */
    public void setApproxLow(int approxLow) {
        // Clears the low nibble, then ORs the new value in. approxLow should fit in 4 bits, or it
        // spills into the high nibble.
        this.approx = (byte) (((this.approx & 0xff) & 0xf0) | approxLow);
    }

    /**
     * The block buffer.
     */

    public int[] getBlock() {
        return this.block;
    }

    public void setBlock(int[] block) {
        this.block = block;
    }

    /**
     * The DC predictor value.
     */

    public int getDcPredictor() {
        return this.dcPredictor;
    }

    public void setDcPredictor(int dcPredictor) {
        this.dcPredictor = dcPredictor;
    }

    /**
     * The end-of-block run.
     */

    public int getEobRun() {
        return this.eobRun;
    }

    public void setEobRun(int eobRun) {
        this.eobRun = eobRun;
    }

    /**
     * Reads an SOS segment. The first byte is taken to be 0xff without checking, and the segment
     * length is read but not used. Each component id read here must already exist in frame's
     * components.
     */
    public static ScanSpec readScanHeader(ByteSink sink, FrameMarker frame) {
        ScanSpec scan = new ScanSpec();

        sink.readByte();
        // SOS marker
        if (sink.readByte() != 0xda) {
            throw new com.aspose.email.system.exceptions.Exception("Wrong marker segment");
        }
        sink.readUInt16();
        int componentCount = sink.readByte();
        scan.componentIds = new int[componentCount];
        for (int i = 0; i < componentCount; i++) {
            scan.componentIds[i] = sink.readByte();
            frame.getComponents().get_Item(scan.componentIds[i]).setSamplingBits((int) ((byte) sink.readByte()));
        }

        // These three bytes follow the component list in this order: spectral start, spectral end,
        // then the packed approximation nibbles.
        scan.spectralStart = (byte) sink.readByte();
        scan.spectralEnd = (byte) sink.readByte();
        scan.approx = (byte) sink.readByte();

        return scan;
    }

    public static void writeScanHeader(ByteSink sink, FrameMarker frame, ScanSpec scan) {
        sink.writeByte((byte) 0xff);
        // SOS marker
        sink.writeByte((byte) 0xda);
        // The length counts the 2-byte length field, the 1-byte count, 2 bytes per component and
        // the 3 trailing bytes. For example, 3 components give 12.
        sink.writeUInt16(6 + (2 * scan.componentIds.length));
        sink.writeByte((byte) scan.componentIds.length);
        for (int i = 0; i < scan.componentIds.length; i++) {
            sink.writeByte(frame.getComponents().get_Item(Integer.valueOf(scan.componentIds[i])).getFlags());
            // The vertical sampling goes in the high nibble and the horizontal sampling in the low
            // nibble.
            sink.writeByte((byte) (((frame.getComponents().get_Item(Integer.valueOf(scan.componentIds[i])).getVSampling() & 0xff) << 4) + (frame.getComponents().get_Item(Integer.valueOf(scan.componentIds[i])).getHSampling() & 0xff)));
        }

        sink.writeByte(scan.spectralStart);
        sink.writeByte(scan.spectralEnd);
        sink.writeByte(scan.approx);
    }
}
