/*
 * Tracks free space as a bitmap in which each bit covers 64 bytes and each byte covers 512, with
 * bits taken most-significant first. allocate reserves a run of zero bits, or whole zero bytes
 * when the size is a multiple of 512, and returns the run's offset from the stream owner's start
 * offset, or -1. clearBits frees bits again, and firstFree lets a request that cannot fit fail
 * without a search.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntRange;

// 位图，用于管理扇区的分配情况
class SectorBitmap {
    private final PropertyValue stream;
    public final byte[] getData() {
        return data;
    }
    /**
     * Must hold at least 496 bytes, because both searches read up to byte 495 without checking the
     * length.
     */
    private final byte[] data;

    final PropertyValue getStream() {
        return stream;
    }

    public final long getBaseOffset() {
        return baseOffset;
    }

    private final long baseOffset;

    SectorBitmap(byte[] newData, PropertyValue newStream, long newBaseOffset) {
        this.stream = newStream;
        this.data = newData;
        this.baseOffset = newBaseOffset;
    }

    /**
     * Bit i sits in byte i/8 under mask 1 << (7 - i%8); for example, index 10 sets 0x20 in byte 1.
     */
    public final void setBits(int first, int count) {
        for (int i = 0; i < count; i++) {
            int index = first + i;
            int mask = 1 << (7 - index % 8);
            {
                data[index / 8] = (byte) (data[index / 8] & 0xFF | mask);
            }
        }
    }

    public final void clearBits(int first, int count) {
        for (int i = 0; i < count; i++) {
            int index = first + i;
            int mask = 1 << (7 - index % 8);
            {
                data[index / 8] = (byte) (data[index / 8] & 0xFF & ~mask);
            }
        }

        // Freed bits may now fit a request that failed before, so firstFree is recomputed from
        // Integer.MAX_VALUE and firstFree + count instead of being kept.
        firstFree = IntRange.max(Integer.MAX_VALUE, firstFree + count);
    }

    // 获取一块新的镜像扇区
    public final long allocate(int size) {
        if (size >= firstFree) {
            return -1;
        }

        // 首先查找镜像扇区起始地址
        long baseOffset = stream.getOwner().getStartOffset();

        // 如果需要整个扇区，则需要找到一群连续的位置
        int blockSize = size / 512;
        // Multiples of 512 need whole free bytes; for example, 1024 asks allocateBlock for two of
        // them.
        if (blockSize * 512 == size) {
            return allocateBlock(baseOffset, blockSize);
        }

        // 否则搜索所有空闲的位置，以查找最小索引。放入7〜0的字节
        final int matchSize = size / 64;

        // 从第二个字节开始
        int index = 8;
        // The wanted run is size/64 bits, so 192 needs 3. Bits are searched from 8 up to 3968,
        // which leaves byte 0 and every byte from 496 on unused.
        int availableCount = 0;
        final int limit = 496 * 8;
        while ((index < limit) && (availableCount != matchSize)) {
            // 跳过所有已满字节
            {
                int availableBytes = countFullBytes(index);
                if (availableBytes != 0) {
                    availableCount = 0;
                    index += availableBytes * 8;
                }
            }

            if (index >= limit) {
                break;
            }

            // 跳过空字节
            {
                // Whole zero bytes count only while eight or more bits are still needed. With 20
                // needed, two bytes give 16 and the bit scan below finds the last 4.
                int zeroSize = (matchSize - availableCount >= 8)
                        ? (countZeroBytes(index, (matchSize - availableCount) / 8))
                        : 0;
                availableCount += zeroSize * 8;
                index += zeroSize * 8;
            }

            if ((index >= limit) || (availableCount == matchSize)) {
                break;
            }

            // 没有空字节，遍历字节以查找逻辑0
            byte current = data[index / 8];
            int currentSize = 0;
            // Zero bits extend the run. A set bit resets the run and the set bits after it are
            // skipped. The scan stops mid-byte only once the run is complete.
            while (currentSize != 8) // 不匹配到下一个字节
            {
                boolean match = false;
                while ((currentSize < 8) && (availableCount < matchSize)) {
                    if ((current & 0xFF & (1 << (7 - currentSize))) != 0) {
                        match = true;
                        break;
                    }

                    availableCount++;
                    currentSize++;
                }

                if (!match) {
                    break;
                }

                availableCount = 0;

                while ((currentSize < 8) && ((current & 0xFF & (1 << (7 - currentSize))) != 0)) {
                    currentSize++;
                }
            }

            index += currentSize;
        }

        if (availableCount == matchSize) {
            // The run ends at index, so a 3-bit run ending at 19 starts at bit 16 and gives offset
            // base + 1024.
            int bitOffset = index - matchSize;
            setBits(bitOffset, matchSize);
            return baseOffset + (bitOffset * 64);
        }

        firstFree = size;
        return -1;
    }

    private int countFullBytes(int start) {
        int index = start / 8;

        while ((index < data.length) && ((data[index] & 0xFF) == 0xFF)) {
            index++;
        }

        return index - start / 8;
    }

    private int countZeroBytes(int start, int count) {
        int index = start / 8;
        int limit = IntRange.min(index + count, data.length);

        while ((index < limit) && ((data[index] & 0xFF) == 0)) {
            index++;
        }

        return index - start / 8;
    }

    /**
     * Smallest size that has failed; Integer.MAX_VALUE means none, so no request is rejected
     * early.
     */
    private int firstFree = Integer.MAX_VALUE;

    /**
     * First fit over bytes 1 to 495. With size 2 and bytes 1 to 4 being 00 10 00 00, the run at
     * byte 1 stops after one byte, index jumps to 3, and base + 1536 is returned.
     */
    private long allocateBlock(long baseOffset, int size) {
        int index = 1;
        final int limit = 496 - size + 1;

        while (index < limit) {
            int zeroSize = 0;
            while ((zeroSize < size) && ((data[zeroSize + index] & 0xFF) == 0)) {
                zeroSize++;
            }

            if (zeroSize == size) {
                // 足够大的块
                for (int i = 0; i < size; i++) {
                    data[i + index] = (byte) (0xFF);
                }

                return baseOffset + (index * 512);
            }

            index += zeroSize + 1;
        }

        firstFree = size * 512;
        return -1;
    }
}
