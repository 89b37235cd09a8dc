/*
 * Maps block numbers to byte offsets and back, and pads a writer's stream to a block boundary.
 * Every calculation uses the block size, which is 512 by default.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;

class BlockLayout {
    /**
     * Streamable offsets skip one block: with 512-byte blocks, block 0 maps to 512 and block 2 to
     * 1536. Otherwise blocks are 64 bytes, so block 2 maps to 128.
     */
    final long blockToOffset(long blockNum, boolean streamable)
    {
        return streamable
                ? ((blockNum & 0xFFFFFFFFL) + 1) * getBlockSize()
                : (blockNum & 0xFFFFFFFFL) * 64;
    }

    final long offsetToBlock(long offset, boolean streamable)
    {
        return streamable
                ? offset / getBlockSize() - 1
                : offset / 64;
    }

    /**
     * Appends 4-byte all-ones values until the stream position is a multiple of the block size.
     */
    final void padToBlock(BinaryWriter writer)
    {
        while ((writer.getBaseStream().getPosition() % getBlockSize()) != 0)
        {
            writer.writeUInt32(4294967295L);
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

    final int getIntsPerBlock()
    {
        return getBlockSize() / 4;
    }

    final int getLastIndex()
    {
        return getIntsPerBlock() - 1;
    }

    private int blockSize = 512;
}
