package com.aspose.ms.jpeg.codec;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class HuffmanTable {
    private byte[] codeLengthCounts;
    private int[] lookupCodes = new int[256];
    private int[] lookupLengths = new int[256];
    private int[] huffmanCodes;
    private byte[] huffmanSizes;
    private byte[] symbols = new byte[256];
    private byte symbolCount;
    private int[] fastLengths = new int[256];
    private int[] fastValues = new int[256];
    private int[] maxCodes;
    private short[] codeSlots;
    public byte tableInfo;
    private boolean written;
    private int[] valueOffsets;

    public HuffmanTable() {
        codeLengthCounts = new byte[17];
    }

    public HuffmanTable(byte[] codeLengthCounts, byte[] symbols) {
        this.codeLengthCounts = codeLengthCounts;
        this.symbols = symbols;
    }

    public HuffmanTable(byte classId, byte tableId, byte[] codeLengthCounts, byte[] symbols) {
        setTableId(tableId);
        setTableClass(classId);
        this.codeLengthCounts = codeLengthCounts;
        this.symbols = symbols;
        buildTables();
    }

    public byte[] getCodeLengthCounts() {
        return codeLengthCounts;
    }

    public void setCodeLengthCounts(byte[] value) {
        codeLengthCounts = value;
    }

    public byte getTableId() {
        return (byte) (tableInfo & 0xff & 0xf);
    }

    public void setTableId(byte value) {
        tableInfo = (byte) (tableInfo & 0xff & (0xf0) | value & 0xff);
    }

    public int[] getLookupCodes() {
        return lookupCodes;
    }

    public void setLookupCodes(int[] value) {
        lookupCodes = value;
    }

    public int[] getLookupLengths() {
        return lookupLengths;
    }

    public void setLookupLengths(int[] value) {
        lookupLengths = value;
    }

    public int[] getHuffmanCodes() {
        return huffmanCodes;
    }

    public void setHuffmanCodes(int[] value) {
        huffmanCodes = value;
    }

    public byte[] getHuffmanSizes() {
        return huffmanSizes;
    }

    public void setHuffmanSizes(byte[] value) {
        huffmanSizes = value;
    }

    public byte[] getSymbols() {
        return symbols;
    }

    public void setSymbols(byte[] value) {
        symbols = value;
    }

    public byte getSymbolCount() {
        return symbolCount;
    }

    public void setSymbolCount(byte value) {
        symbolCount = value;
    }

    public int[] getFastLengths() {
        return fastLengths;
    }

    public void setFastLengths(int[] value) {
        fastLengths = value;
    }

    public int[] getFastValues() {
        return fastValues;
    }

    public void setFastValues(int[] value) {
        fastValues = value;
    }

    public int[] getMaxCodes() {
        return maxCodes;
    }

    public void setMaxCodes(int[] value) {
        maxCodes = value;
    }

    public short[] getCodeSlots() {
        return codeSlots;
    }

    public void setCodeSlots(short[] value) {
        codeSlots = value;
    }

    public boolean isWritten() {
        return written;
    }

    public void setWritten(boolean value) {
        written = value;
    }

    public byte getTableClass() {
        return (byte) ((tableInfo & 0xff) >> 4);
    }

    public void setTableClass(byte value) {
        tableInfo = (byte) (tableInfo & 0xff | (value & 0xff) << 4);
    }

    public int[] getValueOffsets() {
        return valueOffsets;
    }

    public void setValueOffsets(int[] value) {
        valueOffsets = value;
    }

    public void buildTables() {
        buildSizes();
        buildCodes();
        buildMaxCodes();
        buildLookupTables();
        buildFastLookup();
    }

    /**
     * Reads all Huffman tables from the JPEG stream.
     *
     * @param stream The input stream.
     * @return An array of HuffmanTable objects.
     */
    public static HuffmanTable[] readHuffmanTables(JpegStream stream) {
        List<HuffmanTable> tables = new List<>();

        // Check for Huffman table marker (FF C4)
        byte marker1 = (byte) stream.readByte();
        byte marker2 = (byte) stream.readByte();
        if (marker1 == (byte) 0xFF && marker2 == (byte) FrameMarkerType.huffmanTableMarker) {
            int segmentLength = stream.readUInt16();
            int bytesConsumed = 2;
            while (bytesConsumed < (segmentLength & 0xffff)) {
                HuffmanTable table = new HuffmanTable();
                table.tableInfo = (byte) stream.readByte();
                bytesConsumed++;

                int totalCodes = 0;
                for (int i = 1; i <= 16; i++) {
                    table.codeLengthCounts[i] = (byte) stream.readByte();
                    totalCodes += table.codeLengthCounts[i] & 0xff;
                }
                bytesConsumed += 16;

                if (totalCodes > table.symbols.length) {
                    throw new ParseException("Corrupt DHT table segment.");
                }

                for (int i = 0; i < totalCodes; i++) {
                    table.symbols[i] = (byte) stream.readByte();
                }
                bytesConsumed += totalCodes;

                table.buildTables();
                tables.addItem(table);
            }
            return tables.toArray(new HuffmanTable[0]);
        } else {
            throw new ParseException("Corrupt DHT table segment.");
        }
    }

    /**
     * Writes an array of Huffman tables to the JPEG stream.
     *
     * @param stream The output stream.
     * @param tables The Huffman tables to write.
     */
    public static void writeHuffmanTables(JpegStream stream, HuffmanTable[] tables) {
        MemoryStream buffer = new MemoryStream();

        // Write DHT marker (FF C4)
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) FrameMarkerType.huffmanTableMarker);

        for (HuffmanTable table : tables) {
            buffer.writeByte(table.tableInfo);
            int totalCodes = 0;
            for (int k = 1; k <= 16; k++) {
                buffer.writeByte(table.codeLengthCounts[k]);
                totalCodes += table.codeLengthCounts[k] & 0xff;
            }
            for (int k = 0; k < totalCodes; k++) {
                buffer.writeByte(table.symbols[k]);
            }
            table.written = true;
        }

        stream.writeUInt16((int) (buffer.getLength() + 2));
        stream.writeBytes(buffer.toByteArray());
    }

    private void buildCodes() {
        // Step 1: Build the huffmanCodes table
        // This table logically references the huffmanSizes table entries
        huffmanCodes = new int[257]; // Largest number is 256
        int codeValue = 0;   // Start with 0
        int codeSize = huffmanSizes[0] & 0xff;   // Get the number of bits
        int k = 0;

        while (huffmanSizes[k] != 0) {
            while ((huffmanSizes[k] & 0xff) == codeSize) {
                huffmanCodes[k++] = codeValue;
                codeValue++;
            }

            // Move to next bit length
            codeValue <<= 1;
            codeSize++;
        }
    }

    private void buildFastLookup() {
        // This builds a quicker lookup table for the many values that will fit
        // entirely in 8 bits or less.

        ArrayUtil2.fill(ArrayUtil2.asArray(getFastLengths()), 0, getFastLengths().length);
        int k = 0;

        for (int i = 1; i <= 8; i++) {
            for (int j = 1; j <= (codeLengthCounts[i] & 0xff); j++, k++) {
                int code = huffmanCodes[k] << (8 - i);
                if (code + (1 << (8 - i)) > 256) {
                    throw new ParseException("Corrupt DHT table segment.");
                }

                for (int ii = 1 << (8 - i); ii > 0; ii--, code++) {
                    fastLengths[code] = (short) i;
                    fastValues[code] = symbols[k] & 0xff;
                }
            }
        }
    }

    private void buildSizes() {
        // Build the huffmanSizes table
        // This table simply lists the bit lengths of the symbols in the order
        // that the symbols are listed in the symbols table

        huffmanSizes = new byte[257];   // Largest number of codes is 256; one extra for 0 term

        byte k = 0;

        for (byte i = 1; (i & 0xff) <= 16; i++) {
            for (int j = 1; j <= (codeLengthCounts[i & 0xff] & 0xff); j++, k++) {
                huffmanSizes[k & 0xff] = i;
            }
        }

        huffmanSizes[k & 0xff] = 0;
        symbolCount = k;
    }

    private void buildMaxCodes() {
        // Build the maxCodes table
        // This table lists the largest code value for each possible bit length

        codeSlots = new short[18];
        maxCodes = new int[18];
        valueOffsets = new int[18];
        int k = 0;

        for (int i = 1; i <= 16; i++) {
            if (codeLengthCounts[i] != 0) {
                valueOffsets[i] = (k - (huffmanCodes[k]));
                k += (codeLengthCounts[i] & 0xff);
                maxCodes[i] = (huffmanCodes[k - 1]);
            } else {
                maxCodes[i] = (-1); // Let the huffman code not find null values
            }
        }

        maxCodes[17] = Integer.MAX_VALUE;
    }

    private void buildLookupTables() {
        // Build the lookupCodes and lookupLengths tables
        // This table lists the binary code and code bit lengths for each
        // byte value.  This greatly reduces processing time.

        lookupCodes = new int[257];
        lookupLengths = new int[257];

        for (int i = 0; i < (symbolCount & 0xff); i++) {
            int symbol = symbols[i] & 0xff;
            lookupCodes[symbol] = huffmanCodes[i];
            lookupLengths[symbol] = huffmanSizes[i] & 0xff;
        }
    }
}
