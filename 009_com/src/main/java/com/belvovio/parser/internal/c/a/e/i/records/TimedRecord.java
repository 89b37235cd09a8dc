/*
 * Serializes startTime, endTime and flags after a tag into 13 bytes. The two times fill bytes 4-11
 * and flags, converted to one byte, sits at 12, so the written length is 9.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.drawing2.ByteOrderConverter;
import com.belvovio.parser.internal.bundled.imaging.engine.impl.numerics.NumericConverter;

public class TimedRecord extends Record {
    private int startTime;
    private int endTime;
    private int flags;

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    protected byte[] toBytes() {
        byte[] data = new byte[13];
        int pngHeader = 0x70485973;
        ByteOrderConverter.writeLong(pngHeader, data, 0);

        // Each time takes four bytes at its offset, since the fixed array size leaves no more
        // room.
        ByteOrderConverter.writeLong(NumericConverter.toLong(Integer.valueOf(startTime), 9), data, 4);
        ByteOrderConverter.writeLong(NumericConverter.toLong(Integer.valueOf(endTime), 9), data, 8);
        data[12] = NumericConverter.toByte(Integer.valueOf(flags), 9);
        return data;
    }
}
