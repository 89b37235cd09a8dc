/*
 * Tracks space inside a block with a byte bitmap: each byte covers one 512-byte sector, and each
 * bit, most significant first, covers one 64-byte unit. allocateBlock sends exact multiples of 512
 * to allocateSectors, which claims whole zero bytes, and sends other sizes to a bit-level scan
 * that marks its run with markUsed. Offsets returned are the holder's offset plus the position
 * found. Sector 0 is never handed out. maxFreeHint remembers a failed size until markFree raises
 * it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;

class SectorBitmap {
    
    SectorBitmap(byte[] bitmap, SectorBitmapOwner owner, long baseOffset) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.baseOffset = baseOffset;
    }


    private final SectorBitmapOwner owner;

    /**
     * @return The memory image containing the allocation map.
     */
    public final byte[] getBitmap() { return bitmap; }
    private final byte[] bitmap;

    final SectorBitmapOwner getOwner() { return owner; }

    /**
     * @return The position where this block starts.
     */
    public final long getBaseOffset() { return baseOffset; }
    private final long baseOffset;

    /**
     * Marks the specified sectors as used.
     */
    public final void markUsed(int start, int count) {
        for (int j = 0; j < count; j++) {
            int i = start + j;
            // Bit i lives in byte i/8, most significant bit first; for i = 10 that is byte 1 with
            // mask 0x20.
            int mask = (1 << (7 - (i % 8)));
            bitmap[i / 8] = (byte) (bitmap[i / 8] & 0xFF | mask);
        }
    }

    /**
     * Marks the specified sectors as free.
     */
    public final void markFree(int start, int count) {
        for (int j = 0; j < count; j++) {
            int i = start + j;
            int mask = (1 << (7 - (i % 8)));
            bitmap[i/8] = (byte) (bitmap[i/8] & 0xFF & ~ mask);
        }
        //
        // Freed sectors may make room for larger blocks,
        // so the size hint grows by the freed count.
        //
        maxFreeHint = MathHelper.min(Integer.MAX_VALUE, maxFreeHint + count);
    }

    /**
     * Requests of this size or more are refused at once. The hint starts at Integer.MAX_VALUE,
     * drops after a failed allocation and grows in markFree.
     */
    private int maxFreeHint = Integer.MAX_VALUE;
    /**
     * Allocates a run of whole 512-byte sectors.
     */
    private long allocateSectors(long holderOffset, int block_sectors_count) {
        //
        // sector #0 is never allocated
        //
        for (int i = 1; i < 496 - block_sectors_count + 1; ) {
            int run;
            for (run = 0;
                 run < block_sectors_count
                         && (bitmap[run + i] & 0xFF) == 0; run++);

            if (run == block_sectors_count) {
                for (int k = 0; k < run; k++) {
                    bitmap[k + i] = (byte) 0xFF;
                }
                return holderOffset + i * 512;
            }
            // Skips past the run just checked and the used byte that ended it. Example: with 2
            // sectors needed, byte 1 used and bytes 2 and 3 free, i moves from 1 to 2 and the
            // result is holderOffset + 1024.
            i += run + 1;
        }
        // On failure the hint becomes the requested byte count, so requests of the same size or
        // larger return -1 without scanning.
        maxFreeHint = block_sectors_count * 512;
        return -1;
    }

    /**
     * Allocates bits of the sector.
     */
    public final long allocateBlock(int size) {
        if (size >= maxFreeHint) {
            return -1;
        }
        final long holderBase = owner.getHolder().getOffset();

        int fullSectors = size / 512;
        // A size of 0 also takes this path, and because a zero-length run matches at once, it
        // returns the offset of sector 1 without marking anything.
        if (fullSectors * 512 == size) {
            return allocateSectors(holderBase, fullSectors);
        }
        // The size is counted in 64-byte units, rounded down, so 200 bytes asks for 3 units.
        int needed = size / 64;
        int allocCount = 0;
        final int MAX = 3968; // 496 * 8
        int x = 8; //   skips sector 0.
        int bit;
        for (; x < MAX && allocCount != needed; x += bit) {
            // Full 0xFF bytes are skipped in one step, and any run in progress is discarded.
            int occupiedBytes = countUsedBytes(x);
            if (occupiedBytes != 0) {
                x += occupiedBytes * 8;
                allocCount = 0;
            }
            if (x >= MAX)
                break;

            int requiredToCheck = needed - allocCount;
            // When eight or more units are still wanted, whole zero bytes are claimed eight units
            // at a time before the bit scan.
            final int canBeFree = 
                (requiredToCheck < 8)? 0 : countFreeBytes(x, requiredToCheck / 8) * 8;
            x += canBeFree;
            allocCount += canBeFree;
            if (x >= MAX || allocCount == needed) {
                break;
            }

            // Counts free bits from the top of the byte. A set bit resets the run and the set bits
            // after it are skipped.
            int currentByte = bitmap[x / 8];
            // Scan the bits of the current byte
            for (bit = 0; bit != 8; ) {
                boolean used = false;
                for (; bit < 8 && allocCount < needed; bit++) {

                    if ( (currentByte & 0xFF & (1 << (7 - bit))) != 0) {
                        used = true;
                        break;
                    }
                    allocCount++;
                }
                if (!used) {
                    break;
                }
                allocCount = 0;
                while (bit < 8 && (currentByte & 0xFF & (1 << (7-bit))) != 0) {
                    bit++;
                }
            }
        }

        if (allocCount == needed) {
            // x ends one past the last free unit. Example: with 3 units at bits 8 to 10, x is 11,
            // start is 8 and the result is holderBase + 512.
            int start = x - needed;
            markUsed(start, needed);
            return (holderBase + start * 64);
        }

        maxFreeHint = size;
        return -1;
    }

    /**
     * Counts consecutive 0xFF bytes starting at the byte that holds bit st.
     */
    private int countUsedBytes(int st) {
        int start = st / 8;
        int end = start;
        for (; end < bitmap.length && (bitmap[end] & 0xFF) == 255; end++);
        return end - start;
    }

    /**
     * Counts consecutive zero bytes from the byte holding bit st, at most max of them and never
     * past the end of the bitmap.
     */
    private int countFreeBytes(int st, int max) {
        int start = st / 8;
        int end = MathHelper.atMost(start + max, bitmap.length);
        for (; start < end && (bitmap[start] & 0xFF) == 0; start++);
        return start - (st / 8);
    }
}
