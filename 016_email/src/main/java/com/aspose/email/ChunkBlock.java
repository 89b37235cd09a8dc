package com.aspose.email;

/// The chunk block contains individual references to pst items
/// and data records that are a part of the largest nodes stored in the pst file.
/// Each block can have up to 1021 references.
/// If more than 1021 such references are required for storage, chunk trees must be constructed.
class ChunkBlock implements Block {
    /**
     The tag that identifies an object of the following type.
    */
    private byte tag;

    /**
     The number of references in the array.
    */
    private int count;

    /**
     The total size of the result of merging all of the descendant nodes of the block.
    */
    private long totalSize;

    /**
     The array of references to the child nodes.
    */
    private java.util.List<ItemReference> blocks;

    // contains BBT entries to child chunks that contain actual data
    public java.util.List<ItemReference> getBlocks() {
        return blocks;
    }

    public ChunkBlock() {
        blocks = new java.util.ArrayList<ItemReference>();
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
     Sets the level of the block.
    */
    public void setLevel(byte value) {
        level = value;
    }

    /**
     The level of the block.
    */
    private byte level;

    /**
     Sets the tag that identifies an object of the following type.
    */
    public void setTag(byte value) {
        tag = value;
    }

    @Override
    public int getSize() {
        // Eight bytes per reference plus one extra 8-byte slot. A full block of 1021 references is
        // 8 * 1022 = 8176 bytes, the same as the data block limit.
        return 8 * (getBlocks().size() + 1);
    }


    @Override
    public int getType() {
        return 1;
    }

    /**
     Specifies the owner of this item.
    */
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

        // create new BBT entry for changed block
        Chunk dataChunk = pst.appendBlock(blockData, true);
        BbtEntry oldDataEntry = pst.getBbtEntry(blockRef);
        BbtEntry dataEntry = new BbtEntry(dataChunk, blockData.length, oldDataEntry.getReference());

        // Mark entry as freed so that space can be reused later
        pst.releaseEntry(oldDataEntry, dataEntry, true);

        // Update the total size of the node
        totalSize = (totalSize & 0xFFFFFFFFL) - (oldDataEntry.getSize() & 0xFFFF) + (dataEntry.getSize() & 0xFFFF);

        // Update the chunk tree to reflec new changes
        for (int i = 0; i < blocks.size(); i++) {
            // Every reference matching the old block's offset is pointed at the new chunk.
            if (blocks.get(i).getOffset() == blockRef.getOffset()) {
                blocks.set(i, dataChunk.getPointer());
            }
        }

        BbtEntry chunkBlockEntry = pst.getBbtEntry(owner.getReference());

        // Persist the changes
        Chunk newChunk = pst.writeItem(this);
        BbtEntry chunkEntry = new BbtEntry(newChunk, getSize(), chunkBlockEntry.getReference());

        // With an index, the parent index entry is rewritten directly. Without one, this block's
        // old entry is released and replaced.
        if (index != null) {
            pst.updateEntry(index, chunkEntry);
        } else {
            pst.releaseEntry(chunkBlockEntry, chunkEntry, true);
        }

        return newChunk;
    }

    @Override
    public Chunk appendBlock(PackedIndex index, byte[] blockData, PstFile pst) 
	{
    	if (blockData == null || blockData.length == 0) 
		{
            throw new com.aspose.email.ms.System.IllegalArgumentException("blockData", "The data of block cannot be null or empty.");
        }

        // Write data to chunk
        if (blockData.length > 8176) {
            throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");
        }

        Chunk dataChunk = pst.appendBlock(blockData, true);
        pst.putBbtEntry(new BbtEntry(dataChunk, blockData.length, 2));

        // Add the new BBT entry to the refList
        // If the block already holds 1021 references, create a new block and a chunk tree referencing both
        if (getBlocks().size() == 1021) 
		{
            // Overflow is nessecary
            ChunkBlock chunk = new ChunkBlock();
            chunk.setLevel((byte)1);
            chunk.setCount(1);
            chunk.setTotalSize(blockData.length);
            chunk.getBlocks().add(dataChunk.getPointer());

            Chunk nchunk = pst.writeItem(chunk);
            pst.putBbtEntry(new BbtEntry(nchunk, chunk.getSize(), 2));

            // Create a new Chunk tree block
            ChunkTreeBlock treeChunk = new ChunkTreeBlock();
            treeChunk.setLevel((byte)2);
            treeChunk.setCount(2);
            treeChunk.setTotalSize((getTotalSize() & 0xFFFFFFFFL) + blockData.length);
            // The tree points at this block through its existing reference, so only the new tree
            // chunk inherits the owner's entry reference.
            treeChunk.getBlocks().add(this.owner.getReference());
            treeChunk.getBlocks().add(nchunk.getPointer());

            BbtEntry entry = pst.getBbtEntry(this.owner.getReference());
            Chunk newChunk = pst.writeItem(treeChunk);

            if (index != null) 
			{
                pst.updateEntry(index, new BbtEntry(newChunk, treeChunk.getSize(), entry.getReference()), true);
            } else 
			{
                pst.putBbtEntry(new BbtEntry(newChunk, treeChunk.getSize(), entry.getReference()));
            }

            return newChunk;
        }

        // Add the new Block entry to the block list inside the owner chunk block this

        this.getBlocks().add(dataChunk.getPointer());
        count++;
        totalSize = (totalSize & 0xFFFFFFFFL) + (blockData.length & 0xFFFFFFFFL);

        BbtEntry parentEntry = pst.getBbtEntry(this.owner.getReference());

        // Persist the changes
        Chunk chunk2 = pst.writeItem(this);

        if (index != null) {
            pst.updateEntry(index, new BbtEntry(chunk2, getSize(), parentEntry.getReference()));
        } else {
            pst.releaseEntry(parentEntry, new BbtEntry(chunk2, getSize(), parentEntry.getReference()), true);
        }

        return chunk2;
    }


    @Override
    public Chunk appendData(PackedIndex index, byte[] data, PstFile pst) {
        BinaryValue block = findLastNonFullBlock(pst);

        if (block != null) {
            if ((block.getData().length + data.length) <= 8176) {
                byte[] dx = ByteArrayUtils.concat(block.getData(), data);

                return updateBlock(index, block.getOwner().getReference(), dx, pst);
            } else {
                // If the data does not fit, the last non-full block is zero-padded to exactly 8176
                // bytes, e.g. 8000 + 176, and the data goes into a new block. Data over 8176 bytes
                // makes appendBlock throw.
                byte[] full = ByteArrayUtils.concat(block.getData(), new byte[8176 - block.getData().length]);

                updateBlock(index, block.getOwner().getReference(), full, pst);

                return appendBlock(index, data, pst);
            }
        }

        // When every block is full, the data goes into a new block.
        return appendBlock(index, data, pst);
    }


    @Override
    public void release(PstFile pst) {
        BbtEntry entry = pst.getBbtEntry(this.owner.getReference());

        // Child data blocks are freed only once this block's reference count reports it free.
        boolean free = pst.decrementRefCount(entry, this.owner.getKind(), (getData() != null) ? getData().length : 0);

        if (free) {
            for (ItemReference reference : getBlocks()) {
                pst.freeBlockRef(reference);
            }
        }
    }

    @Override
    public Chunk truncate(int index, int itemSize, PstFile pst) {
        // Blocks before the one holding the removed record keep their contents and are reused as
        // they are.
        int newBlocks = computeBlockCount(index, itemSize & 0xFFFF);
        ChunkBlock block = new ChunkBlock();
        block.setLevel((byte)1);
        block.setTotalSize((getTotalSize() & 0xFFFFFFFFL) - (itemSize & 0xFFFF));

        for (int i = 0; (i < getBlocks().size()) && (i < newBlocks); i++) {
            block.getBlocks().add(getBlocks().get(i));
        }

        // Redistribution must run before the tail blocks are freed below, because it reads their
        // records from those blocks.
        Iterable<ItemReference> newRefs = redistributeBlocks(index, itemSize, newBlocks, pst);

        for (int i = newBlocks; i < getBlocks().size(); i++) {
            pst.freeBlockRef(getBlocks().get(i));
        }

        for (ItemReference reference : newRefs) {
            block.getBlocks().add(reference);
        }

        block.setCount(block.getBlocks().size());

        BbtEntry currentBlockBbt = pst.getBbtEntry(this.owner.getReference());

        // When only one data block remains, the block is unwrapped. The owner's entry is replaced
        // by that data block's entry and no ChunkBlock is written.
        if (block.getBlocks().size() == 1) {
            BbtEntry unwrappedBlock = pst.getBbtEntry(block.getBlocks().get(0));
            pst.releaseEntry(currentBlockBbt, unwrappedBlock, true);

            return unwrappedBlock.getChunk();
        }

        Chunk newChunk = pst.writeItem(block);
        pst.releaseEntry(currentBlockBbt, new BbtEntry(newChunk, block.getSize(), currentBlockBbt.getReference()),
                true);

        return newChunk;
    }

    static Chunk createFromBytes(byte[] data, PstFile pst) {
        int offset = 0;
        // Input is cut into 8176-byte slices with a shorter final slice. E.g. 20000 bytes gives
        // 8176, 8176 and 3648, count 3, size 32. Empty input writes a block with no references.
        byte[] slice = new byte[8176];
        ChunkBlock root = new ChunkBlock();
        root.setLevel((byte)1);

        while (offset < data.length) {
            if (data.length - offset < slice.length) {
                slice = new byte[data.length - offset];
            }

            com.aspose.email.ms.System.ArrayHelper.copy(data, offset, slice, 0, slice.length);
            offset += slice.length;

            Chunk sliceBlock = pst.appendBlock(slice, true);
            pst.putBbtEntry(new BbtEntry(sliceBlock, slice.length, 2));
            root.getBlocks().add(sliceBlock.getPointer());
        }

        root.setCount(root.getBlocks().size());
        root.setTotalSize(data.length);

        Chunk rootBlock = pst.writeItem(root);
        pst.putBbtEntry(new BbtEntry(rootBlock, root.getSize(), 2));

        return rootBlock;
    }

    BinaryValue findLastNonFullBlock(PstFile pst) {
        // The last block is the usual append point, so it is checked first before scanning from
        // the start. At least one reference is required, or get(-1) throws.
        BinaryValue largestBlock = (BinaryValue)pst.readItem(pst.getBbtEntry(getBlocks().get(getBlocks().size() - 1)));

        if (largestBlock.getData().length < 8176) {
            return largestBlock;
        }

        for (ItemReference itemRef : getBlocks()) {
            BinaryValue b = (BinaryValue)pst.readItem(pst.getBbtEntry(itemRef));
            if (b.getData().length < 8176) {
                return b;
            }
        }

        return null;
    }

    BinaryValue getBlockAt(PstFile pst, int blockIndex) {
        // A negative blockIndex passes this check and List.get throws IndexOutOfBoundsException.
        if (blockIndex < getBlocks().size()) {
            ItemReference target = getBlocks().get(blockIndex);
            Block baseValue = pst.readItem(pst.getBbtEntry(target));
            return com.aspose.email.private_.q.TypeCaster.cast(baseValue, BinaryValue.class);
        }

        throw new com.aspose.email.ms.System.IllegalArgumentException(
                "Index out of range\r\nParameter name: blockIndex");
    }

    // Number of data blocks that are kept unchanged before the block holding the given record
    private int computeBlockCount(int recordIndex, int recordSize) {
        // Records never straddle blocks. With recordSize 100 there are 81 slots per block, and
        // recordIndex 200 gives 201 records needing 3 blocks, so 2 are returned. A recordSize of 0
        // throws ArithmeticException.
        int slotsPerBlock = 8176 / recordSize;
        int recordCount = recordIndex + 1;
        int dataBlocks = 1;

        while (recordCount > (slotsPerBlock * dataBlocks)) {
            dataBlocks++;
        }

        return (dataBlocks - 1);
    }

    private Iterable<ItemReference> redistributeBlocks(int index, int itemSize, int offset, PstFile pst) {
        Iterable<ItemReference> result = new java.util.ArrayList<ItemReference>();

        int totalBlocks = blocks.size();
        byte[] intermediate = null;
        byte[] x = null;
        // Each rebuilt block holds whole records only. With itemSize 100 that is 81 records in
        // 8100 bytes, padded with 76 zero bytes.
        int slotsInBlock = 8176 / (itemSize & 0xFFFF);
        int recordsInBlock = slotsInBlock * (itemSize & 0xFFFF);
        // accItem starts at the overall record number of the first record in block 'offset'.
        int accItem = slotsInBlock * offset;

        for (int i = offset; i < totalBlocks; i++) {
            BinaryValue datablock = (BinaryValue)pst.readItem(pst.getBbtEntry(getBlocks().get(i)));
            // Integer division drops any zero padding at the end of a block, so only whole records
            // are counted.
            int countItems = datablock.getData().length / (itemSize & 0xFFFF);

            for (int j = 0; j < countItems; j++) {
                // The record at 'index' is skipped. All later records shift down one slot and are
                // packed contiguously.
                if (accItem != index) {
                    byte[] buffer = new byte[itemSize&0xFFFF];
                    com.aspose.email.ms.System.ArrayHelper.copy(datablock.getData(), j * (itemSize&0xFFFF), buffer, 0, itemSize&0xFFFF);
                    intermediate = ByteArrayUtils.concat(intermediate, buffer);

                    if (intermediate.length == recordsInBlock) {
                        byte[] paddingLen = new byte[8176 - recordsInBlock];
                        byte[] padding = paddingLen;
                        x = ByteArrayUtils.concat(intermediate, padding);
                        Chunk op = pst.appendBlock(x, true);
                        pst.putBbtEntry(new BbtEntry(op, x.length, 2));
                        ((java.util.List<ItemReference>)result).add(op.getPointer());
                        intermediate = null;
                    }
                }

                accItem++;
            }
        }

        // The last partly filled block is written without padding.
        if (intermediate != null) {
            Chunk temp2 = pst.appendBlock(intermediate, true);
            pst.putBbtEntry(new BbtEntry(temp2, intermediate.length, 2));
            ((java.util.List<ItemReference>)result).add(temp2.getPointer());
        }

        return result;
    }
}
