/*
 * Holds one JPEG quantization table (64 values plus a packed precision/id byte) and reads or
 * writes DQT marker segments through a ByteSink. createTable scales a base matrix by a quality
 * percentage, readTables parses every table in one segment, and writeTables emits one segment
 * holding the given tables. The i-th value in the stream maps to quantValues[ZigZag.order[i]].
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg.ZigZag;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// This class represents a quantization table (DQT) segment in a JPEG file.
/// </summary>
public class HuffmanTable {
    /**
     * High nibble is the precision (0 for one-byte values, otherwise two-byte values), low nibble
     * the table id.
     */
    public byte precisionAndId;
    public int[] quantValues = new int[JpegConstants.blockArea];

    public byte getPrecision() {
        return (byte) ((this.precisionAndId & 0xff) >> 4);
    }

    public void setPrecision(byte precision) {
        this.precisionAndId = (byte) ((this.precisionAndId & 0xff) | ((precision & 0xff) << 4));
    }

    public byte getTableId() {
        return (byte) ((this.precisionAndId & 0xff) & 0xf);
    }

    public void setTableId(byte value) {
        this.precisionAndId = (byte) (((this.precisionAndId & 0xff) & 0xf0) | (value & 0xff));
    }

    public static HuffmanTable createTable(byte tableId, byte[] matrix, int quality, boolean forceBaseline) {
        HuffmanTable qt = new HuffmanTable();
        qt.setTableId(tableId);
        qt.setPrecision((byte) 0);

        for (int i = 0; i < JpegConstants.blockArea; i++) {

            // Rounds to nearest: base 16 at quality 50 gives (800 + 50) / 100 = 8. The result is
            // then clamped to 1..32767, and to 255 when baseline is forced.
            int qvalue = ((matrix[i] & 0xff) * quality + 50) / 100;

            if (qvalue <= 0) {
                qvalue = 1;
            }

            if (qvalue > Short.MAX_VALUE) {
                qvalue = Short.MAX_VALUE;
            }

            if (forceBaseline && qvalue > 255) {
                qvalue = 255;
            }

            qt.quantValues[i] = qvalue;
        }

        return qt;
    }

    public static HuffmanTable[] readTables(ByteSink sink) {
        List<HuffmanTable> tables = new List<HuffmanTable>();

        byte marker0 = (byte) sink.readByte();
        byte marker1 = (byte) sink.readByte();

        // Expect the DQT marker 0xff 0xdb
        if ((marker0 & 0xff) != 0xff || (marker1 & 0xff) != 0xdb) {
            throw new com.aspose.email.system.exceptions.Exception("Corrupt DQT table segment.");
        }

        int len = sink.readUInt16();
        // The two length bytes count toward the segment length, so parsing starts at 2 and
        // continues until the declared length is consumed.
        int bytesRead = 2;

        int value;

        while (bytesRead < (len & 0xffff)) {
            HuffmanTable table = new HuffmanTable();
            table.precisionAndId = (byte) sink.readByte();
            bytesRead++;
            for (int i = 0; i < JpegConstants.blockArea; i++) {
                // Precision 0 reads one byte per value; any other precision reads a big-endian
                // 16-bit value.
                if (table.getPrecision() == 0) {
                    value = sink.readByte();
                    bytesRead += 1;
                } else {
                    value = sink.readUInt16();
                    bytesRead += 2;
                }

                table.quantValues[ZigZag.order[i]] = value;
            }
            tables.addItem(table);
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    static void writeTables(ByteSink sink, HuffmanTable... tables) {
        sink.writeByte((byte) 0xff);
        // DQT marker
        sink.writeByte((byte) 0xdb);
        int length = 2;

        for (HuffmanTable table: tables) {
            // Each table adds 1 id byte plus 64 or 128 value bytes, so one one-byte-precision
            // table gives 2 + 65 = 67.
            length = 65 + JpegConstants.blockArea * (table.getPrecision() & 0xff) + (length & 0xffff);
        }

        sink.writeUInt16(length);

        for (HuffmanTable table: tables) {
            sink.writeByte(table.precisionAndId);
            for (int i = 0; i < JpegConstants.blockArea; i++) {
                if (table.getPrecision() == 0) {
                    sink.writeByte((byte) (table.quantValues[ZigZag.order[i]] & 0xffff));
                } else {
                    sink.writeUInt16(table.quantValues[ZigZag.order[i]]);
                }
            }
        }
    }
}
