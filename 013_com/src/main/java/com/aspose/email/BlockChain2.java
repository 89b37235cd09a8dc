/*
 * Keeps a large data stream as a two-level tree: this block holds handles of BlockChain blocks,
 * and each of those holds handles of raw chunks of at most 8176 bytes, up to 1021 per chain.
 * createChain builds the whole tree from a byte array, writing the chunks first, then each chain,
 * then this block, all through the NdbDoer. appendBlock and replaceBlock change one chunk, rewrite
 * the affected chain, then rewrite this block and swap its pointer, either in the node given by
 * nodeId or in the doer's block pairs. Reads walk the chains in list order, so entry and byte
 * order follow the list.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class BlockChain2 extends NdbBlock {
    public final List<BlockHandle> getBlocks() {
        return blocks;
    }

    /**
     * Type codes exposed only through getters; nothing in this class reads them.
     */
    private final byte typeBlock = 0x01;
    private final byte typeIndex = 0x02;
    /**
     * Count of child chains; createChain sets it from the list size and appendBlock raises it when
     * it adds a chain.
     */
    private int blockCount;
    /**
     * Sum of chunk bytes across all chains, treated as an unsigned 32-bit value wherever it is
     * updated.
     */
    private long totalSize;
    /**
     * Handles of the child BlockChain blocks, in data order.
     */
    private List<BlockHandle> blocks = new List<BlockHandle>();

    public final byte getTypeBlock() {
        return typeBlock;
    }

    public final byte getTypeIndex() {
        return typeIndex;
    }

    public final int getBlockCount() {
        return blockCount;
    }

    public final void setBlockCount(int value) {
        blockCount = value;
    }

    public final long getTotalSize() {
        return totalSize;
    }

    public final void setTotalSize(long value) {
        totalSize = value;
    }

    @Override
    public int getSize() {
        // An 8-byte header plus 8 bytes per child handle, so three chains give 32.
        return 8 * (getBlocks().size() + 1);
    }

    @Override
    public int getBlockType() {
        return 2;
    }

    /**
     * Replaces the chunk whose handle id equals reference's id, searching every chain in order.
     * Returns the new reference of this block, or null when no chain holds that id. Empty or
     * oversized data is rejected before anything is loaded.
     */
    @Override
    BlockReference replaceBlock(BlockRef nodeId, BlockHandle reference, byte[] data, NdbDoer doer) {
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {
            }
                    ), StringDecoder.decode(new byte[] {
            }
                    ));
        }

        if (data.length > 8176) {
            throw new InvalidOperationException(
                    "The data of block cannot be exceeds 8176 bytes in size");
        }

        for (int index = 0; index < blocks.size(); index++) {
            BlockChain chain = (BlockChain) doer.loadBlock(blocks.get_Item(index));

            // The child's size before the change is kept so totalSize can be corrected by the
            // difference afterwards.
            long prevSize = chain.getDataSize();

            for (BlockHandle id : chain.getEntries()) {
                if (id.getId() == reference.getId()) {
                    // The child gets a null nodeId, so it updates its own pointer through the
                    // block pairs rather than through a node entry.
                    BlockReference update = chain.replaceBlock(null, reference, data, doer);

                    // The old child size is subtracted and the new one added, all masked to 32
                    // bits; a total of 10000 with a child going from 6000 to 6500 gives 10500.
                    totalSize = (((0xFFFFFFFFL & totalSize)) - ((0xFFFFFFFFL & prevSize)) + (0xFFFFFFFFL & chain.getDataSize()));

                    // The child was rewritten under a new handle, so the list must point at it
                    // before this block is serialized.
                    blocks.set_Item(index, update.getHandle());

                    BlockPointer bp = doer.getNodeDataId(getReference().getHandle());
                    BlockReference ref = doer.writeObject(this);

                    // The new pointer keeps the reference count of the old one and stores the size
                    // in 16 bits.
                    BlockPointer bp1 = new BlockPointer(ref, getSize() & 0xFFFF, bp.getRefCount());

                    // With a nodeId, the node entry pointing at this block is updated; without
                    // one, the old-to-new pointer pair is recorded instead.
                    if (nodeId != null) {
                        doer.replaceBlockEntry(nodeId, bp1);
                    } else {
                        doer.replaceBlockPair(bp, bp1);
                    }

                    return ref;
                }
            }
        }

        return null;
    }

    /**
     * Appends one chunk: it is written and registered with reference count 2, then added to a
     * chain that has room, or to a new chain when all are full. Returns the new reference of this
     * block.
     */
    @Override
    BlockReference appendBlock(BlockRef nodeId, byte[] data, NdbDoer doer) {
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {
            }
                    ), StringDecoder.decode(new byte[] {
            }
                    ));
        }

        if (data.length > 8176) {
            throw new InvalidOperationException(
                    "The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockReference ref1 = doer.writeRawData(data, true);
        BlockPointer bp1 = new BlockPointer(ref1, data.length, 2);

        doer.saveBlockEntry(bp1);

        BlockChain block = findWritableBlock(doer);

        if (block != null) {
            block.getEntries().addItem(ref1.getHandle());
            block.setEntryCount(block.getEntryCount() + 1);
            block.setDataSize(block.getDataSize() + data.length);

            BlockPointer bpOld = doer.getNodeDataId(block.getReference().getHandle());
            BlockReference ref2 = doer.writeObject(block);
            BlockPointer bpNew = new BlockPointer(ref2, block.getSize(), 2);

            doer.replaceBlockPair(bpOld, bpNew);

            // Any list entry with the old chain's id is redirected to the rewritten chain, so
            // later loads see the added entry.
            for (int index = 0; index < blocks.size(); index++) {
                if (blocks.get_Item(index).getId() == bpOld.getReference().getHandle().getId()) {
                    blocks.set_Item(index, ref2.getHandle());
                }
            }

            setTotalSize(getTotalSize() + data.length);

            BlockPointer bp = doer.getNodeDataId(getReference().getHandle());
            BlockReference ref = doer.writeObject(this);
            BlockPointer bp2 = new BlockPointer(ref, getSize() & 0xFFFF, bp.getRefCount());

            if (nodeId != null) {
                doer.replaceBlockEntry(nodeId, bp2);
            } else {
                doer.replaceBlockPair(bp, bp2);
            }

            return ref;
        } else {
            // No chain has room and the list already holds 64 chains, so the chunk cannot be
            // placed.
            if (getBlocks().size() == 64) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {
                }
                ));
            }

            // A fresh chain starting with only the new chunk; its pointer is registered and its
            // handle appended to the end of the list.
            BlockChain bc = new BlockChain();

            bc.setEntryCount(1);
            bc.setDataSize((long) data.length);
            bc.getEntries().addItem(ref1.getHandle());

            BlockReference bcr = doer.writeObject(bc);
            bp1 = new BlockPointer(bcr, bc.getSize(), 2);

            doer.saveBlockEntry(bp1);

            setBlockCount(getBlockCount() + 1);

            setTotalSize((0xFFFFFFFFL & getTotalSize()) + data.length);
            getBlocks().addItem(bcr.getHandle());

            BlockPointer bp = doer.getNodeDataId(getReference().getHandle());
            BlockReference ref = doer.writeObject(this);
            BlockPointer bp2 = new BlockPointer(ref, getSize() & 0xFFFF, bp.getRefCount());

            if (nodeId != null) {
                doer.replaceBlockEntry(nodeId, bp2);
            } else {
                doer.replaceBlockPair(bp, bp2);
            }

            return ref;
        }
    }

    /**
     * Asks the doer to resize this block's storage to computeSize(); only when that reports a
     * change are the child blocks written again, in list order.
     */
    @Override
    public void write(NdbDoer doer) {
        Guard.notNull(doer, StringDecoder.decode(new byte[] {
        }
        ));

        boolean recalc = doer.resizeBlock(doer.getNodeDataId(getReference().getHandle()), getReference().getOffset(),
                computeSize());

        if (recalc) {
            for (BlockHandle _sub_block : getBlocks()) {
                NdbBlock sub_block = doer.loadBlock(_sub_block);
                sub_block.write(doer);
            }
        }
    }

    /**
     * Splits data into 8176-byte chunks with a shorter last one: 20000 bytes give chunks of 8176,
     * 8176 and 3648 in one chain. A chain is closed after 1021 chunks or at the end of data, with
     * its entry count and the byte total of its own chunks. Every written object is registered
     * with reference count 2. Empty data gives a block with no chains.
     */
    static BlockReference createChain(byte[] data, NdbDoer doer) {
        byte[] chunkData = new byte[8176];
        int offset = 0;
        int totalCount = 0;

        BlockChain2 result = new BlockChain2();

        result.setTotalSize((long) data.length);

        BlockChain block = new BlockChain();

        while (offset < data.length) {
            if (data.length - offset < chunkData.length) {
                // Reallocated to the remaining length so the last chunk carries no padding.
                chunkData = new byte[data.length - offset];
            }

            ArrayHelper.copy(Array.boxing(data), offset, Array.boxing(chunkData), 0, chunkData.length);
            offset += chunkData.length;
            totalCount += chunkData.length;

            BlockReference chunk = doer.writeRawData(chunkData, true);
            doer.saveBlockEntry(new BlockPointer(chunk, chunkData.length,
                    2));

            block.getEntries().addItem(chunk.getHandle());

            // close the current chain block when it is full or the data ends
            if ((block.getEntries().size() == 1021) || offset == data.length) {
                block.setEntryCount(block.getEntries().size());
                block.setDataSize((long) totalCount);

                BlockReference bcr = doer.writeObject(block);
                doer.saveBlockEntry(new BlockPointer(bcr, block.getSize(),
                        2));

                result.getBlocks().addItem(bcr.getHandle());

                // totalCount holds bytes of the current chain only, so it restarts for the next
                // one.
                totalCount = 0;

                // After the last chunk no new chain is started, so block never refers to an
                // unwritten chain.
                if (offset != data.length) {
                    block = new BlockChain();
                }
            }
        }

        result.setBlockCount(result.getBlocks().size());

        BlockReference ref = doer.writeObject(result);
        doer.saveBlockEntry(new BlockPointer(ref, result.getSize(), 2));

        return ref;
    }

    /**
     * Adds the entry counts of all chains, masking each term and the running sum to 16 bits.
     */
    @Override
    int sumCounts(NdbDoer doer) {
        int result = 0;

        for (BlockHandle id : getBlocks()) {
            BlockChain bc = (BlockChain) doer.loadBlock(id);
            result = (0xFFFF & result) + (0xFFFF & bc.getEntryCount());
        }

        return result;
    }

    /**
     * Concatenates the bytes of every child in list order, giving the stream as stored.
     */
    @Override
    public byte[] toBytes(NdbDoer doer) {
        IGenericList<byte[]> chunks = new List<byte[]>();

        for (BlockHandle id : getBlocks()) {
            NdbBlock bc = doer.loadBlock(id);

            byte[] bytes = bc.toBytes(doer);
            chunks.addItem(bytes);
        }

        return ByteArrayUtils.concat(chunks);
    }

    /**
     * Delegates to each child, so the list gains whatever handles the children add.
     */
    @Override
    public void collectBlocks(BlockRef nodeId, NdbDoer doer, IGenericList<BlockHandle> list) {
        for (BlockHandle id : getBlocks()) {
            NdbBlock bc = doer.loadBlock(id);
            bc.collectBlocks(nodeId, doer, list);
        }
    }

    /**
     * Maps a stream-wide entry index to a chain by subtracting 1021 per chain passed, which
     * matches the layout only while every chain before the target holds 1021 entries; index 1500
     * reads entry 479 of the second chain. A child that is not a BlockChain is skipped, and an
     * index past the end returns the empty handle.
     */
    @Override
    BlockHandle getEntry(int index, NdbDoer doer) {
        int shift = index;

        for (BlockHandle id : getBlocks()) {
            if (shift < 1021) {
                BlockChain bc = TypeCaster.safeCast(doer.loadBlock(id.copy()), BlockChain.class);
                if (bc != null) {
                    return bc.getEntries().get_Item(shift);
                }
            }

            shift -= 1021;
        }

        return BlockHandle.getEmpty();
    }

    /**
     * Returns a chain with fewer than 1021 entries, trying the last one first and then scanning
     * from the start, or null when every chain is full.
     */
    private BlockChain findWritableBlock(NdbDoer doer) {
        BlockChain lastBlock = (BlockChain) doer.loadBlock(
                getBlocks().get_Item(getBlocks().size() - 1));

        if (lastBlock.getEntries().size() < 1021) {
            return lastBlock;
        }

        for (BlockHandle id : getBlocks()) {
            BlockChain bc = (BlockChain) doer.loadBlock(id);
            if (bc.getEntries().size() < 1021) {
                return bc;
            }
        }

        return null;
    }
}
