/*
 * Manages a bitmap of 64-byte blocks, one bit per block, with bit 0 being the highest bit of byte
 * 0, and hands out runs of blocks as file offsets from baseOffset. allocate marks what it returns
 * and gives -1 when no run fits; clearBits releases bits. firstFree holds the size of the last
 * failed request, so any request at least that large fails at once until clearBits resets it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;

class BlockBitmap {
    private final BlockAllocator allocator;

    private final byte[] bitmap;

    private final long baseOffset;

    BlockBitmap(byte[] bitmap, BlockAllocator allocator, long baseOffset) {
        this.allocator = allocator;
        this.bitmap = bitmap;
        this.baseOffset = baseOffset;
    }

    /**
     * Set only by the page constructor, which leaves allocator null; the other constructor leaves
     * these null and 0.
     */
    private PageTrailer trailer;
    private long pageNumber;

    /**
     * The bitmap of the allocation map page number pageNumber: it covers the 253952 bytes from
     * 17408 + pageNumber * 253952, one bit per 64 bytes.
     */
    BlockBitmap(byte[] bitmap, PageTrailer trailer, long pageNumber) {
        this(bitmap, (BlockAllocator) null, 17408L + pageNumber * 253952L);
        this.trailer = trailer;
        this.pageNumber = pageNumber;
    }

    final PageTrailer getTrailer() { return trailer; }
    final long getPageNumber() { return pageNumber; }
    final byte[] getBits() { return bitmap; }
    /** Allocates size bytes (a multiple of 64); gives the file offset or -1 when the page has no room. */
    final long findFree(int size) { return allocate(size); }
    final void free(int firstBit, int count) { clearBits(firstBit, count); }

    public final byte[] getBitmap() {
        return bitmap;
    }

    final BlockAllocator getAllocator() {
        return allocator;
    }

    public final long getBaseOffset() {
        return baseOffset;
    }

    public final void setBits(int start, int count) {
        for (int i = 0; i < count; i++)
        {
            int position = start + i;
            // Bit positions count from the high bit: position 10 is in byte 1 with mask 0x20.
            int mask = (1 << (7 - position % 8));
            bitmap[position / 8] = (byte)(bitmap[position / 8] & 0xff | mask);
        }
    }

    public final void clearBits(int start, int count) {
        for (int i = 0; i < count; i++)
        {
            int position = start + i;
            int mask = (1 << (7 - position % 8));
            bitmap[position / 8] = (byte)((bitmap[position / 8] & 0xff) & ~mask);
        }

        // The max with Integer.MAX_VALUE is always Integer.MAX_VALUE, so freeing drops the
        // remembered failure size and every size may be tried again.
        firstFree = MathHelper.max(Integer.MAX_VALUE, firstFree + count);
    }

    public final long allocate(int blocks) {
        if (blocks >= firstFree)
        {
            return -1;
        }

        long baseOffset = this.baseOffset;

        // sizes that are a multiple of 512 are served from whole bitmap bytes
        int consecutiveBlocks = blocks / 512;
        if (consecutiveBlocks * 512 == blocks)
        {
            return allocateRun(baseOffset, consecutiveBlocks);
        }

        // The size divided by 64 gives the bit count, with any remainder dropped: 100 needs 1 bit.
        int blocksNeeded = blocks / 64;
        int blocksAvailable = 0;
        // The scan covers bits 8 to 3967, which are the bytes 1 to 495 that the whole-byte path
        // also uses; byte 0 is never handed out.
        int currentBit = 8;
        int maxBits = 3968;
        while (currentBit < maxBits && blocksAvailable != blocksNeeded)
        {
            int freeBytes = countFullBytes(currentBit);
            if (freeBytes != 0)
            {
                blocksAvailable = 0;
                currentBit += freeBytes * 8;
            }

            if (currentBit >= maxBits)
            {
                break;
            }

            int remaining = blocksNeeded - blocksAvailable;
            // While 8 or more bits are still wanted, whole zero bytes extend the run, at most
            // remaining/8 of them; the bit loop below finishes the rest.
            int zeroBits = (remaining < 8 ? 0 : countZeroBytes(currentBit, remaining / 8)) * 8;
            blocksAvailable += zeroBits;
            currentBit += zeroBits;
            if (currentBit >= maxBits)
            {
                break;
            }

            if (blocksAvailable == blocksNeeded)
            {
                break;
            }

            byte currentByte = bitmap[currentBit / 8];
            int currentByteBit = 0;
            // Walks the current byte bit by bit. Free bits extend the run, which may carry on from
            // the previous byte; a set bit resets the run, and the set bits after it are skipped.
            while (currentByteBit != 8)
            {
                boolean allocated = false;
                while (currentByteBit < 8 && blocksAvailable < blocksNeeded)
                {
                    if ((currentByte & 0xff & (1 << (7 - currentByteBit))) != 0)
                    {
                        allocated = true;
                        break;
                    }

                    blocksAvailable++;
                    currentByteBit++;
                }

                if (!allocated)
                {
                    break;
                }

                blocksAvailable = 0;
                while (currentByteBit < 8 && (currentByte & 0xff & (1 << (7 - currentByteBit))) != 0)
                {
                    currentByteBit++;
                }
            }

            currentBit += currentByteBit;
        }

        if (blocksAvailable == blocksNeeded)
        {
            // currentBit ends just past the run, so stepping back by its length gives the run's
            // first bit. Example: 192 bytes need 3 bits; if byte 1 is 0b11000000, its bits 0 and 1
            // are skipped and bits 2 to 4 finish the run at bit 13. The run then starts at bit 10,
            // giving baseOffset + 640.
            currentBit -= blocksNeeded;
            setBits(currentBit, blocksNeeded);
            return baseOffset + currentBit * 64;
        }
        else
        {
            firstFree = blocks;
            return -1;
        }
    }

    private int countFullBytes(int start) {
        int count = start / 8;
        while (count < bitmap.length && (bitmap[count] & 0xff) == 0xff)
        {
            count++;
        }

        return count - start / 8;
    }

    private int countZeroBytes(int start, int blocksNeeded) {
        int startByte = start / 8;
        // Counts zero bytes from start's byte, stopping at a nonzero byte, at the requested byte
        // count or at the end of the bitmap.
        int maxBytes = MathHelper.min(startByte + blocksNeeded, bitmap.length);
        int endByte = startByte;
        while (endByte < maxBytes && (bitmap[endByte] & 0xff) == 0)
        {
            endByte++;
        }

        return endByte - startByte;
    }

    private int firstFree = Integer.MAX_VALUE;

    private long allocateRun(long baseOffset, int consecutiveBlocks) {
        int bitmapStart = 1;
        int maxBlocks = 496;
        // Tries each start byte from 1 for as long as the run can still end by byte 495; each zero
        // byte is 8 free blocks, or 512 bytes.
        while (bitmapStart < (maxBlocks - consecutiveBlocks) + 1)
        {
            int foundCount = 0;
            while (foundCount < consecutiveBlocks && (bitmap[foundCount + bitmapStart] & 0xff) == 0)
            {
                foundCount++;
            }

            if (foundCount == consecutiveBlocks)
            {
                for (int i = 0; i < consecutiveBlocks; i++)
                {
                    bitmap[i + bitmapStart] = (byte)0xff;
                }

                // Example: 1024 bytes need 2 zero bytes; if bytes 1 and 2 are zero, they become
                // 0xff and the offset is baseOffset + 512.
                return baseOffset + bitmapStart * 512;
            }

            // Skips past the nonzero byte that ended the attempt, since no run can include it.
            bitmapStart += foundCount + 1;
        }

        firstFree = consecutiveBlocks * 512;
        return -1;
    }
}
