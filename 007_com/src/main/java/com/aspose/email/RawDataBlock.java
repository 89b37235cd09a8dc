/*
 * Wraps one block's bytes in a node whose owner header identifies the block in a BlockStore. The
 * first createResult stores new bytes, points the block's entry at them, and then swaps in the
 * data and a fresh owner header. The second createResult stores the bytes as an extra block and
 * links the old and new blocks through a two-item ChainedBlock; it leaves this node's data and
 * owner unchanged. Both overloads reject empty input and input larger than 8176 bytes. As a single
 * block, the node reports a count of one and accepts only index 0.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class RawDataBlock extends BaseNode  
{
	private byte[] data;
	
	public RawDataBlock( byte[] data, int key, BlockHeader owner)
    {
        this.data = data;
        setId(key);
        setOwner(owner);
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int getLength3() { 
    	return getData().length; 
    }

    @Override
    public int getOffset() {
    	return 0;  
    }

    /**
     * Replaces the block's contents. The bytes are stored first so their BlockRef can go into the
     * new entry, and the previous entry is read so its flags carry over.
     */
    @Override
    BlockRef createResult(PackedKey key, BlockId blockId, byte[] data, BlockStore store)
    {
        // Null and zero-length data both throw; 8176 bytes pass and 8177 throw.
        if ((data == null) || (data.length == 0))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {  }));
        }
        else if (data.length > 8176)
        {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // Add bytes and get new BlockRef
        BlockRef newBlockRef = store.addBytes(data, true);

        // Get current block entry with encoded key
        BlockEntry previousEntry = store.getEntry(getOwner().getBlockId());

        // Generate updated block entry
        BlockEntry updatedEntry = new BlockEntry(newBlockRef, data.length & 0xffff, previousEntry.getFlags());

        // With a key, the updated entry is stored under that key; otherwise it takes the place of
        // the previous entry.
        if (key != null)
            // Add entry with given key
            store.putEntry(key, updatedEntry);
        else
            store.replaceEntry(previousEntry, updatedEntry);

        // Data and owner change only after the store holds the new entry. The header takes the
        // length masked to 16 bits, the combined offset and index, the data's hash and the index.
        this.data = data;
        setOwner( new BlockHeader(data.length & 0xffff, MapiPropertyUtil.combineWords(newBlockRef.getOffset(), newBlockRef.getIndex()), MapiPropertyUtil.computeHash(data), newBlockRef.getIndex()));

        return newBlockRef;
    }
    
    /**
     * Appends data as a second block, adding its entry with flag 2, and chains it after the
     * existing one.
     */
    @Override
    BlockRef createResult(PackedKey key, byte[] data, BlockStore store)
    {
        if ((data == null) || (data.length == 0))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {  }));
        }
        else if (data.length > 8176)
        {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // Add bytes and get new BlockRef
        BlockRef newBlockRef = store.addBytes(data, true);

        // Add entry with addition flag 0x02 
        store.addEntry(new BlockEntry(newBlockRef, data.length & 0xffff, 2));

        // Build array with BlockRef keys of existing block and additional data bytes
        ChainedBlock block = new ChainedBlock();
        block.setCount(2);
        // Total size is the owner's length in its low 16 bits plus the new data's length; for
        // example, 4000 + 100 gives 4100.
        block.setTotalSize((long) ((getOwner().getLength() & 0xffff) + Array.boxing(data).getLength()));
        block.getBlocks().addItem(getOwner().getBlockId());
        block.getBlocks().addItem(newBlockRef.getIndex());
        // The previous entry's flags are carried over to the entry that points at the chained
        // block.
        BlockEntry previousEntry = store.getEntry(getOwner().getBlockId());

        // Add new chained block
        BlockRef chainedBlockRef = store.addBlock(block);

        // Generate updated block entry
        BlockEntry updatedEntry = new BlockEntry(chainedBlockRef, block.getLength2() & 0xffff, previousEntry.getFlags());

        // With a key, the entry is put at that key; otherwise it is added as a further entry.
        if (key != null)
            store.putEntryAt(key, updatedEntry);
        else
            store.addEntry(updatedEntry);

        return chainedBlockRef;
    }

    @Override
    public void writeTo(BlockStore store) {
    	// Writes the owner's store entry with the owner's length and this node's id.
    	store.writeEntry(store.getEntry(getOwner().getBlockId()), getOwner().getLength(), getId());
    }

    @Override
    int getBlockCount(BlockStore store) { 
    	return 1; 
    }

    @Override
    public byte[] toBytes(BlockStore store) {
    	return getData(); 
    }

    @Override
    public void collectKeys(PackedKey key, BlockStore store, IGenericList keys) {
    	// A raw block contributes exactly one key, the owner's block id.
    	keys.addItem(getOwner().getBlockId());
    }
    
    @Override
    BlockId getEntry(int index, BlockStore store) {
        // Any index other than 0 throws, since this block holds a single id.
        if (index != 0){
        	throw new ArgumentOutOfRangeException(IntConverter.format(index, CultureProvider.getCurrent()), StringDecoder.decode(new byte[] {  }));
        }else{
        	return getOwner().getBlockId(); 
        }
    }
    
    /**
     * Gives the copy its own byte array, so changing one array leaves the other intact; the id and
     * owner are shared.
     */
    RawDataBlock copy() {
    	byte [] tmp = new byte[data.length];
    	Array.copy(Array.boxing(data), Array.boxing(tmp), data.length);
        return new RawDataBlock(tmp, getId(), getOwner());
    }
}
