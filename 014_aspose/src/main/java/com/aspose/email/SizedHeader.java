/*
 * Reads an unsigned 32-bit size from bytes 0 to 3, then type and flags from bytes 4 and 5.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class SizedHeader extends BaseHeader
{
    long size;

    SizedHeader(byte[] data)
    {
        this.size = (long)BitConverter.toUInt32(data, 0);

        this.type = data[4];
        this.flags = data[5];
    }
}
