package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.ImageLoadException;
import com.belvovio.parser.internal.codecs.api.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Holds the fields of a start-of-scan segment: spectral range, successive approximation nibbles
 * and participating component ids.
 */
public class JpegScanHeader {
    /**
     * The byte marking the start of the spectrum to be in the scan
     */
    public byte spectralStart;
    /**
     * Byte marking the end of the spectrum to be in the scan
     */
    public byte spectralEnd = 63;
    /**
     * Byte holding the high and low Successive Approximation bits
     */
    public byte successiveApproximation;
    /**
     * The component Ids participated in this scan
     */
    public int[] componentIds;

    /**
     * Ten slots by default. This class only stores the array and hands it back.
     */
    private int[] values = new int[10];
    private int sampleCount;
    private int lineCount;
    private int mcuCount;

    /**
     * The component id array starts zero-filled, with one slot per component.
     */
    public JpegScanHeader(byte spectralStart, byte spectralEnd, int approxHigh, int approxLow, int components) {
        this(spectralStart, spectralEnd, approxHigh, approxLow, new int[components]);
    }

    public JpegScanHeader(byte spectralStart, byte spectralEnd, int approxHigh, int approxLow, int[] components) {
        this.setApproxHigh(approxHigh);
        this.setApproxLow(approxLow);
        this.spectralStart = spectralStart;
        this.spectralEnd = spectralEnd;
        componentIds = components;
    }

    public JpegScanHeader() {
    }

    /**
     * Gets the 4 most significant bits for Successive Approximation
     */
    public int getApproxHigh() {
        // Upper nibble, so 0x21 gives 2.
        return TypeCast.castToInt(TypeCast.castToByte(TypeCast.castToInt(successiveApproximation, 6) >> 4, 9), 6);
    }

    /**
     * Sets the 4 most significant bits for Successive Approximation
     */
    public void setApproxHigh(int value) {
        // The high nibble is replaced and the low one kept. Values above 15 lose the bits that
        // fall past the byte.
        successiveApproximation = TypeCast.castToByte(TypeCast.castToInt(successiveApproximation, 6) & 0xF | value << 4, 9);
    }

    /**
     * Gets the 4 least significant bits for Successive Approximation
     */
    public int getApproxLow() {
        // Lower nibble, so 0x21 gives 1.
        return TypeCast.castToInt(TypeCast.castToByte(TypeCast.castToInt(successiveApproximation, 6) & 0xF, 9), 6);
    }

    /**
     * Sets the 4 least significant bits for Successive Approximation
     */
    public void setApproxLow(int value) {
        // Keeps the high nibble. A value above 15 would spill into it.
        successiveApproximation = TypeCast.castToByte(TypeCast.castToInt(successiveApproximation, 6) & 0xF0 | value, 9);
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] value) {
        values = value;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(int count) {
        sampleCount = count;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int value) {
        lineCount = value;
    }

    public int getMcuCount() {
        return mcuCount;
    }

    public void setMcuCount(int value) {
        mcuCount = value;
    }

    /**
     * Reads the scan header according to the JPEG specs
     */
    public static JpegScanHeader readScanHeader(JpegBitReader reader, JpegComponentSet components) {

        JpegScanHeader header = new JpegScanHeader();

        // Skip the scan length
        reader.skip(2);

        int numberOfComponents = 0;
        // The one-element array serves as an out parameter for readByte.
        int[] vBox = new int[]{numberOfComponents};
        reader.readByte(vBox);
        numberOfComponents = vBox[0];

        header.componentIds = new int[numberOfComponents];

        // Read in the components
        for (int i = 0; i < numberOfComponents; i++) {

            // Get the component Id
            int scannedId = 0;
            vBox = new int[]{scannedId};
            reader.readByte(vBox);
            scannedId = vBox[0];

            boolean found = false;
            int idx = 0;

            // Find the frame component with this component id
            for (int x = 0; x < components.getComponents().length; x++) {
                // Ids are compared as unsigned bytes so ids of 128 and above still match.
                if ((components.getComponents()[x].getId() & 0xFF) == scannedId) {
                    found = true;
                    idx = x;
                    break;
                }
            }

            // A scan naming a component absent from the frame aborts loading.
            if (!found) {
                throw new FrameworkException(Strings.EMPTY, new ImageLoadException("Corrupted Jpeg scan component id definition. Cannot load image."));
            }

            header.componentIds[i] = idx;

            int tableSelection = 0;
            vBox = new int[]{tableSelection};
            reader.readByte(vBox);
            tableSelection = vBox[0];

            // Set which tables to apply when decoding this component (dc/ac)
            components.getComponents()[idx].setTableSelector((byte) tableSelection & 0xFF);
        }

        int start = 0;

        // Spectral selection start
        vBox = new int[]{start};
        reader.readByte(vBox);
        start = vBox[0];

        int end = 0;

        // Spectral selection end
        vBox = new int[]{end};
        reader.readByte(vBox);
        end = vBox[0];

        int sa = 0;

        // Successive approximation bits
        vBox = new int[]{sa};
        reader.readByte(vBox);
        sa = vBox[0];

        header.spectralStart = (byte) start;
        header.spectralEnd = (byte) end;
        header.successiveApproximation = (byte) sa;

        return header;
    }

    /**
     * Writes a scan header according to the JPEG specs
     */
    public static void writeScanHeader(JpegStreamWriter writer, JpegComponentSet components, JpegScanHeader header) {

        writer.writeByte((byte) -1); // Marker prefix 0xFF
        writer.writeByte((byte) -38); // Start of scan 0xDA
        // 2 length bytes, 1 count byte, 2 bytes per component and 3 trailing bytes; three
        // components give 12.
        writer.writeShort(6 + 2 * header.componentIds.length & 0xFFFF); // Length
        writer.writeByte((byte) header.componentIds.length); // Component Count

        // Write the scan information for each component
        for (int i = 0; i < header.componentIds.length; i++) {
            // componentIds are positions in the component array, as readScanHeader stores them.
            writer.writeByte(components.getComponents()[header.componentIds[i]].getId());
            // DC selector in the high nibble, AC selector in the low nibble.
            writer.writeByte((byte) ((((int) components.getComponents()[header.componentIds[i]].getDcTableSelector() & 0xFF) <<
                    4) +
                    ((int) components.getComponents()[header.componentIds[i]].getAcTableSelector() & 0xFF)));
        }

        writer.writeByte(header.spectralStart);
        writer.writeByte(header.spectralEnd);
        writer.writeByte(header.successiveApproximation);
    }
}
