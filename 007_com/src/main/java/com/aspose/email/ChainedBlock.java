/*
 * Stores a byte payload as an ordered chain of raw data blocks in a BlockStore, and rewrites its
 * own node whenever a block is replaced or appended. createFromBytes builds the chain by cutting
 * the input into pieces of at most 8176 bytes, and serialize reads the blocks back in chain order.
 * Each createResult overload writes the new data block first, then rewrites this node and points
 * the owner's entry at the new node. Once a chain holds 1021 blocks, an append puts the new data
 * into a second chain and returns an IndexBlock over both. validate releases the data blocks only
 * when the store releases this node's entry.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ChainedBlock extends BaseNode {
	
	/**
	 * Ordered ids of the data blocks; their order is the byte order that serialize reproduces.
	 */
	private List<BlockId> blocks = new List<BlockId>();
	private int count;
	/**
	 * Kept in a long, but the arithmetic masks it to its unsigned low 32 bits.
	 */
	private long totalSize;
	
	public final List<BlockId> getBlocks() {
		return blocks;
	}
	
	public final long getTotalSize() {
		return totalSize;
	}
	
	public final void setTotalSize(long value) {
		totalSize = value;
	}
	
	public final int getCount() {
		return count;
	}
	
	public final void setCount(int value) {
		count = value;
	}

	private final byte typeA = 1; 
	public final byte getTypeA() { 
		return this.typeA; 
	}
	
	private final byte typeB = 1;
	public final byte getTypeB() { 
		return this.typeB; 
	}
	
	@Override
	public int getLength2() {
		// Eight bytes per block id plus one more eight-byte slot, so three blocks give 32.
		return 8 * (getBlocks().size() + 1);
	}
	
	@Override
	public int getKind() {
		return 1;
	}
	
	/* BaseNode */

	@Override
	BlockRef createResult(PackedKey key, BlockId entry, byte[] newData, BlockStore store) {
		// Replaces the block identified by entry with newData, keeps the old entry's reference
		// count, and returns the rewritten node's reference. Null or empty data is rejected, as is
		// data over the 8176-byte piece size that createFromBytes uses.
		if (newData == null || newData.length == 0)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		
		if (newData.length > 8176)
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
			
		BlockRef newBlockRef = store.writeBlock(newData, true);
		BlockEntry oldEntry = store.getEntry(entry);
		
		BlockEntry _newEntry = new BlockEntry(newBlockRef, Array.boxing(newData).getLength(), oldEntry.getRefCount());
		
		store.replaceEntry(oldEntry, _newEntry);
		
		// Swaps the old block's size for the new one, each taken as its low 16 bits: a total of
		// 10000 with an old block of 4000 and a new one of 5000 gives 11000.
		totalSize = (totalSize & 0xffffffffL) - (oldEntry.getSize() & 0x0ffff) + (_newEntry.getSize() & 0x0ffff);
		
		// Every position holding the old id is repointed, so a block listed twice is replaced in
		// both places.
		for (int i = 0; i < blocks.size(); i++) {
			if (blocks.get_Item(i).getValue() == entry.getValue())
				blocks.set_Item(i, newBlockRef.getId());
		}
		
		BlockEntry _ownerEntry = store.getEntry(getOwner().getId());
		
		// The node is written only after the list changes, so the stored node names the new block
		// id; the owner's entry is then found by key when one is given.
		BlockRef _result = store.writeNode(this);
		BlockEntry _newOwnerEntry = new BlockEntry(_result, getLength2(), _ownerEntry.getRefCount());		
		
		if (key != null)
			store.updateEntry(key, _newOwnerEntry);
		else
			store.replaceEntry(_ownerEntry, _newOwnerEntry);
		
		return _result;
	}
	
	@Override
	BlockRef createResult(PackedKey key, byte[] newData, BlockStore store) {
		// Appends newData as a new block with reference count 2 and returns the reference of the
		// node that now covers the payload: either this chain rewritten, or a new IndexBlock when
		// the chain is full.
		if (newData == null || newData.length == 0)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		
		if (newData.length > 8176)
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
			
		BlockRef nbirEntry = store.writeBlock(newData, true);
		BlockEntry nbieEntry = new BlockEntry(nbirEntry, Array.boxing(newData).getLength(), 2);
		
		store.addEntry(nbieEntry);
		
		// chain is full: move into a new chain and put both under an index block
		if (getBlocks().size() == 1021) {
			// This chain is left unchanged; the new chain holds only the new block, and the index
			// lists the current owner first and the new chain second.
			ChainedBlock _newChain = new ChainedBlock();
			_newChain.setCount(1);
			_newChain.setTotalSize(Array.boxing(newData).getLength());
			_newChain.getBlocks().addItem(nbirEntry.getId());
			
			BlockRef _newChainRef = store.writeNode(_newChain);
			BlockEntry  _newChainEntry = new BlockEntry(_newChainRef, _newChain.getLength2(), 2);
			
			store.addEntry(_newChainEntry);
			
			IndexBlock _newIndex = new IndexBlock();
			_newIndex.setCount(2);
			// The length is the old total plus the new bytes, e.g. 8000 + 100 gives 8100.
			_newIndex.setTotalLength((getTotalSize() & 0xffffffffL) + Array.boxing(newData).getLength());
			_newIndex.getChildren().addItem(getOwner().getId());
			_newIndex.getChildren().addItem(_newChainRef.getId());
			
			BlockEntry _ownerEntry = store.getEntry(getOwner().getId());
			
			BlockRef _result = store.writeNode(_newIndex);
			BlockEntry _newOwnerEntry = new BlockEntry(_result, _newIndex.getLength2() & 0x0ffff, _ownerEntry.getRefCount());
			
			// The index is a new node, so its entry is inserted or added rather than replacing the
			// owner's entry, which the index keeps as its first child.
			if (key != null)
				store.insertEntry(key, _newOwnerEntry);
			else
				store.addEntry(_newOwnerEntry);
			
			return _result;
		}
			
		getBlocks().addItem(nbirEntry.getId());
			
		// count grows together with the list, so getFlags, which returns count, matches the number
		// of blocks for chains built in this class.
		count++;
		totalSize = (totalSize & 0xffffffffL) + (Array.boxing(newData).getLength() & 0xffffffffL);
			
		BlockEntry _ownerEntry = store.getEntry(getOwner().getId());
			
		BlockRef _result = store.writeNode(this);
		BlockEntry _newOwnerEntry = new BlockEntry(_result, getLength2() & 0x0ffff, _ownerEntry.getRefCount());		
		
		if (key != null)
			store.updateEntry(key, _newOwnerEntry);
		else
			store.replaceEntry(_ownerEntry, _newOwnerEntry);
		
		return _result;
	}
	
	@Override
	public void validate(BlockStore store) {
		// The child blocks are released only when releaseEntry returns true for this node's entry;
		// otherwise they stay in the store.
		Checks.checkNotNull(store, StringDecoder.decode(new byte[] {}));
		
		BlockEntry e = store.getEntry(getOwner().getId());
		
		if (store.releaseEntry(e, getOwner().getNodeId(), getBlockType())) {
			for(BlockId block : getBlocks())
				store.releaseBlock(block);	
		}
	}
	
	/**
	 * Writes each piece as a block, then writes the chain node and registers all entries in one
	 * addEntries call. For example, 20000 bytes give pieces of 8176, 8176 and 3648, three ids and
	 * a node length of 32; empty data gives a node with no blocks.
	 */
	public static BlockRef createFromBytes(byte[] data, BlockStore store) {
		int bytesRead = 0;
		byte[] _blockData = new byte[8176];
		
		ChainedBlock _root = new ChainedBlock();
		IGenericList<BlockEntry> _entries = new List<BlockEntry>();
		
		while (bytesRead < data.length) {
			// Only the final piece shrinks the buffer, so every earlier piece is exactly 8176
			// bytes.
			if (data.length - bytesRead < _blockData.length)
				_blockData = new byte[data.length - bytesRead];
			
			ArrayHelper.copy(Array.boxing(data), bytesRead, Array.boxing(_blockData), 0, _blockData.length);
			
			bytesRead += _blockData.length;
			BlockRef nbirEntry = store.writeBlock(_blockData, true);
			_entries.addItem(new BlockEntry(nbirEntry, Array.boxing(_blockData).getLength(), 2));
			
			_root.getBlocks().addItem(nbirEntry.getId());
		}
		
		_root.setCount(_root.getBlocks().size());
		_root.setTotalSize(Array.boxing(data).getLength());
		
		BlockRef _result = store.writeNode(_root);
		// The node's own entry is added last, after all the block entries.
		_entries.addItem(new BlockEntry(_result, _root.getLength2(), 2));
		
		store.addEntries(_entries);
		
		return _result;
	}
	
	/* BaseNode */
	
	@Override
	int getFlags(BlockStore store) {
		return getCount();
	}
	
	@Override
	public byte[] serialize(BlockStore store) {
		IGenericList<byte[]> _data = new List<byte[]>();
		
		// Blocks are read in list order, and each must be a RawDataBlock; their bytes are joined
		// into one array.
		for (BlockId entry : getBlocks()) {
			RawDataBlock _b = (RawDataBlock)store.readBlock(entry);
			_data.addItem(_b.getData());
		}
		
		return ByteUtils.concatIterable(_data);
	}
	
	@Override
	public void collectEntries(PackedKey key, BlockStore store, IGenericList<BlockId> entries) {
		// key and store are not used; ids are appended in chain order, duplicates included.
		for (BlockId entry : getBlocks())
			entries.addItem(entry);
	}
	
	@Override
	BlockId getEntry(int index, BlockStore store) {
		// index is a position in the chain, not a byte offset.
		return getBlocks().get_Item(index);
	}
}
