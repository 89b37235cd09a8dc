/*
 * Builds a block header from a raw byte array: a FileKey read from offset 0, then two unsigned
 * 32-bit values at byte offsets 6 and 18, held as longs.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockHeader
{
    public FileKey signature;
    public long rootOffset;
    public long totalSize;

    public BlockHeader(byte[] data)
    {
        signature = new FileKey(data, 0);
        rootOffset = BitConverter.toUInt32(data, 6);
        totalSize = BitConverter.toUInt32(data, 18);
    }
}
