package com.aspose.email;

/**
 * An entry of a subnode leaf block (SLENTRY): subnode ID, data block ID and the ID of its own subnode tree.
 */
class ListItem {
    private final PackedId nodeId;
    private final BlockId dataId;
    private final BlockId subnodeId;

    ListItem(long nodeId, long dataId, long subnodeId, int format) {
        this.nodeId = new PackedId(nodeId);
        this.dataId = BlockId.of(dataId, format);
        this.subnodeId = BlockId.of(subnodeId, format);
    }

    final PackedId getNodeId() { return nodeId; }
    final BlockId getDataId() { return dataId; }
    /** The data block ID, under the name the chunk writer uses. */
    final BlockId getBlockId() { return dataId; }
    final BlockId getSubnodeId() { return subnodeId; }
}
