/*
 * Stores a byte stream as a two-level tree. This block lists index blocks, and each index block
 * lists data blocks of at most 8176 bytes. buildFromBytes builds the whole tree at once,
 * appendBlock adds one data block, and replaceBlock swaps one out. Reads go through readData,
 * getBlockAt and countBlocks. Every block read and write goes through the NdbDoer. After any
 * change to a child, this block is rewritten, and its entry is replaced or set on the node.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.e;

class ChainedStream extends NdbBlock {
    private final byte shortKind = 0x01;
    /**
     * Used as the third IndexEntry2 argument for every entry this class creates.
     */
    private final byte longKind = 0x02;

    /**
     * Number of index blocks. It is set from blocks.size() on build and incremented only when
     * appendBlock creates a new index block.
     */
    private int blockCount;
    /**
     * Total data bytes across all index blocks.
     */
    private long totalSize;
    private i<DataBlock> blocks = new i<DataBlock>();

    /**
     * Gets the index blocks.
     *
     * @return Index blocks.
     */
    public final i<DataBlock> getBlocks() {
        return blocks;
    }

    /**
     * Gets the short block kind.
     */
    public final byte getShortKind() {
        return this.shortKind;
    }

    /**
     * Gets the long block kind.
     */
    public final byte getLongKind() {
        return this.longKind;
    }

    public final int getBlockCount() {
        return blockCount;
    }

    public final void setBlockCount(int value) {
        this.blockCount = value;
    }

    public final long getTotalSize() {
        return totalSize;
    }

    public final void setTotalSize(long value) {
        this.totalSize = value;
    }

    /**
     * Returns 8 bytes for each index block reference plus 8
     */
    @Override
    public int getSize() {
        // Example: with 3 index blocks this gives 8 * 4 = 32 bytes.
        return 0x8 * (this.getBlocks().size() + 1);
    }

    @Override
    public int getLevel() {
        return 0x2;
    }

    @Override
    BlockRef2 replaceBlock(NodeId nid, DataBlock previousBlockId, byte[] data, NdbDoer doer) {
        if (data == null || data.length == 0) {
            throw new e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (data.length > 8176) {
            throw new F("The data of block cannot be exceeds 8176 bytes in size");
        }

        for (int i = 0; i < blocks.size(); i++) {
            IndexBlock index = (IndexBlock) doer.readBlock(blocks.get_Item(i));
            long prevIndexSize = index.getTotalSize();

            for (DataBlock item : index.getBlocks()) {
                if (item.getId() == previousBlockId.getId()) {
                    // Passes a null nid so the index block replaces its own entry rather than a
                    // node entry.
                    BlockRef2 newId = index.replaceBlock(null, previousBlockId, data, doer);
                    // Swaps the index block's old contribution for its new one, with each value
                    // treated as unsigned 32-bit. Example: a total of 30000 with an old index size
                    // of 10000 and a new one of 9500 gives 29500.
                    this.setTotalSize((this.getTotalSize() & 0xffffffffL) - (prevIndexSize & 0xffffffffL) + (index.getTotalSize() & 0xffffffffL));

                    // The index block was rewritten at a new location, so slot i must point to the
                    // new reference.
                    this.blocks.set_Item(i, newId.getBlock());

                    // The entry must be fetched before writeBlock, because it is looked up by this
                    // block's current reference and its last index is carried into the new entry.
                    IndexEntry2 oldEntry = doer.getEntry(this.getRef().getBlock());
                    BlockRef2 ref = doer.writeBlock(this);
                    IndexEntry2 entry = new IndexEntry2(ref, this.getSize() & 0xFFFF, oldEntry.getLastIndex());
                    // With a node id, the node is pointed at the new entry; otherwise this block
                    // is nested and its old entry is replaced.
                    if (nid != null) {
                        doer.setNodeEntry(nid, entry);
                    } else {
                        doer.replaceEntry(oldEntry, entry);
                    }

                    return ref;
                }
            }
        }

        return null;
    }

    @Override
    BlockRef2 appendBlock(NodeId nid, byte[] data, NdbDoer doer) {
        if (data == null || data.length == 0) {
            throw new e(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (data.length > 8176) {
            throw new F("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockRef2 dataRef = doer.writeData(data, true);

        doer.addEntry(new IndexEntry2(dataRef, b.bG(data).getLength(), this.getLongKind()));

        // findWritableBlock reads the last reference, so at least one index block must already
        // exist.
        IndexBlock index = this.findWritableBlock(doer);

        if (index != null) {
            index.getBlocks().addItem(dataRef.getBlock());
            index.setBlockCount(index.getBlockCount() + 1);
            index.setTotalSize(index.getTotalSize() + b.bG(data).getLength());

            // write updated index block
            IndexEntry2 oldEntry = doer.getEntry(index.getRef().getBlock());
            BlockRef2 indexRef = doer.writeBlock(index);
            IndexEntry2 newEntry = new IndexEntry2(indexRef, index.getSize(), this.getLongKind());
            doer.replaceEntry(oldEntry, newEntry);

            // replace the reference to the old index block
            for (int i = 0; i < this.blocks.size(); i++) {
                if (this.blocks.get_Item(i).getId() == oldEntry.getAddress().getBlock().getId()) {
                    this.blocks.set_Item(i, indexRef.getBlock());
                }
            }

            this.setTotalSize(this.getTotalSize() + b.bG(data).getLength());
            oldEntry = doer.getEntry(this.getRef().getBlock());
            BlockRef2 ref = doer.writeBlock(this);
            IndexEntry2 entry = new IndexEntry2(ref, this.getSize() & 0xFFFF, oldEntry.getLastIndex());
            if (nid != null) {
                doer.setNodeEntry(nid, entry);
            } else {
                doer.replaceEntry(oldEntry, entry);
            }

            return ref;
        }
        // Caps the stream at 64 index blocks, that is 64 * 1021 = 65344 data blocks.
        if (this.getBlocks().size() == 0x40) {
            throw new F(StringDecoder.decode(new byte[]{}));
        }

        // Every index block is full, so a new one starts with just this data block.
        index = new IndexBlock();
        index.setBlockCount(1);
        index.setTotalSize(b.bG(data).getLength());
        index.getBlocks().addItem(dataRef.getBlock());

        BlockRef2 indexRef = doer.writeBlock(index);

        doer.addEntry(new IndexEntry2(indexRef, index.getSize(), this.getLongKind()));
        this.setBlockCount(this.getBlockCount() + 1);
        this.setTotalSize((this.getTotalSize() & 0xffffffffL) + b.bG(data).getLength());
        this.blocks.addItem(indexRef.getBlock());

        IndexEntry2 oldEntry = doer.getEntry(this.getRef().getBlock());
        BlockRef2 ref = doer.writeBlock(this);
        IndexEntry2 entry = new IndexEntry2(ref, this.getSize() & 0xFFFF, oldEntry.getLastIndex());
        if (nid != null) {
            doer.setNodeEntry(nid, entry);
        } else {
            doer.replaceEntry(oldEntry, entry);
        }

        return ref;
    }

    /**
     * Releases the entry of this node and, when released, cleans up its blocks
     *
     * @param doer doer object
     */
    @Override
    public void cleanup(NdbDoer doer) {
        Guard.requireNonNull(doer, StringDecoder.decode(new byte[]{}));
        IndexEntry2 key = doer.getEntry(this.getRef().getBlock());
        if (doer.releaseEntry(key, this.getRef().getOffset(), this.getFlags())) {
            // cleanup references
            for (DataBlock ref : this.getBlocks()) {
                doer.readBlock(ref).cleanup(doer);
            }
        }
    }

    /**
     * Example: 20000 input bytes become chunks of 8176, 8176 and 3648 bytes. All three go in one
     * index block with a total size of 20000, and the stream's size is 16. Empty input writes a
     * stream with no index blocks.
     */
    static BlockRef2 buildFromBytes(byte[] streamBytes, NdbDoer doer) {
        final int BLOCK_SIZE = 8176;
        byte[] buffer = new byte[BLOCK_SIZE];

        int nCount = 0;
        int nIndextCount = 0;

        ChainedStream stream = new ChainedStream();
        stream.setTotalSize(b.bG(streamBytes).getLength());

        IndexBlock block = new IndexBlock();
        while (nCount < streamBytes.length) {
            // Only the final chunk can be shorter, so the buffer shrinks to the remaining length.
            if (streamBytes.length - nCount < buffer.length) {
                buffer = new byte[streamBytes.length - nCount];
            }
            G.a(b.bG(streamBytes), nCount, b.bG(buffer), 0, buffer.length);
            nCount += buffer.length;
            nIndextCount += buffer.length;

            BlockRef2 blockRef = doer.writeData(buffer, true);
            doer.addEntry(new IndexEntry2(blockRef, b.bG(buffer).getLength(), stream.getLongKind()));

            block.getBlocks().addItem(blockRef.getBlock());

            // An index block is flushed when it holds 1021 references or when the last chunk has
            // been written.
            if (block.getBlocks().size() == 1021 || nCount == streamBytes.length) {
                block.setBlockCount(block.getBlocks().size());
                block.setTotalSize(nIndextCount);
                BlockRef2 indexRef = doer.writeBlock(block);
                doer.addEntry(new IndexEntry2(indexRef, block.getSize(), stream.getLongKind()));
                stream.getBlocks().addItem(indexRef.getBlock());

                nIndextCount = 0;

                // No new index block is started after the last chunk, so no empty block is left
                // pending.
                if (nCount != streamBytes.length) {
                    block = new IndexBlock();
                }
            }
        }

        stream.setBlockCount(stream.getBlocks().size());

        BlockRef2 dataRef = doer.writeBlock(stream);
        doer.addEntry(new IndexEntry2(dataRef, stream.getSize(), stream.getLongKind()));

        return dataRef;
    }

    /**
     * Sum of the block counts of the index blocks
     */
    @Override
    int countBlocks(NdbDoer doer) {
        int length = 0;
        for (DataBlock ref : this.getBlocks()) {
            // The running total and each count are cut to 16 bits before adding. Example: two
            // index blocks of 1021 give 2042.
            length = (0xFFFF & length) + (0xFFFF & ((IndexBlock) doer.readBlock(ref)).getBlockCount());
        }

        return length;
    }

    @Override
    public byte[] readData(NdbDoer doer) {
        g<byte[]> buffers = new i<byte[]>();

        for (DataBlock ref : this.getBlocks()) {
            // Index blocks are concatenated in list order, so the bytes come back in stream order.
            byte[] buffer = doer.readBlock(ref).readData(doer);
            buffers.addItem(buffer);
        }

        return ByteArrayUtils.concatIterable(buffers);
    }

    @Override
    public void collectBlocks(NodeId nid, NdbDoer doer, g<DataBlock> sortedBlocks) {
        for (DataBlock ref : this.getBlocks()) {
            doer.readBlock(ref).collectBlocks(nid, doer, sortedBlocks);
        }
    }

    @Override
    DataBlock getBlockAt(int index, NdbDoer doer) {
        // This assumes every index block before the last holds exactly 1021 entries, as
        // buildFromBytes produces. Example: index 1500 skips the first block (1500 - 1021 = 479)
        // and returns entry 479 of the second.
        int nCount = index;
        for (DataBlock ref : this.getBlocks()) {
            if (nCount < 1021) {
                IndexBlock block = com.belvovio.parser.internal.c.a.e.i.ht.b.a(doer.readBlock(ref.getKey()), IndexBlock.class);

                if (block != null) {
                    return block.getBlocks().get_Item(nCount);
                }
            }

            nCount -= 1021;
        }

        // Reached when the position lies past the last index block.
        return DataBlock.empty();
    }

    private IndexBlock findWritableBlock(NdbDoer doer) {
        // The last index block is checked first, since appends fill it. The full scan below then
        // finds any earlier block with room, and null means every block holds 1021 references.
        IndexBlock block = (IndexBlock) doer.readBlock(this.getBlocks().get_Item(this.getBlocks().size() - 1));
        if (block.getBlocks().size() < 1021)
            return block;

        for (DataBlock ref : this.getBlocks()) {
            block = (IndexBlock) doer.readBlock(ref);
            if (block.getBlocks().size() < 1021)
                return block;
        }

        return null;
    }
}
