/*
 * Keeps an ordered list of data block ids, a byte total and a block count, and moves them between
 * memory and the NDB store through an NdbDoer. createChain splits a byte array into blocks of at
 * most 8176 bytes, writes each one, then writes the chain node and inserts all their node entries
 * in one call. loadNode appends a block; once the list holds 1021 ids it instead starts a second
 * chain and puts both chains under a new BlockTree. parseNode replaces one block's data. After
 * each change the node is rewritten and its entry updated, so getListener() must already identify
 * this node's stored block.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ExtendedBlockChain extends NdbNodeBase {
    
    /**
     Represents list of block identifiers.
     
     */
    private List<BlockId> blockList;

	/**
	 * Returns the list itself rather than a copy, so ids added through it change what read, load
	 * and getPageCount see.
	 */
	public final List<BlockId> getBlockList() {
		return blockList;
	}
    
    /**
     Represents the total data size, in bytes.
     
     */
    private long size;

	/**
	 * Gets the total data size, in bytes.
	 */
    public final long getSize2() {
		return size;
	}
    
    /**
     * The size is treated as an unsigned 32-bit count: loadNode and parseNode mask it with
     * 0xffffffffL before doing arithmetic on it.
     */
    public final void setSize(long value) {
		size = value;
	}
    
    /**
     Represents the number of block identifiers in the list.
     
     */
    private int blockCount;

    /**
     Gets the number of block identifiers in the list.
     */
    
    public final int getBlockCount() {
		return blockCount;
	}
    
    /**
     * blockCount is kept separately from blockList.size(); createChain and loadNode set it to
     * match, and parseNode leaves it alone because swapping a block keeps the count.
     */
    public final void setBlockCount(int value) {
		blockCount = value;
	}

    private final byte typeCode = 1;
    public final byte getTypeCode()
    {
    	return typeCode;
    }

    private final byte subtypeCode = 1;
    public final byte getSubtypeCode()
    {
        return subtypeCode;
    }

    public ExtendedBlockChain() {
    	this.blockList = new List<BlockId>();
    }

    @Override
    public int getPageCount() {
        // Grows by 8 for each block id, plus a fixed 8, so a chain of 3 blocks gives 8*(3+1) = 32;
        // this value becomes the count in the chain's own node entry.
        return 8*(getBlockList().size()+ 1);
    }

    @Override
    public int getSize() {
        // Returns a fixed 1 whatever the contents; the byte total comes from getSize2 and the
        // block count from computeSize.
        return 1;
    }

    @Override
    BlockRef parseNode(PackedKey key, BlockId subnode, byte[] data, NdbDoer doer) {
        // Rejects null or empty data and anything over 8176 bytes, the same limit createChain uses
        // when splitting.
        if (data == null || data.length == 0)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        if (data.length > 8176)
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        
        // write the replacement block
        BlockRef ref = doer.writeBytes(data, true);

        // The old entry is looked up first so its flags carry over, and so its count can be taken
        // out of the total: with size 10000, old count 8176 and new count 100, only the low 16
        // bits of each count are used and the total becomes 10000 - 8176 + 100 = 1924.
        ResourceRecord oldEntry = doer.findNode(subnode);
        ResourceRecord newEntry = new ResourceRecord(ref, Array.boxing(data).getLength(), oldEntry.getFlags());

        // update node entry
        doer.replaceNode(oldEntry, newEntry);

        // update chain size
        size = (((size) & 0xffffffffL) - (oldEntry.getCount() & 0xffff) + (newEntry.getCount() & 0xffff));

        // substitute block identifier
        for (int i = 0; i < blockList.size(); i++) {
            // Every id whose block index matches subnode is swapped for the new block, not just
            // the first.
            if (blockList.get_Item(i).getBlockIndex() == subnode.getBlockIndex())
                blockList.set_Item(i, ref.getBlockId());
        }

        // get this node's entry
        ResourceRecord entry = doer.findNode(getListener().getBlockId());
        // The node is rewritten after its list changed so the stored copy names the new block; the
        // fresh entry keeps the old flags and takes the page count as its count.
        BlockRef nref = doer.writeNode(this);
        newEntry = new ResourceRecord(nref, getPageCount(), entry.getFlags());
        // With a key the entry is updated through that key; without one, the entry found above is
        // replaced.
        if (key != null)
        {
            doer.updateNodeEntry(key, newEntry);
        } else {
            doer.replaceNode(entry, newEntry);
        }
        return nref;
    }

    /**
     Writes the data to a new block and appends it to the chain.
     
     @param data Block data.
     @param doer NDB resource manager.
     */
    @Override
    BlockRef loadNode(PackedKey key, byte[] data, NdbDoer doer) {
        // Each appended block gets a node entry with flag value 2, the same value createChain
        // gives new blocks.
        if (data == null || data.length == 0)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        if (data.length > 8176)
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        
        // create block for data
        BlockRef refBlock = doer.writeBytes(data, true);
        
        // insert node entry of new block
        doer.insertNodeEntry(new ResourceRecord(refBlock, Array.boxing(data).getLength(), 2));

        // the chain is full: put it and a new chain under a block tree
        if(this.getBlockList().size() == 1021)
        {
        	// In this branch the current chain is not rewritten: the new chain holds only the new
        	// block, and the tree lists this chain's id before the new chain's, so reading the
        	// tree keeps the data order.
        	ExtendedBlockChain newChain = new ExtendedBlockChain();
            newChain.setBlockCount(1);
            newChain.setSize(Array.boxing(data).getLength());
            newChain.getBlockList().addItem(refBlock.getBlockId());

            BlockRef chainRef = doer.writeNode(newChain);
            doer.insertNodeEntry(new ResourceRecord(chainRef, newChain.getPageCount(), 2));

            BlockTree newBlockTree = new BlockTree();
            newBlockTree.setBlockCount(2);
            // The tree total is this chain's byte total plus the new data, for example 8000000 +
            // 500 = 8000500.
            newBlockTree.setTotalSize((((getSize2()) & 0xffffffffL) + Array.boxing(data).getLength()));
            newBlockTree.getBlocks().addItem(getListener().getBlockId());
            newBlockTree.getBlocks().addItem(chainRef.getBlockId());

            // The tree's entry copies the flags of this chain's entry, but is inserted as a new
            // entry instead of replacing it.
            ResourceRecord entry = doer.findNode(getListener().getBlockId());
            BlockRef blockTreeRef = doer.writeNode(newBlockTree);
            ResourceRecord newEntry = new ResourceRecord(blockTreeRef, (newBlockTree.getPageCount()&0xffff), entry.getFlags());
            if (key != null)
            {
                doer.insertNodeForEntry(key, newEntry);
            } else {
                doer.insertNodeEntry(newEntry);
            }
            return blockTreeRef;
        }
        else
        {
            // Id, count and size change together before the rewrite, so the stored node agrees
            // with the page count put in its new entry.
            getBlockList().addItem(refBlock.getBlockId());                
            blockCount++;
            size = (((size) & 0xffffffffL) + (Array.boxing(data).getLength() & 0xffffffffL));

            ResourceRecord entry = doer.findNode(getListener().getBlockId());
            BlockRef extBlockRef = doer.writeNode(this);
            ResourceRecord newEntry = new ResourceRecord(extBlockRef, (getPageCount()&0xffff), entry.getFlags());
        	
            if (key != null)
            {
                doer.updateNodeEntry(key, newEntry);
            } else {
                doer.replaceNode(entry, newEntry);
            }
            return extBlockRef;
        }
    }

    @Override
    public void write(NdbDoer doer)
    {
        // rewriteNode decides whether this node is being dropped; only when it returns true are
        // the blocks listed here freed, one by one.
        ArgumentGuard.notNull(doer, ResourceStringDecoder.decode(new byte[] {}));
        ResourceRecord entry = doer.findNode(getListener().getBlockId());
        boolean del = doer.rewriteNode(entry, getListener().getOffset(), getCount());
        if (!del) return;
        for (BlockId id : getBlockList()) doer.freeNode(id);
    }

    /**
     Creates chain of blocks and save to NDB.
     
     @param data Chain data.
     @param doer NDB resource manager.
     */
    static BlockRef createChain(final byte[] data, NdbDoer doer) {
        // maximum block size
        byte[] buffer = new byte[8176];
        // pos advances in 8176-byte steps, and the buffer shrinks to fit the remainder, so 20000
        // bytes become chunks of 8176, 8176 and 3648.
        int pos = 0;
        ExtendedBlockChain ebc = new ExtendedBlockChain();
        
        List<ResourceRecord> entries = new List<ResourceRecord>();
        // Empty data skips the loop and yields a chain with no blocks and size 0, stored with a
        // single entry for the chain itself.
        while (pos < data.length) {
            // create buffer for next block
            if ((data.length - pos) < buffer.length)
            {
                buffer = new byte[data.length - pos];
            }
            ArrayCopier.copy(Array.boxing(data), pos, Array.boxing(buffer), 0, buffer.length);
            pos += buffer.length;
            // create block for next data chunk
            BlockRef refBlock = doer.writeBytes(buffer, true);
            entries.addItem(new ResourceRecord(refBlock, Array.boxing(buffer).getLength(), 2));
            ebc.getBlockList().addItem(refBlock.getBlockId());
        }
        
        // insert extended block chain
        ebc.setBlockCount(ebc.getBlockList().size());
        ebc.setSize(Array.boxing(data).getLength());
        // The chain node is written only after all its blocks so it can list their ids; its entry
        // goes last in entries, and all entries are inserted in one call.
        BlockRef refEbc = doer.writeNode(ebc);

        entries.addItem(new ResourceRecord(refEbc, ebc.getPageCount(), 2));

        // insert node entries for block chain subnodes
        doer.insertNodeEntries(entries);
        return refEbc;
    }

    @Override
    int computeSize(NdbDoer doer) {
        // Returns the number of blocks, not the number of bytes.
        return getBlockCount();
    }

    /**
     Loads NDB_NODE data from several blocks.
     
     @param doer NDB resource manager.
     */
    @Override
    public byte[] read(NdbDoer doer) {
    	IGenericList chunkList = new List<>();
    	
        // Blocks load in list order and each must be a DataBlock; their data arrays are joined
        // into one array in that order.
        for (BlockId id : getBlockList()){
            chunkList.addItem(((DataBlock) doer.loadNode(id)).getData());
        }

        // join data chunks
        return ByteUtils.concatAll(chunkList);
    }

    @Override
    public void load(PackedKey key, NdbDoer doer, IGenericList<BlockId> bids)
    {
        // Adds this chain's ids to bids in list order without loading any block.
        for (BlockId id : getBlockList()) bids.addItem(id);
    }

    @Override
    BlockId readBlockId(int index, NdbDoer doer) {
        // index is a position in blockList, not a block index.
        return getBlockList().get_Item(index);
    }
}
