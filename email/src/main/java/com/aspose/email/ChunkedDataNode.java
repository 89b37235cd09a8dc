package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ChunkedDataNode extends CodecBase
{
	private final byte leafType = 1;
	private final byte branchType = 2;
	private int blockCount;
	private long totalLength;
	private com.aspose.email.system.collections.generic.List<BlockId> children = new List<BlockId>();
	public final List<BlockId> getChildren()
	{
		return children;
	}

	@Override
	final List<BlockId> getBlockIds() { return children; }

	@Override
	final long getTotalSize() { return totalLength; }

	@Override
	final void setTotalSize(long value) { totalLength = value; }
	public final byte getLeafType()
	{
		return leafType;
	}
	public final byte getBranchType()
	{
		return branchType;
	}
	public final int getBlockCount()
	{
		return this.blockCount;
	}
	public final void setBlockCount(int value)
	{
		this.blockCount = value;
	}
	public final long getTotalLength()
	{
		return this.totalLength;
	}
	public final void setTotalLength(long value)
	{
		this.totalLength = value;
	}


	/** 
	 Gets the encoded size of this node: 8 bytes per child plus 8 more.
	*/
	@Override
	public int getCount()
	{
		return 8 * (getChildren().size() + 1);
	}


	@Override
	public int getOffset()
	{
		return 2;
	}


	// Writes uncompressed data to storage.

	/** 
	 Replaces the data of an existing block.
	 
	 @param nodeId If the block descriptor has been already saved, set the nodeId to null.Otherwise use actual block_Descriptor
	 nodeId (and nodeId.block will be updated).
	 @param block_Id The block id if the block already exists.
	 @param data The data to be inserted/replaced.
	 @param storage The storage.
	 @return The handle.
	*/
	@Override
	BlockHandle createCodec(PackedId nodeId, BlockId block_Id, byte[] data, StorageFile storage)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// Validate we are not trying to write more than we can hold in a block.
		if (data.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		// find the chain that holds the block.
		for (int i = 0; i < children.size(); i++)
		{
			com.aspose.email.DataBlockChain chain = (com.aspose.email.DataBlockChain)storage.loadObject(children.get_Item(i));
			long size = chain.getTotalSize();
			// check if the needed block is within this chain
			for (BlockId id : chain.getBlocks())
			{
				if (id.getValue() == block_Id.getValue())
				{
					// update block in the chain
					BlockHandle handle = chain.createCodec(null, block_Id, data, storage);

					// update totalLength
					totalLength = (totalLength & 0xFFFFFFFFL) - (size & 0xFFFFFFFFL) + (chain.getTotalSize() & 0xFFFFFFFFL);

					// update our child link
					children.set_Item(i, handle.getBlockId());

					BlockEntry oldEntry = storage.getSubnodeId(getHeader().getId());
					BlockHandle chainHandle = storage.writeObject(this);
					BlockEntry entry = new BlockEntry(chainHandle, (int)((long)getCount() & 0xFFFF), oldEntry.getType());

					if (nodeId != null)
					{
						storage.replaceBlockOfNode(nodeId, entry);
					}
					else
					{
						storage.replaceBlock(oldEntry, entry);
					}
					return chainHandle;
				}
			}
		}
		return null;
	}


	// Writes uncompressed data to storage.

	/** 
	 Appends a new data block.
	 
	 @param nodeId If the block descriptor has been already saved, set the nodeId to null.Otherwise use actual block_Descriptor
	 nodeId (and nodeId.block will be updated).
	 @param data The data.
	 @param storage The storage.
	 @return The handle.
	*/
	@Override
	BlockHandle createSimpleCodec(PackedId nodeId, byte[] data, StorageFile storage)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// Validate we are not trying to write more than we can hold in a block.
		if (data.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		// Write the raw block.
		BlockHandle handle = storage.writeRawBlock(data, true);
		BlockEntry blockDescriptor = new BlockEntry(handle, Array.boxing(data).getLength(), getBranchType());
		storage.saveBlockDescriptor(blockDescriptor);

		// find a chain that still has room.
		DataBlockChain block = findWritableBlock(storage);
		if (block != null)
		{
			// insert only blocks, if there is place in block list.
			block.getBlocks().addItem(handle.getBlockId());
			block.setBlockCount(block.getBlockCount() + 1);
			block.setTotalSize(block.getTotalSize() + Array.boxing(data).getLength());

			// update the chain
			BlockEntry oldEntry = storage.getSubnodeId(block.getHeader().getId());

			// will get a new block id.
			BlockHandle chainHandle = storage.writeObject(block);

			BlockEntry entry = new BlockEntry(chainHandle, block.getCount(), getBranchType());
			storage.replaceBlock(oldEntry, entry);

			// update our child link
			for (int i = 0; i < children.size(); i++)
			{
				if (children.get_Item(i).getValue() == oldEntry.getBlockHandle().getBlockId().getValue())
				{
					children.set_Item(i, chainHandle.getBlockId());
				}
			}
			setTotalLength(getTotalLength() + Array.boxing(data).getLength());

			// update ourself
			BlockEntry oldEntry2 = storage.getSubnodeId(getHeader().getId());
			BlockHandle chainHandle2 = storage.writeObject(this);
			BlockEntry entry2 = new BlockEntry(chainHandle2, (int)((long)getCount() & 0xFFFF), oldEntry2.getType());

			if (nodeId != null)
			{
				storage.replaceBlockOfNode(nodeId, entry2);
			}
			else
			{
				storage.replaceBlock(oldEntry2, entry2);
			}
			return chainHandle2;
		}

		// if none found, we need an additional record.
		if (getChildren().size() == 64)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// create new chain with block
		block = new DataBlockChain();
		block.setBlockCount(1);
		block.setTotalSize((long)Array.boxing(data).getLength());
		block.getBlocks().addItem(handle.getBlockId());

		// will get a new block id.
		BlockHandle chainHandle3 = storage.writeObject(block);

		BlockEntry entry3 = new BlockEntry(chainHandle3, block.getCount(), getBranchType());
		storage.saveBlockDescriptor(entry3);

		setBlockCount(getBlockCount() + 1);
		setTotalLength((getTotalLength() & 0xFFFFFFFFL) + Array.boxing(data).getLength());
		getChildren().addItem(chainHandle3.getBlockId());

		BlockEntry oldEntry3 = storage.getSubnodeId(getHeader().getId());
		BlockHandle chainHandle4 = storage.writeObject(this);
		BlockEntry entry4 = new BlockEntry(chainHandle4, (int)((long)getCount() & 0xFFFFL), oldEntry3.getType());

		if (nodeId != null)
		{
			storage.replaceBlockOfNode(nodeId, entry4);
		}
		else
		{
			storage.replaceBlock(oldEntry3, entry4);
		}
		return chainHandle4;
	}


	/** 
	 Relocates the block of this node and, if that succeeds, the blocks of its children.
	 
	 @param storage The storage.
	*/
	@Override
	public void setBody(StorageFile storage)
	{
		Preconditions.requireNonNull(storage, StringDecoder.decode(new byte[]{}));

		BlockEntry subnodeId = storage.getSubnodeId(getHeader().getId());
		if (storage.tryRelocate(subnodeId, getHeader().getSize(), getFlags()))
		{
			for (BlockId child : getChildren())
			{
				storage.loadObject(child).setBody(storage);
			}
		}
	}


	/** 
	 Builds from bytes.
	 
	 @param value The value.
	 @param storage The storage.
	 @return The handle.
	*/
	static BlockHandle buildFromBytes(byte[] value, StorageFile storage)
	{
		byte[] buffer = new byte[8176];
		int position = 0;

		com.aspose.email.ChunkedDataNode chunkChain = new ChunkedDataNode();
		chunkChain.setTotalLength((long)Array.boxing(value).getLength());

		com.aspose.email.DataBlockChain chain = new DataBlockChain();
		long totalLength = 0;
		while (position < value.length)
		{
			if (value.length - position < buffer.length)
			{
				buffer = new byte[value.length - position];
			}

			com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(value), position, Array.boxing(buffer), 0, buffer.length);

			position += buffer.length;
			totalLength += buffer.length;

			// write the data now.
			BlockHandle handle = storage.writeRawBlock(buffer, true);

			BlockEntry blockDescriptor = new BlockEntry(handle, Array.boxing(buffer).getLength(), 2);
			storage.saveBlockDescriptor(blockDescriptor);
			chain.getBlocks().addItem(handle.getBlockId());

			if (chain.getBlocks().size() == 1021 || position == value.length)
			{
				chain.setBlockCount(chain.getBlocks().size());
				chain.setTotalSize(totalLength);
				BlockHandle chainHandle = storage.writeObject(chain);

				BlockEntry entry = new BlockEntry(chainHandle, chain.getCount(), 2);
				storage.saveBlockDescriptor(entry);

				chunkChain.getChildren().addItem(chainHandle.getBlockId());
				totalLength = 0;
				if (position != value.length)
				{
					chain = new DataBlockChain();
				}
			}
		}

		chunkChain.setBlockCount(chunkChain.getChildren().size());
		// write the chunk chain itself.
		BlockHandle finalHandle = storage.writeObject(chunkChain);
		BlockEntry finalEntry = new BlockEntry(finalHandle, chunkChain.getCount(), 2);
		storage.saveBlockDescriptor(finalEntry);


		return finalHandle;
	}


	/** 
	 Computes the total number of data blocks.
	 
	 @param storage The storage.
	 @return The number of blocks.
	*/
	@Override
	int computeSize(StorageFile storage)
	{
		int totalSize = 0;
		for (BlockId id : getChildren())
		{
			totalSize = (totalSize & 0xFFFF) + (((com.aspose.email.DataBlockChain)storage.loadObject(id)).getBlockCount() & 0xFFFF);
		}
		return totalSize;
	}


	/** 
	 Encodes the body.
	 
	 @param storage The storage.
	 @return The data.
	*/
	@Override
	public byte[] encodeBody(StorageFile storage)
	{
		com.aspose.email.system.collections.generic.List<byte[]> list = new List<byte[]>();
		for (BlockId id : getChildren())
		{
			byte[] child = storage.loadObject(id).encodeBody(storage);
			list.addItem(child);
		}

		return ByteArrays.concatBytes(list);
	}


	/** 
	 Adds the blocklist from this node to the list.
	 
	 @param nodeId The node id.
	 @param storage The storage.
	 @param list The block list.
	*/
	@Override
	public void addEntries(PackedId nodeId, StorageFile storage, IGenericList<BlockId> list)
	{
		for (BlockId child : getChildren())
		{
			storage.loadObject(child).addEntries(nodeId, storage, list);
		}
	}


	/** 
	 Gets the child at the specified index.
	 
	 @param index The index.
	 @param storage The storage.
	 @return The child.
	*/
	@Override
	BlockId getChildAt(int index, StorageFile storage)
	{
		int currentBlock = index;

		for (BlockId child : getChildren())
		{
			DataBlockChain leaf = com.aspose.email.internal.util.ObjectHelper.tryCast(storage.loadObject(child), DataBlockChain.class);
			if (leaf != null)
			{
				if (currentBlock < leaf.getBlocks().size())
				{
					return leaf.getBlocks().get_Item(currentBlock);
				}
				else
				{
					currentBlock -= leaf.getBlocks().size();
				}
			}
		}

		return com.aspose.email.BlockId.empty();
	}


	/** 
	 Finds a chain that still has room for a block.
	 
	 @param storage The storage.
	 @return The DataBlockChain, or null if all chains are full.
	*/
	private DataBlockChain findWritableBlock(StorageFile storage)
	{
		com.aspose.email.DataBlockChain result = (com.aspose.email.DataBlockChain)storage.loadObject(getChildren().get_Item(getChildren().size() - 1));
		if (result.getBlocks().size() < 1021)
		{
			return result;
		}

		for (BlockId id : getChildren())
		{
			DataBlockChain block = (com.aspose.email.DataBlockChain)storage.loadObject(id);
			if (block.getBlocks().size() < 1021)
			{
				return block;
			}
		}
		return null;
	}
}
