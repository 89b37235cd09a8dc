/*
 * Decodes a fixed-layout record holding a block reference, a count and an index, and exposes the
 * reference's address as both a length and a seek position.
 */
package com.aspose.email;

class DirectoryEntry2 implements SeekableStream
{
	private BlockRef stream;
	private int count;
	private int index;

	public DirectoryEntry2(byte[] data, int version)
	{
		// Version 0 uses 64-bit block fields at offsets 0 and 8, with 16-bit count and index at 16
		// and 18, for 20 bytes in all. Any other version packs 32-bit fields at 0 and 4, with
		// count and index at 8 and 10, for 12 bytes.
		if (version == 0)
		{
			stream = new BlockRef(com.aspose.email.private_.regex.RegexMatch.readInt64(data, 0), com.aspose.email.private_.regex.RegexMatch.readInt64(data, 8), version);
			count = com.aspose.email.private_.regex.RegexMatch.readUInt16(data, 16);
			index = com.aspose.email.private_.regex.RegexMatch.readUInt16(data, 18);
		}
		else
		{
			stream = new BlockRef(com.aspose.email.private_.regex.RegexMatch.readInt32(data, 0),
				com.aspose.email.private_.regex.RegexMatch.readInt32(data, 4), version);
			count = com.aspose.email.private_.regex.RegexMatch.readUInt16(data, 8);
			index = com.aspose.email.private_.regex.RegexMatch.readUInt16(data, 10);
		}

	}

	public DirectoryEntry2(BlockRef unit, int size, int type)
	{
		stream = unit;
		count = size;
		index = type;
	}

	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	public final int getCount()
	{
		return count;
	}

	public final BlockRef getStream()
	{
		return stream;
	}

	public final int available()
	{
		return 2;
	}

	public final long getLength()
	{
		// The length is the low bits of the block address, which is the same field that seek
		// overwrites.
		return getStream().getAddress().getLowBits();
	}

	public final void seek(long offset)
	{
		// Seeking replaces the address object with a new pair whose second part is 0.
		getStream().setAddress(new LongFlagPair(offset, 0));
	}

}
