/*
 * Reads two unsigned 32-bit values, from bytes 0–3 and 4–7 of a buffer, as start and end.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class IdRange
{
    public long start;
    public long end;

    public IdRange(byte[] buffer)
    {
        start = BitConverter.toUInt32(buffer, 0);
        end = BitConverter.toUInt32(buffer, 4);
    }
}
