/*
 * Writes the tag shared with IntRecord and RgbRecord followed by one byte converted from value,
 * giving a 1-byte payload where theirs are 2 and 6 bytes.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.drawing2.ByteOrderConverter;
import com.belvovio.parser.internal.bundled.imaging.engine.impl.numerics.NumericConverter;

public class SingleValueRecord extends IntValueRecord {
    private int value;

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    protected byte[] toBytes() {
        byte[] data = new byte[5];
        int header = 0x624B4744;
        ByteOrderConverter.writeLong(header, data, 0);
        data[4] = NumericConverter.toByte(Integer.valueOf(value), 9);
        return data;
    }
}
