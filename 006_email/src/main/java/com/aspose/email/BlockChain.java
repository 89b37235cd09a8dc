/*
 * Stores a run of data blocks, each up to 8176 bytes, as an ordered list of block offsets, along
 * with an entry count and a total data size. buildChain splits a byte array into such blocks and
 * writes the chain node. encodeRecord appends one block, and once the chain holds 1021 entries it
 * grows it into a two-child BlockTree. encodeEntry swaps one block for new data. After each change
 * the node is written again through the archive and the header or parent link that pointed at the
 * old node is replaced, so callers must keep the returned record; readContent joins the blocks
 * back in list order.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

class BlockChain extends AbstractCodec {
    private final byte FLAG_A = 1;

    public final byte getFlagA() {
        return FLAG_A;
    }

    private final byte FLAG_B = 1;

    public final byte getFlagB() {
        return FLAG_B;
    }

    /**
     * Offsets of the data blocks in content order; readContent, applyParts and entryAt all rely on
     * this order.
     */
    private List entries = new List();

    public final List getEntries() {
        return entries;
    }

    private long size;

    public final long getTotalSize() {
        return size;
    }

    public final void setSize(long value) {
        size = value;
    }

    /**
     * Stored entry count; measure returns this field rather than the list size, so appends must
     * keep it in step with entries.
     */
    private int count;

    public final int getEntryCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    @Override
    public int getCount() {
        // Size of the encoded chain node, eight bytes per entry plus eight more: three entries
        // give 8 * 4 = 32. It becomes the length of each chain node header.
        return 8 * (getEntries().size() + 1);
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    BlockRecord encodeEntry(TreeLink subject, TaggedOffset toReplace, byte[] with, BlockArchive archive) {
        // Both block writers reject null and empty data before anything is written to the archive.
        if (with == null || with.length == 0) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}),
                    XorStringDecoder.decode(new byte[]{}));
        }

        // 8176 is the same per-block limit buildChain uses when cutting chunks.
        if (with.length > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // The new block is written first, and the old header is then looked up so its length field
        // can be carried into the replacement header.
        BlockRecord newChunk = archive.writeBlock(with, true);
        RecordHeader oldChunkHeader = archive.findHeader(toReplace);

        RecordHeader newChunkHeader = new RecordHeader(newChunk, Array.boxing(with).getLength(),
                oldChunkHeader.getLength());

        // replace the block entry
        archive.replaceHeader(oldChunkHeader, newChunkHeader);

        // adjust the size of data stored in the chain
        this.size = (this.size & 0xFFFFFFFFL) - (oldChunkHeader.getTypeCode() & 0xFFFF)
                + (newChunkHeader.getTypeCode() & 0xFFFF);

        // scan for entry to replace
        for (int i = 0; i < this.entries.size(); ++i) {
            // Every entry with a matching offset is replaced, not only the first, because the loop
            // does not stop after a match.
            if (((TaggedOffset) this.entries.get_Item(i)).getOffset() == toReplace.getOffset()) {
                this.entries.set_Item(i, newChunk.getHeader());
            }
        }

        // replace the block chain
        RecordHeader oldChainHeader = archive.findHeader(getHeader().getHeader());
        // The chain node is written again because its entry list changed; the new header keeps the
        // old chain header's length field.
        BlockRecord newChain = archive.writeNode(this);
        RecordHeader newChainHeader = new RecordHeader(newChain, this.getCount(), oldChainHeader.getLength());

        // With a subject link that link is redirected to the new node; otherwise the old chain's
        // header is swapped in place.
        if (subject != null) {
            // replace the link created
            archive.replaceLink(subject, newChainHeader);
        } else {
            // replace the ordered link
            archive.replaceHeader(oldChainHeader, newChainHeader);
        }

        // The old chain node is no longer referenced, so the caller must use this record from now
        // on.
        return newChain;
    }

    @Override
    BlockRecord encodeRecord(TreeLink parent, byte[] bytes, BlockArchive archive) {
        if (bytes == null || bytes.length == 0) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}),
                    XorStringDecoder.decode(new byte[]{}));
        }
        if (bytes.length > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockRecord current = archive.writeBlock(bytes, true);
        // Each new data block gets its own header, with 2 as the last argument, as buildChain also
        // does.
        archive.addHeader(new RecordHeader(current, Array.boxing(bytes).getLength(), 2));


        // check if maximum capacity of chain encountered
        if (getEntries().size() == 1021) {

            // prepare new chain
            BlockChain newChain = new BlockChain();
            // A full chain is left as it is; the new block starts a second chain holding one
            // entry, with a size equal to the data length.
            newChain.setCount(1);
            newChain.setSize((long) Array.boxing(bytes).getLength());
            newChain.getEntries().addItem(current.getHeader());
            BlockRecord chainItem = archive.writeNode(newChain);
            archive.addHeader(new RecordHeader(chainItem, newChain.getCount(), 2));

            // prepare new B-tree
            BlockTree newTree = new BlockTree();
            newTree.setItemCount(2);
            // The tree covers both chains. For example, 1021 full blocks (8347696 bytes) plus 100
            // new bytes give a total of 8347796.
            newTree.setTotalSize((this.getTotalSize() & 0xFFFFFFFFL) + Array.boxing(bytes).getLength());
            // Children go in content order: the existing chain first, then the new one.
            newTree.getChildren().addItem(getHeader().getHeader());
            newTree.getChildren().addItem(chainItem.getHeader());
            RecordHeader oldHeader = archive.findHeader(getHeader().getHeader());
            BlockRecord treeItem = archive.writeNode(newTree);
            RecordHeader newHeader = new RecordHeader(treeItem, newTree.getCount() & 0xFFFF, oldHeader.getLength());
            // Under a parent the tree is inserted as a link; at top level a new header is added.
            // Either way the returned tree takes this chain's place.
            if (parent != null) {
                archive.insertLink(parent, newHeader);
            } else {
                archive.addHeader(newHeader);
            }
            return treeItem;

        } else {

            // update the current chain
            getEntries().addItem(current.getHeader());
            // Count and size change before writeNode so that the written node already includes the
            // appended block.
            ++count;
            // Both terms are read as unsigned 32-bit values before adding. A size of 4294967295
            // plus 1 gives 4294967296 rather than turning negative.
            size = ((size & 0xFFFFFFFFL) + (Array.boxing(bytes).getLength() & 0xFFFFFFFFL));
            RecordHeader ancestorHeader = archive.findHeader(getHeader().getHeader());
            BlockRecord ancestorItem = archive.writeNode(this);
            RecordHeader header = new RecordHeader(ancestorItem, getCount() & 0xFFFF, ancestorHeader.getLength());
            if (parent != null) {
                archive.replaceLink(parent, header);
            } else {
                archive.replaceHeader(ancestorHeader, header);
            }
            return ancestorItem;
        }
    }

    @Override
    public void setFlags(BlockArchive archive) {
        ArgumentChecks.requireNonNull(archive, XorStringDecoder.decode(new byte[]{}));
        // The data blocks are freed only when releaseHeader reports true for the chain's own
        // header.
        if (archive.releaseHeader(archive.findHeader(getHeader().getHeader()), getHeader().getReference(), getFlags())) {
            Iterator<TaggedOffset> iterator__ = getEntries().iterator();
            while (iterator__.hasNext()) {
                TaggedOffset slot = iterator__.next();
                archive.freeBlock(slot);
            }
        }
    }

    static BlockRecord buildChain(byte[] bytes, BlockArchive archive) {
        // Chunk buffer sized to the block limit; only the last, shorter chunk gets a smaller
        // array.
        byte[] data = new byte[8176];

        int pointer = 0;

        BlockChain chain = new BlockChain();
        IGenericList recordHeaders = new List();

        while (pointer < bytes.length) {
            // Example: 20000 bytes give chunks of 8176, 8176 and 3648 bytes, so the chain gets
            // three entries.
            if ((bytes.length - pointer) < data.length) {
                data = new byte[bytes.length - pointer];
            }

            // copy chunk of bytes from source
            com.aspose.email.internal.util.ArrayHelper.copy(Array.boxing(bytes), pointer, Array.boxing(data), 0, data.length);

            pointer += data.length;

            BlockRecord record = archive.writeBlock(data, true);
            recordHeaders.addItem(new RecordHeader(record, Array.boxing(data).getLength(), 2));
            chain.getEntries().addItem(record.getHeader());
        }

        // An empty input skips the loop and yields a chain with zero entries and size 0.
        chain.setCount(chain.getEntries().size());
        chain.setSize((long) Array.boxing(bytes).getLength());

        BlockRecord chainItem = archive.writeNode(chain);
        recordHeaders.addItem(new RecordHeader(chainItem, chain.getCount(), 2));
        // All block headers and the chain header are added in one call, after the chain node has
        // been written.
        archive.addHeaders(recordHeaders);

        return chainItem;
    }

    @Override
    int measure(BlockArchive archive) {
        return getEntryCount();
    }

    @Override
    public byte[] readContent(BlockArchive archive) {
        IGenericList datas = new List();
        Iterator<TaggedOffset> iterator__ = getEntries().iterator();
        while (iterator__.hasNext()) {
            TaggedOffset entry = iterator__.next();
            // Each entry must resolve to a DataBlock; any other block type makes this cast throw.
            DataBlock data = (DataBlock) archive.readBlock(entry);
            datas.addItem(data.getData());
        }

        return ByteArrays.concatIterable(datas);
    }

    @Override
    public void applyParts(TreeLink parent, BlockArchive archive, IGenericList result) {
        // Appends the entries in chain order after whatever result already holds.
        for (Iterator iterator = this.getEntries().iterator(); iterator.hasNext(); ) {
            TaggedOffset entry = (TaggedOffset) iterator.next();
            result.addItem(entry);
        }

    }

    @Override
    TaggedOffset entryAt(int index, BlockArchive archive) {
        return (TaggedOffset) this.getEntries().get_Item(index);
    }
}
