package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * An entry of the node B-tree (NBTENTRY): node ID, data block ID, subnode block ID and parent node ID.
 */
class NodeRecord implements SeekableRegion {
    private PackedId nodeId;
    private BlockId dataId;
    private BlockId subnodeId;
    private final PackedId parentId;
    private final int format;
    private long fileOffset;

    /**
     * Reads the entry from its bytes in a page.
     *
     * @param data The entry bytes (32 bytes in the Unicode format, 16 in the ANSI format).
     * @param format 0 for the Unicode format, 1 for the ANSI format.
     */
    NodeRecord(byte[] data, int format) {
        this.format = format;
        this.nodeId = new PackedId(BitConverter.toUInt32(data, 0));
        if (format == 0) {
            this.dataId = new BlockId(BitConverter.toUInt64(data, 8));
            this.subnodeId = new BlockId(BitConverter.toUInt64(data, 16));
            this.parentId = new PackedId(BitConverter.toUInt32(data, 24));
        } else {
            this.dataId = new BlockId(BitConverter.toUInt32(data, 4));
            this.subnodeId = new BlockId(BitConverter.toUInt32(data, 8));
            this.parentId = new PackedId(BitConverter.toUInt32(data, 12));
        }
    }

    NodeRecord(PackedId nodeId, BlockId dataId, long subnodeId, PackedId parentId, int format) {
        this.format = format;
        this.nodeId = nodeId;
        this.dataId = dataId;
        this.subnodeId = BlockId.of(subnodeId, format);
        this.parentId = parentId;
    }

    NodeRecord(long nodeId, long dataId, long subnodeId, long parentId, int format) {
        this(new PackedId(nodeId), BlockId.of(dataId, format), subnodeId, new PackedId(parentId), format);
    }

    final PackedId getNodeId() {
        return nodeId;
    }

    final BlockId getDataId() {
        return dataId;
    }

    final void setDataId(BlockId value) {
        dataId = value;
    }

    final BlockId getSubnodeId() {
        return subnodeId;
    }

    /** The subnode block ID, under the name the chunk writer uses. */
    final BlockId getSecondOffset() {
        return subnodeId;
    }

    final void setSubnodeId(BlockId value) {
        subnodeId = value;
    }

    final PackedId getParentId() {
        return parentId;
    }

    final long getFileOffset() {
        return fileOffset;
    }

    /** Remembers where the entry stands in the file. */
    final void setFileOffset(long value) {
        fileOffset = value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final long getPosition() {
        return nodeId.getRaw() & 0xffffffffL;
    }

    @Override
    public final void seek(long pos) {
        nodeId = new PackedId(pos);
    }

    @Override
    public final SeekableRegion slice() {
        NodeRecord copy = new NodeRecord(nodeId, dataId, subnodeId.getId(), parentId, format);
        copy.fileOffset = fileOffset;
        return copy;
    }
}
