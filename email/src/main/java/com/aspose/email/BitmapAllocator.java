package com.aspose.email;

import com.aspose.email.internal.helpers.IntegerHelper;

/// <summary>
/// Represents bitmap allocation manager.
/// </summary>
class BitmapAllocator
{
    private final byte[] bits;
    private final long offset;
    private final HeaderMetadata owner;

    BitmapAllocator(byte[] value, HeaderMetadata owner, long offset)
    {
        this.owner = owner;
        this.bits = value;
        this.offset = offset;
    }

    /// <summary>
    /// Gets bits array.
    /// </summary>
    public final byte[] getBits() { return bits; }

    final HeaderMetadata getOwner() { return this.owner; }

    /// <summary>
    /// Gets offset of bitmap.
    /// </summary>
    public final long getOffset() { return offset; }

    /// <summary>
    /// Marks the range of bits used.
    /// </summary>
    public final void markUsed(int bitStart, int bitsCount)
    {
        for (int i = 0; i < bitsCount; i++)
        {
            int idx = bitStart + i;
            int b = 1 << (7 - (idx % 8));

            bits[idx / 8] = (byte)((((int)bits[idx / 8]) & 255) | b);
        }
    }

    /// <summary>
    /// Marks the range of bits free.
    /// </summary>
    /// <param name="bitStart">Start bit index.</param>
    /// <param name="bitsCount">Count of bits.</param>
    public final void markFree(int bitStart, int bitsCount)
    {
        for (int i = 0; i < bitsCount; i++)
        {
            int idx = bitStart + i;
            int b = 1 << (7 - (idx % 8));
            bits[idx / 8] = (byte)((((int)bits[idx / 8]) & 255) & ~b);
        }

        // Raise the limit of contiguous bits
        limit = IntegerHelper.max(Integer.MAX_VALUE, limit + bitsCount);
    }

    private int limit = Integer.MAX_VALUE;
    /// <summary>
    /// Allocates continuous range of bits.
    /// </summary>
    public final long allocate(int numberOfBits)
    {
        // Check if we expect to find requested count of bits available
        if (numberOfBits >= limit)
        {
            return -1;
        }

        long pos = this.owner.getOwner().getOffset();

        // Check if single block allocation is required
        int blocks = numberOfBits / 512;
        if (blocks * 512 == numberOfBits)
        {
            return allocateBlock(pos, blocks);
        }

        int expected = numberOfBits / 64;
        int done = 0;
        int i = 3968;
        int s;
        int j;
        for (s = 8; s < i && done != expected; s += j)
        {
            // Seek completely filled bytes (there are no free bits)
            int filled = this.countFullBytes(s);
            if (filled != 0)
            {
                done = 0;
                s += filled * 8;
            }

            if (s >= i)
            {
                break;
            }

            // Seek only empty bytes (seek only bytes exactly contain free bits)
            // Calculate required bytes count to complete
            int remaining = expected - done;
            int empty = (remaining < 8 ? 0 : this.countEmptyBytes(s, remaining / 8)) * 8;
            done += empty;
            s += empty;
            if (s >= i || done == expected)
            {
                break;
            }

            // Seek bits in byte which is not completely filled with ones
            byte b = bits[s / 8];
            j = 0;
            while (j != 8)
            {
                int f = 0;
                for (; j < 8 && done < expected; done++, j++)
                {
                    if (((b & 255) & (1 << (7 - j))) != 0)
                    {
                        f = 1;
                        break;
                    }
                }

                if (f == 0)
                {
                    break;
                }

                done = 0;
                while (j < 8 && ((b & 255) & (1 << (7 - j))) != 0)
                {
                    j++;
                }
            }
        }

        // Check if required number of bits has been found
        if (done == expected)
        {
            // Mark range used
            int start = s - expected;
            this.markUsed(start, expected);
            return pos + start * 64;
        }

        // We need to remember the minimal count of bits, to prevent search if required bits count is greater
        this.limit = numberOfBits;
        return -1;
    }

    /// <summary>
    /// Counts the number of full bytes starting from specified location.
    /// </summary>
    /// <param name="start">The start bit index.</param>
    /// <returns>The number of full bytes</returns>
    private int countFullBytes(int start)
    {
        int i = start / 8;
        while (i < bits.length && ((bits[i] & 255) == 0xFF))
        {
            i++;
        }

        return i - (start / 8);
    }

    /// <summary>
    /// Counts the number of empty bytes starting from specified location.
    /// </summary>
    /// <param name="start">The start bit index.</param>
    /// <param name="count">Maximal count of bytes to search.</param>
    /// <returns>The number of empty bytes</returns>
    private int countEmptyBytes(int start, int count)
    {
        int i = start / 8;
        int m = IntegerHelper.min(i + count, bits.length);

        while (i < m && ((bits[i] & 255) == 0))
        {
            i++;
        }

        return i - (start / 8);
    }

    /// <summary>
    /// Resolves continuous range of blocks
    /// </summary>
    /// <param name="pos">Position of first block.</param>
    /// <param name="blocksCount">Count of blocks.</param>
    /// <returns>Returns position of found continuous range of blocks.</returns>
    private long allocateBlock(long pos, int blocksCount)
    {
        for (int index = 1; index < (496 - blocksCount) + 1; )
        {
            int freeBlocks = 0;
            while (freeBlocks < blocksCount && ((bits[index + freeBlocks] & 255) == 0))
            {
                freeBlocks++;
            }

            // Allocate
            if (freeBlocks == blocksCount)
            {
                for (int i = 0; i < blocksCount; i++)
                {
                    bits[index + i] = (byte)0xFF;
                }

                return pos + index * 512;
            }

            index += freeBlocks + 1;
        }

        this.limit = blocksCount * 512;
        return -1;
    }
}
