/*
 * Keeps a two-level index over data held in a BlockStore. The children of this block are IDs of
 * ChainedBlock nodes, and each of those lists up to 1021 data-block IDs. createFromBytes splits a
 * byte array into chunks of at most 8176 bytes, writes each chunk as a data block and groups the
 * chunks into chained blocks. The two createResult overloads append one chunk, or replace the
 * chunk found by ID. Each change rewrites the touched chained block and then this block, then
 * registers the new entry under the given key or in place of the owner's current entry. Reads walk
 * the children in order, so that order is the chunk order.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

class IndexBlock extends BaseNode {
    private final byte indexType = 1;
    private final byte leafType = 2;
    /**
     * Number of chained-block children; createFromBytes sets it and the append path raises it only
     * when it adds a new chained block.
     */
    private int count;
    /**
     * Total data bytes across all chunks; updates mask the old value to unsigned 32 bits.
     */
    private long totalLength;
    private List children = new List();

    public final List getChildren() {
        return this.children;
    }

    public byte getIndexType() {
        return this.indexType;
    }

    public byte getLeafType() {
        return this.leafType;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public long getTotalLength() {
        return this.totalLength;
    }

    public void setTotalLength(long value) {
        this.totalLength = value;
    }

    @Override
    public int getEncodedSize() {
        // One 8-byte slot per child ID plus one more; three children give 8 * 4 = 32 bytes.
        return 8 * (getChildren().size() + 1);
    }

    @Override
    public int getType() {
        return getLeafType();
    }

    /**
     * Updates the specified block data identified by specified ID in the specified
     * key.
     * @param key The key.
     * @param id The ID block.
     * @param data The data.
     * @param store The store.
     * @return Reference to the rewritten index block, or null if no child holds the ID.
     */
    @Override
    BlockRef createResult(PackedKey key, BlockId id, byte[] data, BlockStore store) {
        BlockEntry entry;
        BlockEntry blockEntry;
        BlockRef aRef3;
        // Null or empty data skips everything and reaches the ArgumentNullException at the end.
        if ((data != null) && (data.length != 0)) {
            // Same chunk limit that createFromBytes uses for its buffer.
            if (data.length > 8176) {
                throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
            }
            // Linear search over every chained block for a data-block ID equal in value to id; the
            // first match is the one rewritten.
            for (int i = 0; i < this.children.size(); i++) {
                ChainedBlock leaf = (ChainedBlock) store.getBlock((BlockId) this.children.get_Item(i));
                long totalSize = leaf.getTotalSize();
                Iterator it = leaf.getBlocks().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    BlockId blockId;
                    if ((blockId = (BlockId) it.next()).getValue() == id.getValue()) {
                        BlockRef leaf2 = leaf.createResult(null, id, data, store);
                        // The leaf's total size is read before and after the rewrite, and the
                        // difference is applied here: 20000 total, leaf 9000 before and 9500
                        // after, gives 20500.
                        this.totalLength = (this.totalLength & 0xffffffffL) - (totalSize & 0xffffffffL) + (leaf.getTotalSize() & 0xffffffffL);
                        // The rewritten leaf has a new ID, so the child slot must change before
                        // this block is serialized.
                        this.children.set_Item(i, leaf2.getId());
                        // The owner's entry is fetched so that the new entry keeps its type; the
                        // encoded size is masked to 16 bits.
                        entry = store.getEntry(getOwner().getId());
                        aRef3 = store.writeBlock(this);
                        blockEntry = new BlockEntry(aRef3, getEncodedSize() & 0xffff, entry.getType());
                        // With a key, the new entry is stored under it; otherwise it takes the
                        // place of the owner's previous entry.
                        if (key != null) {
                            store.putEntry(key, blockEntry);
                        } else {
                            store.replaceEntry(entry, blockEntry);
                        }
                        return aRef3;
                    }
                }
            }
            // No chained block lists id, so nothing is written.
            return null;
        }
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
    }

    /**
     * Adds a new block with data into key.
     * @param key The key.
     * @param data The data.
     * @param store The store.
     * @return Reference to the rewritten index block.
     */
    @Override
    BlockRef createResult(PackedKey key, byte[] data, BlockStore store) {
        if ((data != null) && (data.length != 0)) {
            if (data.length > 8176) {
                throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
            }
            // The data block is written and registered first, whichever chained block ends up
            // listing it.
            BlockRef leaf = store.writeData(data, true);
            store.addEntry(new BlockEntry(leaf, Array.boxing(data).getLength(), getLeafType()));
            ChainedBlock cb;
            BlockEntry entry;
            BlockEntry ie;
            BlockRef ie_ref;
            // Reuses an existing chained block with spare room before it creates a new one.
            if ((cb = findWritableLeaf(store)) != null) {
                cb.getBlocks().addItem(leaf.getId());
                cb.setCount(cb.getCount() + 1);
                cb.setTotalSize(cb.getTotalSize() + Array.boxing(data).getLength());
                BlockEntry entry1 = store.getEntry(cb.getOwner().getId());
                BlockRef cbRef = store.writeBlock(cb);
                // The chained block was rewritten under a new reference; each child slot holding
                // its old ID is switched to the new one.
                store.replaceEntry(entry1, new BlockEntry(cbRef, cb.getEncodedSize(), getLeafType()));
                for (int i = 0; i < this.children.size(); i++) {
                    if (((BlockId) this.children.get_Item(i)).getValue() == entry1.getRef().getId().getValue()) {
                        this.children.set_Item(i, cbRef.getId());
                    }
                }
                setTotalLength(getTotalLength() + Array.boxing(data).getLength());
                entry = store.getEntry(getOwner().getId());
                ie_ref = store.writeBlock(this);
                ie = new BlockEntry(ie_ref, getEncodedSize() & 0xffff, entry.getType());
                if (key != null) {
                    store.putEntry(key, ie);
                } else {
                    store.replaceEntry(entry, ie);
                }
                return ie_ref;
            }
            // Every existing chained block is full and the index already holds 64 of them, so
            // capacity is 64 * 1021 chunks.
            if (getChildren().size() == 64) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            // A new chained block starts with just this chunk, so its count is 1 and its size is
            // the chunk length.
            ChainedBlock leaf2 = new ChainedBlock();
            leaf2.setCount(1);
            leaf2.setTotalSize((long) Array.boxing(data).getLength());
            leaf2.getBlocks().addItem(leaf.getId());
            BlockRef leafRef = store.writeBlock(leaf2);
            store.addEntry(new BlockEntry(leafRef, leaf2.getEncodedSize(), getLeafType()));
            setCount(getCount() + 1);
            setTotalLength((getTotalLength() & 0xffffffffL) + Array.boxing(data).getLength());
            getChildren().addItem(leafRef.getId());
            entry = store.getEntry(getOwner().getId());
            ie_ref = store.writeBlock(this);
            ie = new BlockEntry(ie_ref, getEncodedSize() & 0xffff, entry.getType());
            if (key != null) {
                store.putEntry(key, ie);
            } else {
                store.replaceEntry(entry, ie);
            }
            return ie_ref;
        }
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
    }

    /**
     * Validates this block and, if it is valid, all of its child blocks.
     * @param store The store.
     */
    @Override
    public void validate(BlockStore store) {
        Checks.checkNotNull(store, StringDecoder.decode(new byte[]{}));
        // Children are visited only when verifyEntry accepts this block's own entry.
        if (store.verifyEntry(store.getEntry(getOwner().getId()), getOwner().getChecksum(), getValidationType())) {
            Iterator iterator = getChildren().iterator();
            while (iterator.hasNext()) {
                Block block = store.getBlock((BlockId) iterator.next());
                block.validate(store);
            }
        }
    }

    /**
     * Parses the data into new structure of blocks and saves them in store.
     * @param data The data.
     * @param store The store.
     * @return Reference to the new index block.
     */
    static BlockRef createFromBytes(byte[] data, BlockStore store) {
        // Chunks are 8176 bytes: 20000 bytes become 8176, 8176 and 3648, all listed in one chained
        // block.
        byte[] buffer = new byte[8176];
        int written = 0;
        int leafLength = 0;
        IndexBlock iBlock = new IndexBlock();
        iBlock.setTotalLength((long) Array.boxing(data).getLength());
        ChainedBlock aBlock = new ChainedBlock();
        // Empty data never enters the loop, so an index with no children and a count of 0 is
        // written.
        while (written < data.length) {
            // The final short chunk gets a buffer of exactly the remaining length.
            if ((data.length - written) < buffer.length) {
                buffer = new byte[data.length - written];
            }
            com.aspose.email.internal.buffers.ArrayCopier.copy(Array.boxing(data), written, Array.boxing(buffer), 0, buffer.length);
            written += buffer.length;
            leafLength += buffer.length;
            BlockRef leaf = store.writeData(buffer, true);
            store.addEntry(new BlockEntry(leaf, Array.boxing(buffer).getLength(), iBlock.getLeafType()));
            aBlock.getBlocks().addItem(leaf.getId());
            // A chained block is closed when it is full or the data is exhausted
            if ((aBlock.getBlocks().size() == 1021) || (written == data.length)) {
                aBlock.setCount(aBlock.getBlocks().size());
                aBlock.setTotalSize((long) leafLength);
                BlockRef r = store.writeBlock(aBlock);
                store.addEntry(new BlockEntry(r, aBlock.getEncodedSize(), iBlock.getLeafType()));
                iBlock.getChildren().addItem(r.getId());
                leafLength = 0;
                // A fresh chained block is started only while data remains, so no empty block is
                // ever written.
                if (written != data.length) {
                    aBlock = new ChainedBlock();
                }
            }
        }
        // Count equals the number of chained blocks, matching the append path's meaning.
        iBlock.setCount(iBlock.getChildren().size());
        BlockRef root = store.writeBlock(iBlock);
        store.addEntry(new BlockEntry(root, iBlock.getEncodedSize(), iBlock.getLeafType()));
        return root;
    }

    /**
     * Sums the entry counts of all child blocks.
     * @param store The store.
     * @return The summed count.
     */
    @Override
    int getFlags(BlockStore store) {
        int result = 0;
        Iterator iterator = getChildren().iterator();
        while (iterator.hasNext())
            result = (result & 0xffff) + (((ChainedBlock) store.getBlock((BlockId) iterator.next())).getCount() & 0xffff);
        return result;
    }

    /**
     * Serializes data from store.
     * @param store The store.
     * @return The serialized block.
     */
    @Override
    public byte[] serialize(BlockStore store) {
        IGenericList byteBlocks = new List();
        Iterator iterator = getChildren().iterator();
        while (iterator.hasNext())
            byteBlocks.addItem(store.getBlock((BlockId) iterator.next()).serialize(store));
        // Chunks are concatenated in child order, which rebuilds the original byte sequence.
        return ByteUtils.concat(byteBlocks);
    }

    /**
     * Collect entries from all nodes.
     * @param key The key.
     * @param store The store.
     * @param entries The entries.
     */
    @Override
    public void collectEntries(PackedKey key, BlockStore store, IGenericList entries) {
        Iterator iterator = getChildren().iterator();
        while (iterator.hasNext()) {
            Block block = store.getBlock((BlockId) iterator.next());
            block.collectEntries(key, store, entries);
        }
    }

    /**
     * Gets the entry.
     * @param index Zero-based entry index.
     * @param store The store.
     * @return Identification of block for found entry.
     */
    @Override
    BlockId getEntry(int index, BlockStore store) {
        // The index counts across all chained blocks: with children of 1021 and 5 IDs, index 1023
        // falls in the second block at position 2.
        int remaining = index;
        Iterator iterator = getChildren().iterator();
        while (iterator.hasNext()) {
            ChainedBlock aBlock;
            // Children that are not chained blocks are skipped and use up no indices.
            if ((aBlock = (ChainedBlock) com.aspose.email.internal.casting.TypeCast.as(store.getBlock((BlockId) iterator.next()), ChainedBlock.class)) != null) {
                if (remaining < aBlock.getBlocks().size())
                    return (BlockId) aBlock.getBlocks().get_Item(remaining);
                remaining -= aBlock.getBlocks().size();
            }
        }
        // An index past the last chunk yields the empty ID, not an exception.
        return BlockId.empty();
    }

    /**
     * Finds the writable leaf.
     * @param store The store.
     * @return Found writable leaf.
     */
    private ChainedBlock findWritableLeaf(BlockStore store) {
        // Requires at least one child; the last child is checked first because appends fill it.
        ChainedBlock last = (ChainedBlock) store.getBlock((BlockId) getChildren().get_Item(getChildren().size() - 1));
        if (last.getBlocks().size() < 1021)
            return last;

        // Falls back to scanning from the first child, which takes up room left in any earlier
        // chained block.
        Iterator iterator = getChildren().iterator();
        while (iterator.hasNext()) {
            ChainedBlock leaf = (ChainedBlock) store.getBlock((BlockId) iterator.next());
            if (leaf.getBlocks().size() < 1021)
                return leaf;
        }
        // Null tells createResult to start a new chained block.
        return (ChainedBlock) null;
    }
}
