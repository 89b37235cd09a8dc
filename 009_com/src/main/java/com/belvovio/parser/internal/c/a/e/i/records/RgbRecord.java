/*
 * Splits a packed 0xRRGGBB value into three channels, passes each through NumericConverter.scale,
 * and writes them after the tag into a 10-byte block.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.drawing2.ByteOrderConverter;
import com.belvovio.parser.internal.bundled.imaging.engine.impl.numerics.NumericConverter;

public class RgbRecord extends IntValueRecord {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    protected byte[] toBytes() {
        byte[] data = new byte[10];
        int header = 0x624B4744;
        ByteOrderConverter.writeLong(header, data, 0);
        final int intValue = getValue();
        int r = intValue >> 16 & 255;
        int g = intValue >> 8 & 255;
        int b = intValue & 255;
        r = NumericConverter.scale(Integer.valueOf(r), 9);
        g = NumericConverter.scale(Integer.valueOf(g), 9);
        b = NumericConverter.scale(Integer.valueOf(b), 9);
        // Channels go to bytes 5, 7 and 9 while bytes 4, 6 and 8 stay zero, so each channel fills
        // the second byte of a two-byte slot. 0x00FF80 gives channels 0, 255 and 128 before
        // scaling.
        data[5] = NumericConverter.toByte(Integer.valueOf(r), 8);
        data[7] = NumericConverter.toByte(Integer.valueOf(g), 8);
        data[9] = NumericConverter.toByte(Integer.valueOf(b), 8);
        return data;
    }
}
