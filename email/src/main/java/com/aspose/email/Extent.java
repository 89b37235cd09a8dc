/*
 * Reads an offset and a length as unsigned 32-bit values from the first eight bytes of a record.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class Extent
{
    public long offset;
    public long length;

    public Extent(byte[] data)
    {
        this.offset = BitConverter.toUInt32(data, 0);
        this.length = BitConverter.toUInt32(data, 4);
    }
}
