/*
 * Converts between record indices and byte offsets and pads a writer out to a block boundary,
 * using a block size that starts at 512. With a separate header block the first block is skipped;
 * otherwise records sit 64 bytes apart.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;

class BlockLayout {
    final long getOffset(long recordIndex, boolean separateHeaderBlock) {
        if (separateHeaderBlock) {
            // The mask reads the index as unsigned 32-bit, and the +1 skips the header block; for
            // example, index 2 with 512-byte blocks gives (2 + 1) * 512 = 1536.
            return ((recordIndex & 0xFFFFFFFFL) + 1) * (this.getBlockSize());
        } else {
            return (recordIndex & 0xFFFFFFFFL) * 64;

        }
    }

    final long getIndex(long offset, boolean separateHeaderBlock) {
        if (separateHeaderBlock) {
            return (offset / this.getBlockSize()) - 1;
        } else {
            return offset / 64;
        }
    }

    final void padToBlock(BinaryWriter dst) {
        // Each pass writes a 4-byte all-ones word, so the loop only stops if the position is a
        // multiple of 4 when it starts.
        while (dst.getBaseStream().getPosition() % this.getBlockSize() != 0) {
            dst.writeUInt32(0xFFFFFFFFL);
        }
    }

    final void setBlockSize(int size) {
        blockSize = size;

    }

    final int getBlockSize() {
        return blockSize;

    }

    final int getEntriesPerBlock() {
        return this.getBlockSize() / 4;

    }

    final int getLastEntryIndex() {
        return this.getEntriesPerBlock() - 1;
    }

    private int blockSize = 512;
}
