/*
 * Maintains a two-level block index: this node lists BlockIds of BlockIndex leaves, and each leaf
 * lists data blocks of at most 0x1FF0 bytes. createFromBytes splits a buffer into chunks grouped
 * into leaves, create appends one block, and createWithData replaces one. Every write goes through
 * NdbDoer, and writeNode returns a new block id, so after changing a leaf the matching entry in
 * children must be swapped and this node rewritten and its parent record replaced or updated on
 * parentPage. Reads such as toBytes, readEntry and computeSize walk children in list order.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class IndexBlock extends NodeBase {
    /**
     * Constant type codes; getBlockType reports indexType (2) for this node.
     */
    private final byte leafType = 0x1;

    public final byte getLeafType() {
        return leafType;
    }

    private final byte indexType = 0x2;

    public final byte getIndexType() {
        return indexType;
    }

    /**
     * Stored separately from children.size(); createFromBytes and the new-leaf branch of create
     * keep the two equal.
     */
    private int childCount;

    public final int getChildCount() {
        return childCount;
    }

    public final void setChildCount(int value) {
        childCount = value;
    }

    /**
     * Total payload bytes across all leaves; several updates mask it to an unsigned 32-bit range.
     */
    private long dataSize;

    public final long getDataSize() {
        return dataSize;
    }

    public final void setDataSize(long value) {
        dataSize = value;
    }

    private List<BlockId> children;

    public IndexBlock() {
        children = new List<BlockId>();
    }

    public final List<BlockId> getChildren() {
        return children;
    }

    @Override
    public int getByteSize() {
        // Eight bytes per child plus one eight-byte header, so three children give 32 bytes.
        return 8 * (getChildren().size() + 1);
    }

    @Override
    public int getBlockType() {
        return indexType;
    }

    @Override
    AttributeValue createWithData(PstPageId parentPage, BlockId bid, byte[] data, NdbDoer doer) {
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // 0x1FF0 is 8176, the largest payload a single data block may hold.
        if (data.length > 0x1FF0) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // Find the leaf holding the block and replace its data
        for (int i = 0; i < children.size(); i++) {
            // Every child is read as a BlockIndex leaf and scanned for an entry whose index equals
            // bid's.
            BlockIndex child = (BlockIndex) doer.readNode(children.get_Item(i));

            long previousSize = child.getTotalSize();
            for (BlockId entry : child.getEntries()) {
                if (entry.getIndex() == bid.getIndex()) {
                    AttributeValue replacedBlock = child.createWithData(null, bid, data, doer);

                    // Update the size property
                    dataSize = (dataSize & 0xFFFFFFFFL) - (previousSize & 0xFFFFFFFFL) + (child.getTotalSize() & 0xFFFFFFFFL);

                    // Set the child block index value
                    children.set_Item(i, replacedBlock.getBlockId());

                    // Update the node parent and data block
                    BlockRecord record = doer.findRecord(getParent().getBlockId());
                    AttributeValue newIndex = doer.writeNode(this);

                    BlockRecord newRecord = new BlockRecord(newIndex, ((getByteSize() & 0xFFFF)) & 0x7FFFFFFF, record.getCount());
                    if (parentPage != null) {
                        doer.updatePageRecord(parentPage, newRecord);
                    } else {
                        doer.replaceRecord(record, newRecord);
                    }

                    return newIndex;
                }
            }
        }

        // Block not found
        return null;
    }

    @Override
    AttributeValue create(PstPageId parentPage, byte[] data, NdbDoer doer) {
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (data.length > 0x1FF0) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // Save raw data
        AttributeValue dataAttribute = doer.writeData(data, true);
        BlockRecord blockRecord = new BlockRecord(dataAttribute, data.length, 2);
         doer.addRecord(blockRecord);

        // Find a leaf with spare space
        BlockIndex child = findLeafWithSpace(doer);
        if (child != null) {
            // Add the data block to the leaf
            child.getEntries().addItem(dataAttribute.getBlockId());
            child.setEntryCount(child.getEntryCount() + 1);
            child.setTotalSize(child.getTotalSize() + data.length);

            // Update the child index
            BlockRecord record = doer.findRecord(child.getParent().getBlockId());
            AttributeValue newChild = doer.writeNode(child);
            doer.replaceRecord(record, new BlockRecord(newChild, child.getByteSize(),
                    2));

            for (int i = 0; i < children.size(); i++) {
                if (children.get_Item(i).getIndex() == record.getBlock().getBlockId().getIndex()) {
                    children.set_Item(i, newChild.getBlockId()); // Replace the reference in the list
                }
            }

            // Grow the total data size
            dataSize += data.length;

            // Update the parent
            BlockRecord parentRecord = doer.findRecord(getParent().getBlockId());
            AttributeValue newIndex = doer.writeNode(this);

            BlockRecord newRecord = new BlockRecord(newIndex, ((getByteSize() & 0xFFFF)) & 0x7FFFFFFF, parentRecord.getCount());
            if (parentPage != null) {
                doer.updatePageRecord(parentPage, newRecord);
            } else {
                doer.replaceRecord(parentRecord, newRecord);
            }

            return newIndex;
        } else {
            // Can't add more child nodes
            if (children.size() == 0x40) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // Add a new leaf node
            child = new BlockIndex();
            child.setEntryCount(1);
            child.setTotalSize(data.length);
            child.getEntries().addItem(dataAttribute.getBlockId());

            // Add the leaf to the list of children for the current index
            AttributeValue indexAttribute = doer.writeNode(child);
            BlockRecord indexBlockRecord = new BlockRecord(indexAttribute, child.getByteSize(), 2);
            doer.addRecord(indexBlockRecord);

            childCount += 1;
            dataSize = (dataSize & 0xFFFFFFFFL) + data.length;
            children.addItem(indexAttribute.getBlockId());

            // Update the current index entry
            BlockRecord record = doer.findRecord(getParent().getBlockId());
            AttributeValue newIndex = doer.writeNode(this);

            BlockRecord newRecord = new BlockRecord(newIndex, ((getByteSize() & 0xFFFF)) & 0x7FFFFFFF, record.getCount());
            if (parentPage != null) {
                doer.updatePageRecord(parentPage, newRecord);
            } else {
                doer.replaceRecord(record, newRecord);
            }

            return newIndex;
        }
    }

    @Override
    public void saveChildren(NdbDoer doer) {
        // Saves this node's record at the parent's offset and order, and recurses into the leaves
        // only when saveRecord returns true.
        ArgumentGuard.checkNotNull(doer, StringDecoder.decode(new byte[]{}));

        BlockRecord parentRecord = doer.findRecord(getParent().getBlockId());
        if (doer.saveRecord(parentRecord, getParent().getOffset(), getOrder())) {
            for (BlockId child : getChildren()) {
                doer.readNode(child).saveChildren(doer);
            }
        }
    }

    /**
     * Chunks the buffer into 0x1FF0-byte blocks: 20000 bytes give chunks of 8176, 8176 and 3648,
     * the last copied into a freshly sized array. Empty input skips the loop and writes an index
     * with no children.
     */
    static AttributeValue createFromBytes(byte[] data, NdbDoer doer) {
        byte[] chunkData = new byte[0x1FF0];
        int offset = 0;
        int numBytes = 0;

        IndexBlock index = new IndexBlock();
        index.setDataSize(data.length);

        // Leaf-level nodes
        BlockIndex leaf = new BlockIndex();
        while (offset < data.length) {
            chunkData = data.length - offset < chunkData.length
                    ? new byte[data.length - offset]
                    : chunkData;

            ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(chunkData), 0, chunkData.length);

            offset += chunkData.length;
            numBytes += chunkData.length;

            // Allocate a new data block
            AttributeValue dataAttribute = doer.writeData(chunkData, true);
            BlockRecord dataBlockRecord = new BlockRecord(dataAttribute, chunkData.length, 2);
             doer.addRecord(dataBlockRecord);

            // Add the data block to the list of entries for the leaf
            leaf.getEntries().addItem(dataAttribute.getBlockId());

            // A leaf is closed at 0x3FD (1021) entries or at the last chunk; numBytes resets per
            // leaf so each leaf's total counts only its own chunks.
            if (leaf.getEntries().size() == 0x3FD || offset == data.length) {
                leaf.setEntryCount(leaf.getEntries().size());
                leaf.setTotalSize(numBytes);

                AttributeValue leafAttribute = doer.writeNode(leaf);
                doer.addRecord(new BlockRecord(leafAttribute, leaf.getByteSize(),
                        2));

                index.getChildren().addItem(leafAttribute.getBlockId());
                numBytes = 0;

                if (offset != data.length) {
                    leaf = new BlockIndex();
                }
            }
        }

        // Add the block reference
        index.setChildCount(index.getChildren().size());
        AttributeValue result = doer.writeNode(index);
        BlockRecord indexBlock = new BlockRecord(result, index.getByteSize(), 2);
         doer.addRecord(indexBlock);

        return result;
    }

    @Override
    int computeSize(NdbDoer doer) {
        // Sums the leaf entry counts, i.e. the number of data blocks, keeping the running total to
        // 16 bits.
        int subNodesCount = 0;
        for (BlockId bid : getChildren()) {
            BlockIndex index = (BlockIndex) doer.readNode(bid);
            subNodesCount = (subNodesCount & 0xFFFF) + (index.getEntryCount() & 0xFFFF);
        }

        return subNodesCount;
    }

    @Override
    public byte[] toBytes(NdbDoer doer) {
        // Concatenates each leaf's bytes in child order, which restores the original payload
        // order.
        List<byte[]> dataBlocks = new List<byte[]>();
        for (BlockId bid : getChildren()) {
            NodeBase node = doer.readNode(bid);
            dataBlocks.addItem(node.toBytes(doer));
        }

        return ByteArrayUtils.concatIterable(dataBlocks);
    }

    @Override
    public void collectBlocks(PstPageId parentPage, NdbDoer doer, IGenericList<BlockId> blocks) {
        for (BlockId node : getChildren()) {
            NodeBase entries = doer.readNode(node);
            entries.collectBlocks(parentPage, doer, blocks);
        }
    }

    @Override
    BlockId readEntry(int size, NdbDoer doer) {
        // Locate the correct index
        for (BlockId bid : getChildren()) {
            // if required index is reached
            if (size < 1021) {
                BlockIndex index = TypeCaster.castOrNull(doer.readNode(bid.duplicate()), BlockIndex.class);

                if (index != null) {
                    return index.getEntries().get_Item(size);
                }
            }

            size -= 1021;
        }

        return BlockId.zero();
    }

    /**
     * Expects children to be non-empty. The last leaf is checked first because appends fill it;
     * then all leaves in order; null means every leaf holds 1021 entries.
     */
    private BlockIndex findLeafWithSpace(NdbDoer doer) {
        // Check the last entry before iterating
        BlockIndex last = (BlockIndex) doer.readNode(children.get_Item(children.size() - 1));
        if (last.getEntries().size() < 1021) {
            return last;
        }

        // Check all children until one with space is found
        for (BlockId entry : children) {
            BlockIndex child = (BlockIndex) doer.readNode(entry);
            if (child.getEntries().size() < 1021) {
                return child;
            }
        }

        // No index with space
        return null;
    }
}
