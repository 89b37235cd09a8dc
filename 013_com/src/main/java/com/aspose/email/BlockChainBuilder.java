/*
 * Collects content bytes into fixed 8176-byte data blocks, gathers each written block id, and
 * wraps every full run of 1021 ids into an ExtendedBlockChain leaf node whose id is queued for a
 * BlockTree root. loadFrom can resume existing content: it requeues the old block ids, keeps the
 * last data block's bytes as the pending tail so appends extend it, and tracks the nodes it reread
 * so finish frees them before writing replacements. The expected call order is an optional
 * setPending or loadFrom, then any number of append calls, then a single finish that writes the
 * remaining levels and returns the root id.
 */
package com.aspose.email;

import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

// Assembles node content written as a list of 8176-byte blocks chained into 1021-block leaf nodes.
class BlockChainBuilder {
    /**
     * Ids of full 8176-byte data blocks already written that have not yet been wrapped into a leaf
     * chain; writeLeafLevel empties it.
     */
    private final IGenericList<BlockId> blocks = new List<BlockId>();
    /**
     * Ids of leaf chains, at 1021 blocks each except possibly the last, that become the children
     * of a BlockTree if one is needed.
     */
    private final IGenericList<BlockId> treeBlocks = new List<BlockId>();
    private final NdbDoer doer;
    private byte[] pending;
    /**
     * Nodes reread by loadFrom whose content is now held again in pending or rewritten, so finish
     * frees them first.
     */
    private final IGenericList<BlockId> trackedIds = new List<BlockId>();

    // Set pending bytes directly.
    final void setPending(byte[] data)
    {
        pending = data;
    }

    BlockChainBuilder(NdbDoer doer) {
        this.doer = doer;
    }

    // Load the block chain referenced by the tree leaf for key, continuing from its tail.
    final void loadFrom(PackedKey key, PackedKey parent) {
        // The tree entry's end offset plus the parent key select the child entry that names the
        // node holding this content.
        IndexEntry te = doer.findBlockEntry(key); // found block
        ChildEntry fcb = doer.lookupChild(te.getEndOffset(), parent);
        NodeData blk = doer.loadNode(fcb.getBlockId()); // a single data block, a block chain or a tree of chains
        // The top node is always rewritten by finish, so its id is tracked for freeing no matter
        // which shape it has.
        trackedIds.addItem(fcb.getBlockId());
        // A single raw block means the whole content fits in one block, so it all becomes the
        // pending tail.
        if (TypeConverter.is(blk, RawBlock.class)) {
            pending = ((RawBlock) blk).getBytes();
            return;
        }
        ExtendedBlockChain chain = TypeConverter.as(blk, ExtendedBlockChain.class);
        if (chain != null) {
            loadChain(chain);
        } else {
            loadTree(TypeConverter.as(blk, BlockTree.class));
        }

    }

    // Append bytes, flushing a leaf once it holds the full block span.
    final void append(byte[] data) {
        // The pending tail is flushed only when this append would push it past 8176 bytes; it is
        // zero-padded to exactly 8176 first, so for example a 8000-byte tail plus 300 new bytes
        // writes a padded block with 176 zeros and leaves the 300 bytes pending.
        if (pending != null && pending.length <= 8176 && pending.length + data.length > 8176) {
            pending = MapiPropertyHelper.concatBytes(pending, new byte[8176 - pending.length]);
            blocks.addItem(doer.writeBlock(pending));
            pending = null;
            // At 1021 blocks the leaf is written with size 1021 × 8176 = 8,346,896 bytes, and
            // writeLeafLevel clears blocks and queues the chain id in treeBlocks.
            if (blocks.size() == 1021) {
                writeLeafLevel(blocks.size() * 8176);
            }
        }

        pending = MapiPropertyHelper.concatBytes(pending, data);
    }

    // Finalize the chain and return the root block id.
    final BlockId finish() {
        // Sizes are computed before the tail is written; for example 2 queued chains, 3 blocks and
        // a 100-byte tail give leafSize 24,628 and totalSize 2 × 8,346,896 + 24,628 = 16,718,420.
        long leafSize = blocks.size() * 8176 + (pending != null ? pending.length : 0);
        long totalSize = treeBlocks.size() * 1021 * 8176 + leafSize;
        // Reread nodes are freed before the new structure is written, because their content now
        // lives in pending or in the rewritten levels.
        for (BlockId id : trackedIds) {
            doer.freeNode(id);
        }
        // The root depends on depth: a BlockTree if any leaf chain was already queued, a single
        // chain if only blocks exist, otherwise one raw block holding the unpadded tail.
        if (treeBlocks.size() != 0) {
            if (pending != null) {
                blocks.addItem(doer.writeBlock(pending));
                pending = null;
            }

            // The last leaf chain is queued into treeBlocks by writeLeafLevel, so the tree written
            // next includes it.
            writeLeafLevel(leafSize);
            return writeTreeLevel(totalSize);
        } else if (blocks.size() != 0) {
            if (pending != null) {
                blocks.addItem(doer.writeBlock(pending));
                pending = null;
            }

            return writeLeafLevel(leafSize);
        } else {
            return doer.writeBlock(pending);
        }

    }

    /**
     * Writes the queued block ids as one chain node, registers it with a ResourceRecord, clears
     * blocks and queues the chain id in treeBlocks; the block count is kept to its low 16 bits.
     */
    private BlockId writeLeafLevel(long size) {
        ExtendedBlockChain chain = new ExtendedBlockChain();
        chain.setBlockCount(blocks.size() & 0xffff);
        chain.setSize(size);
        for (BlockId id : blocks) {
            chain.getBlockList().addItem(id);
        }

        BlockRef fcb = doer.writeNode(chain);
        doer.insertNodeEntry(new ResourceRecord(fcb, chain.getPageCount() & 0xffff, 2));
        blocks.clear();
        treeBlocks.addItem(fcb.getId());
        return fcb.getId();
    }

    /**
     * All ids but the last are requeued as full blocks; the last block is reread so its bytes
     * become the pending tail that later appends continue.
     */
    private void loadChain(ExtendedBlockChain chain) {
        for (int i = 0; i < chain.getBlockList().size(); i++) {
            if (i != chain.getBlockList().size() - 1) {
                blocks.addItem(chain.getBlockList().get_Item(i));
            } else {
                // Keep the most recently appended block in memory.
                trackedIds.addItem(chain.getBlockList().get_Item(i));
                RawBlock last = (RawBlock) doer.loadNode((BlockId) chain.getBlockList().get_Item(i));
                pending = last.getBytes();
            }

        }

    }

    /**
     * All leaf chains but the last are requeued whole; the last chain is reread and unpacked by
     * loadChain so its blocks and tail can still grow.
     */
    private void loadTree(BlockTree tree) {
        for (int i = 0; i < tree.getBlocks().size(); i++) {
            if (i != tree.getBlocks().size() - 1) {
                treeBlocks.addItem(tree.getBlocks().get_Item(i));
            } else {
                trackedIds.addItem(tree.getBlocks().get_Item(i));
                loadChain((ExtendedBlockChain) doer.loadNode((BlockId) tree.getBlocks().get_Item(i)));
            }

        }

    }

    /**
     * Writes the queued chain ids as the BlockTree root with the total byte size and registers it
     * like a leaf chain.
     */
    private BlockId writeTreeLevel(long size) {
        BlockTree tree = new BlockTree();
        tree.setBlockCount(treeBlocks.size() & 0xffff);
        tree.setTotalSize(size);
        for (BlockId id : treeBlocks) {
            tree.getBlocks().addItem(id);
        }

        BlockRef fcb = doer.writeNode(tree);
        doer.insertNodeEntry(new ResourceRecord(fcb, tree.getPageCount() & 0xffff, 2));
        return fcb.getId();
    }
}
