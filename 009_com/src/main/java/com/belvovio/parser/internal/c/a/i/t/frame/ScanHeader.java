/*
 * Reads and writes the scan header segment of a frame. read skips the length, maps each listed
 * component id to that component's index in the frame's component list, and stores each
 * component's table selector byte on the frame component. write reverses this, turning stored
 * indices back into ids and rebuilding the selector byte from the DC and AC selectors. The
 * successive approximation byte packs a high and a low value into its two nibbles. Predictors and
 * last DC values for three channels are only stored and returned here.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.shaded.vendor.imaging.core.errors.JpegErrorDetail;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.errors.JpegException;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class ScanHeader {
    /**
     * Defaults to 63, so a scan built with the no-argument constructor covers the full spectral
     * range unless read or a caller sets it.
     */
    public byte spectralEnd = 63;
    public byte spectralStart;
    public byte successiveApprox;
    private int[] predictors = new int[10];
    private int lastDcY;
    private int lastDcCb;
    private int lastDcCr;
    /**
     * Holds indices into the frame's component array, not component ids; read and write both rely
     * on this.
     */
    public int[] componentIds;

    public ScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int componentCount) {
        // Allocates an array of the given length, which starts as all zeros, meaning every entry
        // points at the frame's first component.
        this(spectralStart, spectralEnd, successiveHigh, successiveLow, new int[componentCount]);
    }

    public ScanHeader(byte spectralStart, byte spectralEnd, int successiveHigh, int successiveLow, int[] componentIds) {
        setSuccessiveHigh(successiveHigh);
        setSuccessiveLow(successiveLow);
        this.spectralStart = spectralStart;
        this.spectralEnd = spectralEnd;
        this.componentIds = componentIds;
    }

    public ScanHeader() {
    }

    public int getSuccessiveHigh() {
        // Returns the high nibble, so a byte of 0x21 gives 2.
        return (this.successiveApprox & 255) >> 4 & 255;
    }

    /**
     * Replaces the high nibble with the shifted value and leaves the low nibble as it was.
     */
    public void setSuccessiveHigh(int value) {
        this.successiveApprox = (byte) (this.successiveApprox & 15 | (value << 4));
    }

    public int getSuccessiveLow() {
        // Returns the low nibble, so a byte of 0x21 gives 1.
        return this.successiveApprox & 15;
    }

    public void setSuccessiveLow(int value) {
        // Keeps the high nibble and ORs the value in without masking, so only values 0 to 15 leave
        // the high nibble unchanged.
        this.successiveApprox = (byte) (this.successiveApprox & 240 | value);
    }

    public int[] getPredictors() {
        return this.predictors;
    }

    public void setPredictors(int[] value) {
        this.predictors = value;
    }

    public int getLastDcY() {
        return this.lastDcY;
    }

    public void setLastDcY(int value) {
        this.lastDcY = value;
    }

    public int getLastDcCb() {
        return this.lastDcCb;
    }

    public void setLastDcCb(int value) {
        this.lastDcCb = value;
    }

    public int getLastDcCr() {
        return this.lastDcCr;
    }

    public void setLastDcCr(int value) {
        this.lastDcCr = value;
    }

    public static ScanHeader read(JpegMarkerReader reader, FrameHeader frame) {
        ScanHeader scanHeader = new ScanHeader();
        // Skips the two length bytes, because the segment's end is found from the component count
        // instead.
        reader.skipBytes(2);
        int[] tempVar = new int[]{0};
        reader.readByte(tempVar);
        int componentCount = tempVar[0];
        scanHeader.componentIds = new int[componentCount];
        for (int index = 0; index < componentCount; ++index) {
            int[] idVar = new int[]{0};
            reader.readByte(idVar);
            int componentId = idVar[0];
            boolean isInFrame = false;
            // The index of the matching frame component is stored; an id that matches no frame
            // component throws a JpegException.
            int found = 0;
            FrameComponent[] frameComponentArray = frame.getComponents();
            for (int i = 0; i < frameComponentArray.length; ++i) {
                if ((frameComponentArray[i].getId() & 255) == componentId) {
                    isInFrame = true;
                    found = i;
                    break;
                }
            }
            if (!isInFrame) {
                throw new JpegException(StringHelper.empty, new JpegErrorDetail(
                        "Corrupted Jpeg scan component id definition. Cannot load image."));
            }
            scanHeader.componentIds[index] = found;
            int[] tempVar2 = new int[]{0};
            reader.readByte(tempVar2);
            // The selector byte is applied to the matched frame component itself, so reading a
            // scan changes the shared FrameHeader.
            frameComponentArray[found].setTableSelectors((byte) tempVar2[0] & 255);
        }
        int[] tempVar3 = new int[]{0};
        reader.readByte(tempVar3);
        int spectralStart = tempVar3[0];
        int[] tempVar4 = new int[]{0};
        reader.readByte(tempVar4);
        int spectralEnd = tempVar4[0];
        int[] tempVar5 = new int[]{0};
        reader.readByte(tempVar5);
        int successiveApprox = tempVar5[0];

        scanHeader.spectralStart = (byte) spectralStart;
        scanHeader.spectralEnd = (byte) spectralEnd;
        scanHeader.successiveApprox = (byte) successiveApprox;
        return scanHeader;
    }

    public static void write(JpegWriter writer, FrameHeader frame, ScanHeader scanHeader) {
        writer.writeByte((byte) -1);
        writer.writeByte((byte) -38);
        // Writes the marker bytes 0xFF and 0xDA, then a length of 6 plus 2 per component; three
        // components give 12, which is 2 length bytes, 1 count byte, 6 component bytes and 3
        // spectral and approximation bytes.
        writer.writeShort(6 + 2 * scanHeader.componentIds.length & '\uffff');
        writer.writeByte((byte) scanHeader.componentIds.length);
        FrameComponent[] components = frame.getComponents();
        for (int i = 0; i < scanHeader.componentIds.length; ++i) {
            // Converts the stored index back to the component id, then writes the DC selector in
            // the high nibble and the AC selector in the low nibble.
            writer.writeByte(components[scanHeader.componentIds[i]].getId());
            writer.writeByte(
                    (byte) (((components[scanHeader.componentIds[i]].getDcTableSelector() & 255) << 4)
                            + (components[scanHeader.componentIds[i]].getAcTableSelector() & 255)));
        }
        writer.writeByte(scanHeader.spectralStart);
        writer.writeByte(scanHeader.spectralEnd);
        writer.writeByte(scanHeader.successiveApprox);
    }
}
