/*
 * Holds a record header: a RecordStore built from two leading fields, a count and an index. These
 * are parsed from raw bytes whose layout depends on the version, or supplied directly. The offset
 * accessors read and replace the store's Position, so setOffset always resets its second component
 * to 0.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteConverter;

class RecordHeader implements Record
{
	public RecordHeader(byte[] data, int version)
	{
		// Version 0 stores 64-bit fields, later versions 32-bit ones.
		if (version == 0)
		{
			// Version 0 layout: bytes 0-7 and 8-15 for the store, count at 16, index at 18.
			// Otherwise: bytes 0-3 and 4-7, count at 8, index at 10.
			this.storage = new RecordStore(ByteConverter.toInt64(data, 0), ByteConverter.toUInt64(data, 8), version);
			this.count = ByteConverter.toUInt16(data, 16);
			this.setIndex(ByteConverter.toUInt16(data, 18));
		}
		else
		{
			this.storage = new RecordStore(ByteConverter.toInt32(data, 0), ByteConverter.toUInt32(data, 4), version);
			this.count = ByteConverter.toUInt16(data, 8);
			this.setIndex(ByteConverter.toUInt16(data, 10));
		}
	}

	public RecordHeader(RecordStore storage, int count, int index)
	{
		this.storage = storage;
		this.count = count;
		this.setIndex(index);
	}

	private int index;

	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	private final RecordStore storage;
	private final int count;

	public final int getCount()
	{
		return this.count;
	}

	public final RecordStore getStorage()
	{
		return this.storage;
	}

	@Override
	public final int getRecordSize()
	{
		return 2;
	}

	@Override
	public final long getOffset()
	{
		return this.storage.getPosition().getOffset();
	}

	@Override
	public final void setOffset(long value)
	{
		// A new Position replaces the old one instead of being changed in place.
		this.storage.setPosition(new Position(value, 0));
	}
}
