/*
 * Stores a byte payload as a two-level tree of blocks in a BlockStore. This block lists child
 * BlockChain blocks, and each chain lists data blocks of at most 8176 bytes. buildFromBytes splits
 * a whole array into that tree. transform appends one new data block. beginTransform rewrites an
 * existing data block found by address. getData joins all of them back together. After each
 * change, every block that was altered is rewritten with store.writeBlock and its store entry is
 * swapped for the new handle, so the parent's entry always points at the latest copy.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DataBlockChain extends AbstractTransform
{
	private final byte typeCodeOne = 1;
	private final byte typeCodeTwo = 2;

	/**
	 * Number of child chains: buildFromBytes sets it to the child count and transform adds one per
	 * new chain.
	 */
	private int countInternalField;

	public final int getCount3()
	{
		return countInternalField;
	}

	public final void setCount(int value)
	{
		countInternalField = value;
	}
	/**
	 * Total payload bytes across all chains; beginTransform and transform keep it current by
	 * adding or swapping lengths.
	 */
	private long sizeInternalField;

	public final long getSize2()
	{
		return sizeInternalField;
	}

	public final void setSize(long value)
	{
		sizeInternalField = value;
	}

	/**
	 * Grows by 8 per child plus 8, e.g. 3 children give 32; masked to 16 bits, it becomes the
	 * count in this block's store entry.
	 */
	@Override
	public int getCount()
	{
		return 8 * (getChildren().size() + 1);
	}

	@Override
	public int getSize()
	{
		return 2;
	}
	private List<TaggedOffset> childrenInternalField = new List<TaggedOffset>();

	public final List<TaggedOffset> getChildren()
	{
		return childrenInternalField;
	}

	public final byte getTypeCodeOne()
	{
		return typeCodeOne;
	}

	public final byte getTypeCodeTwo()
	{
		return typeCodeTwo;
	}

	/**
	 * Expects data of 1 to 8176 bytes. Scans every chain for an entry whose address equals
	 * dataBlockEntry's, lets that chain rewrite it, then rewrites this block. Returns null when no
	 * chain holds the entry.
	 */
	@Override
	BlockHandle beginTransform(PackedOffset headerEntry, TaggedOffset dataBlockEntry, byte[] data, BlockStore store)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
		}
		if (data.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		for (int i = 0; i < getChildren().size(); i++)
		{
			TaggedOffset child = getChildren().get_Item(i);
			BlockChain block = (BlockChain)store.loadBlock(child);

			long curSize = (long)block.getLength3();
			for (TaggedOffset childEntry : block.getEntries())
			{
				if (childEntry.getAddress() == dataBlockEntry.getAddress())
				{
					BlockHandle handle = block.beginTransform(null, dataBlockEntry, data, store);
					// Swaps the chain's old length for its new one, treating both as unsigned
					// 32-bit values: size 10000, chain 3000 before and 3500 after, gives 10500.
					this.setSize((this.getSize2() & 0xFFFFFFFFL) - (curSize & 0xFFFFFFFFL) + (block.getLength3() & 0xFFFFFFFFL));
					getChildren().set_Item(i, handle.getBlock());

					// The old entry is looked up before writeBlock so it can be replaced by an
					// entry for the new handle.
					BlockEntry currentEntry = store.getEntry(this.getHeader().getId());
					BlockHandle newHandle = store.writeBlock(this);
					BlockEntry newEntry = new BlockEntry(newHandle, this.getCount() & 0xFFFF, currentEntry.getType());

					// A caller-supplied header entry is updated in place; otherwise the store
					// entry found by id is replaced.
					if ((headerEntry != null))
					{
						store.updateEntry(headerEntry, newEntry);
					}
					else
					{
						store.replaceEntry(currentEntry, newEntry);
					}

					return newHandle;
				}
			}
		}

		return null;
	}

	/**
	 * Appends data as a new data block. It goes into a chain with room if one exists; otherwise a
	 * new chain is added. This block is then rewritten in either case.
	 */
	@Override
	BlockHandle transform(PackedOffset packedOffset, byte[] data, BlockStore store)
	{
		if (data == null || data.length == 0)
		{
			throw new ArgumentNullException(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
		}
		if (data.length > 8176)
		{
			throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
		}

		BlockHandle dataHandle = store.writeData(data, true);
		store.addEntry(new BlockEntry(dataHandle, (int)(data.length), getTypeCodeTwo() & 0xFF));

		// The first writable chain found is grown by one entry and its length by data.length, then
		// rewritten.
		BlockChain freeChain = findWritableBlock(store);
		if (freeChain != null)
		{
			freeChain.getEntries().addItem(dataHandle.getBlock());
			freeChain.setCount(freeChain.getCount2() + 1);
			freeChain.setLength((long)freeChain.getLength3() + (int)(data.length));
			BlockEntry freeChainEntry = store.getEntry(freeChain.getHeader().getId());
			BlockHandle freechainHandle = store.writeBlock(freeChain);
			store.replaceEntry(freeChainEntry, new BlockEntry(freechainHandle, (int)(freeChain.getCount()), getTypeCodeTwo() & 0xFF));
			// The rewritten chain has a new address, so the child slot still holding its old
			// address is pointed at the new one.
			for (int i = 0; i < getChildren().size(); i++)
			{
				TaggedOffset child = getChildren().get_Item(i);
				if (child.getAddress() == freeChainEntry.getHandle().getBlock().getAddress())
				{
					getChildren().set_Item(i, freechainHandle.getBlock());
				}
			}

			this.setSize((long)this.getSize2() + (int)(data.length));
			BlockEntry currentEntry = store.getEntry(this.getHeader().getId());
			BlockHandle newHandle = store.writeBlock(this);
			BlockEntry newEntry = new BlockEntry(newHandle, (int)(this.getCount()) & 0xFFFF, currentEntry.getType());
			if ((packedOffset != null))
			{
				store.updateEntry(packedOffset, newEntry);
			}
			else
			{
				store.replaceEntry(currentEntry, newEntry);
			}
			return newHandle;
		}

		// At most 64 chains of up to 1021 entries each, so at most 65344 data blocks.
		if (this.getChildren().size() == 64)
		{
			throw new InvalidOperationException(zbfi.a(new byte[]{}));
		}

		// A fresh chain starts with this single data block.
		BlockChain chain = new BlockChain();
		chain.setCount(1);
		chain.setLength((long)data.length);
		chain.getEntries().addItem(dataHandle.getBlock());
		BlockHandle chainHandle = store.writeBlock(chain);
		store.addEntry(new BlockEntry(chainHandle, (int)(chain.getCount()), getTypeCodeTwo() & 0xFF));

		this.setCount(this.getCount3() + 1);
		this.setSize((this.getSize2() & 0xFFFFFFFFL) + data.length);
		this.getChildren().addItem(chainHandle.getBlock());
		BlockEntry currentEntry1 = store.getEntry(this.getHeader().getId());
		BlockHandle newHandle1 = store.writeBlock(this);
		BlockEntry newEntry1 = new BlockEntry(newHandle1, (int)(this.getCount()) & 0xFFFF, currentEntry1.getType());
		if ((packedOffset != null))
		{
			store.updateEntry(packedOffset, newEntry1);
		}
		else
		{
			store.replaceEntry(currentEntry1, newEntry1);
		}
		return newHandle1;
	}

	/**
	 * Applies the key to this block's entry first; only when applyKey returns true does it pass
	 * the key down to each child chain.
	 */
	@Override
	public void setKey(BlockStore store)
	{
		MessageValidator.requireNonNull(store, zbfi.a(new byte[]{}));

		BlockEntry currentEntry = store.getEntry(this.getHeader().getId());
		if (store.applyKey(currentEntry, this.getHeader().getKey(), this.getFlags()))
		{
			for (TaggedOffset children : this.getChildren())
			{
				AbstractTransform chainBlock = store.loadBlock(children);
				chainBlock.setKey(store);
			}
		}
	}

    /**
     * Example: 20000 bytes become chunks of 8176, 8176 and 3648. All three fit in one chain of
     * length 20000, so the result has one child. An empty array writes a block with no children.
     */
    static BlockHandle buildFromBytes(byte[] data, BlockStore store)
	{
        byte[] chunk = new byte[8176];
        int offset = 0;
        int chunkSize = 0;

        DataBlockChain dataBlock = new DataBlockChain();
        dataBlock.setSize((long)data.length);

		BlockChain chainBlock = new BlockChain();
		
		while (offset < data.length)
		{
			// Only the last chunk is shorter, so its array is shrunk to the remainder.
			if ((data.length - offset) < chunk.length)
			{
				chunk = new byte[data.length - offset];
			}
			ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(chunk), 0, chunk.length);

			offset += chunk.length;
			// chunkSize counts bytes in the current chain only and is reset once the chain is
			// written.
			chunkSize += chunk.length;

			BlockHandle chunkHandle = store.writeData(chunk, true);
			store.addEntry(new BlockEntry(chunkHandle, chunk.length, 0x02));

			chainBlock.getEntries().addItem(chunkHandle.getBlock());
			
			// a chain block holds at most 1021 entries
			if (chainBlock.getEntries().size() == 1021 || offset == data.length)
			{
				chainBlock.setCount(chainBlock.getEntries().size());
				chainBlock.setLength((long)chunkSize);

				BlockHandle chainHandle = store.writeBlock(chainBlock);
				store.addEntry(new BlockEntry(chainHandle, (int)(chainBlock.getCount()), 0x02));
				dataBlock.getChildren().addItem(chainHandle.getBlock());

				chunkSize = 0;
				// After the final chunk no new chain is started, so no empty chain is left behind.
				if (offset != data.length)
				{
					chainBlock = new BlockChain();
				}
			}
		}
		
		dataBlock.setCount(dataBlock.getChildren().size());
		
		BlockHandle dataHandle = store.writeBlock(dataBlock);
		store.addEntry(new BlockEntry(dataHandle, (int)(dataBlock.getCount()), 0x02));

		return dataHandle;
	}

	/**
	 * Sums the entry counts of all chains, truncating the running total to 16 bits at each step.
	 */
	@Override
	int computeSize(BlockStore store)
	{
		int size = 0;
		for (TaggedOffset entry : getChildren())
		{
			BlockChain children = (BlockChain)store.loadBlock(entry);
			size = (size & 0xFFFF) + (children.getCount2() & 0xFFFF);
		}
		return size;
	}

	/**
	 * Fragments are joined in child order, which is the order the chunks were written in.
	 */
	@Override
	public byte[] getData(BlockStore store)
	{
		IGenericList<byte[]> fragments = new List<byte[]>();

		for (TaggedOffset entry : getChildren())
		{
			AbstractTransform children = store.loadBlock(entry);
			fragments.addItem(children.getData(store));
		}

		return ByteArrayUtils.concatenate(fragments);
	}

	@Override
    public void collectBlocks(PackedOffset headerOffset, BlockStore store, IGenericList<TaggedOffset> list)
	{
		for (TaggedOffset children : getChildren())
		{
			AbstractTransform childBlock = store.loadBlock(children);
			childBlock.collectBlocks(headerOffset, store, list);
		}
	}

	/**
	 * Maps a flat index onto the chains in order. With chains of 1021 and 5 entries, index 1023
	 * gives 1023-1021=2, which is entry 2 of the second chain. Children that are not BlockChain
	 * are skipped, and an index past the end returns an empty offset.
	 */
	@Override
	TaggedOffset createState(int index, BlockStore store)
	{
		int left = index;
		for (TaggedOffset children : getChildren())
		{
			BlockChain chain = TypeCast.safeCast(store.loadBlock(children), BlockChain.class);
			if (chain == null)
			{
				continue;
			}

			if (left < chain.getEntries().size())
			{
				return chain.getEntries().get_Item(left);
			}
			else
			{
				left -= chain.getEntries().size();
			}
		}

		return TaggedOffset.createEmpty();
	}

	/**
	 * Expects at least one child. It tries the last chain first, then scans from the first, and
	 * returns null when every chain holds 1021 entries.
	 */
	private BlockChain findWritableBlock(BlockStore store)
	{
		BlockChain last = (BlockChain)store.loadBlock(getChildren().get_Item(getChildren().size() - 1));
		if (last.getEntries().size() < 1021)
		{
			return last;
		}

		for (TaggedOffset entry : getChildren())
		{
			BlockChain entryBlock = (BlockChain)store.loadBlock(entry);
			if (entryBlock.getEntries().size() < 1021)
			{
				return entryBlock;
			}
		}

		return null;
	}
}
