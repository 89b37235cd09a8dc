package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * A data tree block: an XBLOCK (DataBlockChain, level 1: the IDs of data blocks) or an XXBLOCK
 * (ChunkedDataNode, level 2: the IDs of XBLOCKs).
 * The two kinds name their operations differently; each pair below is one operation, and each kind
 * overrides one member of every pair (the other one hands the call on to it).
 */
abstract class CodecBase extends ContentSource {

    abstract int getBlockCount();

    abstract void setBlockCount(int value);

    abstract List<BlockId> getBlockIds();

    /** The number of bytes of data the tree holds. */
    abstract long getTotalSize();

    abstract void setTotalSize(long value);

    /** The encoded size of the block: 8 header bytes plus 8 bytes per block ID. */
    public int getEncodedSize() { return getCount(); }

    public int getCount() { return getEncodedSize(); }

    final int getDataSize() { return getEncodedSize(); }

    /** The block type byte (btype): 1 for both kinds of data tree block. */
    public int getTypeCode() { return 1; }

    /** The level of the block (cLevel): 1 for an XBLOCK, 2 for an XXBLOCK. */
    public int getOffset() { return getTypeCode(); }

    final byte getLevel() { return (byte) getOffset(); }

    final int getEntryCount() { return getBlockCount(); }

    final void setEntryCount(int value) { setBlockCount(value); }

    @Override
    final int getBlockType() { return getLevel(); }

    @Override
    final int getSize() { return getEncodedSize(); }

    /** Replaces the data block blockId of the tree with new data. */
    BlockHandle createCodec(PackedId nodeId, BlockId blockId, byte[] data, BlockStore store) {
        return createCodec(nodeId, blockId, data, (StorageFile) store);
    }

    BlockHandle createCodec(PackedId nodeId, BlockId blockId, byte[] data, StorageFile storage) {
        return createCodec(nodeId, blockId, data, (BlockStore) storage);
    }

    /** Appends new data to the tree. */
    BlockHandle createSimpleCodec(PackedId nodeId, byte[] data, BlockStore store) {
        return createSimpleCodec(nodeId, data, (StorageFile) store);
    }

    BlockHandle createSimpleCodec(PackedId nodeId, byte[] data, StorageFile storage) {
        return createSimpleCodec(nodeId, data, (BlockStore) storage);
    }

    public void releaseBlocks(BlockStore store) {
        setBody((StorageFile) store);
    }

    @Override
    public void setBody(StorageFile storage) {
        releaseBlocks((BlockStore) storage);
    }

    /** The number of data blocks of the tree. */
    int computeSize(BlockStore store) {
        return computeSize((StorageFile) store);
    }

    int computeSize(StorageFile storage) {
        return computeSize((BlockStore) storage);
    }

    public byte[] readData(BlockStore store) {
        return encodeBody((StorageFile) store);
    }

    @Override
    public byte[] encodeBody(StorageFile storage) {
        return readData((BlockStore) storage);
    }

    public void addEntries(PackedId nodeId, BlockStore store, IGenericList<BlockId> list) {
        addEntries(nodeId, (StorageFile) store, list);
    }

    @Override
    public void addEntries(PackedId nodeId, StorageFile storage, IGenericList<BlockId> list) {
        addEntries(nodeId, (BlockStore) storage, list);
    }

    /** The ID of the data block number index of the tree. */
    BlockId getBlockAt(int index, BlockStore store) {
        return getChildAt(index, (StorageFile) store);
    }

    BlockId getChildAt(int index, StorageFile storage) {
        return getBlockAt(index, (BlockStore) storage);
    }

    final BlockId getChildBlockId(int index, PstStorage storage) {
        return getBlockAt(index, (BlockStore) storage);
    }

    final int getChildCount(PstStorage storage) {
        return computeSize((BlockStore) storage);
    }

    final BlockHandle writeChild(PackedId nodeId, BlockId blockId, byte[] data, PstStorage storage) {
        return createCodec(nodeId, blockId, data, (BlockStore) storage);
    }

    final BlockHandle writeChild(PackedId nodeId, byte[] data, PstStorage storage) {
        return createSimpleCodec(nodeId, data, (BlockStore) storage);
    }
}
