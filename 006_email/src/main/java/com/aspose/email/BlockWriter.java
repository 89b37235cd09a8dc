/*
 * Rebuilds a stream stored as fixed-size data blocks. resolveBlock loads an existing stream,
 * append gathers bytes into 8176-byte blocks, and flush writes the tail and the index blocks over
 * them. Full data blocks collect in leafRefs, and every 1021 of them are packed into a leaf index
 * whose reference moves to branchRefs. flush writes a branch index over the leaf indexes only when
 * branchRefs is non-empty. Blocks read from the old stream are tracked in allRefs and released on
 * flush. The expected order is resolveBlock or setPending, then any number of append calls, then
 * one flush.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class BlockWriter
{
    /**
     * References to full data blocks not yet grouped under a leaf index.
     */
    private final IGenericList leafRefs;
    /**
     * References to leaf indexes that will become children of a branch index.
     */
    private final IGenericList branchRefs;
    private final BlockStore store;
    /**
     * Old-stream blocks that flush releases: the root block read by resolveBlock and the last
     * block at each level, whose contents were copied into pending or flattened.
     */
    private final IGenericList allRefs;
    /**
     * Bytes of the last, partly filled data block; flush writes them as they are, while append
     * writes them zero-padded to 8176 bytes.
     */
    private byte[] pending;

    BlockWriter(BlockStore store)
    {
        this.leafRefs = new List();
        this.branchRefs = new List();
        this.allRefs = new List();
        this.store = store;
    }

    final void setPending(byte[] value)
    {
        this.pending = value;
    }

    final void resolveBlock(NodeId location, NodeId mode)
    {
        RecordEntry source;
        IndexEntry2 desc;
        MessagePartHandler entry;
        BlockChain node;

        // Looks up the record at location, then its index entry for mode, and reads the block it
        // starts at; that block's kind tells whether the stream is one data block, one leaf index
        // or a branch index.
        source = this.store.getRecord(location);
        desc = store.getIndexEntry(source.getKey(), mode);
        entry = this.store.readBlock(desc.getStartPoint());
        this.allRefs.addItem(desc.getStartPoint());
        if (TypeCast.isInstanceOf(entry, DataBlock.class))
        {
            this.pending = ((DataBlock) entry).getData();
            return;
        }

        node = (BlockChain) TypeCast.as(entry, BlockChain.class);
        if (node != null)
        {
            flattenLeaf(node);
            return;
        }

        flattenBranch((DataBlockTree) TypeCast.as(entry, DataBlockTree.class));
    }

    final void append(byte[] buffer)
    {
        // A block is cut only when the new buffer would not fit, and the pending bytes are
        // zero-padded to exactly 8176 so each leaf counts as 8176 bytes in flush's size sums.
        // Example: 8000 pending plus 300 new is 8300, so 176 zero bytes are added, the block is
        // written and pending restarts with the 300 new bytes.
        if (this.pending != null && this.pending.length <= 8176
                && (this.pending.length + buffer.length) > 8176)
        {
            this.pending = ByteArrayUtils.concat(this.pending, new byte[8176
                    - this.pending.length]);
            leafRefs.addItem(this.store.writeDataBlock(this.pending));
            this.pending = null;

            // 1021 leaf references make one leaf index holding 1021 * 8176 bytes; writeLeafIndex
            // also empties leafRefs and moves the index reference to branchRefs.
            if (leafRefs.size() == 1021)
            {
                writeLeafIndex(leafRefs.size() * 8176);
            }
        }

        this.pending = ByteArrayUtils.concat(this.pending, buffer);
    }

    final TaggedOffset flush()
    {
        long remainderSize;
        long totalSize;

        // Bytes under the current leaf level. Example: 3 full blocks and 100 pending bytes give 3
        // * 8176 + 100 = 24628.
        remainderSize = leafRefs.size() * 8176
                + (this.pending != null ? this.pending.length : 0);
        // Each branch reference stands for a full leaf index of 1021 blocks.
        totalSize = branchRefs.size() * 1021 * 8176
                + remainderSize;

        // Old blocks are released before any new block is written.
        for (TaggedOffset allRef : (Iterable<TaggedOffset>) allRefs)
        {
            store.releaseBlock(allRef);
        }

        // With branch references, the tail and the last leaf index are written, then a branch
        // index over all leaf indexes. With only leaf references, a single leaf index is the root.
        // With neither, the pending bytes alone form one data block.
        if (branchRefs.size() != 0)
        {
            if (this.pending != null)
            {
                leafRefs.addItem(this.store.writeDataBlock(this.pending));
                this.pending = null;
            }

            writeLeafIndex(remainderSize);
            return writeBranchIndex(totalSize);
        }
        else
        {
            if (leafRefs.size() != 0)
            {
                if (this.pending != null)
                {
                    leafRefs.addItem(this.store.writeDataBlock(this.pending));
                    this.pending = null;
                }

                return writeLeafIndex(remainderSize);
            }
            else
            {
                return this.store.writeDataBlock(this.pending);
            }
        }
    }

    private TaggedOffset writeLeafIndex(long payloadSize)
    {
        BlockChain idx;
        BlockRecord frame;
        RecordHeader ref;

        idx = new BlockChain();
        // Counts are stored as 16-bit values.
        idx.setCount(leafRefs.size() & 0xFFFF);
        idx.setSize(payloadSize);

        for (TaggedOffset leafRef : (Iterable<TaggedOffset>) leafRefs)
        {
            idx.getEntries().addItem(leafRef);
        }

        frame = this.store.writeBlockChain(idx);
        ref = new RecordHeader(frame, idx.getCount() & 0xFFFF, 2);
        this.store.addRecord(ref);

        // Clearing leafRefs and recording the index in branchRefs lets append start the next
        // group; in flush's leaf-only case the added branch entry goes unused.
        leafRefs.clear();
        branchRefs.addItem(frame.getHeader());

        return frame.getHeader();
    }

    private void flattenLeaf(BlockChain idx)
    {
        // Every entry except the last is kept as a full block. The last one is read back into
        // pending so appends keep filling it, and its reference goes to allRefs for release.
        for (int i = 0; i < idx.getEntries().size(); i++)
        {
            if (i != (idx.getEntries().size() - 1))
            {
                leafRefs.addItem(idx.getEntries().get_Item(i));
                continue;
            }
            allRefs.addItem(idx.getEntries().get_Item(i));
            this.pending = ((DataBlock) this.store
                    .readBlock((TaggedOffset) idx.getEntries().get_Item(i)))
                    .getData();
        }
    }

    private void flattenBranch(DataBlockTree tree)
    {
        // Same split one level up: earlier leaf indexes are kept whole, and the last one is
        // flattened so its blocks and tail can be extended.
        for (int i = 0; i < tree.getChildren().size(); i++)
        {
            if (i != (tree.getChildren().size() - 1))
            {
                branchRefs.addItem(tree.getChildren().get_Item(i));
                continue;
            }
            allRefs.addItem(tree.getChildren().get_Item(i));
            flattenLeaf((BlockChain) this.store
                    .readBlock((TaggedOffset) tree.getChildren().get_Item(i)));
        }
    }

    private TaggedOffset writeBranchIndex(long totalPayloadSize)
    {
        DataBlockTree tree;
        BlockRecord node;
        RecordHeader header;

        tree = new DataBlockTree();
        // The total covers every byte under this branch, as computed in flush.
        tree.setItemCount(branchRefs.size() & 0xFFFF);
        tree.setTotalSize(totalPayloadSize);


        for (TaggedOffset branchRef : (Iterable<TaggedOffset>) branchRefs)
        {
            tree.getChildren().addItem(branchRef);
        }

        node = this.store.writeBlockTree(tree);
        header = new RecordHeader(node, tree.getCount() & 0xFFFF, 2);
        this.store.addRecord(header);

        return node.getHeader();
    }
}
