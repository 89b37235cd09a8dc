package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 This block is used as an index for data blocks.
*/
class BlockIndex extends BlockBase
{
	private final byte leafType = 0x01;
	public final byte getLeafType() {
		return leafType;
	}
	
	private final byte indexType = 0x01;
	public final byte getIndexType() {
		return indexType;
	}
	
	private List<BlockKey> _privateChildren = new List<BlockKey>();
	public final List<BlockKey> getChildren() {
		return _privateChildren;
	}
	
	private long _privateDataSize;
	public final long getDataSize() {
		return _privateDataSize;
	}
	public final void setDataSize(long value) {
		_privateDataSize = value;
	}
	
	private int _privateChildCount;
	public final int getChildCount() {
		return _privateChildCount;
	}
	public final void setChildCount(int value) {
		_privateChildCount = value;
	}
 
	/** 
	 Gets the size of block.
	*/
	@Override
	public int getByteSize() {
		return 8 * (1 + getChildren().size());
	}
 
	@Override
	public int getBlockType() {
		return 1;
	}
 
	/** 
	 Replaces the data of an existing child block.
	 
	 @param ndb Instance of a ndb database.
	 @param data New block data.
	 @return Key of the new block.
	*/
	@Override
	BlockRef createWithData(BlockParent parent, BlockKey key, byte[] data, NdbDoer ndb)
	{
		if (data == null || data.length == 0) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		}
 
		if (Array.boxing(data).getLength() > 8176) {
			throw new InvalidOperationException(
					"The data of block cannot be exceeds 8176 bytes in size");
		}
 
		// Write data to data block
		BlockRef dataBlock = ndb.writeData(data, true);
 
		// Find the entry of the old block
		BlockEntry oldEntry = ndb.findEntry(key);
 
		// Prepare a new BLOCK entry
	
		BlockEntry newEntry = new BlockEntry(dataBlock, Array.boxing(data).getLength(), oldEntry.getCount());
 
		// Replace old entry with the new instance in entries array and BBT
		ndb.replaceEntry(oldEntry, newEntry);
 
		_privateDataSize = (_privateDataSize & 0xffffffffL) - (oldEntry.getLength() & 0xffff) + (newEntry.getLength() & 0xffff);
 
		// Scan the index block for entries where we should replace old key with a new one
		for (int i = 0; i < getChildren().size(); i++) {
			if (getChildren().get_Item(i).getIndex() == key.getIndex()) {
				getChildren().set_Item(i,dataBlock.getKey());
			}
		}
 
		BlockEntry selfEntry = ndb.findEntry(getParent().getKey());
		BlockRef thisBlock = ndb.writeBlock(this);
		BlockEntry SerializedBlock = new BlockEntry(thisBlock, getByteSize(), selfEntry.getCount());
 
		if (parent != null) {
			ndb.updateEntry(parent, SerializedBlock);
		} else {
			ndb.replaceEntry(selfEntry, SerializedBlock);
		}
 
		return thisBlock;
	}
 
	/** 
	 Appends data to existing block.
	 
	 @param ndb Instance of a ndb database.
	 @param data New block data.
	 @return Key of the new block.
	*/
	@Override
	BlockRef create(BlockParent parent, byte[] data, NdbDoer ndb)
	{
		if (data == null || data.length == 0) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		}
 
		if (Array.boxing(data).getLength() > 8176) {
			throw new InvalidOperationException(
					"The data of block cannot be exceeds 8176 bytes in size");
		}
 
		BlockRef dataBlock = ndb.writeData(data, true);
		ndb.addEntry(new BlockEntry(dataBlock, Array.boxing(data).getLength(), 2));
 
		// We have data block written, key received. Modify Children buffer, rewrite this block, update
		// entries,
		// update BBT and return
 
		if (getChildren().size() == 1021) {
			// We have to have a nested block. I.e. create a new index block, store data block as it's child
			// update indexed block, and make indexed an interal block
 
			BlockIndex newIndex = new BlockIndex();
			newIndex.setChildCount(1);
			newIndex.setDataSize(Array.boxing(data).getLength());
			newIndex.getChildren().addItem(dataBlock.getKey());
 
			BlockRef newIndexBlock = ndb.writeBlock(newIndex);
			ndb.addEntry(new BlockEntry(newIndexBlock, newIndex.getByteSize(), 2));
 
			//Make this block to index block
 
			IndexBlock modifiedBlock = new IndexBlock();
			modifiedBlock.setChildCount(2);
			modifiedBlock.setDataSize((getDataSize() & 0xffffffffL) + Array.boxing(data).getLength());
			modifiedBlock.getChildren().addItem(getParent().getKey());
			modifiedBlock.getChildren().addItem(newIndexBlock.getKey());
 
			BlockEntry selfEntry = ndb.findEntry(getParent().getKey());
			BlockRef modifiedBlockRef = ndb.writeBlock(modifiedBlock);
 
			BlockEntry SerializedBlock = new BlockEntry(modifiedBlockRef, modifiedBlock.getByteSize() & 0xffff, selfEntry.getCount());
 
			if (parent != null) {
				ndb.insertEntry(parent, SerializedBlock);
			} else {
				ndb.addEntry(SerializedBlock);
			}
 
			return modifiedBlockRef;
		} else {
			getChildren().addItem(dataBlock.getKey());
			_privateChildCount++;
			_privateDataSize = (_privateDataSize & 0xffffffffL) + (Array.boxing(data).getLength() & 0xffffffffL);
 
			BlockEntry selfEntry = ndb.findEntry(getParent().getKey());
			BlockRef thisBlock = ndb.writeBlock(this);
			BlockEntry SerializedBlock = new BlockEntry(thisBlock, getByteSize() & 0xffff, selfEntry.getCount());
 
			if (parent != null) {
				ndb.updateEntry(parent, SerializedBlock);
			} else {
				ndb.replaceEntry(selfEntry, SerializedBlock);
			}
 
			return thisBlock;
		}
	}
 
	/** 
	 Frees every child block when the entry of this block is valid.
	 
	 @param ndb Instance of NDB object
	*/
	@Override
	public void saveChildren(NdbDoer ndb)
	{
		ArgumentGuard.notNull(ndb, StringDecoder.decode(new byte[] {}));
 
		// Check parent
		BlockEntry parentEntry = ndb.findEntry(getParent().getKey());
		if (!ndb.validateEntry(parentEntry, getParent().getSize(), getOrder())) {
			return;
		}
 
		for (BlockKey child : getChildren()) {
			ndb.freeBlock(child);			
		}
	}
 
 
	/** 
	 Creates a chain of blocks and create a hierarchy inside. Returns a root index block.
	 Creates data blocks anchestors automatically.
	 
	 @param data Buffer with a block data
	 @param ndb NDB instance
	 @return BlockRef object that represents a index block on top of the hierarchy that was created.
	*/
	static BlockRef createFromBytes(byte[] data, NdbDoer ndb)
	{
		byte[] buffer = new byte[8176];
 
		int offset = 0;
		BlockIndex indexBlock = new BlockIndex();
		IGenericList<BlockEntry> entries = new List<BlockEntry>();
 
		while (offset < Array.boxing(data).getLength()) {
			if (Array.boxing(data).getLength() - offset < Array.boxing(buffer).getLength()) {
				buffer = new byte[Array.boxing(data).getLength() - offset];
			}
 
			ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(buffer), 0, Array.boxing(buffer).getLength());
			offset += Array.boxing(buffer).getLength();
 
			BlockRef dataBlockRefTemp = ndb.writeData(buffer, true);
			entries.addItem(new BlockEntry(dataBlockRefTemp, Array.boxing(buffer).getLength(), 2));
 
			indexBlock.getChildren().addItem(dataBlockRefTemp.getKey());
		}
 
		indexBlock.setChildCount(indexBlock.getChildren().size());
		indexBlock.setDataSize(Array.boxing(data).getLength());
		BlockRef indexBlockRefTemp = ndb.writeBlock(indexBlock);
		entries.addItem(new BlockEntry(indexBlockRefTemp, indexBlock.getByteSize(), 2));
 
		// Add all entries to database in one action
		ndb.addEntries(entries);
 
		return indexBlockRefTemp;
	}
 
 
	/**
	 Computes the size of this block.
	 @param ndb Instance of a ndb database.
	 @return Number of child blocks.
	*/
	@Override
	int computeSize(NdbDoer ndb)
	{
		return getChildCount();
	}
 
	@Override
	public byte[] toBytes(NdbDoer ndb)
	{
		IGenericList<byte[]> list = new List<byte[]>();
 
		for (BlockKey child : getChildren()) {
			BlockData block = (BlockData)ndb.readBlock(child);
 
			list.addItem(block.getBytes());
		}
 
		return ByteSerializer.concatIterable(list);
	}
	
	@Override
	public void collectBlocks(BlockParent parent, NdbDoer ndb, IGenericList<BlockKey> children)
	{
		for (BlockKey child : this.getChildren())
		{
			children.addItem(child);
			
		}
	}
	
	@Override
	BlockKey readEntry(int index, NdbDoer ndb)
	{
		return this.getChildren().get_Item(index);
	}
}
