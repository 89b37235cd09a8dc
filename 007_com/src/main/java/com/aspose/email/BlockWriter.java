/*
 * Collects appended bytes into fixed 8176-byte data blocks in a BlockStore and builds the block
 * tree over them. Up to 1021 data block ids go under a ChainedBlock, and the chains go under an
 * IndexBlock once more than one exists. addRecord first loads the tail of an existing value, so
 * that later write calls append to it: earlier full blocks and chains are kept by id, and the last
 * block's bytes go into pending. write fills pending and flushes full blocks as it goes. finish
 * writes what remains, releases the reloaded blocks and returns the new root id.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class BlockWriter {

    private final BlockStore context;
    /**
     * Ids of the old root and the reloaded tail blocks; finish releases them because their content
     * is written again.
     */
    private final IGenericList finalBlocks = new List();
    /**
     * Ids of full data blocks in the chain being built; each flushBlock empties it.
     */
    private final IGenericList blocks = new List();
    /**
     * Ids of chained blocks, both reloaded and newly flushed, that become children of an
     * IndexBlock.
     */
    private final IGenericList superBlocks = new List();
    /**
     * Tail bytes not yet written to a block; null until a record or write supplies some.
     */
    private byte[] pending;

    BlockWriter(BlockStore context) {
        this.context = context;
    }

    void setPending(byte[] pending) {
        this.pending = pending;
    }

    void addRecord(PackedKey propertiesRootKey, PackedKey recordKey) {
        FileRecord fileRecord = context.getFileRecord(propertiesRootKey);
        PropertyRecord propertyRecord = context.findRecord(fileRecord.getIndexRoot(), recordKey);
        Block block = context.readBlock(propertyRecord.getRoot());
        // The root is always rewritten, so its id is queued for release right away.
        finalBlocks.addItem(propertyRecord.getRoot());
        if (ResponseCodeFormatter.isInstanceOf(block, RawDataBlock.class)) {
            pending = ((RawDataBlock) block).getData();
        } else {
            ChainedBlock cb = (ChainedBlock) ResponseCodeFormatter.tryCast(block, ChainedBlock.class);
            if (cb != null) {
                collectBlock(cb);
            } else {
                collectSuperBlock((IndexBlock) ResponseCodeFormatter.tryCast(block, IndexBlock.class));
            }
        }

    }

    void write(byte[] data) {
        // Pad the pending data to a full 8176-byte block and store it
        if (pending != null && pending.length <= 8176 && pending.length + data.length > 8176) {

            // Example: 8000 pending bytes and 500 new ones pad with 176 zero bytes, write the full
            // block and leave the 500 bytes as pending, so this method never splits one call's
            // data across two blocks.
            pending = MapiPropertyUtil.concat(pending, new byte[8176 - pending.length]);
            blocks.addItem(context.writeData(pending));
            pending = null;

            // flushBlock turns the 1021 ids into a ChainedBlock and moves its id to superBlocks.
            if (blocks.size() == 1021) {
                flushBlock(blocks.size() * 8176);
            }
        }

        // When pending is null or already over 8176 bytes, the data is only appended, so one large
        // call can leave pending longer than a block.
        pending = MapiPropertyUtil.concat(pending, data);
    }

    BlockId finish() {
        // totalLength covers only the open chain, e.g. 3 blocks and 100 pending bytes give 3 *
        // 8176 + 100 = 24628; length adds 1021 * 8176 for each chain in superBlocks.
        long totalLength = blocks.size() * 8176 + (pending != null ? pending.length : 0);
        long length = superBlocks.size() * 1021 * 8176 + totalLength;

        for (BlockId id : (Iterable<BlockId>) finalBlocks) {
            context.releaseBlock(id); // release old blocks.
        }

        // If earlier chains exist, the root is an IndexBlock over all chains; with only data
        // blocks it is one ChainedBlock; otherwise pending alone is written as the root.
        if (superBlocks.size() != 0) {

            if (pending != null) {
                blocks.addItem(context.writeData(pending));
                pending = null;
            }

            flushBlock(totalLength);
            BlockId root = flushSuperBlock(length);
            return root;
        } else if (blocks.size() != 0) {

            if (pending != null) {
                blocks.addItem(context.writeData(pending));
                pending = null;
            }

            BlockId root = flushBlock(totalLength);
            return root;
        } else {
            BlockId root = context.writeData(pending);
            return root;
        }
    }

    private BlockId flushBlock(long length) {
        ChainedBlock parent = new ChainedBlock();
        // Count and encoded length are stored masked to 16 bits; the chain id joins superBlocks
        // even when it ends up as the root.
        parent.setCount(blocks.size() & '\uffff');
        parent.setTotalSize(length);

        for (BlockId id : (Iterable<BlockId>) blocks) {
            parent.getBlocks().addItem(id);
        }

        BlockRef blockRef = context.writeChainedBlock(parent);
        context.addEntry(new BlockEntry(blockRef, parent.getLength2() & '\uffff', 2));
        blocks.clear();
        superBlocks.addItem(blockRef.getBlockId());

        return blockRef.getBlockId();
    }

    /**
     * Every block but the last stays referenced by id; the last is read back as a RawDataBlock so
     * appends can fill it, and its id is queued for release.
     */
    private void collectBlock(ChainedBlock cb) {
        for (int i = 0; i < cb.getBlocks().size(); ++i) {
            if (i != cb.getBlocks().size() - 1) {
                blocks.addItem(cb.getBlocks().get_Item(i));
            } else {
                finalBlocks.addItem(cb.getBlocks().get_Item(i));
                pending = ((RawDataBlock) context.readBlock((BlockId) cb.getBlocks().get_Item(i))).getData();
            }

        }

    }

    /**
     * Same split one level up: earlier chains are kept by id, and the last chain is opened with
     * collectBlock after its id is queued for release.
     */
    private void collectSuperBlock(IndexBlock ib) {
        for (int i = 0; i < ib.getChildren().size(); ++i) {
            if (i != ib.getChildren().size() - 1) {
                superBlocks.addItem(ib.getChildren().get_Item(i));
            } else {
                finalBlocks.addItem(ib.getChildren().get_Item(i));
                this.collectBlock((ChainedBlock) context.readBlock((BlockId) ib.getChildren().get_Item(i)));
            }

        }

    }

    private BlockId flushSuperBlock(long length) {
        IndexBlock parent = new IndexBlock();
        parent.setCount(superBlocks.size() & '\uffff');
        parent.setTotalLength(length);

        for (BlockId id : (Iterable<BlockId>) superBlocks) {
            parent.getChildren().addItem(id);
        }

        BlockRef blockRef = context.writeIndexBlock(parent);
        context.addEntry(new BlockEntry(blockRef, parent.getEncodedSize() & '\uffff', 2));
        return blockRef.getBlockId();
    }
}
