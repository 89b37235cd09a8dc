package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

/**
 * The block and node operations of the storage file that the data tree blocks (XBLOCK) and the chunk writer use.
 */
interface BlockStore {
    /** Writes a data block; gives its reference. */
    BlockHandle writeRawBlock(byte[] data, boolean encrypted);

    /** Writes data of any size (a data block or a data tree); gives the ID of its root block. */
    BlockId writeBlock(byte[] data);

    /** Writes an internal block (data tree or subnode block); gives its reference. */
    BlockHandle writeObject(ContentSource block);

    ContentSource loadObject(BlockId id);

    BlockEntry getBlockDescriptor(BlockId id);

    void saveBlockDescriptor(BlockEntry entry);

    void saveBlockDescriptors(IGenericList<BlockEntry> entries);

    /** Frees the old block and stores the entry of the new one. */
    void replaceBlock(BlockEntry oldEntry, BlockEntry newEntry);

    /** Points the node at the new data block and frees the old one. */
    void replaceBlockOfNode(PackedId nodeId, BlockEntry newEntry);

    /** Points the node at the new data block. */
    void setNodeBlock(PackedId nodeId, BlockEntry entry);

    NodeRecord findNode(PackedId nodeId);

    /** Finds the subnode entry nodeId in the subnode tree subnodeBlockId. */
    ListItem findListItem(BlockId subnodeBlockId, PackedId nodeId);

    /** Frees the block (when its reference count allows it). */
    void freeBlockAndNode(BlockId id);

    /**
     * Drops one reference to the block; frees its space (size + padding + trailer) when it was the last one.
     * Gives true when the block was freed.
     */
    boolean tryRelocate(BlockEntry entry, int size, int padding);
}
