/*
 * Holds one JPEG quantization table as 64 values in natural order, plus an info byte whose high
 * nibble is the precision and low nibble is the index. read parses every table of a DQT segment
 * and converts from the zig-zag order used in the file. write emits a whole DQT segment and
 * converts back. createScaled builds a precision-0 table from a base table and a quality
 * percentage.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.internal.codecs.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.JpegConstants;
import com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.constants.ZigZag;

/**
 * Represents a QuantizationTable element in the JPEG image file format.
 */
public class QuantizationTable {
    public byte tableInfo;
    /**
     * Indexed in natural order, not zig-zag order.
     */
    public int[] values = new int[JpegConstants.BLOCK_SIZE];

    /**
     * Gets or sets the table's precision.
     */
    public byte getPrecision() {
        return (byte) ((this.tableInfo & 0x000000FF) >> 4);
    }

    public void setPrecision(byte value) {
        // ORs the precision in without clearing the old high nibble.
        this.tableInfo = (byte) ((this.tableInfo & 0x000000FF) | ((value & 0x000000FF) << 4));
    }

    /**
     * Gets or sets the table's index.
     */
    public byte getIndex() {
        return (byte) ((this.tableInfo & 0x000000FF) & 0xF);
    }

    public void setIndex(byte value) {
        // Keeps the precision nibble and ORs the index into the low nibble.
        this.tableInfo = (byte) ((this.tableInfo & 0x000000FF) & 0xF0 | (value & 0x000000FF));
    }

    /**
     * Creates a quantization table taking its values from a standard table,
     * scaled to a given quality factor.
     *
     * @param index The table index.
     * @param value The standard table.
     * @param quality The quality factor.
     * @param allowPrecision8 Whether the values are limited to 255.
     * @return A new quantization table.
     */
    public static QuantizationTable createScaled(byte index, byte[] value, int quality, boolean allowPrecision8) {
        QuantizationTable table = new QuantizationTable();
        table.setIndex(index);
        table.setPrecision((byte) 0);
        for (int i = 0; i < JpegConstants.BLOCK_SIZE; i++) {
            // Scales by the quality percentage, rounding to nearest: base 16 at quality 50 gives
            // (800 + 50) / 100 = 8. Results are clamped to 1..32767, and to 255 when
            // allowPrecision8 is set, so base 99 at quality 300 gives 297, or 255.
            int val = ((int) (value[i] & 0x000000FF) * quality + 50) / 100;
            if (val <= 0) {
                val = 1;
            }
            if (val > 0x00007FFF) {
                val = 0x00007FFF;
            }
            if (allowPrecision8 && val > 255) {
                val = 255;
            }
            table.values[i] = val & 0x0000FFFF;
        }
        return table;
    }

    /**
     * Reads quantization tables from a bit reader.
     *
     * @param bitReader A bit reader.
     * @return A sequence of quantization tables.
     */
    public static QuantizationTable[] read(JpegBitReader bitReader) {
        GenericList<QuantizationTable> tables = new GenericList<QuantizationTable>();

        int[] refLength = {0};
        bitReader.readUInt16(refLength);
        int length = refLength[0];
        int bytesRead = 2;

        // The length counts its own two bytes; each table adds 1 info byte plus 64 or 128 value
        // bytes, depending on precision.
        while (bytesRead < length) {
            QuantizationTable table = new QuantizationTable();
            int[] refTemp1 = {0};
            bitReader.readUInt8(refTemp1);
            int infoBlock = refTemp1[0];
            table.tableInfo = (byte) infoBlock;
            bytesRead++;
            for (int k = 0; k < JpegConstants.BLOCK_SIZE; k++) {
                int value;
                // Precision 0 means 8-bit values; any other precision reads 16-bit values.
                if ((table.getPrecision() & 0x000000FF) == 0) {
                    int[] refTemp2 = {0};
                    bitReader.readUInt8(refTemp2);
                    value = refTemp2[0];
                    bytesRead += 1;
                } else {
                    int[] refTemp3 = {0};
                    bitReader.readUInt16(refTemp3);
                    value = refTemp3[0];
                    bytesRead += 2;
                }
                // k walks the file's zig-zag order, and NATURAL_ORDER maps it to the natural-order
                // slot.
                table.values[ZigZag.NATURAL_ORDER[k]] = value & 0x0000FFFF;
            }
            tables.addItem(table);
        }
        return (QuantizationTable[]) tables.toArray(new QuantizationTable[0]);
    }

    static void write(JpegStreamWriter jpegStreamWriter, QuantizationTable[] tables) {
        jpegStreamWriter.writeByte((byte) 0xFF);
        jpegStreamWriter.writeByte((byte) 0xDB);

        int sizeGuess = 2;
        for (QuantizationTable table : tables) {
            // Adds 1 info byte plus 64 bytes per table, plus 64 more when precision is 1; two
            // 8-bit tables give 2 + 65 + 65 = 132.
            sizeGuess = 65 + JpegConstants.BLOCK_SIZE * ((table.getPrecision()) & 0x000000FF)
                    + (sizeGuess & 0x0000FFFF) & 0x0000FFFF;
        }
        jpegStreamWriter.writeShort((int) (sizeGuess & 0x0000FFFF));

        for (QuantizationTable table : tables) {
            jpegStreamWriter.writeByte(table.tableInfo);
            for (int i = 0; i < JpegConstants.BLOCK_SIZE; i++) {
                // Uses the same precision test as read, so the written bytes parse back the same
                // way.
                if ((table.getPrecision() & 0x000000FF) == 0) {
                    jpegStreamWriter.writeByte((byte) (table.values[ZigZag.NATURAL_ORDER[i]] & 0x000000FF));
                } else {
                    jpegStreamWriter.writeShort(table.values[ZigZag.NATURAL_ORDER[i]]);
                }
            }
        }
    }
}
