package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.i;

/**
 * Writes an ordered sequence of bytes into a chain of data blocks
 * referenced by a tree of {@link IndexBlock} and {@link ChainedStream}
 * records. Small payloads are stored as a single block; payloads too large
 * for a single block are split into fixed-size blocks linked either via a
 * leaf index block or, once more than one leaf is needed, via an inner node
 * index block.
 */
class BlockChainWriter {
    /** Full data blocks already flushed into a leaf node. */
    private final g<DataBlock> fullBlocks = new i<>();

    /** Leaf index blocks pending inclusion in an inner node. */
    private final g<DataBlock> indexBlocks = new i<>();

    /** Store used to read, allocate and release blocks. */
    private final NdbDoer ndbDoer;

    /** Payload staged for the current (possibly partially filled) block. */
    private byte[] pending;

    /** Previously allocated blocks to be freed once the chain is rebuilt. */
    private final g<DataBlock> touched = new i<>();

    /**
     * Initializes a new instance of the {@link BlockChainWriter} class.
     *
     * @param ndbDoer Store used to read, allocate and release blocks.
     */
    BlockChainWriter(NdbDoer ndbDoer) {
        this.ndbDoer = ndbDoer;
    }

    /**
     * Seeds the writer with an initial payload to be appended to later.
     *
     * @param bytes Initial payload bytes.
     */
    final void setPending(byte[] bytes) {
        pending = bytes;
    }

    /**
     * Loads an existing chain described by a node entry so that its payload
     * can be extended. Any blocks encountered are remembered so they can be
     * freed once the chain is rewritten.
     *
     * @param nodeId Identifier of the node whose blocks are read.
     * @param kind Second identifier used to look up the leaf record.
     */
    final void readEntry(NodeId nodeId, NodeId kind) {
        NodeEntry entry = ndbDoer.getNodeEntry(nodeId);
        LeafRecord leaf = ndbDoer.getLeafRecord(entry.getLocation(), kind);
        StorageRecord payload = ndbDoer.readRecord(leaf.getDataLocation());
        touched.addItem(leaf.getDataLocation());
        if (b.b(payload, BinaryStream.class)) {
            pending = ((BinaryStream) payload).getBytes();
        } else if (b.a(payload, IndexBlock.class) != null) {
            expandLeaf(b.a(payload, IndexBlock.class));
        } else {
            expandNode(b.a(payload, ChainedStream.class));
        }
    }

    /**
     * Appends the supplied bytes to the pending payload, allocating new
     * full blocks once a block fills up.
     *
     * @param bytes Payload bytes to append.
     */
    final void write(byte[] bytes) {
        if (pending != null && pending.length <= 8176 && pending.length + bytes.length > 8176) {
            pending = Array.append(pending, new byte[(8176 - pending.length)]);
            fullBlocks.addItem(ndbDoer.writeDataBlock(pending));
            pending = null;
            if (fullBlocks.size() == 1021) {
                flushLeaf(fullBlocks.size() * 8176);
            }
        }
        pending = Array.append(pending, bytes);
    }

    /** Finishes writing, releases the replaced blocks and returns the block that anchors the chain. */
    final DataBlock finish() {
        long leafBytes = fullBlocks.size() * 8176 + (pending != null ? pending.length : 0);
        long totalBytes = indexBlocks.size() * 1021 * 8176 + leafBytes;
        for (DataBlock block : touched) {
            ndbDoer.releaseBlock(block);
        }
        if (indexBlocks.size() != 0) {
            if (pending != null) {
                fullBlocks.addItem(ndbDoer.writeDataBlock(pending));
                pending = null;
            }
            flushLeaf(leafBytes);
            return flushNode(totalBytes);
        }
        if (fullBlocks.size() != 0) {
            if (pending != null) {
                fullBlocks.addItem(ndbDoer.writeDataBlock(pending));
                pending = null;
            }
            return flushLeaf(leafBytes);
        }
        return ndbDoer.writeDataBlock(pending);
    }

    /**
     * Writes the accumulated full blocks into a new leaf index block.
     *
     * @param bytes Total byte length covered by the leaf.
     * @return The newly written leaf block.
     */
    private DataBlock flushLeaf(long bytes) {
        IndexBlock record = new IndexBlock();
        record.setCount(fullBlocks.size() & 0xFFFF);
        record.setTotalSize(bytes);
        for (DataBlock block : fullBlocks) {
            record.getBlocks().addItem(block);
        }
        BlockRef2 reference = ndbDoer.writeRecord(record);
        ndbDoer.addIndexEntry(new IndexEntry2(reference, record.getEntryCount() & 0xFFFF, 2));
        fullBlocks.clear();
        indexBlocks.addItem(reference.getBlock());
        return reference.getBlock();
    }

    /**
     * Expands an existing leaf so its blocks become staging state. The final
     * block is reloaded to resume appending.
     */
    private void expandLeaf(IndexBlock record) {
        for (int i = 0; i < record.getBlocks().size(); i++) {
            if (i != record.getBlocks().size() - 1) {
                fullBlocks.addItem(record.getBlocks().get_Item(i));
            } else {
                touched.addItem(record.getBlocks().get_Item(i));
                pending = ((BinaryStream) ndbDoer.readRecord(record.getBlocks().get_Item(i))).getBytes();
            }
        }
    }

    /** Expands an existing node so its leaves become staging state. */
    private void expandNode(ChainedStream record) {
        for (int i = 0; i < record.getBlocks().size(); i++) {
            if (i != record.getBlocks().size() - 1) {
                indexBlocks.addItem(record.getBlocks().get_Item(i));
            } else {
                touched.addItem(record.getBlocks().get_Item(i));
                expandLeaf((IndexBlock) ndbDoer.readRecord(record.getBlocks().get_Item(i)));
            }
        }
    }

    /**
     * Writes all accumulated leaf blocks into a new inner node chained
     * stream.
     *
     * @param bytes Total byte length covered by the chain.
     * @return The newly written root block.
     */
    private DataBlock flushNode(long bytes) {
        ChainedStream record = new ChainedStream();
        record.setBlockCount(indexBlocks.size() & 0xFFFF);
        record.setTotalSize(bytes);
        for (DataBlock block : indexBlocks) {
            record.getBlocks().addItem(block);
        }
        BlockRef2 reference = ndbDoer.writeRecord(record);
        ndbDoer.addIndexEntry(new IndexEntry2(reference, record.getEntryCount() & 0xFFFF, 2));
        return reference.getBlock();
    }
}
