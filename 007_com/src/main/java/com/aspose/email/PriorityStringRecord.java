/*
 * Parses a record whose data holds an unsigned 16-bit index followed by a character string,
 * sharing the caller's position and limit cursors through one-element arrays.
 */
package com.aspose.email;

class PriorityStringRecord extends TypedRecord
{
    private String name3;
    private int index;

    public PriorityStringRecord()
    {
    }

    public PriorityStringRecord(byte[] data, int[] pos, int[] limit)
    {
        super(data, pos, limit);
        // Rewind over the record data, read it, then restore the caller's cursor.
        int originalPos = pos[0];
        int originalLimit = limit[0];
        pos[0] -= super.getDataLength();
        limit[0] += super.getDataLength();
        // Masking with 0xFFFF keeps the read value between 0 and 65535, so it can't come out
        // negative.
        index = DnsNameCodec.readUInt16At(data, pos, limit) & 0xFFFF;
        name3 = DnsNameCodec.readCharacterString(data, pos);
        pos[0] = originalPos;
        limit[0] = originalLimit;
    }
}
