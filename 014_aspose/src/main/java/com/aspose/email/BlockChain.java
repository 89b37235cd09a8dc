/*
 * Tracks an ordered list of data block references, a total byte size and a block count, and writes
 * itself and those blocks through an NdbDoer handler. loadNode appends one block of at most 8176
 * bytes. When the list already holds 1021 references, it leaves this chain unchanged and returns a
 * new BlockTree whose two children are this chain and a fresh one-block chain. loadNodeWithParent
 * writes new data for an existing block and swaps its reference. writeChunked builds a chain from
 * a whole array, and readDoer joins the blocks back in list order. After each change the node is
 * rewritten, and its entry is replaced at top level or placed under parentId when one is given.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

class BlockChain extends NdbNodeBase {
    @Override
    public int getEncodedSize() {
        // Eight bytes per block reference plus eight more, so a chain of 3 blocks encodes to 32
        // bytes.
        return 8 * (getBlockIds().size() + 1);
    }

    @Override
    public int getLevel() {
        // Always 1; the references point straight at raw data blocks, as readDoer's cast shows.
        return 1;
    }

    public final List<BlockRef> getBlockIds() {
        return blockIds;
    }

    /**
     * Order matters: readDoer concatenates in this order and getNodeAt indexes into it.
     */
    private List<BlockRef> blockIds;

    public final long getSize() {
        return size;
    }

    public final void setSize(long value) {
        size = value;
    }

    /**
     * Total bytes across all blocks; the update code masks it to its low 32 bits before adjusting
     * it.
     */
    private long size;

    public final int getBlockCount2() {
        return blockCount;
    }

    public final void setBlockCount(int value) {
        blockCount = value;
    }

    /**
     * Kept equal to the number of references by loadNode's append path and by writeChunked;
     * getNodeSize reports it.
     */
    private int blockCount;

    public final byte getKind() {
        return kind;
    }

    private final byte kind = 1;

    public final byte getVersion() {
        return version;
    }

    private final byte version = 1;

    public BlockChain() {
        this.blockIds = new List<BlockRef>();
    }

    @Override
    BlockLocation loadNodeWithParent(
            NodeEntry parentId,
            BlockRef id,
            byte[] data,
            NdbDoer handler) {
        // Null or empty data is rejected before anything is written.
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
        }

        // 8176 bytes is the largest payload per block, the same chunk size writeChunked uses.
        if (data.length > 8176) {
            throw new InvalidOperationException(
                    "The data of block cannot be exceeds 8176 bytes in size");
        }

        // The new data goes to a fresh block, and the old id's page entry is replaced by one that
        // points there and keeps the old entry's size value.
        BlockLocation info1 = handler.writeNewBlock(data, true);
        RecordHeader2 header = handler.getPageEntry(id);
        RecordHeader2 list = new RecordHeader2(info1, Array.boxing(data)
                .getLength(), header.getSize());
        handler.replacePageEntry(header, list);
        // Subtracts the low 16 bits of the old entry's flags and adds those of the new one; e.g.
        // size 10000, old 4000, new 3000 gives 9000.
        size =
                (size & 0xFFFFFFFFL) - (header.getFlags() & 0xFFFF) + (list
                        .getFlags() & 0xFFFF);
        // No break, so every reference matching the id is replaced, not just the first.
        for (int i = 0; i < blockIds.size(); i++) {
            if (blockIds.get_Item(i).getId() == id.getId()) {
                blockIds.set_Item(i, info1.getBlockRef());
            }
        }

        // The root's entry is read before writeNode so the new entry can carry its size value.
        RecordHeader2 header1 = handler.getPageEntry(getRoot().getBlockRef());
        BlockLocation info2 = handler.writeNode(this);
        RecordHeader2 entry = new RecordHeader2(info2, getEncodedSize(), header1.getSize());
        // With a parent the node block is replaced under it; otherwise the top-level page entry is
        // replaced.
        if (parentId != null) {
            handler.replaceNodeBlock(parentId, entry);
        } else {
            handler.replacePageEntry(header1, entry);
        }

        return info2;
    }

    @Override
    BlockLocation loadNode(NodeEntry parentId, byte[] data, NdbDoer handler) {
        if (data == null || data.length == 0) {
            throw new ArgumentNullException(
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
        }

        if (data.length > 8176) {
            throw new InvalidOperationException(
                    "The data of block cannot be exceeds 8176 bytes in size");
        }

        // The block and its page entry are written before the capacity check, so both paths below
        // can reference it.
        BlockLocation info1 = handler.writeNewBlock(data, true);
        RecordHeader2 entry1 = new RecordHeader2(info1, Array.boxing(data)
                .getLength(), 2);
        handler.writePageEntry(entry1);
        // A full chain is moved under a new tree together with a fresh chain for the new block.
        if (this.getBlockIds().size() == 1021) {
            // The leaf holds only the new block: count 1, size equal to the data length.
            BlockChain leaf = new BlockChain();
            leaf.setBlockCount(1);
            leaf.setSize((long) Array.boxing(data).getLength());
            leaf.getBlockIds().addItem(info1.getBlockRef());
            BlockLocation info2 = handler.writeNode(leaf);
            RecordHeader2 entry2 = new RecordHeader2(info2, leaf.getEncodedSize(),
                    2);
            handler.writePageEntry(entry2);
            BlockTree branch = new BlockTree();
            branch.setCount(2);
            // Tree total is this chain's size plus the new data; e.g. 8,000,000 + 500 gives
            // 8,000,500.
            branch.setTotalSize(
                    (this.getSize() & 0xFFFFFFFFL) + Array.boxing(data)
                            .getLength());
            // Existing chain first, new leaf second, so reading children in order keeps append
            // order.
            branch.getChildren().addItem(this.getRoot().getBlockRef());
            branch.getChildren().addItem(info2.getBlockRef());
            RecordHeader2 header1 = handler
                    .getPageEntry(this.getRoot().getBlockRef());
            BlockLocation info3 = handler.writeNode(branch);
            RecordHeader2 entry3 = new RecordHeader2(info3,
                    branch.getEncodedSize() & 0xFFFF,
                    header1.getSize());
            // The tree is a new node, so it is attached or written as a new entry rather than
            // replacing one.
            if (parentId != null) {
                handler.attachNodeBlock(parentId, entry3);
            } else {
                handler.writePageEntry(entry3);
            }

            // Callers must switch to this returned tree location as the new root.
            return info3;
        } else {
            // Count and size are updated before writeNode so the encoded node carries them.
            this.getBlockIds().addItem(info1.getBlockRef());
            this.blockCount++;
            this.size =
                    (this.size & 0xFFFFFFFFL) + (Array.boxing(data)
                            .getLength() & 0xFFFFFFFFL);
            RecordHeader2 header = handler.getPageEntry(this.getRoot().getBlockRef());
            BlockLocation info4 = handler.writeNode(this);
            RecordHeader2 entry4 = new RecordHeader2(info4, getEncodedSize()
                    & 0xFFFF, header.getSize());
            if (parentId != null) {
                handler.replaceNodeBlock(parentId, entry4);
            } else {
                handler.replacePageEntry(header, entry4);
            }

            return info4;
        }
    }

    @Override
    public void addDoer(NdbDoer doer) {
        // Data blocks are released, in list order, only when releaseEntry reports true for the
        // root entry.
        ArgumentGuard.notNull(doer,
                StringDecoder.decodeString(new byte[]{}));
        RecordHeader2 header = doer.getPageEntry(this.getRoot().getBlockRef());
        boolean flag = doer.releaseEntry(header, this.getRoot().getAddress(),
                this.getBlockType());
        if (flag) {
            Iterator<BlockRef> iterator = this.getBlockIds().iterator();
            while (iterator.hasNext()) {
                BlockRef current = iterator.next();
                doer.releaseAndClearBlock(current);
            }
        }
    }

    static BlockLocation writeChunked(byte[] source, NdbDoer handler) {
        // Full chunks are 8176 bytes and the last shrinks to the remainder; e.g. 20000 bytes split
        // into 8176, 8176 and 3648.
        byte[] data = new byte[8176];
        int offset = 0;
        BlockChain chain = new BlockChain();
        IGenericList<RecordHeader2> pages =
                new List<RecordHeader2>();
        // An empty source writes no data blocks, but a chain with zero references is still
        // written.
        while (offset < source.length) {
            if (source.length - offset < data.length) {
                data = new byte[source.length - offset];
            }

            ArrayUtil.copy(Array.boxing(source), offset,
                    Array.boxing(data), 0, data.length);
            offset += data.length;
            BlockLocation info = handler.writeNewBlock(data, true);
            // Page entries are gathered and written in one batch at the end, with the chain's own
            // entry last.
            pages.addItem(new RecordHeader2(info, Array
                    .boxing(data).getLength(), 2));
            chain.getBlockIds().addItem(info.getBlockRef());
        }

        chain.setBlockCount(chain.getBlockIds().size());
        chain.setSize(Array.boxing(source).getLength());
        BlockLocation result = handler.writeNode(chain);
        pages.addItem(new RecordHeader2(result, chain.getEncodedSize(), 2));
        handler.writePageEntries(pages);
        return result;
    }

    @Override
    int getNodeSize(NdbDoer handler) {
        // Reports the block count, not the byte size.
        return this.getBlockCount2();
    }

    @Override
    public byte[] readDoer(NdbDoer handler) {
        IGenericList<byte[]> blocks =
                new List<byte[]>();
        Iterator<BlockRef> iterator = this.getBlockIds().iterator();
        while (iterator.hasNext()) {
            BlockRef current = iterator.next();
            // Each reference must resolve to a RawDataBlock; any other block type makes the cast
            // throw ClassCastException.
            RawDataBlock rd = (RawDataBlock) handler.readBlock(current);
            blocks.addItem(rd.getData());
        }

        return ByteArrayUtils.concat(blocks);
    }

    @Override
    public void writeDoers(
            NodeEntry parentId,
            NdbDoer handler,
            IGenericList<BlockRef> blocks) {
        // Appends this chain's references to the caller's list in chain order.
        Iterator<BlockRef> iterator = this.getBlockIds().iterator();
        while (iterator.hasNext()) {
            BlockRef blockRef = iterator.next();
            blocks.addItem(blockRef);
        }
    }

    @Override
    BlockRef getNodeAt(int index, NdbDoer handler) {
        return this.getBlockIds().get_Item(index);
    }
}
