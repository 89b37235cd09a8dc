/*
 * Hands out space inside one block by tracking a bitmap where each bit marks one 64-unit slot as
 * used. Bits are read from the high bit of each byte downward. allocate picks a path by size:
 * multiples of 512 take whole zero bytes through allocateBlock, and other sizes take a run of free
 * bits. Both paths return the owner's owner start offset plus the slot offset, or -1. A failed
 * size is stored in searchLimit, so equal or larger requests fail at once until markFree lifts the
 * cap.
 */
package com.aspose.email;

class BitmapAllocator
{
    private final ItemHeader owner;
    private final byte[] bits;
    private final long baseOffset;
    /**
     * Requests of at least this size return -1 without scanning; it starts unbounded.
     */
    private int searchLimit = Integer.MAX_VALUE;

    BitmapAllocator(byte[] bits, ItemHeader header, long baseOffset)
    {
        owner = header;
        this.bits = bits;
        this.baseOffset = baseOffset;
    }

    public final byte[] getBits()
    {
        return bits;
    }

    final ItemHeader getOwner()
    {
        return owner;
    }

    public final long getBaseOffset()
    {
        return baseOffset;
    }

    public final void markUsed(int index, int count)
    {
        for (int i = 0; i < count; i++)
        {
            int bit = index + i;
            // Bit order runs from the high bit, so bit 10 lands in byte 1 with mask 0x80 >> 2 =
            // 0x20.
            int shift = 0x80 >> bit % 8;
            bits[bit / 8] = (byte)((bits[bit / 8] & 255) | shift);
        }
    }

    public final void markFree(int index, int count)
    {
        for (int i = 0; i < count; i++)
        {
            int bit = index + i;
            int shift = 0x80 >> bit % 8;
            bits[bit / 8] = (byte)(((bits[bit / 8] & 255) & (~shift)));
        }
        // MathHelper.max against Integer.MAX_VALUE lifts the cap left by failed allocations, so
        // sizes refused before are searched again once space is released.
        searchLimit = com.aspose.email.internal.util.MathHelper.max(Integer.MAX_VALUE, searchLimit + count);
    }

    public final long allocate(int size)
    {
        if (size >= searchLimit)
        {
            return -1;
        }
        long blockStart = owner.getOwner().getStartOffset();
        int index;
        // multiples of 512 take whole bitmap bytes, anything else is placed in 64-unit slots
        if ((index = size / 512) << 9 == size)
        {
            return allocateBlock(blockStart, index);
        }
        // The size is cut down to whole 64-unit slots. The scan covers bits 8 to 3967, so the
        // slots of byte 0 are not handed out here.
        int blocks = size / 64;
        int allocated = 0;
        int bitIndex;
        for (index = 8; index < 3968 && allocated != blocks; index += bitIndex)
        {
            int full = countFullBytes(index);
            if (full != 0)
            {
                allocated = 0;
                index += full << 3;
            }
            if (index >= 3968)
            {
                break;
            }
            // While eight or more slots are still needed, whole zero bytes are taken eight slots
            // at a time before single bits are checked.
            int slack = blocks - allocated >= 8 ? countZeroBytes(index, (blocks - allocated) / 8) << 3 : 0;
            allocated += slack;
            index += slack;
            if (index >= 3968 || allocated == blocks)
            {
                break;
            }
            byte b = bits[index / 8];
            bitIndex = 0;
            while (bitIndex != 8)
            {
                boolean available = false;
                for (; bitIndex < 8 && allocated < blocks; allocated++, bitIndex++)
                {
                    if ((b & 255 & 0x80 >> bitIndex) != 0)
                    {
                        available = true;
                        break;
                    }
                }
                if (!available)
                {
                    break;
                }
                allocated = 0;
                for (; bitIndex < 8 && (b & 255 & 0x80 >> bitIndex) != 0; bitIndex++);
            }
        }
        // Example: with blocks 2 and byte 1 = 0x80, bit 8 is used, then bits 9 and 10 bring
        // allocated to 2 and index ends at 11. The start is 11 - 2 = 9 and the result is
        // blockStart + 576.
        if (allocated == blocks)
        {
            index = index - blocks;
            markUsed(index, blocks);
            return blockStart + (index << 6);
        }
        searchLimit = size;
        return -1;
    }

    private int countFullBytes(int bitIndex)
    {
        int index = bitIndex / 8;
        int end = index;
        while (end < bits.length && (bits[end] & 255) == 255)
        {
            ++end;
        }
        return end - index;
    }

    private int countZeroBytes(int bitIndex, int count)
    {
        int index = bitIndex / 8;
        int end = com.aspose.email.internal.util.MathHelper.min(index + count, bits.length);
        int i = index;
        while (i < end && (bits[i] & 255) == 0)
        {
            ++i;
        }
        return i - index;
    }

    private long allocateBlock(long blockStart, int blocks)
    {
        int j;
        // Byte i covers eight slots, or 512 units, which is why the result adds i << 9. A run of
        // zero bytes is filled with 0xFF. On a miss, i skips past the byte that broke the run.
        for (int i = 1; i < 496 - blocks + 1; i += j, i++)
        {
            for (j = 0; j < blocks && (bits[j + i] & 255) == 0; j++);
            if (j == blocks)
            {
                for (int k = 0; k < blocks; k++)
                {
                    bits[k + i] = -1;
                }
                return blockStart + (i << 9);
            }
        }
        searchLimit = blocks << 9;
        return -1;
    }
}
