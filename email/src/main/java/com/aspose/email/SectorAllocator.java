/*
 * Tracks free space in a region through a bitmap where each bit, most significant first, stands
 * for 64 units and each byte for 512, and hands out addresses relative to the chain owner's
 * offset. allocate takes whole zero bytes for sizes that are multiples of 512 and a run of free
 * bits otherwise, marking them used; markFree clears bits. firstFree remembers the last size that
 * failed, so requests of that size or larger fail without scanning.
 */
package com.aspose.email;

import com.aspose.email.internal.b.MathUtils;

class SectorAllocator 
{
    private final HeaderMetadata chain;
    private final byte[] bitmap;
    private final long offset;

    SectorAllocator(byte[] bitmap, HeaderMetadata chain, long offset)
    {
        this.chain = chain;
        this.bitmap = bitmap;
        this.offset = offset;
    }

    public final byte[] getBitmap()
    {
        return bitmap;
    }

    final HeaderMetadata getChain()
    {
        return chain;
    }

    public final long getOffset()
    {
        return offset;
    }

    /**
     * Bit n sits in byte n/8 under mask 1<<(7-n%8); for example, startBit 10 sets 0x20 in byte 1.
     * The range must stay inside the bitmap or the index throws.
     */
    public final void markUsed(int startBit, int nBits)
    {
        for (int i = 0; i < nBits; i++)
        {
            bitmap[(startBit + i)/8] |= 1 << (7 - ((startBit + i) % 8));
        }
    }

    public final void markFree(int startBit, int nBits)
    {
        for (int i = 0; i < nBits; i++)
        {
            bitmap[(startBit + i)/8] &= (byte)(~(1 << (7 - ((startBit + i) % 8))));
        }

        firstFree = MathUtils.max(Integer.MAX_VALUE, firstFree + nBits);
    }

    public final long allocate(int nBits)
    {
        // A size at least as large as one already known to fail returns -1 without scanning; each
        // failed search below sets firstFree.
        if (nBits >= firstFree)
        {
            return -1;
        }

        // Addresses are based on the chain owner's offset, not on this allocator's offset field.
        long address = chain.getOwner().getOffset();

        long resultbit = 0;

        // multiples of 512 are served by whole bitmap bytes, the rest bit by bit in 64-unit slots
        if (nBits / 512 * 512 == nBits)
        {
            // nBits/512 whole bytes are requested; for example, 1024 asks for two consecutive zero
            // bytes.
            return allocateSector(address, nBits / 512);
        }
        else
        {
            // The bit search covers bits 8 to 3967, that is bytes 1 through 495, so byte 0 is
            // never handed out. requestedbits truncates, so nBits 200 asks for 3 bits.
            resultbit = -1;
            int bit = 8;
            int lastbit = 496 * 8;
            int requestedbits = nBits / 64;
            int allocatedbits = 0;

            while (bit < lastbit)
            {
                if (allocatedbits == requestedbits)
                {
                    break;
                }
                // A full 0xFF byte breaks any run, so the run count restarts and the scan jumps
                // past every consecutive full byte.
                int skip = countFullBytes(bit);
                if (skip != 0)
                {
                    allocatedbits = 0;
                    bit = bit + skip * 8;
                }
                if (bit < lastbit)
                {
                    // Whole zero bytes are taken only while at least eight more bits are needed,
                    // capped at that many bytes.
                    int zeros = ((requestedbits - allocatedbits) >= 8) ? countZeroBytes(bit, (requestedbits - allocatedbits) / 8) * 8 : 0;
                    allocatedbits += zeros;
                    bit += zeros;
                    if (bit < lastbit && allocatedbits != requestedbits)
                    {
                        // Inside a mixed byte, free bits are counted from the high end; a set bit
                        // resets the run and skips the set bits after it, so a run can restart
                        // mid-byte and continue into the next byte.
                        byte b = bitmap[bit/8];
                        int mask;
                        int matchbit = 0;

                        while (matchbit != 8)
                        {
                            mask = 0;
                            while (matchbit < 8 && allocatedbits < requestedbits)
                            {
                                if ((b & 0xFF & (1 << (7 - matchbit))) == 0)
                                {
                                    allocatedbits++;
                                    matchbit++;
                                }
                                else
                                {
                                    mask++;
                                    break;
                                }
                            }
                            if (mask != 0)
                            {
                                allocatedbits = 0;
                                while (matchbit < 8 && (b & 0xFF & (1 << (7 - matchbit))) != 0)
                                {
                                    matchbit++;
                                }
                            }
                            else break;
                        }

                        bit += matchbit;
                    }
                }
            }

            if (allocatedbits == requestedbits)
            {
                // bit ends just past the run, so subtracting requestedbits gives its start.
                // Example: with byte 1 = 0x80 and nBits 192 (3 bits), bit 8 is set, bits 9 to 11
                // are free, bit stops at 12, the start is 9, and the result is address + 576.
                bit -= requestedbits;
                markUsed(bit, requestedbits);
                resultbit = (bit * 64) + address;
            }
            else
            {
                firstFree = nBits;
            }
        }

        return resultbit;
    }

    /**
     * Counts consecutive 0xFF bytes from the byte holding startbit, stopping at the end of the
     * bitmap.
     */
    private int countFullBytes(int startbit)
    {
        int index = startbit/8;
        while (index < bitmap.length)
        {
            if ((bitmap[index] & 0xFF) == 0xFF) index++;
            else break;
        }

        return index - startbit/8;
    }

    /**
     * Counts consecutive zero bytes from startbit's byte, at most suggestedBytes and never past
     * the end of the bitmap.
     */
    private int countZeroBytes(int startbit, int suggestedBytes)
    {
        int startindex = startbit / 8;
        int end = MathUtils.min(startindex + suggestedBytes, bitmap.length);

        int index = startindex;
        while (index < end)
        {
            if ((bitmap[index] & 0xFF) == 0) index++;
            else break;
        }

        return index - startindex;
    }

    /**
     * Integer.MAX_VALUE means no size has failed yet.
     */
    private int firstFree = Integer.MAX_VALUE;

    private long allocateSector(long address, int count)
    {
        int resultindex = -1;

        // Candidate start bytes begin at 1, so byte 0 is never used, and the window never passes
        // byte 495. After a miss, i skips the zero bytes just checked plus the blocking byte: with
        // count 2 and byte 2 full, the next start after 1 is 3.
        for (int i = 1; i < 496 - count + 1; i++)
        {
            int zeroed = 0;
            for (int j = 0; j < count; j++)
            {
                if ((bitmap[i + j] & 0xFF) == 0)
                {
                    zeroed++;
                }
                else
                {
                    break;
                }
            }

            if (zeroed == count)
            {
                resultindex = i;
                break;
            }

            i += zeroed;
        }

        if (resultindex != -1)
        {
            for (int k = 0; k < count; k++)
            {
                // A whole byte is marked as 0xFF, and the address is the start byte times 512, so
                // byte 3 gives address + 1536.
                bitmap[resultindex + k] = (byte)0xFF;
            }

            return address + resultindex * 512;
        }
        else
        {
            // count*512 equals the failed nBits, which feeds the fast-fail check at the top of
            // allocate.
            firstFree = count * 512;
        }

        return -1;
    }
}
