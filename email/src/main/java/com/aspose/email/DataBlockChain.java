/*
 * Keeps an ordered list of data block ids with a block count and a running total byte size, and
 * stores itself as an object in a BlockStore. createSimpleCodec appends one block of up to 8176
 * bytes, or, when the list already holds 1021 ids, puts the new data in a one-block chain and
 * returns a ChunkedDataNode over both chains. createCodec swaps the data of one listed block,
 * writeChunked builds a chain from a whole byte array, and readData joins the blocks again in list
 * order. Every change rewrites the chain and replaces its descriptor in the store.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A chain of data blocks
 */
class DataBlockChain extends CodecBase {

    /**
     * Version is fixed at 1.1; the getters expose these bytes and nothing here changes them.
     */
    private final byte versionMajor = 1;
    private final byte versionMinor = 1;
    /**
     * The number of data blocks
     */
    private int blockCount;

    /**
     * Block ids in data order; readData concatenates in this order and getBlockAt indexes into it.
     */
    private List<BlockId> blocks = new List<BlockId>();

    public final List<BlockId> getBlocks() {
        return blocks;
    }

    @Override
    final List<BlockId> getBlockIds() { return blocks; }

    /**
     * Treated as an unsigned 32-bit value through the 0xFFFFFFFF masks used on every update.
     */
    private long totalSize;

    public final long getTotalSize() {
        return totalSize;
    }

    public final void setTotalSize(long value) {
        totalSize = value;
    }

    public final int getBlockCount() {
        return blockCount;
    }

    public final void setBlockCount(int value) {
        blockCount = value;
    }

    public final byte getMajorVersion() {
        return versionMajor;
    }

    public final byte getMinorVersion() {
        return versionMinor;
    }

    @Override
    public int getEncodedSize() {
        // Eight header bytes plus eight per id: 3 blocks encode to 8 + 24 = 32 bytes, and the
        // 1021-block cap gives 8 + 8168 = 8176, the same limit a data block has.
        int size = 0;
        // header
        size += 8;

        // block ids
        size += getBlocks().size() * 8;
        return size;
    }

    @Override
    public int getTypeCode() {
        return 1;
    }

    @Override
    BlockHandle createCodec(PackedId chunkId, BlockId entryId, byte[] value, BlockStore store) {
        // Null or empty data is rejected before anything is written to the store.
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        // 0x1ff0 is 8176, the largest payload one data block may carry.
        if (value.length > 0x1ff0) {
            throw new InvalidOperationException(
                    "The data of block cannot be exceeds 8176 bytes in size");
        }

        // 1. write the new data block
        BlockHandle dataHandle = store.writeRawBlock(value, true);

        // 2. replace the descriptor of the old block
        BlockEntry oldEntry = store.getBlockDescriptor(entryId);
        // The replacement descriptor records the new length but keeps the old entry's flags.
        BlockEntry newEntry = new BlockEntry(dataHandle, Array.boxing(value).getLength(), oldEntry.getFlags());

        // After the swap the total loses the old block's size and gains the new one's, both masked
        // to 16 bits: replacing 100 bytes with 300 in a 1000-byte chain gives 1200.
        store.replaceBlock(oldEntry, newEntry);

        // 3. update the total size
        totalSize = (totalSize & 0xFFFFFFFFL) - (oldEntry.getSize() & 0x0000FFFF)
                + (newEntry.getSize() & 0x0000FFFF);

        // 4. replace in block list
        for (int i = 0; i < blocks.size(); i++) {
            // Compares raw ids and does not stop at the first match, so every list entry pointing
            // at the replaced block is redirected.
            if (blocks.get_Item(i).getRawId() == entryId.getRawId()) {
                blocks.set_Item(i, dataHandle.toBlockId());
            }
        }

        // 5. save this chain and its descriptor
        BlockEntry blockDescriptor = store.getBlockDescriptor(getHeader().getBlockId());
        BlockHandle handle = store.writeObject(this);
        BlockEntry newNode = new BlockEntry(handle, getEncodedSize(), blockDescriptor.getFlags());

        // With a node id, the node is pointed at the new entry; without one, only the chain's
        // descriptor is replaced.
        if (chunkId != null) {
            store.replaceBlockOfNode(chunkId, newNode);
        } else {
            store.replaceBlock(blockDescriptor, newNode);
        }

        return handle;
    }

    @Override
    BlockHandle createSimpleCodec(PackedId id, byte[] value, BlockStore store) {
        if (value == null || value.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        if (value.length > 0x1ff0) {
            throw new InvalidOperationException(
                    "The data of block cannot be exceeds 8176 bytes in size");
        }

        // 1. write the new data block
        BlockHandle dataHandle = store.writeRawBlock(value, true);

        // 2. save block descriptor
        BlockEntry blockEntry = new BlockEntry(dataHandle, Array.boxing(value).getLength(),
                2);
        // New data descriptors are saved with flags 2, as writeChunked does.
        store.saveBlockDescriptor(blockEntry);

        // 1021 ids is the chain's limit, because 8 + 1021 * 8 = 8176 bytes fits one block; the
        // 1022nd block therefore goes into a fresh chain.
        if (getBlocks().size() == 1021) {
            // the chain is full: put the new block into a second chain and both chains under a new node
            DataBlockChain st = new DataBlockChain();

            st.setBlockCount(1);
            st.setTotalSize((long) Array.boxing(value).getLength());
            st.getBlocks().addItem(dataHandle.toBlockId());

            BlockHandle st2H = store.writeObject(st);
            BlockEntry tempEntry = new BlockEntry(st2H, st.getEncodedSize(), 2);
            store.saveBlockDescriptor(tempEntry);

            ChunkedDataNode cd = new ChunkedDataNode();
            cd.setBlockCount(2);
            // Node length is this chain's total plus the new data, for example 8,000,000 + 500 =
            // 8,000,500.
            cd.setTotalLength((getTotalSize() & 0xFFFFFFFFL) + Array.boxing(value).getLength());
            cd.getChildren().addItem(getHeader().getBlockId()); // carry over the existing chain
            cd.getChildren().addItem(st2H.toBlockId());

            BlockEntry parentEntry = store.getBlockDescriptor(getHeader().getBlockId());
            BlockHandle newNodeH = store.writeObject(cd);
            BlockEntry newEntry = new BlockEntry(newNodeH, cd.getEncodedSize() &
                    0x0000FFFF, parentEntry.getFlags());

            // The handle returned is the new node's, not this chain's, and this chain's own list
            // is left unchanged.
            if (id != null) {
                store.setNodeBlock(id, newEntry);
            } else {
                store.saveBlockDescriptor(newEntry);
            }

            return newNodeH;
        }
        // else, add the block to the list
        getBlocks().addItem(dataHandle.toBlockId());
        // The count is kept in step with the list here, while writeChunked sets it from the list
        // size.
        blockCount++;
        totalSize = (totalSize & 0xFFFFFFFFl) + (Array.boxing(value).getLength() & 0xFFFFFFFFl);

        BlockEntry entry = store.getBlockDescriptor(getHeader().getBlockId());
        BlockHandle handle = store.writeObject(this);

        // The size is masked to 16 bits; the 1021-id cap keeps the encoded size at or below 8176,
        // within that range.
        BlockEntry newEntry = new BlockEntry(handle, getEncodedSize() & 0x00FFFF, entry.getFlags());

        if (id != null) {
            store.replaceBlockOfNode(id, newEntry);
        } else {
            store.replaceBlock(entry, newEntry);
        }

        return handle;
    }

    @Override
    public void releaseBlocks(BlockStore store) {
        // A null store is rejected before the header is read.
        ArgumentCheck.notNull(store, StringDecoder.decode(new byte[] {}));

        // free the data blocks once the chain itself has been released
        if (store.tryRelocate(store.getBlockDescriptor(getHeader().getBlockId()), getHeader().getNodeId(), getFlags())) {
            for (BlockId blockId : getBlocks()) {
                store.freeBlockAndNode(blockId);
            }
        }
    }

    /**
     * Cuts the input into 8176-byte blocks plus a shorter last one, so 20,000 bytes become 8176,
     * 8176 and 3648. Descriptors for all data blocks and for the chain are collected and then
     * saved in one batch after the chain is written. Empty input yields a chain with no blocks.
     */
    static BlockHandle writeChunked(byte[] bytes, BlockStore store) {
        int bytesRead = 0;
        byte[] buffer = new byte[0x1ff0];
        DataBlockChain streamlet = new DataBlockChain();
        List<BlockEntry> entries = new List<BlockEntry>();
        while (bytesRead < bytes.length) {
            if (bytes.length - bytesRead < buffer.length) {
                // The buffer is reallocated only for the last, shorter piece, so each written
                // block has exactly the length that was copied.
                buffer = new byte[bytes.length - bytesRead];
            }
            // split the data into blocks of at most 8176 bytes and write each block
            ArrayHelper.copy(Array.boxing(bytes), bytesRead, Array.boxing(buffer), 0, buffer.length);
            bytesRead += buffer.length;
            BlockHandle handle = store.writeRawBlock(buffer, true);
            entries.addItem(new BlockEntry(handle, Array.boxing(buffer).getLength(), 2));
            streamlet.getBlocks().addItem(handle.toBlockId());
        }

        streamlet.setBlockCount(streamlet.getBlocks().size());
        streamlet.setTotalSize((long) Array.boxing(bytes).getLength());
        BlockHandle handle = store.writeObject(streamlet);

        // The chain's own descriptor goes in last, once its handle exists.
        entries.addItem(new BlockEntry(handle, streamlet.getEncodedSize(), 2));

        // batch save all entries (block descriptors)
        store.saveBlockDescriptors(entries);

        return handle;
    }

    @Override
    int computeSize(BlockStore store) {
        // Reports the number of blocks, not a byte size.
        return getBlockCount();
    }

    @Override
    public byte[] readData(BlockStore store) {
        List<byte[]> bytes = new List<byte[]>();
        for (BlockId blockId : getBlocks()) {
            // Each id is loaded and cast to BinaryDataBlock; the pieces are concatenated in list
            // order.
            bytes.addItem(((BinaryDataBlock) store.loadObject(blockId)).getData());
        }
        return ByteArrays.concatBytes(bytes);
    }

    @Override
    public void addEntries(PackedId blockId, BlockStore store, IGenericList<BlockId> blockEntries) {
        for (BlockId blockEntry : getBlocks()) {
            blockEntries.addItem(blockEntry);
        }
    }

    @Override
    BlockId getBlockAt(int blockIndex, BlockStore store) {
        return getBlocks().get_Item(blockIndex);
    }
}
