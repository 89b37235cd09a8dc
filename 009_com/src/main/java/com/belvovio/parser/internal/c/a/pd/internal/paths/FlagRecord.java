/*
 * Flag record with marker 8: its on/off state comes from the 16-bit value at offset 2 and is
 * written back as 1 or 0 in byte 3 of a 26-byte buffer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.paths;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion.ValueConversions;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ByteConverter;

public class FlagRecord extends PathRecord {
    private boolean enabled;
    public FlagRecord() {
    }
    public FlagRecord(byte[] rec) {
        short result = ByteConverter.readInt16(rec, 2);
        enabled = ValueConversions.toBoolean(Short.valueOf(result));
        this.data = rec;
    }
    @Override
    public byte[] toBytes() {
        byte[] buffer = new byte[getRecordSize()];
        buffer[1] = 8;
        buffer[3] = enabled ? (byte) 1 : (byte) 0;
        return buffer;
    }
}
