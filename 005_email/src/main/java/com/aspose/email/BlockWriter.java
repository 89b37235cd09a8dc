/*
 * Writes a byte stream into the store as 8176-byte data blocks, groups up to 1021 block offsets
 * into a leaf chain, and once a leaf has filled, lists the leaves in a branch chain. Calls run in
 * order: optionally resolve, to reopen an existing stream for appending; then write any number of
 * times; then finish, which stores the tail, frees the reopened blocks and returns the offset of
 * the stream's root.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class BlockWriter
{

    /**
     * Offsets of stored full data blocks not yet gathered into a leaf; writeLeaf clears them.
     */
    private final IGenericList<TaggedOffset> blocks = new List<TaggedOffset>();

    /**
     * Offsets of leaf chains written so far, which become the children of the branch that finish
     * writes.
     */
    private final IGenericList<TaggedOffset> superBlocks = new List<TaggedOffset>();

    private final BlockStore context;

    /**
     * Bytes not yet stored; null until the first write or resolve loads data, and it holds the
     * last, possibly partial, block on finish.
     */
    private byte[] buffer;

    /**
     * Offsets of blocks read back by resolve that the new writes replace; finish releases them.
     */
    private final IGenericList<TaggedOffset> pending = new List<TaggedOffset>();

    BlockWriter(BlockStore context)
    {
        this.context = context;
    }

    final void setBuffer(byte[] value)
    {
        this.buffer = value;
    }

    /**
     * Reopens an existing stream so that new bytes are appended. The record found through the
     * index entry's last key and the offset gives the data offset, which is queued for release. A
     * single data block becomes the buffer; a leaf or branch is expanded so its full blocks are
     * reused as they are and only the last block is reloaded into the buffer.
     */
    final void resolve(PackedOffset index, PackedOffset offset)
    {
        ObjectRecord row;
        IndexPageEntry node;
        RecordSource container;
        node = context.getIndexEntry(index);
        row = context.findRecord(node.getLastKey(), offset);
        container = context.readBlock(row.getDataOffset());
        pending.addItem(row.getDataOffset());
        if(TypeCast.is(container, BlockData.class))
        {
            buffer = ((BlockData)container).getData();
        }
        else
        {
            BlockChain lhs = TypeCast.as(container, BlockChain.class);
            if(lhs != null)
                expandLeaf(lhs);
            else
                expandBranch(TypeCast.as(container, DataBlockChain.class));
        }
    }

    /**
     * A buffer that would pass 8176 bytes is zero-padded to exactly 8176 and stored first: an
     * 8000-byte buffer and a 300-byte value store 8000 bytes plus 176 zeros, and the 300 bytes
     * start a new buffer. When the 1021st block is stored, the 1021 offsets become a leaf of
     * 8,347,696 bytes.
     */
    final void write(byte[] value)
    {
        if(buffer != null && buffer.length <= 8176 && buffer.length + value.length > 8176)
        {
            buffer = ArrayOps.concat(buffer, new byte[8176 - buffer.length]);
            blocks.addItem(context.writeData(buffer));
            buffer = null;
            if(blocks.size() == 1021)
                writeLeaf(blocks.size() * 8176);
        }
        buffer = ArrayOps.concat(buffer, value);
    }

    final TaggedOffset finish()
    {
        // Length held below leaf level: full blocks times 8176 plus the buffered tail, so 3 blocks
        // and 100 bytes give 24,628.
        long value = blocks.size() * 8176 + (buffer != null ? buffer.length : 0);
        // Full stream length, counting each earlier leaf as 1021 full blocks.
        long total = (long) superBlocks.size() * 1021 * 8176 + value;
        // Reopened blocks are released before their replacements are written.
        for(TaggedOffset item : pending)
            context.release(item);
        // Once any leaf exists, the tail goes into one more leaf and the root is a branch over all
        // leaves, because writeLeaf also appends that last leaf to superBlocks.
        if(superBlocks.size() != 0)
        {
            if(buffer != null)
            {
                blocks.addItem(context.writeData(buffer));
                buffer = null;
            }
            writeLeaf(value);
            return writeBranch(total);
        }
        // With full blocks but no leaf yet, a single leaf is the root.
        if(blocks.size() != 0)
        {
            if(buffer != null)
            {
                blocks.addItem(context.writeData(buffer));
                buffer = null;
            }
            return writeLeaf(value);
        } else
        {
            // No block ever filled, so the buffer is stored as one data block and that block is
            // the root.
            return context.writeData(buffer);
        }
    }

    /**
     * Stores the pending block offsets as a leaf chain with the given byte length and records it
     * with a count masked to 16 bits. It then clears the pending list and adds the leaf to
     * superBlocks so that a branch can list it.
     */
    private TaggedOffset writeLeaf(long value)
    {
        BlockChain leaf = new BlockChain();
        leaf.setCount(blocks.size() & 0xffff);
        leaf.setLength(value);
        for(TaggedOffset item : blocks)
            leaf.getEntries().addItem(item);
        BlockHandle handle = context.storeChain(leaf);
        context.addEntry(new BlockEntry(handle, leaf.getCount() & 0xffff, 2));
        blocks.clear();
        superBlocks.addItem(handle.getBlock());
        return handle.getBlock();
    }

    /**
     * Keeps all entries but the last as full blocks. The last entry is queued for release and its
     * data becomes the buffer, so writing resumes where the stream ended; an empty leaf changes
     * nothing.
     */
    private void expandLeaf(BlockChain leaf)
    {
        for(int i = 0; i < leaf.getEntries().size(); i++)
            if(i != leaf.getEntries().size() - 1)
            {
                blocks.addItem(leaf.getEntries().get_Item(i));
            } else
            {
                pending.addItem(leaf.getEntries().get_Item(i));
                buffer = ((BlockData)context.readBlock((TaggedOffset)leaf.getEntries().get_Item(i))).getData();
            }

    }

    /**
     * Works like expandLeaf one level up: all leaves but the last are kept, and the last leaf is
     * queued for release and expanded into blocks and buffer.
     */
    private void expandBranch(DataBlockChain node)
    {
        for(int i = 0; i < node.getChildren().size(); i++)
            if(i != node.getChildren().size() - 1)
            {
                superBlocks.addItem(node.getChildren().get_Item(i));
            } else
            {
                pending.addItem(node.getChildren().get_Item(i));
                expandLeaf((BlockChain)context.readBlock((TaggedOffset)node.getChildren().get_Item(i)));
            }

    }

    /**
     * Stores all leaf offsets as a branch chain holding the total stream length and records it;
     * this is the root of any stream that filled at least one leaf.
     */
    private TaggedOffset writeBranch(long value)
    {
        DataBlockChain branch = new DataBlockChain();
        branch.setCount(superBlocks.size() & 0xffff);
        branch.setSize(value);
        for(TaggedOffset item : superBlocks)
            branch.getChildren().addItem(item);
        BlockHandle handle = context.storeDataChain(branch);
        context.addEntry(new BlockEntry(handle, branch.getCount() & 0xffff, 2));
        return handle.getBlock();
    }
}
