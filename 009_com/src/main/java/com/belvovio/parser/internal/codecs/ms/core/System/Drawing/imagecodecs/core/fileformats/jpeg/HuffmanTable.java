/*
 * Holds one Huffman table as the 16 per-length code counts plus the symbol list, and derives the
 * canonical codes and the decode and encode tables from them. read parses every table in a DHT
 * segment and builds each one. write packs tables back into one segment and flags them as written.
 * build must run after bitCounts and symbols are set and before the code, lookup or offset tables
 * are used, since those tables are only filled there.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.ImageLoadException;
import com.belvovio.parser.internal.codecs.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.codecs.ms.System.IO.ByteStream;
import com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.ArrayUtil;

/**
 * Stores a JPEG Huffman table in a format suitable for encoding and decoding of
 * image data.
 */
public class HuffmanTable {

    /**
     * Number of codes in the table.
     */
    private byte lastIndex;

    /**
     * Code length of each symbol in symbols order, ended by a 0 entry; for example, bitCounts[2] =
     * 2 and bitCounts[3] = 1 give {2, 2, 3, 0}.
     */
    private byte[] sizes;
    /**
     * Canonical code of each symbol in symbols order, derived from sizes.
     */
    private int[] codes;

    /**
     * Bits.
     */
    private byte[] bitCounts
            = new byte[17];

    /**
     * HUFFVAL.
     */
    private byte[] symbols
            = new byte[256];
    /**
     * Indexed by the next 8 input bits: the length of the code those bits start with, or 0 when no
     * code of at most 8 bits matches.
     */
    private int[] lookupLengths
            = new int[256];
    /**
     * Symbol value for the entry at the same index in lookupLengths.
     */
    private int[] lookupValues
            = new int[256];
    /**
     * Indexed by symbol value: that symbol's code, with its length at the same index in
     * encodeLengths.
     */
    private int[] encodeCodes
            = new int[256];
    private int[] encodeLengths
            = new int[256];

    private short[] valPointers;
    /**
     * Largest code of each length, or -1 where a length has no codes; entry 17 is
     * Integer.MAX_VALUE, above any code.
     */
    private int[] maxCodes;
    /**
     * Added to a code of a given length to get that symbol's index in symbols.
     */
    private int[] valueOffsets;

    /**
     * It stores huffman table class and ID, defines via values straight from a
     * DHT marker:
     *
     * Bit 0..3: number of the table. Bit 4..7: Huffman table class.
     */
    public byte tableInfo;
    /**
     * Set by write once the table has been emitted in a DHT segment.
     */
    private boolean written;

    /**
     * Initializes an instance of the class {@link HuffmanTable}.
     */
    public HuffmanTable() {
    }

    /**
     * Initializes an instance of the class {@link HuffmanTable}.
     *
     * @param tableClass The table class.
     * @param tableId The table ID.
     * @param bitCounts The number of symbols with codes of length idx bits;
     * bitsCount[0] is unused.
     * @param huffVal Array of the symbol values in order of increasing code
     * length (0..255).
     */
    public HuffmanTable(byte tableClass, byte tableId, byte[] bitCounts, byte[] huffVal) {
        // setTableClass only ORs its bits in, so it relies on the high nibble still being zero
        // here; the arrays are kept as passed, and bitCounts needs at least 17 entries because
        // index 0 is skipped.
        setTableId(tableId);
        setTableClass(tableClass);
        this.bitCounts = bitCounts;
        this.symbols = huffVal;

        build();
    }

    public byte[] getBitCounts() {
        return bitCounts;
    }

    public byte getTableId() {
        return (byte) ((this.tableInfo & 0x000000FF) & 0xF);
    }

    public void setTableId(byte value) {
        // Keeps the high nibble (class) and ORs the id into the low nibble.
        this.tableInfo = (byte) ((this.tableInfo & 0x000000FF) & 240 | (value & 0x000000FF));
    }

    public int[] getEncodeCodes() {
        return encodeCodes;
    }

    public int[] getEncodeLengths() {
        return encodeLengths;
    }

    public byte[] getSymbols() {
        return symbols;
    }

    public int[] getLookupLengths() {
        return lookupLengths;
    }

    public int[] getLookupValues() {
        return lookupValues;
    }

    public int[] getMaxCodes() {
        return maxCodes;
    }

    public boolean isWritten() {
        return written;
    }

    public byte getTableClass() {
        return (byte) ((this.tableInfo & 0x000000FF) >> 4);
    }

    public void setTableClass(byte value) {
        this.tableInfo = (byte) ((this.tableInfo & 0x000000FF) | ((value & 0x000000FF) << 4));
    }

    public int[] getValueOffsets() {
        return valueOffsets;
    }

    /**
     * Builds the Huffman table.
     */
    public void build() {
        // Order matters: codes need sizes, the decode and lookup tables need codes, and the encode
        // tables need sizes and lastIndex.
        buildSizes();
        buildCodes();
        buildDecodeTables();
        buildEncodeTables();
        buildLookupTable();
    }

    /**
     * Reads Huffman tables from a bit reader.
     *
     * @param bitReader A bit reader.
     * @return A sequence of Huffman tables.
     */
    public static HuffmanTable[] read(JpegBitReader bitReader) {
        GenericList<HuffmanTable> tables = new GenericList<HuffmanTable>();

        int bytesRead = 0;

        int[] refLength = {0};
        bitReader.readUInt16(refLength);
        int length = refLength[0]; // U16

        bytesRead += 2;
        // The segment length counts its own two bytes, and each table takes 17 bytes plus its
        // symbol count; one table with 12 symbols gives length 2 + 17 + 12 = 31.
        while (bytesRead < length) {
            HuffmanTable table = new HuffmanTable();

            int[] refTemp1 = {0};
            bitReader.readUInt8(refTemp1);
            table.tableInfo = (byte) refTemp1[0]; // U8

            bytesRead++;

            int bytesToRead = 0;
            for (byte i = 1; i <= 16; i++) {
                int[] refTemp2 = {0};
                bitReader.readUInt8(refTemp2);
                int bits = refTemp2[0]; // U8

                table.bitCounts[i] = (byte) bits;
                bytesToRead += (table.bitCounts[i] & 0x000000FF);
            }
            bytesRead += 16;

            // More than 256 symbols would overrun the symbols array.
            if (bytesToRead > table.symbols.length) {
                throw new FrameworkException("Cannot parse file.", new ImageLoadException("Invalid Huffman table."));
            }

            for (int i = 0; i < bytesToRead; i++) {
                int[] refTemp3 = {0};
                bitReader.readUInt8(refTemp3);
                int symbol = refTemp3[0];
                table.symbols[i] = (byte) symbol; // U8
            }
            bytesRead += bytesToRead;
            table.build();

            tables.addItem(table);
        }

        return (HuffmanTable[]) tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Writes Huffman tables to a JPEG stream.
     *
     * @param stream A stream writer.
     * @param tables A sequence of Huffman tables.
     */
    public static void write(JpegStreamWriter stream, HuffmanTable[] tables) {
        // Tables are gathered in a buffer first because the segment length has to be written
        // before them.
        ByteStream tableStream = new ByteStream();
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xC4);

        for (HuffmanTable table : tables) {
            tableStream.writeByte(table.tableInfo);
            int bitsCountSum = 0;
            for (int i2 = 1; i2 <= 16; i2++) {
                tableStream.writeByte(table.bitCounts[i2]);
                bitsCountSum += (int) (table.bitCounts[i2] & 0x000000FF);
            }
            for (int i3 = 0; i3 < bitsCountSum; i3++) {
                tableStream.writeByte(table.symbols[i3]);
            }
            table.written = true;
        }
        // The length includes its own two bytes.
        stream.writeShort((int) ((tableStream.getLength() + 2) & 0x0000FFFF));
        stream.write(tableStream.toArray());
    }

    private void buildCodes() {
        codes = new int[256 + 1];
        int num = 0;
        int lastBitsCount = (short) (sizes[0] & 0x000000FF);
        // Each pass gives consecutive codes to all symbols of one length, then doubles num for the
        // next length. For sizes {2, 2, 3, 0}, codes 0 and 1 (00, 01) are assigned, num goes 2
        // then 4, the third symbol gets 4 (100), and the 0 entry ends the loop.
        for (short i = 0; (sizes[i] & 0x000000FF) != 0; num <<= 1) {
            while ((sizes[i] & 0x000000FF) == lastBitsCount) {
                codes[i++] = num;
                num++;
            }
            lastBitsCount++;
        }
    }

    private void buildLookupTable() {
        // Cleared so that prefixes not covered by a short code read as length 0; lookupValues is
        // not cleared, so it applies only where the length is nonzero.
        ArrayUtil.clear(this.getLookupLengths(), 0, this.getLookupLengths().length);
        int code = 0;
        for (int i = 1; i <= 8; i++) {
            for (int j = 1; j <= (bitCounts[i] & 0x000000FF); j++) {
                // A code of length i fills every 8-bit index it prefixes, which is 2^(8-i) entries
                // starting at code << (8-i). Code 01 of length 2 fills 64..127, and code 100 of
                // length 3 fills 128..159.
                int num = codes[code] << 8 - i;
                // Running past 256 means the counts describe more codes than those lengths allow.
                if (num + (1 << 8 - i) > 256) {
                    throw new FrameworkException("Cannot parse file.", new ImageLoadException("Invalid Huffman table."));
                }
                for (int k = 1 << 8 - i; k > 0; k--) {
                    lookupLengths[num] = (short) i;
                    lookupValues[num] = symbols[code] & 0x000000FF;
                    num++;
                }
                code++;
            }
        }
    }

    private void buildSizes() {
        sizes = new byte[256 + 1];
        int num = 0;
        for (byte i = 1; (i & 0x000000FF) <= 16; i++) {
            for (int j = 1; j <= (bitCounts[(int) (i & 0x000000FF)] & 0x000000FF); j++) {
                // Writes length i once for each symbol of that length, in increasing length order.
                sizes[num++ & 0x000000FF] = i;
            }
        }
        sizes[num & 0x000000FF] = (byte) 0;
        this.lastIndex = (byte) (num & 0x000000FF);
    }

    private void buildDecodeTables() {
        this.valPointers = new short[16 + 2];
        this.maxCodes = new int[16 + 2];
        this.valueOffsets = new int[16 + 2];
        int num = 0;
        for (int i = 1; i <= 16; i++) {
            if ((bitCounts[i] & 0x000000FF) != 0) {
                // For sizes {2, 2, 3}: length 2 gets offset 0 - 0 = 0 and max code 1, and length 3
                // gets offset 2 - 4 = -2 and max code 4, so code 4 maps to symbol index 2.
                this.valueOffsets[i] = num - codes[num];
                num += bitCounts[i] & 0x000000FF;
                this.maxCodes[i] = codes[num - 1];
            } else {
                this.maxCodes[i] = -1;
            }
        }
        this.maxCodes[17] = Integer.MAX_VALUE;
    }

    private void buildEncodeTables() {
        this.encodeCodes = new int[256 + 1];
        this.encodeLengths = new int[256 + 1];
        // Reindexes codes and sizes from symbol order to symbol value.
        for (int i = 0; i < (this.lastIndex & 0x000000FF); i++) {
            int num = this.symbols[i] & 0x000000FF;
            this.encodeCodes[num] = codes[i];
            this.encodeLengths[num] = sizes[i] & 0x000000FF;
        }
    }
}
