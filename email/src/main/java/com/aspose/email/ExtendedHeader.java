/*
 * Reads unsigned 32-bit values from fixed positions of a byte buffer held by reference. Each
 * getter is named after its absolute byte offset, computed as headerOffset plus a relative offset.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedHeader
{
    private final byte[] data;
    /**
     * Equals 2 * 257 = 514. For example, getUInt32At554 reads at 514 + 40 = 554.
     */
    private final int headerOffset = 2 * (2 + 255);

    ExtendedHeader(byte[] buf)
    {
        data = buf;
    }

    public final long getUInt32At554()
    {
        return BitConverter.toUInt32(data, headerOffset + 40);
    }

    public final long getUInt32At558()
    {
        return BitConverter.toUInt32(data, headerOffset + 44);
    }

    public final long getUInt32At562()
    {
        return BitConverter.toUInt32(data, headerOffset + 48);
    }

    public final long getUInt32At566()
    {
        return BitConverter.toUInt32(data, headerOffset + 52);
    }

    public final long getUInt32At570()
    {
        return BitConverter.toUInt32(data, headerOffset + 56);
    }

    public final long getUInt32At574()
    {
        return BitConverter.toUInt32(data, headerOffset + 60);
    }

    public final long getUInt32At578()
    {
        return BitConverter.toUInt32(data, headerOffset + 64);
    }

    public final long getUInt32At582()
    {
        return BitConverter.toUInt32(data, headerOffset + 68);
    }

    /**
     * Relative offsets jump from 68 to 104, so bytes 586 to 617 are not read. The last getter
     * reads bytes 630 to 633, so the buffer needs at least 634 bytes.
     */
    public final long getUInt32At618()
    {
        return BitConverter.toUInt32(data, headerOffset + 104);
    }

    public final long getUInt32At622()
    {
        return BitConverter.toUInt32(data, headerOffset + 108);
    }

    public final long getUInt32At626()
    {
        return BitConverter.toUInt32(data, headerOffset + 112);
    }

    public final long getUInt32At630()
    {
        return BitConverter.toUInt32(data, headerOffset + 116);
    }

}
