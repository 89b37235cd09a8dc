/*
 * Record read from a byte array at an offset. It holds a type byte at index + 1 and a 32-bit size
 * at index + 2 to index + 5, and getValue returns the size.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class SizedRecord extends ByteRecord2
{
    private final byte recordType;

    private final int size;
    public final int getValue()
    {
        return size;
    }

    public SizedRecord(byte[] value, int index) {
        super(value, index);
        // The array must hold at least index + 6 bytes for these reads.
        this.recordType = value[1 + index];
        this.size = BitConverter.toInt32(value, 2 + index);
    }
}
