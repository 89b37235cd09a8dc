/*
 * Holds one quantization table, with precision and id packed into one byte, and moves tables to
 * and from marker segments. read keeps taking table headers and values until its byte counter
 * reaches the declared segment length. write emits a marker, then a length computed from each
 * table's precision, then each table. Both convert between zigzag order in the stream and natural
 * order in quantValues through ZigzagOrder.indices. createScaled builds an 8-bit-precision table
 * by scaling a base table by a quality percentage.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

import com.belvovio.parser.internal.c.a.i.t.marker.DecoderLimits;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.marker.ZigzagOrder;
import com.belvovio.parser.internal.shaded.vendor.imaging.system.collections.Generic.ItemList;

public class QuantizationTable {
    public byte precisionAndId;
    public int[] quantValues = new int[DecoderLimits.maxBlockSize];

    public byte getPrecision() {
        // The high nibble is the precision and the low nibble is the id, so a byte of 0x13 gives
        // precision 1 and id 3.
        return (byte) ((this.precisionAndId & 255) >> 4);
    }

    public void setPrecision(byte value) {
        // The old byte is kept whole and the shifted value is ORed in, so on a new table, whose
        // byte is 0, the result is just value << 4.
        this.precisionAndId = (byte) (this.precisionAndId & 255 | ((value & 255) << 4));
    }

    public byte getId() {
        return (byte) (this.precisionAndId & 255 & 15);
    }

    public void setId(byte value) {
        // Clears the low nibble and ORs in the value, so the precision nibble is kept.
        this.precisionAndId = (byte) (this.precisionAndId & 255 & 0xf0 | (value & 255));
    }

    public static QuantizationTable createScaled(byte id, byte[] baseTable, int quality, boolean isLossy) {
        QuantizationTable table = new QuantizationTable();
        table.setId(id);
        table.setPrecision((byte) 0);
        for (int i = 0; i < DecoderLimits.maxBlockSize; ++i) {
            // The value is scaled by a percentage and rounded to nearest: a base of 16 at quality
            // 50 gives (800 + 50) / 100 = 8.
            int tmp = ((baseTable[i] & 255) * quality + 50) / 100;
            // Values are clamped to at least 1, at most 32767, and at most 255 when isLossy is
            // set.
            if (tmp <= 0) {
                tmp = 1;
            }
            if (tmp > 32767) {
                tmp = 32767;
            }
            if (isLossy && tmp > 255) {
                tmp = 255;
            }
            table.quantValues[i] = tmp & '\uffff';
        }
        return table;
    }

    public static QuantizationTable[] read(JpegMarkerReader reader) {
        ItemList<QuantizationTable> tables = new ItemList<QuantizationTable>();
        int[] tempVar = new int[]{0};
        reader.readShort(tempVar);
        int totalLength = tempVar[0];
        // The counter starts at 2 because the two length bytes count toward the declared segment
        // length.
        int tableLength = 2;
        while (tableLength < totalLength) {
            QuantizationTable table = new QuantizationTable();
            int[] tempVar2 = new int[]{0};
            reader.readByte(tempVar2);
            table.precisionAndId = (byte) tempVar2[0];
            ++tableLength;
            for (int i = 0; i < DecoderLimits.maxBlockSize; ++i) {
                int value;
                int[] tempVar3 = new int[]{0};
                // Precision 0 stores each value in one byte and any other precision in two, which
                // is why the counter advances by 1 or 2.
                if ((table.getPrecision() & 255) == 0) {
                    reader.readByte(tempVar3);
                    value = tempVar3[0];
                    ++tableLength;
                } else {
                    reader.readShort(tempVar3);
                    value = tempVar3[0];
                    tableLength += 2;
                }
                // Stream values arrive in zigzag order and are stored at their natural position.
                table.quantValues[ZigzagOrder.indices[i]] = value & 65535;
            }
            tables.addItem(table);
        }
        return tables.toArray(new QuantizationTable[0]);
    }

    static void write(JpegWriter writer, QuantizationTable[] tables) {
        // Writes the marker bytes 0xFF and 0xDB, then the segment length.
        writer.writeByte((byte) -1);
        writer.writeByte((byte) -37);
        int length = 2;
        for (QuantizationTable table : tables) {
            // Each table adds 65 bytes, plus maxBlockSize more when its precision is 1, and the
            // sum is masked to 16 bits; two 8-bit tables give 2 + 65 + 65 = 132.
            length = 65 + DecoderLimits.maxBlockSize * (table.getPrecision() & 255) + (length & '\uffff') & '\uffff';
        }
        writer.writeShort(length);
        for (QuantizationTable table : tables) {
            writer.writeByte(table.precisionAndId);
            for (int i = 0; i < DecoderLimits.maxBlockSize; ++i) {
                if ((table.getPrecision() & 255) == 0) {
                    writer.writeByte((byte) (table.quantValues[ZigzagOrder.indices[i]] & 255));
                    continue;
                }
                writer.writeShort(table.quantValues[ZigzagOrder.indices[i]]);
            }
        }
    }
}
