package com.aspose.email;

import com.aspose.email.system.exceptions.NotImplementedException;

/// The chunk tree block is a collection of chunk blocks
class ChunkTreeBlock implements Block {
    /**
     The tag that identifies an object of the following type.
    */
    private byte tag;

    /**
     The level of the block.
    */
	private byte level;

    /**
     The number of references in the array.
    */
    private int count;

    /**
     The total size of the result of merging all of the descendant nodes of the block.
    */
    private long totalSize;

    // contains BBT entries to child chunks that contain chunk blocks
    private java.util.List<ItemReference> blocks;
    /// <summary>
    /// Gets the array of references to the child nodes.
    /// </summary>
    public java.util.List<ItemReference> getBlocks() {
        return blocks;
    }

    /**
     Sets the tag that identifies an object of the following type.
    */
    public void setTag(byte value) {
        tag = value;
    }

    /**
     Sets the level of the block.
    */
    public void setLevel(byte value) {
        level = value;
    }

    /**
     Gets the number of references in the array.
    */
    public int getCount() {
        return count;
    }

    /**
     Sets the number of references in the array.
    */
    public void setCount(int value) {
        count = value;
    }

    /**
     Gets the total size of the result of merging all of the descendant nodes of the block.
    */
    public long getTotalSize() {
        return totalSize;
    }

    /**
     Sets the total size of the result of merging all of the descendant nodes of the block.
    */
    public void setTotalSize(long value) {
        totalSize = value;
    }

    public ChunkTreeBlock() {
        blocks = new java.util.ArrayList<ItemReference>();
    }

    @Override
    public int getSize() {
        return 8 * (getBlocks().size() + 1);
    }


    @Override
    public int getType() {
        return 2;
    }

    private RecordEntry owner;

    /**
     Gets the owner of this item.
    */
    @Override
    public RecordEntry getOwner() {
        return this.owner;
    }

    /**
     Sets the owner of this item.
    */
    @Override
    public void setOwner(RecordEntry value) {
        this.owner = value;
    }

    private byte[] data;

    @Override
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public Chunk updateBlock(PackedIndex index, ItemReference blockRef, byte[] blockData, PstFile pst) {
        if (blockData == null || blockData.length == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("data", "The data of block cannot be null or empty.");
        }

        // Write data to chunk
        if (blockData.length > 8176) {
            throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // Search for the correct ChunkBlock to replace data block
        for (int i = 0; i < blocks.size(); i++) {
            ChunkBlock nested = (ChunkBlock)pst.readItem(pst.getBbtEntry(blocks.get(i)));
            long old = nested.getTotalSize();

            for (ItemReference reference : nested.getBlocks()) {
                if (reference.getOffset() == blockRef.getOffset()) {
                    Chunk result = nested.updateBlock(null, blockRef, blockData, pst);
                    // The tree total changes by exactly the child's size difference.
                    this.totalSize = (this.totalSize & 0xFFFFFFFFL) - (old & 0xFFFFFFFFL) +
                            (nested.getTotalSize() & 0xFFFFFFFFL);
                    blocks.set(i, result.getPointer());

                    BbtEntry binaryData = pst.getBbtEntry(this.owner.getReference());

                    // Persist the changes
                    Chunk newChunk = pst.writeItem(this);
                    if (index != null) {
                        pst.updateEntry(index, new BbtEntry(newChunk, getSize(), binaryData.getReference()));
                    } else {
                        pst.releaseEntry(binaryData, new BbtEntry(newChunk, getSize(), binaryData.getReference()),
                                true);
                    }

                    return newChunk;
                }
            }
        }

        return null;
    }


    @Override
    public Chunk appendBlock(PackedIndex index, byte[] blockData, PstFile pst) {
        if (blockData == null || blockData.length == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("blockData", "The data of block cannot be null or empty.");
        }

        // Write data to chunk
        if (blockData.length > 8176) {
            throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");
        }

        Chunk dataChunk = pst.appendBlock(blockData, true);
        pst.putBbtEntry(new BbtEntry(dataChunk, blockData.length, 2));

        // Try to locate incomplete chunk block inside the existing one
        ChunkBlock incompleteNestedSubBlock = findLastNonFullChunk(pst);

        // If you have found incomplete chunk block
        if (incompleteNestedSubBlock != null) {
            // add the new reference
            incompleteNestedSubBlock.getBlocks().add(dataChunk.getPointer());
            // increment the count
            incompleteNestedSubBlock.setCount(incompleteNestedSubBlock.getCount() + 1);
            // the total size of child blocks
            incompleteNestedSubBlock.setTotalSize(incompleteNestedSubBlock.getTotalSize() + blockData.length);

            // update the incopmlete chunk block inside
            BbtEntry subBlockBbtEntry = pst.getBbtEntry(incompleteNestedSubBlock.getOwner().getReference());
            Chunk subBlockDataChunk = pst.writeItem(incompleteNestedSubBlock);

            pst.releaseEntry(subBlockBbtEntry, new BbtEntry(subBlockDataChunk, incompleteNestedSubBlock.getSize(), 2), true);

            // Synch the blocks of the chunk tree with the changes done to the node
            for (int i = 0; i < blocks.size(); i++) {
                if (blocks.get(i).getOffset() ==
                        subBlockBbtEntry.getChunk().getPointer().getOffset()) {
                    blocks.set(i, subBlockDataChunk.getPointer());
                }
            }

            // update the current chunk tree node
            setTotalSize(getTotalSize() + blockData.length);

            BbtEntry entry = pst.getBbtEntry(this.owner.getReference());
            Chunk newChunk = pst.writeItem(this);

            if (index != null) {
                pst.updateEntry(index, new BbtEntry(newChunk, getSize(), entry.getReference()));
            } else {
                pst.releaseEntry(entry, new BbtEntry(newChunk, getSize(), entry.getReference()), true);
            }

            return newChunk;
        } else {
            if (getBlocks().size() == 64) {
                throw new IllegalStateException("Unable to perform operation. Data structure limit reached.");
            }

            ChunkBlock chunk = new ChunkBlock();
            chunk.setLevel((byte)1);
            chunk.setCount(1);
            chunk.setTotalSize(blockData.length);
            chunk.getBlocks().add(dataChunk.getPointer());

            Chunk nchunk = pst.writeItem(chunk);
            pst.putBbtEntry(new BbtEntry(nchunk, chunk.getSize(), 2));

            // With at most 64 children of 1021 blocks of 8176 bytes, a tree holds up to
            // 534,252,544 bytes.
            this.setCount(getCount() + 1);
            this.setTotalSize((this.getTotalSize() & 0xFFFFFFFFL) + blockData.length);
            this.getBlocks().add(nchunk.getPointer());

            BbtEntry entry = pst.getBbtEntry(this.owner.getReference());
            Chunk newChunk = pst.writeItem(this);

            if (index != null) {
                pst.updateEntry(index, new BbtEntry(newChunk, getSize(), entry.getReference()));
            } else {
                pst.releaseEntry(entry, new BbtEntry(newChunk, getSize(), entry.getReference()), true);
            }

            return newChunk;
        }
    }


    @Override
    public Chunk appendData(PackedIndex index, byte[] data, PstFile pst) {
        ChunkBlock incompleteBlock = findLastNonFullChunk(pst);
        BinaryValue inner;

        // Data is merged only into the last non-full block of the last non-full child when it
        // fits. Otherwise it becomes a new block without zero-padding the previous one.
        if (incompleteBlock != null && ((inner = incompleteBlock.findLastNonFullBlock(pst)) != null)) {
            if ((inner.getData().length + data.length) <= 8176) {
                byte[] dx = ByteArrayUtils.concat(inner.getData(), data);
                return updateBlock(index, inner.getOwner().getReference(), dx, pst);
            }
        }

        return appendBlock(index, data, pst);
    }


    @Override
    public Chunk truncate(int index, int itemSize, PstFile pst) {
        throw new NotImplementedException();
    }


    @Override
    public void release(PstFile pst) {
        BbtEntry entry = pst.getBbtEntry(this.owner.getReference());

        boolean free = pst.decrementRefCount(entry, this.owner.getKind(), getData().length);

        if (free) 
		{
            // Each child releases itself, so its data blocks are freed only when that child's own
            // count drops to free.
            for (ItemReference reference : getBlocks()) 
			{
                BbtEntry blockEntry = pst.getBbtEntry(reference);
                Block block = pst.readItem(blockEntry);
                block.release(pst);
            }
        }
    }

    static Chunk createFromBytes(byte[] data, PstFile pst) {
        int offset = 0;
        byte[] slice = new byte[8176];
        ChunkTreeBlock internalBlock = new ChunkTreeBlock();
        internalBlock.setLevel((byte)2);
        Chunk lastNonFullChunk = null;
        // The tree total is the whole input length, and each child keeps the sum of its own
        // slices.
        internalBlock.setTotalSize(data.length);

        ChunkBlock root = new ChunkBlock();
        root.setLevel((byte)1);

        int rootTotalSize = 0;

        while (offset < data.length) {
            if (data.length - offset < slice.length) {
                slice = new byte[data.length - offset];
            }

            com.aspose.email.ms.System.ArrayHelper.copy(data, offset, slice, 0, slice.length);
            offset += slice.length;

            rootTotalSize = rootTotalSize + slice.length;

            Chunk sliceBlock = pst.appendBlock(slice, true);
            pst.putBbtEntry(new BbtEntry(sliceBlock, slice.length, 2));
            root.getBlocks().add(sliceBlock.getPointer());

            // A child is closed at 1021 references or at the last slice, and a new one starts only
            // if data remains, so no empty child is written. E.g. 10,000,000 bytes gives 1224
            // slices split 1021 + 203.
            if (root.getBlocks().size() == 1021 || offset == data.length) {
                root.setCount(root.getBlocks().size());
                root.setTotalSize(rootTotalSize);

                Chunk rootBlock = pst.writeItem(root);
                pst.putBbtEntry(new BbtEntry(rootBlock, root.getSize(), 2));
                internalBlock.getBlocks().add(rootBlock.getPointer());
                rootTotalSize = 0;

                if (offset != data.length) {
                    root = new ChunkBlock();
                    root.setLevel((byte)1);
                }
            }
        }

        internalBlock.setCount(internalBlock.getBlocks().size());

        lastNonFullChunk = pst.writeItem(internalBlock);
        pst.putBbtEntry(new BbtEntry(lastNonFullChunk, internalBlock.getSize(), 2));
        return lastNonFullChunk;
    }

    BinaryValue findBlockAt(PstFile pst, int[] blockIndex) {
        for (int i = 0; i < getBlocks().size(); i++) {
            ItemReference reference = getBlocks().get(i);
            ChunkBlock nested = com.aspose.email.private_.q.TypeCaster.cast(pst.readItem(pst.getBbtEntry(reference)), ChunkBlock.class);
            if (nested != null) {
                // blockIndex is a one-element in/out counter reduced by each skipped child's size.
                // On a null return it holds how far the index ran past the last child. A child for
                // which 'nested' is null is skipped without reducing it.
                if (blockIndex[0] < nested.getBlocks().size()) {
                    return nested.getBlockAt(pst, blockIndex[0]);
                } else {
                    blockIndex[0] -= nested.getBlocks().size();
                }
            }
        }

        return null;
    }

    private ChunkBlock findLastNonFullChunk(PstFile pst) {
        // The last child is the usual append point and is checked first, then all children from
        // the start. Returns null when every child holds 1021 references. At least one child is
        // required.
        ChunkBlock lastBlock = (ChunkBlock)pst.readItem(pst.getBbtEntry(getBlocks().get(getBlocks().size() - 1)));

        if (lastBlock.getBlocks().size() < 1021) {
            return lastBlock;
        }

        for (ItemReference itemRef : getBlocks()) {
            ChunkBlock b = (ChunkBlock)pst.readItem(pst.getBbtEntry(itemRef));
            if (b.getBlocks().size() < 1021) {
                return b;
            }
        }

        return null;
    }
}
