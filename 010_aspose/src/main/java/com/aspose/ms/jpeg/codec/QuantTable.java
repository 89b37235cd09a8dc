/*
 * Holds one JPEG quantization table and converts it to and from a DQT marker segment. Entries sit
 * in natural order in values, while the segment stores them in zigzag order, so readTables and
 * writeTables map each index through ZigzagOrder.order. scaleTable builds a table from base values
 * and a percentage factor.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.ZigzagOrder;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;

public class QuantTable {

    /**
     * The high nibble holds the precision (0 for 8-bit entries, otherwise 16-bit) and the low
     * nibble the table id.
     */
    public byte precisionAndId;
    public int[] values = new int[Limits.BitsPerByteSquared];

    public byte getPrecision() {
        return (byte) ((precisionAndId & 0xFF) >> 4);
    }

    public void setPrecision(byte value) {
        // The new precision is ORed into the high nibble; scaleTable calls this on a fresh table
        // whose nibble is zero.
        precisionAndId = (byte) (precisionAndId & 0xFF | (value & 0xFF) << 4);
    }

    public byte getId() {
        return (byte) (precisionAndId & 0xFF & 0x0F);
    }

    public void setId(byte value) {
        precisionAndId = (byte) (precisionAndId & 0xff & 0xF0 | (value & 0xFF));
    }

    public static QuantTable scaleTable(byte id, byte[] values, int factor32, boolean preventOverflow) {
        QuantTable table = new QuantTable();
        table.setId(id);
        table.setPrecision((byte) 0);

        for (int i = 0; i < Limits.BitsPerByteSquared; i++) {
            // Scales by factor32 percent with rounding: a base of 16 at factor 50 gives (800 + 50)
            // / 100 = 8.
            int val = (((values[i] & 0xFF) * factor32) + 50) / 100;

            // The result is clamped to 1..32767, or to 255 when preventOverflow keeps entries
            // within 8-bit precision.
            if (val <= 0) val = 1;
            if (val > 32767) val = 32767;
            if (preventOverflow && (val > 255)) val = 0xFF;

            table.values[i] = val;
        }

        return table;
    }

    /**
     * Reads one DQT segment at the stream's current position and returns each table in it; throws
     * ParseException unless the segment starts with 0xFF 0xDB.
     */
    public static QuantTable[] readTables(JpegStream stream) {
        List<QuantTable> tableList = new List<>();

        byte markerPrefix = (byte) stream.readByte3();
        byte marker = (byte) stream.readByte3();
        if (((markerPrefix & 0xFF) != 0xFF) || ((marker & 0xFF) != 0xDB)) {
            throw new ParseException("Corrupt DQT table segment.");
        }
        int length = stream.readUInt16();
        // The length counts its own two bytes, so consumption starts at 2 and tables are read
        // until the declared length is reached.
        for (int consumed = 2; consumed < (length & 0xFFFF); ) {
            QuantTable table = new QuantTable();
            table.precisionAndId = (byte) stream.readByte3();
            consumed++;
            for (int i = 0; i < Limits.BitsPerByteSquared; i++) {
                int val;
                if (table.getPrecision() == 0) {
                    val = stream.readByte3();

                    consumed += 1;
                } else {
                    val = stream.readUInt16();

                    consumed += 2;
                }
                table.values[ZigzagOrder.order[i]] = val;
            }

            tableList.addItem(table);
        }

        QuantTable[] result = (QuantTable[]) tableList.toArray(new QuantTable[0]);
        return result;
    }

    static void writeTables(JpegStream stream, QuantTable[] tables) {
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xDB);
        int length = 2;
        for (QuantTable table : tables) {
            // The length is 2 plus, for each table, 65 bytes and another BitsPerByteSquared times
            // its precision, which covers 16-bit entries.
            length = 65 + (Limits.BitsPerByteSquared * (table.getPrecision() & 0xFF)) + (length & 0xFFFF);
        }
        stream.writeUInt16(length);
        for (QuantTable table : tables) {
            stream.writeByte(table.precisionAndId);
            for (int i = 0; i < Limits.BitsPerByteSquared; i++) {
                // 8-bit entries keep only the low byte of each value.
                if (table.getPrecision() == 0)
                    stream.writeByte((byte) (table.values[ZigzagOrder.order[i]] & 0xFFFF));
                else
                    stream.writeUInt16(table.values[ZigzagOrder.order[i]]);
            }
        }
    }

}
