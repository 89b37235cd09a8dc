/*
 * Copies a TrueType font table by table into a new stream. writeFont reads the offset table and
 * table records and sorts the records with TableOrderComparer. It lays the tables out back to back
 * on 4-byte boundaries and writes a new header and directory. It then copies each table's bytes,
 * inflating through readTableData any table stored compressed.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.BitOps;
import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.font.compression.InflateStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.core.io.BigEndianWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

import java.util.Arrays;

/**
 * Writes a new TrueType font as a subset of the original font.
 */
public class TrueTypeWriter {

    private static int align4(int value) {
        // Addition binds before the mask, so the value is rounded up to a multiple of 4: 13 gives
        // 16, and 16 stays 16.
        return value + 3 & ~0x03;
    }

    /**
     * This returns one less than the smallest k with 2^k > value: 10 gives 3, and 16 gives 4.
     */
    private static int floorLog2(int value) {
        int resultLog = 0;
        for (; MathHelper.pow(2.0, resultLog) <= value; resultLog++) {
        }
        resultLog -= 1;
        return resultLog;
    }

    /**
     * Process the font, remove any unused glyphs.
     *
     * @param input  The input stream.
     * @param output The output stream.
     */
    public void writeFont(SeekableStream input, SeekableStream output) {
        DataReader reader = new DataReader(input);
        BigEndianWriter writer = new BigEndianWriter(output);

        TableDirectory tableDir = new TableDirectory();
        tableDir.read(reader);

        TableInfo[] tableInfos = new TableInfo[tableDir.numTables & 65535];
        for (int i = 0; i < ArrayUtil2.wrap(tableInfos).length(); i++) {
            TableInfo tableInfo = new TableInfo();
            tableInfo.read(reader);
            tableInfos[i] = tableInfo;
        }

        // Sort tables
        ArrayUtil2.sort(ArrayUtil2.wrap(tableInfos), new TableOrderComparer());

        // Tables start after the 12-byte header and one 16-byte record per table: 10 tables place
        // the first at 172, and a 54-byte table there moves the next to align4(226) = 228.
        int offset = 12 + (tableDir.numTables & 65535) * 16;
        for (TableInfo tableInfo : tableInfos) {
            tableInfo.outputOffset = align4(offset);
            offset = tableInfo.outputOffset + (int) (tableInfo.length & 0xFFFFFFFFL);
        }

        writer.writeUInt32(BitOps.swapLong(tableDir.sfntVersion));

        int subTableCount = tableDir.numTables;

        writer.writeUInt16(BitOps.swapUnsignedShort(subTableCount)); // numTables
        int entrySelector = floorLog2(subTableCount & 65535);
        // With 10 tables, entrySelector is 3, searchRange is 128 and rangeShift is 160 - 128 = 32.
        int searchRange = (1 << entrySelector) * 16;
        writer.writeUInt16(BitOps.swapUnsignedShort(searchRange)); // searchRange
        writer.writeUInt16(BitOps.swapUnsignedShort(entrySelector)); // entrySelector
        writer.writeUInt16(
                BitOps.swapUnsignedShort((subTableCount & 65535) * 16 - (searchRange & 65535))); // rangeShift

        for (TableInfo tableInfo : tableInfos) {
            writer.writeUInt32(BitOps.swapLong(tableInfo.tag));
            writer.writeUInt32(BitOps.swapLong(tableInfo.checksum));
            writer.writeUInt32(BitOps.swapLong(tableInfo.outputOffset));
            writer.writeUInt32(BitOps.swapLong(tableInfo.length));
        }

        for (TableInfo tableInfo : tableInfos) {
            // Zero bytes fill the gap up to the table's offset, measured against the output
            // stream's position, so offsets match only when the font is written from position 0.
            int padLength = (int)((tableInfo.outputOffset & 0xFFFFFFFFL) - writer.getStream().getPosition());
            if (padLength > 0) {
                byte[] pad = new byte[padLength];
                writer.writeBytes(pad);
            }
            byte[] data = this.readTableData(reader, tableInfo);
            writer.writeBytes(data);
        }

        output.flush();
    }

    private byte[] readTableData(DataReader reader, TableInfo tableInfo) {
        reader.getBaseStream().seek(tableInfo.fileOffset & 0xFFFFFFFFL, 0);
        byte[] data = reader.readBytes((int) (tableInfo.storedLength & 0xFFFFFFFFL));

        // A declared length above the stored length marks the table as compressed; both are
        // compared as unsigned 32-bit values.
        if ((tableInfo.length & 0xFFFFFFFFL) > (tableInfo.storedLength & 0xFFFFFFFFL)) {
            InflateStream deflater = new InflateStream(
                    new MemoryStream(data),
                    1);

            long expected = tableInfo.length & 0xFFFFFFFFL;
            // Rejects lengths an int-indexed array cannot hold, before any allocation.
            if (expected > Integer.MAX_VALUE) {
                throw new ArgumentException("Declared table length is too large.");
            }
            // The buffer starts at the smaller of the declared length and twice the stored size
            // plus 1024, then doubles up to that cap: stored 100 and declared 5000 give 1224,
            // 2448, 4896, then 5000.
            byte[] inflated = new byte[(int) Math.min(expected, 2L * data.length + 1024)];
            int total = 0;
            // Reading stops at the declared length or when the stream gives no more bytes; ending
            // short of the declared length is an error.
            while (total < expected) {
                if (total == inflated.length) {
                    inflated = Arrays.copyOf(inflated, (int) Math.min(expected, 2L * inflated.length));
                }
                int read = deflater.read(inflated, total, inflated.length - total);
                if (read <= 0) {
                    break;
                }
                total += read;
            }
            if (total < expected) {
                throw new ArgumentException("Compressed table data is shorter than the declared table length.");
            }
            data = inflated;
        }

        return data;
    }
}
