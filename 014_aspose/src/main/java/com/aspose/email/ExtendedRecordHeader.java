/*
 * Reads a record header that adds a type field. Its byte constructor always uses the 64-bit
 * layout: flags at byte 16, type at 18 and size at 20. copy sets the type itself because the
 * shared constructor leaves it at 0.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedRecordHeader extends RecordHeader2
{
	private int type;
	public ExtendedRecordHeader(byte[] data, int blockSize)
	{
		key = new BlockLocation(BitConverter.toUInt64(data, 0), BitConverter.toInt64(data, 8), blockSize);
		flags = BitConverter.toUInt16(data, 16);
		type = BitConverter.toUInt16(data, 18);
		size = BitConverter.toUInt16(data, 20);
	}

	ExtendedRecordHeader(BlockLocation key, int flags, int size)
	{
		super(key, flags, size);
	}

	public final int getType()
	{
		return type;
	}

	@Override
	public RecordEntry copy()
	{
		ExtendedRecordHeader header = new ExtendedRecordHeader(key, flags, size);
		header.type = type;
		return header;
	}
}
