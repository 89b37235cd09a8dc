package com.aspose.email;

/**
 * An entry of a subnode intermediate block (SIENTRY): the lowest subnode ID of a child block and the child block's ID.
 */
class SubnodeBranchEntry {
    private final PackedId key;
    private final BlockId blockId;

    SubnodeBranchEntry(long key, long blockId, int format) {
        this.key = new PackedId(key);
        this.blockId = BlockId.of(blockId, format);
    }

    final PackedId getKey() { return key; }
    final BlockId getBlockId() { return blockId; }
}
