/*
 * Streams appended bytes into 8176-byte data blocks in a BlockStore and builds the index above
 * them. Full blocks collect in leaves, and every 1021 leaves are written as a DataBlockChain whose
 * id moves to branches. finish writes what remains and returns the root id, which is a single
 * block, one chain, or a ChunkedDataNode over all chains. loadNodeData can seed the state from
 * existing data so that appends extend it, and the blocks it replaces are freed by finish. The
 * expected order is an optional setPending or loadNodeData, then any number of append calls, then
 * one finish.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeHelper;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Buffered writer for chunked block data.
 * Keeps the pending partial block and builds the leaf and branch levels.
 */
class ChunkWriter {

    /**
     * Ids of written full data blocks not yet grouped into a chain; append flushes them when they
     * reach 1021.
     */
    private final IGenericList<BlockId> leaves = new List<BlockId>();
    private final IGenericList<BlockId> branches = new List<BlockId>();
    private final BlockStore store;
    private byte[] pending;
    /**
     * Ids of blocks whose contents were taken over by this writer, all freed at the start of
     * finish.
     */
    private final IGenericList<BlockId> freeList = new List<BlockId>();

    ChunkWriter(BlockStore store) {
        this.store = store;
    }

    final void setPending(byte[] value) {
        pending = value;
    }

    /**
     * Seeds the writer from an existing value: the node found by recipientRef leads, through its
     * second offset and chunkRef, to a block whose id is queued for freeing. A raw block becomes
     * pending, a chain is unpacked by collectLeaves, and anything else is treated as a
     * ChunkedDataNode. Call this before any append, because it overwrites pending.
     */
    final void loadNodeData(PackedId recipientRef, PackedId chunkRef) {
        NodeRecord node = store.findNode(recipientRef);
        ListItem context = store.findListItem(node.getSecondOffset(), chunkRef);
        ContentSource data = store.loadObject(context.getBlockId());
        freeList.addItem(context.getBlockId());
        if (TypeHelper.isInstanceOf(data, BinaryDataBlock.class)) {
            pending = ((BinaryDataBlock) data).getData();
        } else {
            DataBlockChain chunks = TypeHelper.safeCast(data, DataBlockChain.class);
            if (chunks != null) {
                collectLeaves(chunks);
            } else {
                collectBranches(TypeHelper.safeCast(data, ChunkedDataNode.class));
            }
        }
    }

    /**
     * A chunk is never split: when it would push pending past 8176 bytes, the old pending is
     * padded and written alone and the chunk starts the next block. Example: pending 8000 plus
     * chunk 500 gives 8500, so 176 zero bytes are added, one leaf is written, and pending becomes
     * the 500 bytes.
     */
    final void append(byte[] chunk) {
        if (pending != null && pending.length <= 8176 
                && (pending.length + chunk.length) > 8176) {
            // pad the pending block to full size before it is written
            pending = MapiUtils.concatBytes(pending, new byte[8176 - pending.length]);
            leaves.addItem(store.writeBlock(pending));
            pending = null;
            // The 1021st leaf closes a chain covering 1021 × 8176 = 8,347,696 bytes.
            if (leaves.size() == 1021) {
                flushLeafLevel(leaves.size() * 8176);
            }
        }
        pending = MapiUtils.concatBytes(pending, chunk);
    }

    final BlockId finish() {
        long total = leaves.size() * 8176 + (pending != null ? pending.length : 0);
        // Example: 2 flushed chains, 3 leaves and 100 pending bytes give total 3 × 8176 + 100 =
        // 24,628 and realSize 2 × 8,347,696 + 24,628 = 16,720,020.
        long realSize = branches.size() * 1021 * 8176 + total;
        for (BlockId candidate : freeList) {
            store.freeBlockAndNode(candidate);
        }
        // With chains already flushed, the remainder becomes one more chain and a ChunkedDataNode
        // over all chains is the root; with leaves only, that single chain is the root; otherwise
        // the pending bytes alone form the root block.
        if (branches.size() != 0) {
            if (pending != null) {
                leaves.addItem(store.writeBlock(pending));
                pending = null;
            }
            flushLeafLevel(total);
            return buildBranch(realSize);
        }
        if (leaves.size() != 0) {
            if (pending != null) {
                leaves.addItem(store.writeBlock(pending));
                pending = null;
            }
            return flushLeafLevel(total);
        }
        return store.writeBlock(pending);
    }

    /**
     * Block count and descriptor size keep only their low 16 bits; the new chain id is also added
     * to branches so buildBranch can include it.
     */
    private BlockId flushLeafLevel(long size) {
        DataBlockChain chain = new DataBlockChain();
        chain.setBlockCount(leaves.size() & 0xFFFF);
        chain.setTotalSize(size);
        for (BlockId h : leaves) {
            chain.getBlocks().addItem(h);
        }
        BlockHandle saved = store.writeObject(chain);
        store.saveBlockDescriptor(new BlockEntry(saved, (chain.getDataSize() & 0xFFFF), 2));
        leaves.clear();
        branches.addItem(saved.getBlockId());
        return saved.getBlockId();
    }

    /**
     * Every leaf but the last is reused as already full; the last is queued for freeing and its
     * data is reloaded into pending so appends can fill it. The cast assumes that the last block
     * is a BinaryDataBlock.
     */
    private void collectLeaves(DataBlockChain src) {
        for (int i = 0; i < src.getBlocks().size(); i++) {
            if (i != (src.getBlocks().size() - 1)) {
                leaves.addItem(src.getBlocks().get_Item(i));
            } else {
                freeList.addItem(src.getBlocks().get_Item(i));
                BinaryDataBlock block = (BinaryDataBlock) store.loadObject(src.getBlocks().get_Item(i));
                pending = block.getData();
            }
        }
    }

    /**
     * Same pattern one level up: every chain but the last is kept, and the last is freed and
     * unpacked through collectLeaves.
     */
    private void collectBranches(ChunkedDataNode src) {
        for (int i = 0; i < src.getChildren().size(); i++) {
            if (i != (src.getChildren().size() - 1)) {
                branches.addItem(src.getChildren().get_Item(i));
            } else {
                freeList.addItem(src.getChildren().get_Item(i));
                DataBlockChain old = (DataBlockChain) store.loadObject(src.getChildren().get_Item(i));
                collectLeaves(old);
            }
        }
    }

    private BlockId buildBranch(long totalLength) {
        ChunkedDataNode branch = new ChunkedDataNode();
        branch.setBlockCount(branches.size() & 0xFFFF);
        branch.setTotalLength(totalLength);
        for (BlockId child : branches) {
            branch.getChildren().addItem(child);
        }
        BlockHandle saved = store.writeObject(branch);
        store.saveBlockDescriptor(new BlockEntry(saved, (branch.getDataSize() & 0xFFFF), 2));
        return saved.getBlockId();
    }
}
