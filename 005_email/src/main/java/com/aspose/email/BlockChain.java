package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class BlockChain extends AbstractTransform
{
	public final List<TaggedOffset> getEntries()
	{
		return blockList;
	}

	/**
	 * get or set the real data length of collected blocks
	 */
	public final long getLength3()
	{
		return length;
	}
	public final void setLength(long value)
	{
		length = value;
	}

	/**
	 * get or set the blocks count of current collection
	 */
	public final int getCount2()
	{
		return entries;
	}
	public final void setCount(int value)
	{
		entries = value;
	}

	public final byte getMajorVersion()
	{
		return majorVersion;
	}

	public final byte getMinorVersion()
	{
		return minorVersion;
	}

	/** 
	 Size of block.
	 
	*/
	@Override
	public int getCount()
	{
		return 8 * (getEntries().size() + 1);
	}

	/**
	 * The size of block sector in bytes.
	 * <value>The size of block sector in bytes.</value>
	 */
	@Override
	public int getSize()
	{
		return 1;
	}

	@Override
	BlockHandle beginTransform(PackedOffset state, TaggedOffset tag, byte[] data, BlockStore store)
	{
		if (data == null || data.length == 0)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
					ResourceStringDecoder.decode(new byte[]{}));

		// can only store 8176 bytes.
		if (data.length > 8176)
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");

		BlockHandle entry = store.storeData(data, true);

		// update tiny entry record rather directly modify data block of entry
		BlockEntry block = store.getEntry(tag);
		BlockEntry newBlock = new BlockEntry(entry, Array.boxing(data).getLength(), block.getType());
		store.replaceEntry(block, newBlock);

		// update current chain data length
		length = (length & 0xffffffffL) - (block.getSize() & 0xffff) + (newBlock.getSize() & 0xffff);

		// point the entries of the tag at the new block
		for (int i = 0; i < blockList.size(); i++)
		{
			if (blockList.get_Item(i).getAddress() == tag.getAddress())
			{
				blockList.set_Item(i, entry.getBlock());
			}
		}

		// store the updated header
		{
			BlockEntry headerBlock = store.getEntry(getHeader().getTag());
			BlockHandle header = store.storeBlock(this);
			BlockEntry headerBlockEntry = new BlockEntry(header, this.getCount(), headerBlock.getType());
			// translate header entry into store map
			if (state != null)
			{
				store.setEntry(state, headerBlockEntry);
			}
			else
			{
				store.replaceEntry(headerBlock, headerBlockEntry);
			}

			return header;
		}
	}

	/** 
	 Transform block.
	 .
	 @param data The data to transform.
	 @return Index of transformed block.
	 
	*/
	@Override
	BlockHandle transform(PackedOffset state, byte[] data, BlockStore store)
	{
		if (data == null || data.length == 0)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
					ResourceStringDecoder.decode(new byte[]{}));

		// can only store 8176 bytes.
		if (data.length > 8176)
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");

		BlockHandle entry = store.storeData(data, true);
		store.addEntry(new BlockEntry(entry, Array.boxing(data).getLength(), 2));

		// entry list is full
		if (getEntries().size() == 1021)
		{

			// create new tiny entry for current block collection
			{
				BlockChain body = new BlockChain();
				body.setCount(1);
				body.setLength((long)Array.boxing(data).getLength());
				// add last data block to body blocks
				body.getEntries().addItem(entry.getBlock());
				// add the body/block collection identifier to contiguous chain
				BlockHandle tiny = store.storeBlock(body);
				store.addEntry(new BlockEntry(tiny, body.getCount(), 2));


				DataBlockChain newEntry = new DataBlockChain();

				newEntry.setCount(2);
				newEntry.setSize((getLength3() & 0xffffffffL) + Array.boxing(data).getLength());
				newEntry.getChildren().addItem(getHeader().getTag());
				newEntry.getChildren().addItem(tiny.getBlock());

				// set the head chain into store
				BlockEntry headBlock = store.getEntry(getHeader().getTag());
				BlockHandle head = store.storeBlock(newEntry);
				BlockEntry headBlockEntry = new BlockEntry(head, newEntry.getCount() & 0xffff, headBlock.getType());

				// already allocated data block, use it.
				if (state != null)
				{
					store.insertEntry(state, headBlockEntry);
				}
				// or allocate a new data block
				else
				{
					store.addEntry(headBlockEntry);
				}

				return head;
			}
		}
		else// link to entries list
		{
			// add sub block index to current entry collection
			getEntries().addItem(entry.getBlock());
			entries++;
			// auto update entry header data.
			length = (length & 0xffffffffL) + (Array.boxing(data).getLength() & 0xffffffffL);

			// update current tiny entry
			{
				BlockEntry headBlock = store.getEntry(getHeader().getTag());
				BlockHandle header = store.storeBlock(this);
				BlockEntry headBlockEntry = new BlockEntry(header, this.getCount() & 0xffff, headBlock.getType());

				// already allocated data block, use it.
				if (state != null)
				{
					store.setEntry(state, headBlockEntry);
				}
				// or allocate a new data block
				else
				{
					store.replaceEntry(headBlock, headBlockEntry);
				}

				return header;
			}
		}// else :: link to entries list
	}

	/** 
	 Makes current block collection linked.
	 
	 @param store 
	*/
	@Override
	public void setKey(BlockStore store)
	{
		Preconditions.requireNonNull(store, ResourceStringDecoder.decode(new byte[]{}));

		BlockEntry expiredChain = store.getEntry(getHeader().getTag());
		if (store.release(expiredChain, getHeader().getParent(), getFlags()))
		{
			for (TaggedOffset i : getEntries())
				store.releaseBlock(i);
		}
	}

	/** 
	 Create block chain object from bytes.
	 .
	 @param data The data.
	 @return Handle of the chain header block.
	 
	*/
	static BlockHandle createFromBytes(byte[] data, BlockStore store)
	{
		byte[] buffer = new byte[8176];
		int j = 0;
		BlockChain chain = new BlockChain();
		List<BlockEntry> mappings = new List<BlockEntry>();
		while (j < data.length)
		{
			if (data.length - j < buffer.length)
				buffer = new byte[data.length - j];

			ArrayCopier.copy(Array.boxing(data), j, Array.boxing(buffer), 0, buffer.length);
			j += buffer.length;
			BlockHandle index = store.storeData(buffer, true);
			mappings.addItem(new BlockEntry(index, Array.boxing(buffer).getLength(), 2));

			chain.getEntries().addItem(index.getBlock());
		}
		chain.setCount(chain.getEntries().size());
		chain.setLength((long)Array.boxing(data).getLength());
		BlockHandle head = store.storeBlock(chain);
		mappings.addItem(new BlockEntry(head, chain.getCount(), 2));
		store.addEntries(mappings);
		return head;
	}

	@Override
	int computeSize(BlockStore store)
	{
		return getCount2();
	}

	/** 
	 Gets block data.
	 .
	 @return Block data.
	 
	*/
	@Override
	public byte[] getData(BlockStore store)
	{
		IGenericList<Object> bytes = new List<Object>();
		for (TaggedOffset i : getEntries())
		{
			bytes.addItem(((BlockData)store.readBlock(i)).getBytes());
		}

		return ByteArrayUtils.concatenate(bytes);

	}

	/** 
	 Collect all blocks data.
	 .
	 @param state The data offset.
	 @param store The store.
	 @param blocks The blocks.
	 
	*/
	@Override
	public void collectBlocks(PackedOffset state, BlockStore store, IGenericList<TaggedOffset> blocks)
	{
		for (TaggedOffset i : getEntries()) blocks.addItem(i);
	}

	/** 
	 Creates the state.
	 .
	 @param entry The index of the entry.
	 @return The entry at that index.
	 
	*/
	@Override
	TaggedOffset createState(int entry, BlockStore store)
	{
		return getEntries().get_Item(entry);
	}

	private int entries;
	private long length;
	private List<TaggedOffset> blockList;

	
	/** 
	 版本（Version）.
	*/
	private final byte majorVersion = 1;
	private final byte minorVersion = 1;

	public BlockChain()
	{
		this.blockList = new List<TaggedOffset>();
	}
}
