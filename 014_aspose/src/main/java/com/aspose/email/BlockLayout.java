/*
 * Converts block indices to byte offsets and back, and pads a writer's stream to a block boundary.
 * The block size defaults to 512 and drives the new layout, while the old layout uses a fixed
 * 64-byte unit.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StreamWriter2;

class BlockLayout
{
    final long offsetOf(long index, boolean newFormat)
    {
        final long LONG_MASK = 0xffffffffL;
        if (newFormat)
        {
            // The index is read as unsigned 32 bits and shifted by one, so index 0 gives offset
            // 512 at the default size.
            return ((1 + (index & LONG_MASK)) * ((long) getBlockSize()));
        }
        else
        {
            return ((index & LONG_MASK) * ((long) 64));
        }
    }

    final long indexOf(long offset, boolean newFormat)
    {
        if (newFormat)
        {
            return (offset / (long) getBlockSize()) - 1L;
        }
        else
        {
            return offset / 64;
        }
    }

    final void padToBoundary(StreamWriter2 w)
    {
        // The position must be a multiple of 4, or the 4-byte writes step past the boundary
        // forever.
        while ((w.getBaseStream().getPosition() % (long) getBlockSize()) != 0L)
        {
            w.writeUInt32(4294967295L);
        }
    }

    final void setBlockSize(int value)
    {
        blockSize = value;
    }

    final int getBlockSize()
    {
        return blockSize;
    }

    final int getEntriesPerBlock()
    {
        return getBlockSize() / 4;
    }

    final int getLastEntryIndex()
    {
        return getEntriesPerBlock() - 1;
    }

    private int blockSize = 512;
}
