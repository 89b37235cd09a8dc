package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.drawing2.ByteOrderConverter;

/**
 * Record of 6 bytes built from the tag and one value written as an unsigned short.
 */
public class IntRecord extends IntValueRecord {
    private int value;

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    protected byte[] toBytes() {
        byte[] data = new byte[6];
        int header = 0x624B4744;
        ByteOrderConverter.writeLong(header, data, 0);
        // The short goes at offset 4, right after the 4 bytes the tag was just written to.
        ByteOrderConverter.writeUnsignedShort(value, data, 4);
        return data;
    }
}
