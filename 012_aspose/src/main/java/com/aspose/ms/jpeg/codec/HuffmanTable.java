/*
 * Holds one JPEG Huffman table and derives its lookup arrays from it. Tables come either from
 * readHuffmanTables, which parses a DHT segment into per-length code counts and symbols, or from
 * the constructors. buildTables then runs fixed steps in order, each reading arrays filled by the
 * step before: code sizes, canonical codes, per-length maximum codes and offsets, a symbol-to-code
 * map and an 8-bit fast lookup. writeHuffmanTables writes tables back as one DHT segment. The
 * getters and setters hand out and replace the field arrays themselves.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.runtime.TypeUtil;
import com.aspose.slides.runtime.system.ShapeOwnershipException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class HuffmanTable {
    /**
     * Packs the table class into the high four bits and the table id into the low four bits, as
     * the accessors below read and write it.
     */
    public byte tableInfo;
    /**
     * Indexed 1..16: entry i is the number of codes that are i bits long, and index 0 is unused.
     */
    private byte[] codeLengths;
    private int[] lookupCodes = new int[256];
    private int[] lookupLengths = new int[256];
    private int[] codes;
    private byte[] huffValues;
    private byte[] symbols = new byte[256];
    private int[] fastLengths = new int[256];
    private byte codeCount;
    private int[] fastSymbols = new int[256];
    private int[] maxCodes;
    private short[] valuePointers;
    private boolean derived;
    private int[] valueOffsets;

    /**
     * The 17 entries leave room for the unused index 0 plus the 16 lengths. symbols keeps its
     * 256-entry default, which readHuffmanTables uses as the limit on symbols per table.
     */
    public HuffmanTable() {
        this.codeLengths = new byte[17];
    }

    /**
     * Unlike the four-argument constructor, this one does not call buildTables, so codes, maxCodes
     * and the other derived arrays stay unset until buildTables is called.
     */
    public HuffmanTable(byte[] codeLengths, byte[] symbols) {
        this.codeLengths = codeLengths;
        this.symbols = symbols;
    }

    public HuffmanTable(byte tableClass, byte tableId, byte[] codeLengths, byte[] symbols) {
        setTableId(tableId);
        setTableClass(tableClass);
        this.codeLengths = codeLengths;
        this.symbols = symbols;
        buildTables();
    }

    public byte[] getCodeLengths() {
        return codeLengths;
    }

    public void setCodeLengths(byte[] codeLengths) {
        this.codeLengths = codeLengths;
    }

    public byte getTableId() {
        return TypeUtil.toByte(TypeUtil.toInt(this.tableInfo, 6) & 0xF, 9);
    }

    public void setTableId(byte tableId) {
        this.tableInfo = TypeUtil.toByte(TypeUtil.toInt(this.tableInfo, 6) & 0xF0 | TypeUtil.toInt(tableId, 6),
                9);
    }

    public int[] getLookupCodes() {
        return lookupCodes;
    }

    public void setLookupCodes(int[] lookupCodes) {
        this.lookupCodes = lookupCodes;
    }

    public int[] getLookupLengths() {
        return lookupLengths;
    }

    public void setLookupLengths(int[] lookupLengths) {
        this.lookupLengths = lookupLengths;
    }

    public int[] getCodes() {
        return codes;
    }

    public void setCodes(int[] codes) {
        this.codes = codes;
    }

    public byte[] getHuffValues() {
        return huffValues;
    }

    public void setHuffValues(byte[] huffValues) {
        this.huffValues = huffValues;
    }

    public byte[] getSymbols() {
        return symbols;
    }

    public void setSymbols(byte[] symbols) {
        this.symbols = symbols;
    }

    public byte getCodeCount() {
        return codeCount;
    }

    public void setCodeCount(byte codeCount) {
        this.codeCount = codeCount;
    }

    public int[] getFastLengths() {
        return fastLengths;
    }

    public void setFastLengths(int[] fastLengths) {
        this.fastLengths = fastLengths;
    }

    public int[] getFastSymbols() {
        return fastSymbols;
    }

    public void setFastSymbols(int[] fastSymbols) {
        this.fastSymbols = fastSymbols;
    }

    public int[] getMaxCodes() {
        return maxCodes;
    }

    public void setMaxCodes(int[] maxCodes) {
        this.maxCodes = maxCodes;
    }

    public short[] getValuePointers() {
        return valuePointers;
    }

    public void setValuePointers(short[] valuePointers) {
        this.valuePointers = valuePointers;
    }

    public boolean isDerived() {
        return derived;
    }

    public void setDerived(boolean derived) {
        this.derived = derived;
    }

    public byte getTableClass() {
        return TypeUtil.toByte(TypeUtil.toInt(this.tableInfo, 6) >> 4, 9);
    }

    public void setTableClass(byte tableClass) {
        // Shifts the class into the high nibble and ORs it with the current value. The
        // four-argument constructor calls it on a tableInfo that starts at zero.
        this.tableInfo = TypeUtil.toByte(TypeUtil.toInt(this.tableInfo, 6) | TypeUtil.toInt(tableClass, 6) << 4, 9);
    }

    public int[] getValueOffsets() {
        return valueOffsets;
    }

    public void setValueOffsets(int[] valueOffsets) {
        this.valueOffsets = valueOffsets;
    }

    /**
     * The order matters. computeCodes reads the huffValues built by computeHuffSizes,
     * computeMaxCodes and buildLookupTables read codes, and buildFastLookup reads codes together
     * with codeLengths and symbols.
     */
    public void buildTables() {
        computeHuffSizes();
        computeCodes();
        computeMaxCodes();
        buildLookupTables();
        buildFastLookup();
    }

    public static HuffmanTable[] readHuffmanTables(JpegStream stream) {
        List<HuffmanTable> tables = new List<HuffmanTable>();

        byte markerNum1 = TypeUtil.toByte(stream.readByte(), 9);
        byte markerNum2 = TypeUtil.toByte(stream.readByte(), 9);

        // Only a DHT marker may start the segment, anything else is an error
        if (TypeUtil.toInt(Byte.valueOf(markerNum1), 6) == 0xFF
                && TypeUtil.toInt(Byte.valueOf(markerNum2), 6) == TypeUtil.toInt(Byte.valueOf((byte) -60), 6)) {

            int segmentLen = stream.readUInt16();
            // Starts at 2 because the segment length counts its own two bytes.
            int curPos = 2;

            // One segment may hold several tables. Each pass parses one table: a class/id byte, 16
            // length counts, then as many symbol bytes as those counts add up to.
            while (curPos < TypeUtil.toUInt16(segmentLen, 8)) {
                HuffmanTable table = new HuffmanTable();
                table.tableInfo = TypeUtil.toByte(stream.readByte(), 9);
                curPos += 1;
                int codeCount = 0;
                for (int i = 1; i <= 16; i++) {
                    table.codeLengths[i] = TypeUtil.toByte(stream.readByte(), 9);
                    codeCount += TypeUtil.toInt(table.codeLengths[i], 6);
                }

                curPos += 16;

                // More than 256 symbols would overrun the default symbols array, so the segment is
                // rejected before any symbol is read.
                if (codeCount > table.symbols.length) {
                    throw new ShapeOwnershipException("Corrupt DHT table segment.");
                }

                for (int i = 0; i < codeCount; i++)
                    table.symbols[i] = TypeUtil.toByte(stream.readByte(), 9);

                curPos += codeCount;
                table.buildTables();
                tables.addItem(table);
            }
            return tables.toArray(new HuffmanTable[0]);
        } else {
            throw new ShapeOwnershipException("Corrupt DHT table segment.");
        }
    }

    public static void writeHuffmanTables(JpegStream stream, HuffmanTable[] tables) {
        MemoryStream ms = new MemoryStream();
        // The length field must come before the tables but depends on their size, so the tables
        // are gathered in ms first. The length written is then 2 plus the size of ms.
        stream.writeByte((byte) -1);
        stream.writeByte((byte) -60);

        // Write the tables into temp. stream
        for (HuffmanTable table : tables) {
            ms.writeByte(table.tableInfo);
            int count = 0;

            for (int i = 1; i <= 16; i++) {
                ms.writeByte(table.codeLengths[i]);
                count += TypeUtil.toInt(table.codeLengths[i], 6);
            }

            for (int i = 0; i < count; i++)
                ms.writeByte(table.symbols[i]);

            table.derived = true;
        }
        // Calculate an segment length of stored tables
        // (construct the segment frame)
        stream.writeUInt16(TypeUtil.toUInt16(2 + ms.getLength(), 11));
        // Copy the temp. stream's contents to the output stream
        stream.writeArray(ms.toArray());
    }

    /**
     * Assigns canonical codes. Within one length, codes count up by one; moving to the next length
     * appends a zero bit. Example: codeLengths[2]=2 and [3]=1 give huffValues {2,2,3,0} and codes
     * 0, 1, 4 (binary 00, 01, 100). The loop stops at the 0 terminator that computeHuffSizes
     * writes.
     */
    private void computeCodes() {
        this.codes = new int[257];
        int code = 0;
        // Starting at the first code's length skips any empty shorter lengths. An empty table has
        // huffValues[0] equal to 0 and gets no codes.
        int si = TypeUtil.toInt(this.huffValues[0], 6);
        int k = 0;

        while (TypeUtil.toInt(Byte.valueOf(this.huffValues[k]), 6) != 0) {
            while (TypeUtil.toInt(Byte.valueOf(this.huffValues[k]), 6) == si) {
                this.codes[k++] = code;
                code++;
            }
            code <<= 1;
            si++;
        }
    }

    /**
     * Fills a 256-entry table indexed by the next 8 input bits. Each code of length l up to 8
     * covers 2^(8-l) consecutive entries. In the example above, code 00 fills entries 0..63, code
     * 01 fills 64..127 and code 100 fills 128..159. All other entries keep length 0 after the
     * clear.
     */
    private void buildFastLookup() {
        ArrayAllocator.clear(getFastLengths(), 0, getFastLengths().length);

        int p = 0;
        for (int l = 1; l <= 8; l++) {
            for (int i = 1; i <= TypeUtil.toInt(this.codeLengths[l], 6); i++, p++) {
                int v = this.codes[p] << 8 - l;
                int n = 1 << 8 - l;
                // A span running past entry 255 means the counts describe more codes than fit in
                // that bit length.
                if (v + n > 256) {
                    throw new ShapeOwnershipException("Corrupt DHT table segment.");
                }

                while (n > 0) {
                    this.fastLengths[v] = TypeUtil.toShort(l, 9);
                    this.fastSymbols[v] = TypeUtil.toInt(this.symbols[p], 6);
                    n--;
                    v++;
                }
            }
        }
    }

    /**
     * Lists each code's bit length in code order, for example {2,2,3}, followed by a 0 terminator
     * that computeCodes relies on. codeCount ends up as the total number of codes.
     */
    private void computeHuffSizes() {
        this.huffValues = new byte[257];
        byte k = 0;

        for (byte l = 1; TypeUtil.toInt(l, 6) <= 16; l++)
            for (int i = 1; i <= TypeUtil.toInt(this.codeLengths[TypeUtil.toInt(l, 6)], 6); i++)
                this.huffValues[TypeUtil.toInt(k++, 6)] = l;

        this.huffValues[TypeUtil.toInt(k, 6)] = 0;
        this.codeCount = k;
    }

    /**
     * For each length i, maxCodes[i] is the largest code of that length, or -1 if there is none.
     * valueOffsets[i] is the symbol index of the first such code minus that code, so code plus
     * offset gives the symbol index. Example: length 3 has code 4 at index 2, so its offset is -2.
     */
    private void computeMaxCodes() {
        this.valuePointers = new short[18];
        // 18 entries leave room for lengths 1..16 plus the guard at index 17.
        this.maxCodes = new int[18];
        this.valueOffsets = new int[18];
        int jPtr = 0;

        for (int i = 1; i <= 16; i++) {
            // Nr of symbols of this length
            if (TypeUtil.toInt(Byte.valueOf(this.codeLengths[i]), 6) != 0) {
                // Table position pointer
                this.valueOffsets[i] = jPtr - this.codes[jPtr];
                jPtr += TypeUtil.toInt(this.codeLengths[i], 6);
                // Max code of this length
                this.maxCodes[i] = this.codes[jPtr - 1];
            } else {
                this.maxCodes[i] = -1;
            }
        }

        // Guard value
        this.maxCodes[17] = Integer.MAX_VALUE;
    }

    /**
     * Inverts the code-order arrays into maps from symbol value to code and bit length. If a
     * symbol appears twice, its last entry wins.
     */
    private void buildLookupTables() {
        this.lookupCodes = new int[257];
        this.lookupLengths = new int[257];

        for (int i = 0; i < TypeUtil.toInt(this.codeCount, 6); i++) {
            int k = TypeUtil.toInt(this.symbols[i], 6);
            this.lookupCodes[k] = codes[i];
            this.lookupLengths[k] = TypeUtil.toInt(this.huffValues[i], 6);
        }
    }
}
