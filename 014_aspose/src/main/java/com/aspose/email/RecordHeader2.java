/*
 * Record header holding a block location key, flags and size. The blockSize argument chooses
 * between a 20-byte layout with 64-bit fields (blockSize 0) and a 12-byte layout with 32-bit
 * fields (any other value). The position accessors read and replace the ref inside the key.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader2 implements RecordEntry
{
	protected BlockLocation key;
	protected int flags;
	protected int size;
	public RecordHeader2(byte[] data, int blockSize)
	{
		// With blockSize 0, the key fields occupy bytes 0-15 and the flags and size follow at 16
		// and 18. Otherwise they shrink to bytes 0-7, with the flags and size at 8 and 10.
		if (blockSize == 0)
		{
			key = new BlockLocation(BitConverter.toUInt64(data, 0), BitConverter.toInt64(data, 8), blockSize);
			flags = BitConverter.toUInt16(data, 16);
			size = BitConverter.toUInt16(data, 18);
		}
		else
		{
			key = new BlockLocation(BitConverter.toUInt32(data, 0), BitConverter.toInt32(data, 4), blockSize);
			flags = BitConverter.toUInt16(data, 8);
			size = BitConverter.toUInt16(data, 10);
		}
	}

	public RecordHeader2(BlockLocation key, int flags, int size)
	{
		this.key = key;
		this.flags = flags;
		this.size = size;
	}

	protected RecordHeader2()
	{
	}

	public final int getSize()
	{
		return size;
	}

	public final void setSize(int value)
	{
		size = value;
	}

	public final int getFlags()
	{
		return flags;
	}

	public final BlockLocation getKey()
	{
		return key;
	}

	@Override
	public final int getIndex()
	{
		return 2;
	}

	@Override
	public final long getPosition()
	{
		return key.getRef().getOffset();
	}

	@Override
	public final void setPosition(long value)
	{
		// The key's ref is replaced in place with one built from the offset and 0, so every holder
		// of this BlockLocation instance sees the change.
		key.setRef(BlockRef.fromOffset(value, 0));
	}

	@Override
	public RecordEntry copy()
	{
		// The copy receives the same BlockLocation instance, not a new one.
		return new RecordHeader2(key, flags, size);
	}
}
