package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ChunkedBlock extends NdbItem {
    private final byte typeOne = 1;
    private final byte typeTwo = 2;
    private List<BlockId> blocks = new List<BlockId>();
    private int count;
    private long size;

    public final List<BlockId> getBlocks() {
        return blocks;
    }

    public final byte getTypeOne() {
        return typeOne;
    }

    public final byte getTypeTwo() {
        return typeTwo;
    }

    public final int getCount2() {
        return count;
    }

    public final void setCount(int value) {
            count = value;
        }

    public final long getSize() {
        return size;
    }

    public final void setSize(long value) {
            size = value;
        }

    @Override
    public int getFlags() {
        return (getBlocks().size() + 1) * 8;
    }

    @Override
    public int getTreeLevel() {
        return 2;
    }

    @Override
    BlockRef createBlock(PackedKey key, BlockId anchor, byte[] data, NdbDoer doer) {
        // Let's see if this is a split block, and determine which chunk it's in.
        if (data == null || Array.boxing(data).getLength() == 0) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}),
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (Array.boxing(data).getLength() > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        for (int i = 0; i < getBlocks().size(); i++) {

            BlockTree currChunk = (BlockTree) doer.getItem(getBlocks().get_Item(i));

            long originalSize = currChunk.getTotalSize();
            long newSize;

            boolean inBlock = false;
            for (BlockId entry : currChunk.getEntries()) {
                if (entry.getAddress() == anchor.getAddress()) {
                    inBlock = true;
                    break;
                }
            }

            if (!inBlock) {
                continue;
            }

            // Found it. Modify the block.
            // Create the new simple block.
            BlockRef newRef = currChunk.createBlock(null, anchor, data, doer);
            newSize = currChunk.getTotalSize();

            // The size of the chunked block must change.
            setSize((size & 0xFFFFFFFFL) - (originalSize & 0xFFFFFFFFL) + (newSize & 0xFFFFFFFFL));

            // The id of the chunked block must be changed.
            getBlocks().set_Item(i, newRef.getKey());

            // Update the headers.
            BlockHeader parentHeader = doer.getHeader(getOwner().getKey());

            // So the reference of new block should be assigned to the chunked block.
            BlockRef newBlockRef = doer.writeItem(this);
            BlockHeader newBlockHeader = new BlockHeader(newBlockRef, getFlags() & 0xFFFF, parentHeader.getRefCount());

            if (key != null) {
                doer.setHeader(key, newBlockHeader);
            } else {
                doer.replaceHeader(parentHeader, newBlockHeader);
            }

            return newBlockRef;
        }

        return null;
    }

    @Override
    BlockRef createSimpleBlock(PackedKey key, byte[] data, NdbDoer doer) {
        // Probably it happens so that last block is full of free/used items. Let's find the preceding writable block.
        if (data == null || Array.boxing(data).getLength() == 0) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        if (Array.boxing(data).getLength() > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockRef dataBlockRef = doer.writeData(data, true);
        BlockHeader blockheader = new BlockHeader(dataBlockRef, Array.boxing(data).getLength(), 2);

        doer.addHeader(blockheader);
        BlockTree chunkWithSpace = findWritableBlock(doer);
        if (chunkWithSpace != null) {
            // Append this data block to that chunk.
            chunkWithSpace.getEntries().addItem(dataBlockRef.getKey());
            chunkWithSpace.setBlockCount(chunkWithSpace.getBlockCount() + 1);
            chunkWithSpace.setTotalSize(chunkWithSpace.getTotalSize() + Array.boxing(data).getLength());

            BlockHeader treeblockheader = doer.getHeader(chunkWithSpace.getOwner().getKey());
            BlockRef newBlockRef = doer.writeItem(chunkWithSpace);

            doer.replaceHeader(treeblockheader, new BlockHeader(newBlockRef, chunkWithSpace.getFlags(), 2));

            // Now a change of the Block id in one of the chunks childs. The BlockId with that address must be updated.
            for (int i = 0; i < getBlocks().size(); i++) {
                if (getBlocks().get_Item(i).getAddress() == treeblockheader.getBlock().getKey().getAddress()) {
                    // The id of the block must be changed.
                    getBlocks().set_Item(i, newBlockRef.getKey());
                }
            }

            // The size of the chunked block must change.
            setSize(getSize() + Array.boxing(data).getLength());

            // Update the headers. (the block's size haven't changed, but the block address has.
            BlockHeader parentHeader = doer.getHeader(getOwner().getKey());

            BlockRef blockRef = doer.writeItem(this);

            BlockHeader blockHeader = new BlockHeader(blockRef, getFlags() & 0x0FFFF, parentHeader.getRefCount());
            if (key != null) {
                doer.setHeader(key, blockHeader);
            } else {
                doer.replaceHeader(parentHeader, blockHeader);
            }

            return blockRef;

        }

        if (getBlocks().size() == 64) {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
        }

        // Add this new block to a new tree block. That tree block should be added to the root.
        BlockTree newChunk = new BlockTree();
        newChunk.setBlockCount(1);
        newChunk.setTotalSize(Array.boxing(data).getLength());
        newChunk.getEntries().addItem(dataBlockRef.getKey());

        BlockRef newChunkRef = doer.writeItem(newChunk);
        BlockHeader newChunkHeader = new BlockHeader(newChunkRef, newChunk.getFlags(), 2);
        doer.addHeader(newChunkHeader);

        // The chunked block is covered by one more tree block.
        setCount(getCount2() + 1);

        // The chunked block is a data block with one more size.
        setSize((getSize() & 0xFFFFFFFFL) + Array.boxing(data).getLength());

        // We also have one more tree block.
        getBlocks().addItem(newChunkRef.getKey());

        BlockHeader parent = doer.getHeader(getOwner().getKey());

        BlockRef blockRef2 = doer.writeItem(this);

        BlockHeader blockHeader = new BlockHeader(blockRef2, getFlags() & 0x0FFFF, parent.getRefCount());

        if (key != null) {
            doer.setHeader(key, blockHeader);
        } else {
            doer.replaceHeader(parent, blockHeader);
        }

        return blockRef2;
    }

    @Override
    public void release(NdbDoer doer) {
        ArgumentChecker.checkNotNull(doer, XorStringDecoder.decode(new byte[]{}));
        if (doer.releaseBlock(doer.getHeader(getOwner().getKey()), getOwner().getSize(), getReleaseMode())) {
            for (BlockId id : getBlocks()) {
                doer.getItem(id).release(doer);
            }
        }
    }

    static BlockRef createFromBytes(byte[] value, NdbDoer doer) {
        byte[] newData = new byte[8176];
        int bytesRead = 0;
        int size = 0;
        ChunkedBlock chblock = new ChunkedBlock();
        chblock.setSize((long) Array.boxing(value).getLength());

        // Create a tree.
        BlockTree tree = new BlockTree();

        while (bytesRead < value.length) {
            // Check if there are left not-exceeding byte-amount of the specified data.
            if ((value.length - bytesRead) < newData.length) {
                newData = new byte[value.length - bytesRead];
            }

            // Take new amount of data exceeding the previous one.
            ArrayCopier.copy(Array.boxing(value), bytesRead, Array.boxing(newData), 0, newData.length);
            bytesRead += newData.length;
            size += newData.length;

            // Create a data block.
            BlockRef firstBlockRef = doer.writeData(newData, true);
            BlockHeader blockheader = new BlockHeader(firstBlockRef, Array.boxing(newData).getLength(), 2);
            doer.addHeader(blockheader);

            // Fill the tree.
            tree.getEntries().addItem(firstBlockRef.getKey());

            // Check if it is filled.
            if (tree.getEntries().size() == 1021 || bytesRead == value.length) {
                tree.setBlockCount(tree.getEntries().size());
                tree.setTotalSize(size);

                BlockRef treeRef = doer.writeItem(tree);
                BlockHeader treeHeade = new BlockHeader(treeRef, tree.getFlags(), 2);
                doer.addHeader(treeHeade);

                // Fill the chunked block.
                chblock.getBlocks().addItem(treeRef.getKey());

                // Prepare for next iteration.
                size = 0;
                if (bytesRead != value.length) {
                    tree = new BlockTree();
                }
            }
        }
        // Fill the Chunked block.
        chblock.setCount(chblock.getBlocks().size());

        BlockRef chunkedBlockRef = doer.writeItem(chblock);
        BlockHeader blockHeader = new BlockHeader(chunkedBlockRef, chblock.getFlags(), 2);
        doer.addHeader(blockHeader);

        return chunkedBlockRef;
    }

    @Override
    int computeSize(NdbDoer doer) {
        // Walks the blocks to count the number of entries.
        int count = 0;
        for (BlockId bid : getBlocks()) {
            BlockTree block = (BlockTree) doer.getItem(bid);
            count = (count & 0x0FFFF) + (block.getBlockCount() & 0x0FFFF);
        }

        return count;
    }

    @Override
    public byte[] toBytes(NdbDoer doer) {
        // Walks the tree and accumulates the bytes.
        IGenericList<byte[]> parts = new List<byte[]>();
        for (BlockId block : getBlocks()) {
            parts.addItem(doer.getItem(block).toBytes(doer));
        }

        // Maybe implemented in a more efficient way.
        return ByteArrayUtils.concat(parts);
    }

    @Override
    public void collectEntries(PackedKey key, NdbDoer doer, IGenericList<BlockId> entries) {
        for (BlockId block : getBlocks()) {
            doer.getItem(block).collectEntries(key, doer, entries);
        }
    }

    @Override
    BlockId resolveId(int offset, NdbDoer doer) {
        for (BlockId block : getBlocks()) {
            if (offset < 1021) {
                BlockTree tree = TypeHelper.tryCast(doer.getItem(block.copy()), BlockTree.class);
                if (null != tree) {
                    return tree.getEntries().get_Item(offset);
                }
            }
            offset -= 1021;
        }
        return BlockId.empty();
    }

    private BlockTree findWritableBlock(NdbDoer doer) {
        BlockTree lastBlock = (BlockTree) doer.getItem(getBlocks().get_Item(getBlocks().size() - 1));
        if (lastBlock.getEntries().size() < 1021) {
            return lastBlock;
        }

        // Walk from begin to end...
        for (BlockId block : getBlocks()) {
            BlockTree chunk = (BlockTree) doer.getItem(block);
            if (chunk.getEntries().size() < 1021) {
                return chunk;
            }
        }
        return null;
    }
}
