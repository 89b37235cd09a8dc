/*
 * Block data whose value is the unsigned 64-bit integer read from the buffer.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordWithValue extends BlockData
{

    long value;

    public RecordWithValue(byte[] buffer, long position)
    {
        super(buffer, position);
        // Reads from offset 0 of the buffer, not from position.
        this.value = BitConverter.toUInt64(buffer, 0);
    }
}
