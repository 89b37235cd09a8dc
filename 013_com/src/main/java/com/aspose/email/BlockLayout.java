package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;

class BlockLayout
{
    final long offsetOf(long index, boolean useBlockSize)
    {
        return useBlockSize ? ((index & 0xFFFFFFFFL) + 1) * getBlockSize() : (index & 0xFFFFFFFFL) * 64L;
    }

    /**
     * Computes the index of the block containing a given offset.
     */
    final long indexOf(long offset, boolean useBlockSize)
    {
        return useBlockSize ? offset / getBlockSize() - 1 : offset / 64L;
    }

    /**
     * Pads the written data with 0xFFFFFFFF values up to the next block boundary.
     */
    final void padToBlock(BinaryWriter writer)
    {
        while (writer.getBaseStream().getPosition() % getBlockSize() != 0)
        {
            writer.writeUInt32(0xFFFFFFFFL);
        }
    }

    final void setBlockSize(int value)
    {
        this.blockSize = value;
    }

    final int getBlockSize()
    {
        return blockSize;
    }

    final int getEntriesPerBlock()
    {
        return getBlockSize() / 4;
    }

    final int getLastIndex()
    {
        return getEntriesPerBlock() - 1;
    }

    private int blockSize = 512;
}
