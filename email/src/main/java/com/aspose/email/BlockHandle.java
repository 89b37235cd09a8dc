package com.aspose.email;

/**
 * A block reference (BREF): the ID of a block or page and its offset in the file.
 */
class BlockHandle {
    private final long blockId;
    private final long offset;
    private final int format;

    /**
     * @param blockId The raw block ID.
     * @param offset The file offset of the block.
     * @param format 0 for the Unicode (64 bit) format, 1 for the ANSI (32 bit) format.
     */
    BlockHandle(long blockId, long offset, int format) {
        this.blockId = blockId;
        this.offset = offset;
        this.format = format;
    }

    final BlockId getBlockId() {
        return BlockId.of(blockId, format);
    }

    final BlockId toBlockId() {
        return getBlockId();
    }

    final long getOffset() {
        return offset;
    }
}
