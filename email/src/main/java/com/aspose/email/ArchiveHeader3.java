/*
 * Reads two unsigned 32-bit fields from a header byte buffer held by reference: a version at byte
 * 0 and a data offset at byte 82.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ArchiveHeader3
{
    private byte[] buffer;

    public ArchiveHeader3(byte[] buf)
    {
        buffer = buf;
    }

    public final int getVersion()
    {
        // The cast to int keeps the low 32 bits, so values above Integer.MAX_VALUE come back
        // negative. getDataOffset keeps the full unsigned value as a long.
        return (int) (BitConverter.toUInt32(buffer, 0));
    }

    public final long getDataOffset()
    {
        return BitConverter.toUInt32(buffer, 82);
    }
}
