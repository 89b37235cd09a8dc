/*
 * Holds one stored block's bytes and its EntityInfo and rewrites that block through a PstReader,
 * accepting 1 to 8176 bytes per block. createWithFlags replaces the block's bytes in place;
 * createFromBytes appends a second block and points the directory at a two-entry BlockChain
 * listing the current and the new block. createAlternate appends data by choosing between the two.
 */
package com.aspose.email;

class DataBlock implements ContentFactory
{
	private byte[] data;
	private EntityInfo info;

	public DataBlock(byte[] data, byte[] blocks, EntityInfo ei)
	{
		this.data = data;
		info = ei;
	}

	public final byte[] getData()
	{
		return data;
	}

	public final short getKind()
	{
		return 0x00;
	}

	public final EntityInfo getProcessor()
	{
		return info;
	}

	public final BlockRef createWithFlags(PropertyKey key, LongFlagPair flags, byte[] blockData, PstReader dependency)
	{
		if (blockData == null || blockData.length == 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("blockData", "The data of block cannot be null or empty.");
		}

		if (blockData.length > 8176)
		{
			throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");
		}

		// The new bytes go into a freshly appended block, and the directory entry for the current
		// handler is swapped for one pointing at it, keeping the old entry's index and matched by
		// key when one is given.
		BlockRef address = dependency.appendBlock(blockData, true);

		DirectoryEntry2 entry = dependency.readBlock(info.getHandler());

		if (key != null)
		{
			dependency.replaceBlockEntry(key, new DirectoryEntry2(address, blockData.length, entry.getIndex()));
		}
		else
		{
			dependency.replaceBlock(entry, new DirectoryEntry2(address, blockData.length, entry.getIndex()));
		}

		data = blockData;

		// info is rebuilt from the new block, so a following createFromBytes call in
		// createAlternate works from the rewritten block.
		info = new EntityInfo(blockData.length, ByteCipher.checksumOf(address.getSize(), address.getAddress()), ByteCipher.computeHash(blockData), address.getAddress());

		return address;
	}

	public final BlockRef createFromBytes(PropertyKey key, byte[] blockData, PstReader dependency)
	{
		if (blockData == null || blockData.length == 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("blockData", "The data of block cannot be null or empty.");
		}

		if (blockData.length > 8176)
		{
			throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");
		}

		BlockRef blocks = dependency.appendBlock(blockData, true);
		dependency.addBlockEntry(new DirectoryEntry2(blocks, blockData.length, 2));

		BlockChain chain;
		(chain = new BlockChain()).setCount(2);
		// The data size is the low 16 bits of info's kind, read unsigned, plus the new block's
		// length; the chain lists the current block first, then the new one.
		chain.setDataSize((info.getKind() & 0xFFFF) + blockData.length);
		chain.getBlockIds().add(info.getHandler());
		chain.getBlockIds().add(blocks.getAddress());

		byte[] buffer = chain.serialize();
		BlockRef address = dependency.appendSubBlock(buffer, false);
		DirectoryEntry2 entry = dependency.readBlock(info.getHandler());

		if (key != null)
		{
			dependency.updateBlockEntry(key, new DirectoryEntry2(address, buffer.length, entry.getIndex()), true);
		}
		else
		{
			dependency.addBlockEntry(new DirectoryEntry2(address, buffer.length, entry.getIndex()));
		}

		return address;
	}

	public final BlockRef createAlternate(PropertyKey key, byte[] blockData, PstReader dependency)
	{
		// E.g. 8000 existing bytes plus 500 new: 8500 exceeds 8176, so the current block is padded
		// with 176 zero bytes to exactly 8176 and the 500 bytes go to a new block through
		// createFromBytes.
		if (data.length + blockData.length <= 8176)
		{
			return createWithFlags(null, null, ByteCipher.concat(data, blockData), dependency);
		}

		createWithFlags(null, null, ByteCipher.concat(data, new byte[8176 - data.length]), dependency);
		return createFromBytes(null, blockData, dependency);
	}
}
