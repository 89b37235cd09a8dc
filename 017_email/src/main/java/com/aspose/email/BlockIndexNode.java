/*
 * Maintains a one-level index over a stream stored as data blocks of at most 8176 bytes, holding
 * up to 1021 block references. Each edit writes new blocks through PstFile and fixes their BBT
 * entries. It then rewrites this node and re-points either the node table entry for the given
 * NodeId or, when that id is null, the owner's BBT entry. writeData fills the first non-full block
 * and spills over into appendBlock, which promotes a full node into a BlockIndexRoot, while
 * truncate removes one fixed-size item and repacks the rest. BlockIndexRoot calls
 * findWritableBlock, getBlock and updateBlock on its child nodes.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class BlockIndexNode implements BlockNode {

    private byte status;
    private byte kind;
    private int itemCount;
    /**
     * Sum of the lengths of the referenced data blocks; arithmetic on it masks with 0xFFFFFFFFL so
     * it stays within an unsigned 32-bit range.
     */
    private long totalSize;
    private IGenericList<NodeRef> blockIds;
    private byte[] data;
    /**
     * Its reference locates this node's own BBT entry, which every rewrite reads first so the
     * entry's flags carry over to the new header.
     */
    private BlockInfo owner;

    public BlockIndexNode() {
        blockIds = new List<NodeRef>();
    }

    public IGenericList<NodeRef> getBlockIds() {
        return blockIds;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long value) {
        totalSize = value;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int value) {
        itemCount = value;
    }

    public void setKind(byte value) {
        kind = value;
    }

    public void setStatus(byte value) {
        status = value;
    }

    @Override
    public int getByteSize() {
        // One 8-byte slot per block reference plus one more 8-byte slot, so a node with 3
        // references takes 32 bytes and an empty one takes 8.
        return 8 * (getBlockIds().size() + 1);
    }

    @Override
    public int getTypeCode() {
        return 0x0001;
    }

    @Override
    public BlockInfo getOwner() {
        return owner;
    }

    @Override
    public void setOwner(BlockInfo value) {
        owner = value;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    //region Update
    @Override
    public BlockHandle updateBlock(NodeId nodeId, NodeRef blockID, byte[] data, PstFile file) {
        if (data == null || Array.boxing(data).getLength() == 0) {
            throw new ArgumentNullException("data", "The data of block cannot be null or empty.");
        }
        // a single data block holds at most 8176 bytes
        if (Array.boxing(data).getLength() > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // The new contents go to a fresh block, and the old reference's BBT entry is then replaced
        // so it describes the new location and length while keeping the old flags.
        BlockHandle handle = file.writeBlock(data, true);

        BlockHeader oldHeader = file.getBbtEntry(blockID);
        BlockHeader newHeader = new BlockHeader(handle, Array.boxing(data).getLength(), oldHeader.getFlags());

        file.replaceBbtEntry(oldHeader, newHeader, true);

        // Moves the running total by the change in this block's length, e.g. a block growing from
        // 100 to 150 bytes adds 50.
        totalSize = (totalSize & 0xFFFFFFFFL) - (oldHeader.getCount() & 0xFFFF) + (newHeader.getCount() & 0xFFFF);

        // Every occurrence of the old reference is swapped, so the rewritten node points at the
        // new block.
        for (int i = 0; i < blockIds.size(); i++) {
            if (blockIds.get_Item(i).getValue() == blockID.getValue()) {
                blockIds.set_Item(i, handle.getRef());
            }
        }

        // The owner's entry is read before writeNode because its flags are copied into the header
        // describing the rewritten node.
        BlockHeader header = file.getBbtEntry(owner.getRef());
        handle = file.writeNode(this);

        newHeader = new BlockHeader(handle, getByteSize(), header.getFlags());

        // With a null nodeId, as BlockIndexRoot passes, only the BBT entry is replaced and the
        // caller re-points to the returned handle.
        if (nodeId != null) {
            file.updateNbtEntryWithBlock(nodeId, newHeader);
        } else {
            file.replaceBbtEntry(header, newHeader, true);
        }

        return handle;
    }
    //endregion

    //region Add
    @Override
    public BlockHandle appendBlock(NodeId nodeId, byte[] blockData, PstFile file) {
        if (blockData == null || Array.boxing(blockData).getLength() == 0) {
            throw new ArgumentNullException("blockData", "The data of block cannot be null or empty.");
        }
        if (Array.boxing(blockData).getLength() > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // The data block is written and registered with flags 2 before deciding which node will
        // reference it.
        BlockHandle handle = file.writeBlock(blockData, true);
        BlockHeader blockHeader = new BlockHeader(handle, Array.boxing(blockData).getLength(), 2);
        file.insertBbtEntry(blockHeader);

        // a full index node is promoted to a two-level root holding this node and a new one
        if (getBlockIds().size() == 1021) {
            BlockIndexNode node = new BlockIndexNode();
            node.setKind((byte) 0x01);
            node.setItemCount(1);
            node.setTotalSize(Array.boxing(blockData).getLength());
            node.getBlockIds().addItem(handle.getRef());

            handle = file.writeNode(node);
            blockHeader = new BlockHeader(handle, node.getByteSize(), 2);
            file.insertBbtEntry(blockHeader);

            // The root's first child is this node as already stored, reached through the owner's
            // reference, so its 1021 entries stay as they are; the root total is this node's total
            // plus the new block, e.g. 8000000 + 500 = 8000500.
            BlockIndexRoot root = new BlockIndexRoot();
            root.setStatus((byte) 0x02);
            root.setItemCount(2);
            root.setTotalSize((getTotalSize() & 0xFFFFFFFFL) + Array.boxing(blockData).getLength());
            root.getBlockIds().addItem(owner.getRef());
            root.getBlockIds().addItem(handle.getRef());

            BlockHeader header = file.getBbtEntry(owner.getRef());
            handle = file.writeNode(root);

            // The new root replaces the node table entry of nodeId, or, with no nodeId, gets a BBT
            // entry of its own.
            if (nodeId != null) {
                file.replaceNbtEntry(nodeId,
                        new BlockHeader(handle, root.getByteSize(), header.getFlags()),
                        true);
            } else {
                file.insertBbtEntry(new BlockHeader(handle, root.getByteSize(), header.getFlags()));
            }

            return handle;
        }

        // Below capacity the reference is appended and count and size grow, e.g. a 500-byte block
        // raises totalSize by 500.
        getBlockIds().addItem(handle.getRef());
        itemCount++;
        totalSize = (totalSize & 0xFFFFFFFFL) + (Array.boxing(blockData).getLength() & 0xFFFFFFFFL);

        BlockHeader header = file.getBbtEntry(owner.getRef());
        handle = file.writeNode(this);

        if (nodeId != null) {
            file.updateNbtEntryWithBlock(nodeId,
                    new BlockHeader(handle, getByteSize(), header.getFlags()));
        } else {
            file.replaceBbtEntry(header,
                    new BlockHeader(handle, getByteSize(), header.getFlags()),
                    true);
        }

        return handle;
    }
    //endregion

    //region Write
    @Override
    public BlockHandle writeData(NodeId nodeId, byte[] data, PstFile file) {
        // Null here means every referenced block already holds 8176 bytes.
        DataChunk dataNode = findWritableBlock(file);
        if (dataNode == null) {
            return null;
        }

        // Data that fits in the chosen block's spare room is appended to it, e.g. 8000 + 100 bytes
        // gives one 8100-byte block.
        if (Array.boxing(dataNode.getData()).getLength() + Array.boxing(data).getLength() <= 8176) {
            byte[] newData = MapiUtils.concatBytes(dataNode.getData(), data);
            return updateBlock(nodeId, dataNode.getInfo().getRef(), newData, file);
        } else {
            // Otherwise the block is zero-padded to exactly 8176 bytes and the data goes into a
            // new block, e.g. 8000 + 300 pads 176 zeros and appends a 300-byte block.
            byte[] newData = MapiUtils.concatBytes(dataNode.getData(),
                    new byte[8176 - Array.boxing(dataNode.getData()).getLength()]);

            // This result is dropped because appendBlock rewrites the node again, and its handle
            // is the one returned.
            updateBlock(nodeId, dataNode.getInfo().getRef(), newData, file);
            return appendBlock(nodeId, data, file);
        }
    }
    //endregion

    //region Truncate
    @Override
    public BlockHandle truncate(int currentIndex, int blockSize, PstFile file) {
        // blockSize is read as an unsigned 16-bit item size; blocks before blockIndex, the block
        // holding item currentIndex, are kept unchanged.
        int blockIndex = computeBlockIndex(currentIndex, blockSize & 0xFFFF);
        BlockIndexNode newNode = new BlockIndexNode();
        newNode.setKind((byte) 0x01);
        // The new total is one item smaller than the old one.
        newNode.setTotalSize((getTotalSize() & 0xFFFFFFFFL) - (blockSize & 0xFFFF));

        for (int i = 0; i < getBlockIds().size(); i++) {
            if (i < blockIndex) {
                newNode.getBlockIds().addItem(getBlockIds().get_Item(i));
            }
        }

        // collectBlocks reads the tail blocks, so it must run before the loop below deletes them.
        IGenericEnumerable<NodeRef> list = collectBlocks(currentIndex, blockSize, blockIndex, file);
        for (int i = blockIndex; i < getBlockIds().size(); i++) {
            file.deleteBlock(getBlockIds().get_Item(i));
        }

        for (NodeRef item : list) {
            newNode.getBlockIds().addItem(item);
        }

        newNode.setItemCount(newNode.getBlockIds().size());

        BlockHeader header = file.getBbtEntry(owner.getRef());
        // When a single block remains, that data block's handle is returned in place of writing a
        // new index node.
        if (newNode.getBlockIds().size() == 1) {
            return file.getBbtEntry(newNode.getBlockIds().get_Item(0)).getData();
        } else {
            BlockHandle handle = file.writeNode(newNode);
            file.replaceBbtEntry(header,
                    new BlockHeader(handle, newNode.getByteSize(), header.getFlags()),
                    true);
            return handle;
        }
    }
    //endregion

    @Override
    public void deleteBlocks(PstFile file) {
        // Referenced blocks are deleted only when updateHeader returns true; the length passed is
        // 0 when data was never set.
        BlockHeader header = file.getBbtEntry(owner.getRef());
        boolean updated = file.updateHeader(header, owner.getSize(),
                data != null ? Array.boxing(data).getLength() : 0);
        if (updated) {
            for (NodeRef blockID : getBlockIds()) {
                file.deleteBlock(blockID);
            }
        }
    }

    /**
     * Splits bytes into consecutive 8176-byte blocks with a shorter last one, e.g. 20000 bytes
     * give 8176, 8176 and 3648, and writes a node referencing them in order; empty input writes a
     * node with no references.
     */
    static BlockHandle createFromBytes(byte[] bytes, PstFile file) {
        byte[] data = new byte[8176];
        int offset = 0;

        BlockIndexNode newnode = new BlockIndexNode();
        newnode.setKind((byte) 0x01);

        while (offset < Array.boxing(bytes).getLength()) {
            // The buffer shrinks only for the final partial chunk, so writeBlock gets exactly the
            // bytes to store.
            if (Array.boxing(bytes).getLength() - offset < Array.boxing(data).getLength()) {
                data = new byte[Array.boxing(bytes).getLength() - offset];
            }

            ArrayCopy.copy(Array.boxing(bytes), offset, Array.boxing(data), 0, Array.boxing(data).getLength());
            offset += Array.boxing(data).getLength();

            BlockHandle blockHandle = file.writeBlock(data, true);
            file.insertBbtEntry(
                    new BlockHeader(blockHandle, Array.boxing(data).getLength(), 2));
            newnode.getBlockIds().addItem(blockHandle.getRef());
        }

        newnode.setItemCount(newnode.getBlockIds().size());
        newnode.setTotalSize(Array.boxing(bytes).getLength());

        BlockHandle nodeHandle = file.writeNode(newnode);
        file.insertBbtEntry(new BlockHeader(nodeHandle, newnode.getByteSize(), 2));

        return nodeHandle;
    }

    //region Utils
    DataChunk findWritableBlock(PstFile file) {
        // The last block is checked first; only if it is full are all blocks scanned from the
        // first, returning the first one under 8176 bytes.
        DataChunk tempNode = (DataChunk) file
                .readBlock(file.getBbtEntry(getBlockIds().get_Item(getBlockIds().size() - 1)));
        if (Array.boxing(tempNode.getData()).getLength() < 8176) {
            return tempNode;
        }

        for (NodeRef id : getBlockIds()) {
            tempNode = (DataChunk) file.readBlock(file.getBbtEntry(id));

            if (Array.boxing(tempNode.getData()).getLength() < 8176) {
                return tempNode;
            }
        }

        return null;
    }

    DataChunk getBlock(PstFile file, int blockIndex) {
        // Indexes at or beyond the reference count throw ArgumentOutOfRangeException.
        if (blockIndex < getBlockIds().size()) {
            return TypeUtils.tryCast(file.readBlock(file.getBbtEntry(getBlockIds().get_Item(blockIndex))),
                    DataChunk.class);
        }

        throw new ArgumentOutOfRangeException("blockIndex", "Index out of range");
    }

    /**
     * Finds the zero-based block holding item currentIndex when each block packs 8176 / blockSize
     * items, e.g. size 16 gives 511 per block, and currentIndex 600 gives tempIndex 601, which
     * exceeds 511 once, so block 1.
     */
    private int computeBlockIndex(int currentIndex, int blockSize) {
        int countPerChunk = 8176 / blockSize;
        int blockIndex = 1;
        int tempIndex = currentIndex + 1;

        while (tempIndex > countPerChunk * blockIndex) {
            blockIndex++;
        }

        return blockIndex - 1;
    }

    // repacks the items after blockIndex into new blocks, skipping the item at currentindex
    private IGenericEnumerable<NodeRef> collectBlocks(int currentindex, int blockSize, int blockIndex, PstFile file) {
        IGenericList<NodeRef> list = new List<NodeRef>();
        int count = blockIds.size();
        byte[] tempData = null;
        // Items per full block and the bytes they fill, e.g. size 24 gives 340 items filling 8160
        // bytes and leaving 16 bytes of padding; globalIndex numbers the first item of block
        // blockIndex.
        int blockSizeCount = 8176 / (blockSize & 0xFFFF);

        int fillSize = blockSizeCount * (blockSize & 0xFFFF);
        int globalIndex = blockIndex * blockSizeCount;
        BlockHandle blockHandle;

        for (int k = blockIndex; k < count; k++) {
            DataChunk node = (DataChunk) file
                    .readBlock(file.getBbtEntry(blockIds.get_Item(k)));
            // Only whole items are read from each block, so trailing padding is dropped.
            int bCount = Array.boxing(node.getData()).getLength() / (blockSize & 0xFFFF);

            for (int i = 0; i < bCount; i++) {
                // The position counter advances even for the skipped item, so numbering stays
                // aligned with the original layout.
                if (globalIndex != currentindex) {
                    byte[] dataitem = new byte[blockSize & 0xFFFF];
                    ArrayCopy.copy(Array.boxing(node.getData()), i * (blockSize & 0xFFFF), Array.boxing(dataitem), 0,
                            blockSize & 0xFFFF);

                    tempData = MapiUtils.concatBytes(tempData, dataitem);

                    // A full buffer is padded to 8176 bytes and written as a new block, matching
                    // the layout computeBlockIndex assumes.
                    if (Array.boxing(tempData).getLength() == fillSize) {
                        byte[] filldata = MapiUtils.concatBytes(tempData, new byte[8176 - fillSize]);

                        blockHandle = file.writeBlock(filldata, true);
                        file.insertBbtEntry(
                                new BlockHeader(blockHandle, Array.boxing(filldata).getLength(), 2));
                        list.addItem(blockHandle.getRef());

                        tempData = null;
                    }
                }
                globalIndex++;
            }
        }

        // Items left over after the last full block are written unpadded as the final block.
        if (tempData != null) {
            blockHandle = file.writeBlock(tempData, true);
            file.insertBbtEntry(new BlockHeader(blockHandle, Array.boxing(tempData).getLength(), 2));
            list.addItem(blockHandle.getRef());
        }

        return list;
    }
    //endregion
}
