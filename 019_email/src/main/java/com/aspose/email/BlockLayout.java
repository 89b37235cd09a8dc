/*
 * Converts between block indexes and byte positions, pads a writer out to a block boundary, and
 * reports how many four-byte entries fit in one block of the configurable size (512 by default).
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;

class BlockLayout {
    final long blockOffset(long blockIndex, boolean isCall) {
        if (isCall) {
            // The +1 makes index 0 start one whole block into the stream: with the default size
            // 512, index 3 maps to 4 × 512 = 2048, and blockIndex undoes it with 2048 / 512 − 1 =
            // 3.
            return ((blockIndex & 0xffffffffL) + 1) * (long) getBlockSize();
        }
        return (blockIndex & 0xffffffffL) * (long) 64;
    }

    final long blockIndex(long position, boolean isCall) {
        if (isCall) {
            return (long) (position / getBlockSize() - 1);
        }
        return position / (long) 64;
    }

    final void alignToBlock(BinaryWriter writer) {
        // Pads in four-byte steps, so the position must already be a multiple of four for the loop
        // to reach a boundary.
        while (writer.getBaseStream().getPosition() % (long) getBlockSize() != 0) {
            writer.writeUInt32((long) 0xffffffffL);
        }
    }

    private int blockSize = 512;

    final void setBlockSize(int value) {
        blockSize = value;
    }

    final int getBlockSize() {
        return blockSize;
    }

    final int getEntriesPerBlock() {
        // Each entry takes four bytes, so the default 512-byte block holds 128 entries and the
        // last entry index is 127.
        return getBlockSize() / 4;
    }

    final int getLastEntryIndex() {
        return getEntriesPerBlock() - 1;
    }
}
