/*
 * Stores a byte payload as a two-level tree of records: this node holds tagged offsets to
 * BlockChain records, and each chain lists offsets to data blocks of at most 8176 bytes.
 * writeChunks builds a whole tree from one array, encodeRecord appends a block, and encodeEntry
 * rewrites one block. Each change updates the affected chain first, then adds this node as a new
 * block in the RecordStore and updates or replaces its record header. readContent and applyParts
 * visit the children in list order. totalSize counts payload bytes, and itemCount counts chains.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DataBlockTree extends AbstractCodec
{
	///#region variables

    private final byte typeLeaf = 0x01;
    private final byte typeIndex = 0x02;

    private int itemCount;
    private long totalSize;
    private List children = new List();

	///#endregion

	///#region properties

    /**
     Gets a list of tagged offsets to BlockChain records. 

    */
    public final List getChildren()
    {
        return children;
    }

    public final byte getTypeLeaf()
    {
        return typeLeaf;
    }

    public final byte getTypeIndex()
    {
        return typeIndex;
    }

    /**
     Gets the count of leaf chains that lead to data entries. 

    */
    public final int getItemCount()
    {
        return itemCount;
    
    }
    public final void setItemCount(int value)
    {
        itemCount = value;
    }

    /**
     Gets the number of data bytes stored in the data block. 

    */
    public final long getTotalSize()
    {
        return totalSize;
    }
    public final void setTotalSize(long value)
    {
        totalSize = value;
    }

	///#endregion

	///#region  methods
	
    @Override
    public int getCount()
    {
        // Eight per child plus eight: three children give 32, which is masked to 16 bits when
        // stored in a header.
        return 8 * (1 + getChildren().size());
    }
	
	@Override
    public int getSize()
    {
        return 2;
    }

    /**
     Updates a data entry in the tree. 

    @param record The location to update, or null to replace the stored record.
    @param relativeOffset The offset of the entry to update.
    @param data The value to write.
    @param store The record store holding the blocks. 
    */

    @Override
    BlockRecord encodeEntry(RecordLocation record, TaggedOffset relativeOffset, byte[] data, RecordStore store)
    {
        if (data == null || data.length == 0) throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        // 8176 is the same limit as the chunk size used by writeChunks, so a rewritten entry still
        // fits one block.
        if (data.length > 8176) throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");

        // Searches chains in child order for the entry whose offset matches relativeOffset; if
        // none matches, the method returns null and changes nothing.
        for (int i = 0; i < children.size(); i++)
        {
            long prevSize;
            BlockChain chain;
            prevSize = (chain = (BlockChain)store.getRecord((TaggedOffset)children.get_Item(i))).getSize2();
            for (Object entry : chain.getEntries())
            {
                if (((TaggedOffset)entry).getOffset() == relativeOffset.getOffset())
                {                    
                    BlockRecord rchain = chain.encodeEntry(null, relativeOffset, data, store);                    

                    // Sizes are treated as unsigned 32-bit: a total of 20000 with a chain going
                    // from 8000 to 8100 bytes gives 20100.
                    totalSize = (totalSize & 0xFFFFFFFFL) - (prevSize & 0xFFFFFFFFL) + (chain.getSize2() & 0xFFFFFFFFL);
                    // The child slot must point at the re-encoded chain before this node is added
                    // again, or the stored node would still reference the old chain.
                    children.set_Item(i, rchain.getHeader());                   
                    RecordHeader oldSelf = store.locate(getHeader().getTag());                    
                    BlockRecord brself = store.addBlock(this);
                    // The new header keeps the length field of the old one; only the location and
                    // the 16-bit count change.
                    RecordHeader newSelf = new RecordHeader(brself, getCount() & 0xFFFF, oldSelf.getLength());                    
                    // With a given location the header is updated there; with null, the old header
                    // is replaced in the store.
                    if (null != record) store.updateRecord(record, newSelf);
                    else store.replaceRecord(oldSelf, newSelf);

                    return brself;
                }
            }
        }

        return null;
    }

    @Override
    BlockRecord encodeRecord(RecordLocation record, byte[] data, RecordStore store)
    {
        if (data == null || data.length == 0) throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        if (data.length > 8176) throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");

        // The payload is stored as its own block and record first, so its header can be added to a
        // chain.
        BlockRecord dataRecord = store.addBlock(data, true);
        store.addRecord(new RecordHeader(dataRecord, Array.boxing(data).getLength(), 0x02));

        BlockChain chain;
        BlockRecord rchain;
        // Requires at least one child, because findWritableLeaf reads the last child
        // unconditionally.
        if ((null != (chain = findWritableLeaf(store))))
        {            
            chain.getEntries().addItem(dataRecord.getHeader());
            chain.setCount(chain.getCount4() + 1);
            chain.setSize(chain.getSize2() + Array.boxing(data).getLength());
            // The old chain header is found before the chain is added again, because its offset is
            // what identifies the child slot to repoint.
            RecordHeader oldChain = store.locate(chain.getHeader().getTag());            
            rchain = store.addBlock(chain);
            store.replaceRecord(oldChain, new RecordHeader(rchain, chain.getCount(), 0x02));
            for (int i = 0; i < children.size(); i++) if (((TaggedOffset)children.get_Item(i)).getOffset() == oldChain.getLocation().getHeader().getOffset())
                {
                    children.set_Item(i, rchain.getHeader());
                }
            setTotalSize(getTotalSize() + Array.boxing(data).getLength());
        }
        else 
        {
            // A new chain is needed but the tree already has 64 children, so the append fails.
            if (children.size() == 64) throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
            chain = new BlockChain();
            chain.setCount(1);
            chain.setSize(Array.boxing(data).getLength());
            chain.getEntries().addItem(dataRecord.getHeader());
            rchain = store.addBlock(chain);
            store.addRecord(new RecordHeader(rchain, chain.getCount(), 0x02));
            // itemCount grows only when a chain is created, matching writeChunks, which sets it to
            // the number of chains.
            setItemCount(getItemCount() + 1);
            setTotalSize((getTotalSize() & 0xFFFFFFFFL) + Array.boxing(data).getLength());
            getChildren().addItem(rchain.getHeader());
        }

        RecordHeader oldSelf = store.locate(getHeader().getTag());
        BlockRecord brself = store.addBlock(this);
        RecordHeader newSelf = new RecordHeader(brself, getCount() & 0xFFFF, oldSelf.getLength());        
        if (null != record) store.updateRecord(record, newSelf);
        else store.replaceRecord(oldSelf, newSelf);

        return brself;
    }

    @Override
    public void setFlags(RecordStore store)
    {
        ArgumentValidator.checkNotNull(store, XorStringDecoder.decode(new byte[]{}));
        RecordHeader loc = store.locate(getHeader().getTag());
        // Children are visited only when updateFlags reports true for this node.
        if (store.updateFlags(loc, getHeader().getCount(), getFlags()))
        {
            for (Object child : getChildren())
            {
                MessagePartHandler ph;
                (ph = store.getRecord((TaggedOffset)child)).setFlags(store);
            }
        }
    }

    /**
     * Example: 20000 bytes become chunks of 8176, 8176 and 1648, all in one chain of size 20000
     * and one child. A chain closes at 1021 entries, which is 8,347,696 bytes, or at the last
     * chunk. An empty array produces a tree with no children and a total of 0.
     */
    static BlockRecord writeChunks(byte[] value, RecordStore records)
    {
        byte[] chunk = new byte[8176];

        int index = 0;
        int length = 0;

        DataBlockTree self = new DataBlockTree();
        self.setTotalSize(Array.boxing(value).getLength());
        BlockChain chain = new BlockChain();

        while (index < value.length)
        {
            // Only the final partial chunk gets a shorter array, so each block holds exactly its
            // share of the bytes.
            if (value.length - index < chunk.length)
                chunk = new byte[value.length - index];

            com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(value), index, Array.boxing(chunk), 0, chunk.length);
            index += chunk.length;
            length += chunk.length;
            BlockRecord blockRecord = records.addBlock(chunk, true);
            records.addRecord(new RecordHeader(blockRecord, Array.boxing(chunk).getLength(), 0x02));
            chain.getEntries().addItem(blockRecord.getHeader());
            // Keeps filling the current chain unless it has reached 1021 entries or the input is
            // used up.
            if (chain.getEntries().size() != 1021 && index != value.length)
            {
                continue;
            }

            chain.setCount(chain.getEntries().size());
            chain.setSize(length);
            BlockRecord rchain = records.addBlock(chain);
            records.addRecord(new RecordHeader(rchain, chain.getCount(), 0x02));
            self.getChildren().addItem(rchain.getHeader());
            length = 0;
            // A fresh chain starts only when bytes remain, so no empty chain is written after the
            // last one.
            if (index != value.length)
            {
                chain = new BlockChain();
            }
        }

        self.setItemCount(self.getChildren().size());
        BlockRecord br = records.addBlock(self);
        records.addRecord(new RecordHeader(br, self.getCount(), 0x02));
        return br;
    }

	///#endregion

	///#region methods overrides
	
    @Override
    int measure(RecordStore records)
    {
        // Sums the entry counts of all chains, masking each addend to 16 bits.
        int count = 0;
        for (Object chain : getChildren())
            count = ((int)count & 0xFFFF) + ((int)((BlockChain)records.getRecord((TaggedOffset)chain)).getCount4() & 0xFFFF);
        return count;
    }

    @Override
    public byte[] readContent(RecordStore recordStore)    
    {
        IGenericList content = new List();
        for (Object to : getChildren())
        {
            MessagePartHandler block = recordStore.getRecord((TaggedOffset)to);
            content.addItem(block.readContent(recordStore));
        }

        // Child contents are joined in child order, which is the order of the payload bytes.
        return ByteArrayUtils2.concatIterable(content);                
    }	

    @Override
    public void applyParts(RecordLocation location, RecordStore records, IGenericList parts)
    {
        for (Object child : getChildren())
        {
            MessagePartHandler ph;
            (ph = records.getRecord((TaggedOffset)child)).applyParts(location, records, parts);
        }
    }	

    @Override
    TaggedOffset entryAt(int index, RecordStore records)
    {
        // The index runs across all chains in order: with chains of 1021 and 5 entries, index 1023
        // selects entry 2 of the second chain.
        for (Object child : getChildren())
        {
            BlockChain chain; 
            // A child that is not a BlockChain is skipped and does not use up any of the index.
            if ((null != (chain = ((BlockChain)com.aspose.email.internal.lang.TypeCast.tryCast(records.getRecord((TaggedOffset)child), BlockChain.class)))))
            {
                if (index < chain.getEntries().size())
                {
                    return (TaggedOffset)chain.getEntries().get_Item(index);
                }

                index -= chain.getEntries().size();
            }
        }

        // An index beyond all entries yields an empty offset instead of an error.
        return TaggedOffset.createEmpty();
    }
	
	///#endregion

	///#region private methods
	
    private BlockChain findWritableLeaf(RecordStore records)
    {
        BlockChain chain; 
        // The last chain is tried first; if it is full, every chain is scanned from the first, and
        // the first with fewer than 1021 entries is returned.
        if ((chain = ((BlockChain)records.getRecord((TaggedOffset)getChildren().get_Item(getChildren().size() - 1)))).getEntries().size() < 1021)
        {
            return chain;
        }
        
        for (Object child : getChildren())
        {
            if ((chain = ((BlockChain)records.getRecord((TaggedOffset)child))).getEntries().size() < 1021)
            {
                return chain;
            }
        }

        // Null means every chain is full, and encodeRecord then creates a new chain.
        return null;
    }
	
	///#endregion
}
