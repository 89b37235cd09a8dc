/*
 * Maintains a two-level index over a stream: a list of up to 64 BlockIndexNode children, each
 * referencing up to 1021 data blocks of at most 8176 bytes. Edits walk the children and delegate
 * to BlockIndexNode methods. They then write new copies of the changed child and of this root,
 * replace their BBT entries, and re-point the node table entry for the given NodeId or, when it is
 * null, the owner's BBT entry. writeData tops up a non-full block or else appends, and appendBlock
 * adds to the first child with room or creates a new child, while truncate is not supported.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

class BlockIndexRoot implements BlockNode {

    private byte kind;
    private byte status;
    private int itemCount;
    /**
     * Sum of the data bytes under all children, kept within an unsigned 32-bit range by masking.
     */
    private long totalSize;

    private IGenericList<NodeRef> blockIds;
    /**
     * Its reference locates this root's own BBT entry, whose flags are copied whenever the root is
     * rewritten.
     */
    private BlockInfo owner;
    private byte[] data;

    public BlockIndexRoot() {
        blockIds = new List<NodeRef>();
    }

    public IGenericList<NodeRef> getBlockIds() {
        return blockIds;
    }

    public void setKind(byte value) {
        kind = value;
    }

    public void setStatus(byte value) {
        status = value;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int value) {
        itemCount = value;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long value) {
        totalSize = value;
    }

    @Override
    public int getByteSize() {
        // 8 bytes per child plus 8 more, so 2 children take 24 bytes.
        return 8 * (getBlockIds().size() + 1);
    }

    @Override
    public int getTypeCode() {
        return 0x0002;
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
        if (Array.boxing(data).getLength() > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // Each child is read in turn until one lists blockID; the child updates itself with a null
        // nodeId, so it only replaces its own BBT entry.
        for (int i = 0; i < blockIds.size(); i++) {
            BlockHeader header = file.getBbtEntry(blockIds.get_Item(i));
            BlockIndexNode indexNode = (BlockIndexNode) file.readBlock(header);

            long oldSize = indexNode.getTotalSize();

            for (NodeRef item : indexNode.getBlockIds()) {
                if (item.getValue() == blockID.getValue()) {
                    BlockHandle newHandle = indexNode.updateBlock(null, blockID, data, file);
                    // The root total moves by the child's size change, measured from the child's
                    // total before and after its update.
                    totalSize = (totalSize & 0xFFFFFFFFL) - (oldSize & 0xFFFFFFFFL)
                            + (indexNode.getTotalSize() & 0xFFFFFFFFL);

                    // The child now lives at a new location, so its slot takes the returned handle
                    // before this root is written.
                    blockIds.set_Item(i, newHandle.getRef());

                    header = file.getBbtEntry(owner.getRef());
                    BlockHandle handle = file.writeNode(this);
                    BlockHeader newHeader = new BlockHeader(handle, getByteSize(), header.getFlags());

                    if (nodeId != null) {
                        file.updateNbtEntryWithBlock(nodeId, newHeader);
                    } else {
                        file.replaceBbtEntry(header, newHeader, true);
                    }

                    return handle;
                }

            }

        }

        // Reached when no child references blockID, with nothing written; empty or oversized data
        // has already thrown.
        return null;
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

        BlockHandle handle = file.writeBlock(blockData, true);
        BlockHeader blockHeader = new BlockHeader(handle, Array.boxing(blockData).getLength(), 2);
        file.insertBbtEntry(blockHeader);

        // Null means the root has no children or all of them hold 1021 references.
        BlockIndexNode lastIndex = findWritableIndex(file);
        if (lastIndex != null) {
            lastIndex.getBlockIds().addItem(handle.getRef());
            lastIndex.setItemCount(lastIndex.getItemCount() + 1);
            lastIndex.setTotalSize(lastIndex.getTotalSize() + Array.boxing(blockData).getLength());

            // The child's old entry is read before writeNode; its reference then identifies which
            // slot in this root to replace.
            BlockHeader oldHeader = file.getBbtEntry(lastIndex.getOwner().getRef());
            handle = file.writeNode(lastIndex);
            file.replaceBbtEntry(oldHeader,
                    new BlockHeader(handle, lastIndex.getByteSize(), 2),
                    true);

            for (int i = 0; i < blockIds.size(); i++) {
                if (blockIds.get_Item(i).getValue() == oldHeader.getData().getRef().getValue()) {
                    blockIds.set_Item(i, handle.getRef());
                }
            }

            // The root total grows by the appended length, e.g. 500 bytes adds 500.
            setTotalSize(getTotalSize() + Array.boxing(blockData).getLength());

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
        } else {
            // the root holds at most 64 index nodes
            if (getBlockIds().size() == 64) {
                throw new InvalidOperationException("Unable to perform operation. Data structure limit reached.");
            }

            // When every child is full, a new child holding only this block is added, e.g. a root
            // with 3 full children gains a fourth child of one reference and 500 bytes.
            BlockIndexNode newNode = new BlockIndexNode();
            newNode.setKind((byte) 0x01);
            newNode.setItemCount(1);
            newNode.setTotalSize(Array.boxing(blockData).getLength());
            newNode.getBlockIds().addItem(handle.getRef());

            BlockHandle newHandle = file.writeNode(newNode);
            file.insertBbtEntry(
                    new BlockHeader(newHandle, newNode.getByteSize(), 2));

            setItemCount(getItemCount() + 1);
            setTotalSize((getTotalSize() & 0xFFFFFFFFL) + Array.boxing(blockData).getLength());
            getBlockIds().addItem(newHandle.getRef());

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
    }
    //endregion

    //region Write
    @Override
    public BlockHandle writeData(NodeId nodeId, byte[] data, PstFile file) {
        // A top-up happens only when a child with room exists and one of its blocks is under 8176
        // bytes; otherwise the data goes straight to appendBlock.
        BlockIndexNode lastIndex = findWritableIndex(file);
        if (lastIndex != null) {
            DataChunk dataNode = lastIndex.findWritableBlock(file);
            if (dataNode != null) {
                // If the data fits, e.g. 8000 + 100 bytes, the block is rewritten through
                // updateBlock and nothing is appended.
                if (Array.boxing(dataNode.getData()).getLength() + Array.boxing(data).getLength() <= 8176) {
                    byte[] newData = MapiUtils.concatBytes(dataNode.getData(), data);
                    return updateBlock(nodeId, dataNode.getInfo().getRef(), newData, file);
                } else {
                    // Otherwise the block is zero-padded to 8176 bytes and the data then falls
                    // through to appendBlock as a new block.
                    byte[] newData = MapiUtils.concatBytes(dataNode.getData(),
                            new byte[8176 - Array.boxing(dataNode.getData()).getLength()]);

                    updateBlock(nodeId, dataNode.getInfo().getRef(), newData, file);
                }
            }
        }

        return appendBlock(nodeId, data, file);
    }
    //endregion

    @Override
    public BlockHandle truncate(int currentIndex, int blockSize, PstFile file) {
        throw new NotImplementedException();
    }

    @Override
    public void deleteBlocks(PstFile file) {
        // Children are processed only when updateHeader returns true; each child is read and
        // deletes its own data blocks.
        BlockHeader header = file.getBbtEntry(owner.getRef());
        boolean updated = file.updateHeader(header, owner.getSize(), Array.boxing(getData()).getLength());
        if (updated) {
            for (NodeRef blockID : getBlockIds()) {
                file.readBlock(file.getBbtEntry(blockID)).deleteBlocks(file);
            }
        }
    }

    /**
     * Splits bytes into blocks of up to 8176 bytes grouped into children of at most 1021 blocks,
     * e.g. 8347696 + 100 bytes give one full child and a second child with a single 100-byte
     * block.
     */
    static BlockHandle createFromBytes(byte[] bytes, PstFile file) {
        byte[] data = new byte[8176];
        int offset = 0;
        int totalSize = 0;

        BlockIndexRoot root = new BlockIndexRoot();
        root.setStatus((byte) 0x02);
        root.setTotalSize(Array.boxing(bytes).getLength());

        BlockIndexNode newnode = new BlockIndexNode();
        newnode.setKind((byte) 0x01);

        while (offset < Array.boxing(bytes).getLength()) {
            if (Array.boxing(bytes).getLength() - offset < Array.boxing(data).getLength()) {
                data = new byte[Array.boxing(bytes).getLength() - offset];
            }

            ArrayCopy.copy(Array.boxing(bytes), offset, Array.boxing(data), 0, Array.boxing(data).getLength());
            offset += Array.boxing(data).getLength();
            // totalSize counts bytes of the current child only and resets when that child is
            // closed.
            totalSize += Array.boxing(data).getLength();

            BlockHandle blockHandle = file.writeBlock(data, true);
            file.insertBbtEntry(
                    new BlockHeader(blockHandle, Array.boxing(data).getLength(), 2));
            newnode.getBlockIds().addItem(blockHandle.getRef());

            // close the index node when it is full or the input is exhausted
            if (newnode.getBlockIds().size() == 1021 || offset == Array.boxing(bytes).getLength()) {
                newnode.setItemCount(newnode.getBlockIds().size());
                newnode.setTotalSize(totalSize);

                BlockHandle nodeHandle = file.writeNode(newnode);
                file.insertBbtEntry(new BlockHeader(nodeHandle, newnode.getByteSize(), 2));

                root.getBlockIds().addItem(nodeHandle.getRef());
                totalSize = 0;

                // A fresh child is started only while bytes remain, so no empty child is written;
                // empty input gives a root with no children.
                if (offset != Array.boxing(bytes).getLength()) {
                    newnode = new BlockIndexNode();
                    newnode.setKind((byte) 0x01);
                }
            }
        }

        root.setItemCount(root.getBlockIds().size());
        BlockHandle rootHandle = file.writeNode(root);
        file.insertBbtEntry(new BlockHeader(rootHandle, root.getByteSize(), 2));

        return rootHandle;

    }

    //region Util
    DataChunk findBlock(PstFile file, int[] blockIndex) {
        // blockIndex is a one-element in-out array: each child's count is subtracted until the
        // index falls inside a child, e.g. children of 1021 and 500 with index 1100 give block 79
        // of the second child.
        for (int i = 0; i < getBlockIds().size(); i++) {
            BlockIndexNode node = (BlockIndexNode) TypeUtils.tryCast(
                    file.readBlock(file.getBbtEntry(getBlockIds().get_Item(i))),
                    BlockIndexNode.class);
            if (node != null) {
                if (blockIndex[0] < node.getBlockIds().size()) {
                    return node.getBlock(file, blockIndex[0]);
                } else {
                    // Children that are not BlockIndexNode are skipped without lowering the index;
                    // on a null result blockIndex[0] holds the remainder past the last child.
                    blockIndex[0] -= node.getBlockIds().size();
                }
            }
        }

        return null;
    }

    /**
     * Returns null for an empty root; the last child is checked first, then all are scanned from
     * the first for one under 1021 references.
     */
    private BlockIndexNode findWritableIndex(PstFile file) {
        if (getBlockIds().size() == 0) {
            return null;
        }
        BlockIndexNode tempNode = (BlockIndexNode) file
                .readBlock(file.getBbtEntry(getBlockIds().get_Item(getBlockIds().size() - 1)));
        if (tempNode.getBlockIds().size() < 1021) {
            return tempNode;
        }

        for (NodeRef id : getBlockIds()) {
            tempNode = (BlockIndexNode) file.readBlock(file.getBbtEntry(id));
            if (tempNode.getBlockIds().size() < 1021) {
                return tempNode;
            }
        }

        return null;
    }
    //endregion
}
