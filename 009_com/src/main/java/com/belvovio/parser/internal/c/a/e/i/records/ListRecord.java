/*
 * Writes a tag followed by three bytes for each component of the given ScanState, reading each
 * component id as a packed 24-bit colour.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.drawing2.ByteOrderConverter;
import com.belvovio.parser.internal.bundled.imaging.engine.impl.numerics.NumericConverter;

public class ListRecord extends Record {

    private ScanState entries;

    public ListRecord(ScanState entries) {
        this.entries = entries;
    }

    @Override
    protected byte[] toBytes() {
        // The size is 4 + 3n, so 2 components give 10 bytes.
        byte[] data = new byte[4 + entries.getComponentCount() * 3];
        int header = 0x504C5445;
        ByteOrderConverter.writeLong(header, data, 0);

        // Each entry is written as three bytes: red, green, blue
        int writeIndex = 4;
        for (int i = 0; i < entries.getComponentCount(); i++) {
            int intValue = entries.getComponentIds()[i];
            // Bits above the low 24 are dropped; for example, 0x123456 yields the bytes 0x12,
            // 0x34, 0x56.
            byte r = NumericConverter.toByte(Integer.valueOf(intValue >> 16 & 255), 9);
            byte g = NumericConverter.toByte(Integer.valueOf(intValue >> 8 & 255), 9);
            byte b = NumericConverter.toByte(Integer.valueOf(intValue & 255), 9);

            data[writeIndex++] = r;
            data[writeIndex++] = g;
            data[writeIndex++] = b;
        }

        return data;
    }
}
