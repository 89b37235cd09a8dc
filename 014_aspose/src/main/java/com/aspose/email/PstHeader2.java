/*
 * Decodes a header buffer into format information read from offset 0 and two unsigned 32-bit
 * values at byte offsets 6 and 18.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class PstHeader2
{
    public FormatInfo format;
    public long firstPageOffset;
    public long totalSize;

    public PstHeader2(byte[] buffer)
    {

        format = new FormatInfo(buffer, 0);

        firstPageOffset = BitConverter.toUInt32(buffer, 6);
        totalSize = BitConverter.toUInt32(buffer, 18);

    }
}
