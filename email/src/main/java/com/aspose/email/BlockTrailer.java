package com.aspose.email;

/**
 * The trailer of a block (BLOCKTRAILER): stored size, signature, CRC and block ID.
 */
class BlockTrailer {
    private final int size;
    private final int signature;
    private final long crc;
    private final BlockId blockId;

    BlockTrailer(int size, int signature, long crc, BlockId blockId) {
        this.size = size;
        this.signature = signature;
        this.crc = crc;
        this.blockId = blockId;
    }

    final int getSize() { return size; }
    /** The stored size, under the name the data tree blocks use. */
    final int getNodeId() { return size; }
    final int getSignature() { return signature; }
    final long getCrc() { return crc; }
    final BlockId getBlockId() { return blockId; }
    final BlockId getId() { return blockId; }
}
